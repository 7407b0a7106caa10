package unnamed;

/** Text handling of chat lines. */
public class TextRenderer {

    /** The string of the decoded chat characters. */
    public static String readText(char[] chars) {
        return new String(chars);
    }

    /**
     * Gives main-menu entry index (none when -1) the sub-ops of op opIndex of ops as its
     * sub-menu: one entry per sub-op that has a text (chosen by the variables, as op texts are),
     * with the entry's target, opcode and first three arguments and the sub-op's index as fourth
     * argument; access is checked against accessKey as for the entry itself.
     */
    static void drawText(int index, OpSet ops, int opIndex, String target, int opcode, int arg0, int arg1, int arg2, int accessKey, int guard) {
        if (index < 0 || ops == null) {
            return;
        }
        DataReader subOps = ops.withOffset(opIndex, 1826794553);
        if (subOps == null) {
            return;
        }
        for (int i = 0; i <= subOps.getIndex(0); i++) {
            String text = subOps.readText(i, ComponentQueue.optionIds, 0);
            if (text != null) {
                RankComparator.queueMenuEntry(index, text, target, opcode, arg0, arg1, arg2, i, accessKey, guard);
            }
        }
    }
}
