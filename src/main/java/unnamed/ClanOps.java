package unnamed;

/**
 * The clan's script operation, which no other opcode group holds: {@value #MEMBER_ACTION}
 * pops a flag, a member index and a clan channel slot (pushed in the reverse order) and sends the
 * action on that member (PriorityComparator.sendComponentAction).
 */
final class ClanOps {

    static final int MEMBER_ACTION = 3700;

    private ClanOps() {
    }

    /** Runs opcode when it is this group's: 1 when it ran, 2 when it is not one of its own. */
    static int execute(int opcode, ScriptContext script, boolean primary) {
        if (opcode != MEMBER_ACTION) {
            return 2;
        }
        int flag = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        int member = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        int slot = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
        PriorityComparator.sendComponentAction(slot, member, flag == 1, (byte) 19);
        return 1;
    }
}
