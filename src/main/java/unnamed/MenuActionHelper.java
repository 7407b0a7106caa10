package unnamed;

class MenuActionHelper {
    /**
     * Maps each host menu action (by ordinal) to the case number that Bucket.flushEvents switches
     * on; 1 to 27 mark the actions dropped from the menu while the free camera is on, 0 the ones
     * kept. Which 27 actions the filter drops is not known, so no action is marked yet.
     */
    static final int[] $SwitchMap$net$runelite$api$MenuAction = new int[net.runelite.api.MenuAction.values().length];

    public static FriendEntry lookupEntry(NodeTable table, SanitizedText name) {
        if (table == null) {
            table.length();
        }

        return table.insertNew(name, null, (byte) -103);
    }

    public static void drawQuad(PolygonRenderer pr, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float x4, int color) {
        int color1 = color;
        // With no tint amount the given colour is drawn unchanged. Otherwise the colour is
        // replaced by the pixel at the index that interpolateColour returns.
        if (pr.viewport.state.amount > 0) {
            int idx = PolygonRenderer.interpolateColour(color, pr.viewport.state.hue, pr.viewport.state.saturation, pr.viewport.state.brightness, pr.viewport.state.amount);
            color1 = pr.pixels[idx];
        }
        pr.drawSolidPolygon(x0, y0, x1, y1, x2, y2, x3, y3, x4, color1);


    }
}
