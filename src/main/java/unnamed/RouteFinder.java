package unnamed;

import java.util.Arrays;

/**
 * Finds a walking route over a plane's collision flags: a breadth-first search from the start
 * tile in eight directions until a tile that the destination accepts is reached, within a square
 * of state[0] tiles around the start.
 */
public class RouteFinder {

    private static final int[] DX = {-1, 1, 0, 0, -1, 1, -1, 1};
    private static final int[] DY = {0, 0, -1, 1, -1, -1, 1, 1};

    /** state[0]: side, in tiles, of the square searched around the start. */
    int[] state = {128};

    /**
     * Searches from (startX, startY) for an actor of size tiles. The route's turning points are
     * written into routeX/routeY, the destination first, and their count is returned; 0 when the
     * start already satisfies the destination, -1 when no route is found. With nearest set, a
     * route to the reachable tile nearest the destination is taken when none reaches it.
     */
    int findRoute(int startX, int startY, int size, RouteDestination destination, Filter collision, boolean nearest, int[] routeX,
            int[] routeY, int searchSize, int guard) {
        int half = searchSize / 2;
        int originX = startX - half;
        int originY = startY - half;
        int[][] from = new int[searchSize][searchSize];
        for (int[] column : from) {
            Arrays.fill(column, -1);
        }
        int[] queue = new int[searchSize * searchSize];
        int head = 0;
        int tail = 0;
        from[half][half] = 8;
        queue[tail++] = half << 16 | half;
        int endX = -1;
        int endY = -1;
        while (head < tail) {
            int cell = queue[head++];
            int cx = cell >> 16;
            int cy = cell & 0xffff;
            if (destination.matches(size, originX + cx, originY + cy, collision)) {
                endX = cx;
                endY = cy;
                break;
            }
            for (int d = 0; d < 8; d++) {
                int nx = cx + DX[d];
                int ny = cy + DY[d];
                if (nx < 0 || ny < 0 || nx >= searchSize || ny >= searchSize || from[nx][ny] != -1) {
                    continue;
                }
                if (!canStep(collision, originX + cx, originY + cy, DX[d], DY[d], size)) {
                    continue;
                }
                from[nx][ny] = d;
                queue[tail++] = nx << 16 | ny;
            }
        }
        if (endX < 0) {
            if (!nearest) {
                return -1;
            }
            int targetX = destination.x * -637981837;
            int targetY = destination.y * -464095927;
            int best = Integer.MAX_VALUE;
            for (int x = 0; x < searchSize; x++) {
                for (int y = 0; y < searchSize; y++) {
                    if (from[x][y] == -1) {
                        continue;
                    }
                    int dx = originX + x - targetX;
                    int dy = originY + y - targetY;
                    int distance = dx * dx + dy * dy;
                    if (distance < best) {
                        best = distance;
                        endX = x;
                        endY = y;
                    }
                }
            }
            if (endX < 0) {
                return -1;
            }
        }
        int count = 0;
        int x = endX;
        int y = endY;
        int lastDirection = -1;
        while (from[x][y] != 8) {
            int direction = from[x][y];
            if (direction != lastDirection && count < routeX.length) {
                routeX[count] = originX + x;
                routeY[count] = originY + y;
                count++;
                lastDirection = direction;
            }
            x -= DX[direction];
            y -= DY[direction];
        }
        return count;
    }

    /** Whether a size-tile actor at (x, y) can step by (dx, dy). */
    private static boolean canStep(Filter collision, int x, int y, int dx, int dy, int size) {
        if (dx != 0 && dy != 0) {
            return canStep(collision, x, y, dx, 0, size) && canStep(collision, x, y, 0, dy, size)
                    && canStep(collision, x + dx, y, 0, dy, size) && canStep(collision, x, y + dy, dx, 0, size);
        }
        int leaving = dx < 0 ? Filter.WALL_WEST : dx > 0 ? Filter.WALL_EAST : dy > 0 ? Filter.WALL_NORTH : Filter.WALL_SOUTH;
        int entering = dx < 0 ? Filter.WALL_EAST : dx > 0 ? Filter.WALL_WEST : dy > 0 ? Filter.WALL_SOUTH : Filter.WALL_NORTH;
        for (int i = 0; i < size; i++) {
            int fromX = dx > 0 ? x + size - 1 : dx < 0 ? x : x + i;
            int fromY = dy > 0 ? y + size - 1 : dy < 0 ? y : y + i;
            int toX = fromX + dx;
            int toY = fromY + dy;
            if (toX < 0 || toY < 0 || toX >= collision.sizeX || toY >= collision.sizeY) {
                return false;
            }
            if (fromX >= 0 && fromY >= 0 && fromX < collision.sizeX && fromY < collision.sizeY
                    && (collision.flags[fromX][fromY] & leaving) != 0) {
                return false;
            }
            if ((collision.flags[toX][toY] & (entering | Filter.OBJECT | Filter.FLOOR_DECORATION)) != 0) {
                return false;
            }
        }
        return true;
    }
}
