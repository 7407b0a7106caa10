package unnamed;

/** The three load modes of a JSON config, numbered 0 to 2. */
public class LoadMode implements Indexed {
    public static final LoadMode PRIMARY = new LoadMode(0);
    public static final LoadMode SECONDARY = new LoadMode(1);
    public static final LoadMode TERTIARY = new LoadMode(2);

    final int id;

    /**
     * Terrain files of the regions of the region load in progress, in RegionDecoder's order; a
     * row stays null until its file is here.
     */
    static byte[][] mapData;

    LoadMode(int id) {
        this.id = id;
    }

    @Override
    public int getValue(int arg) {
        return this.id;
    }

    /**
     * Places the camera of the world frame: distance units from the focal point (world x, height,
     * world y), looking at it at pitch and the current yaw (client.cameraYaw); pitch also becomes
     * the tilt that the scene is drawn with. Angles are in 16384 units a turn, heights grow
     * downwards. zoom and the viewport height do not move the camera: the projection scale comes
     * from Box3D.adjustViewport.
     */
    static void setCamera(int x, int height, int y, int pitch, int zoom, int distance, int viewportHeight, byte guard) {
        pitch &= 16383;
        int yaw = client.cameraYaw.getAngle(0) & 16383;
        int sinPitch = Angle.SINE[pitch];
        int cosPitch = Angle.COSINE[pitch];
        int sinYaw = Angle.SINE[yaw];
        int cosYaw = Angle.COSINE[yaw];
        // The view looks along (-sin yaw, cos yaw) on the ground (GameRenderer's projection), so
        // the camera stands that far back from the focal point.
        int horizontal = distance * cosPitch >> 16;
        ObjectCache.cameraX = (x + (horizontal * sinYaw >> 16)) * -1657943005;
        PacketType.cameraZ = (y - (horizontal * cosYaw >> 16)) * 760215657;
        PaletteResolver.cameraY = (height - (distance * sinPitch >> 16)) * -144699847;
        client.cameraTilt.setMasked(pitch, 0);
    }
}
