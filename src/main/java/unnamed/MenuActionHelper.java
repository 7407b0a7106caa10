package unnamed;

class MenuActionHelper {
    public static FriendEntry lookupEntry(NodeTable table, SanitizedText name) {
        if (table == null) {
            table.length();
        }

        return table.insertNew(name, null, (byte) -103);
    }

    public static void drawQuad(PolygonRenderer pr, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float x4, int color) {
        int color1 = color;
        // With an empty polygon table the given colour is drawn unchanged. Otherwise the colour is
        // replaced by the pixel at the index that interpolateColour returns.
        if (pr.polygonData.table.count > 0) {
            int idx = PolygonRenderer.interpolateColour(color, pr.polygonData.table.xs, pr.polygonData.table.ys, pr.polygonData.table.zs, pr.polygonData.table.count);
            color1 = pr.pixels[idx];
        }
        pr.drawSolidPolygon(x0, y0, x1, y1, x2, y2, x3, y3, x4, color1);


    }
}
