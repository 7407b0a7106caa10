package unnamed;

/**
 * A change of a location on a tile that the server announced, kept in the world view until it
 * applies: the tile (index is the plane, direction and stepSize the x and y, amount the layer:
 * 0 wall, 1 wall decoration, 2 object, 3 ground decoration), the location that stood there
 * before (tagId, blockNorm its shape, orientation), and the change with its timing. The int
 * fields are stored multiplied by the constants that ModeType writes them with.
 */
public class PendingLoc extends KeyedNode {
    int index;
    int direction;
    int stepSize;
    int amount;
    int state;
    int tagId;
    int blockNorm;
    int orientation;
    int duration;
    int repeatIndex;
    int speedTier;
    int easedValue;
    int originComp;
    /** Axis mode of the change; stored plainly. */
    int axisMode;
    /** Ids that the change names, or null. */
    String[] entryIds;

    public void setAxisMode(int axisMode, int guard) {
        this.axisMode = axisMode;
    }

    public void setEntryIds(String[] entryIds, int guard) {
        this.entryIds = entryIds;
    }
}
