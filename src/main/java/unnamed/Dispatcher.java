package unnamed;

/**
 * Runs the handler script of an interface event ({@link DrawCommand}). The first entry of the
 * event's argument list is the script id, the others are the script's int and string arguments.
 * The script comes from {@link Category2#load}; each of its instructions goes to the opcode
 * handler groups in turn, each of which answers 1 when it ran the opcode, 0 when it ran it and
 * there is nothing more to do, and 2 when the opcode is not one of its own.
 */
public final class Dispatcher {

    /** Step of {@link ScriptStack#scriptDepth}, which callers read with -219831375. */
    static final int DEPTH_STEP = -866073263;

    private Dispatcher() {
    }

    /**
     * Runs event's handler script with event.widget as the active component. A cancelled event,
     * an event without a script id, or a script that is not in the cache does nothing.
     */
    public static void dispatch(DrawCommand event, short guard) {
        if (event == null || event.cancelled || event.args == null || event.args.length == 0
                || !(event.args[0] instanceof Integer)) {
            return;
        }
        int scriptId = (Integer) event.args[0];
        ScriptContext script = Category2.load(scriptId, (byte) 0);
        if (script == null || script.opcodes == null) {
            return;
        }
        for (int i = 1; i < event.args.length; i++) {
            Object arg = event.args[i];
            if (arg instanceof Integer) {
                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = (Integer) arg;
            } else if (arg instanceof String) {
                ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = arg;
            }
        }
        Widget2 previous = PlayerDefinitionPool.selected;
        if (event.widget != null) {
            PlayerDefinitionPool.selected = event.widget;
        }
        ScriptStack.scriptDepth += DEPTH_STEP;
        try {
            for (int pc = 0; pc < script.opcodes.length; pc++) {
                int opcode = script.opcodes[pc];
                int result = execute(opcode, script);
                if (result == 0) {
                    break;
                }
                if (result == 2) {
                    throw new IllegalStateException("script " + scriptId + ": opcode " + opcode + " at " + pc);
                }
            }
        } finally {
            ScriptStack.scriptDepth -= DEPTH_STEP;
            PlayerDefinitionPool.selected = previous;
        }
    }

    /** Hands opcode to the handler groups until one of them takes it; 2 when none does. */
    static int execute(int opcode, ScriptContext script) {
        int result = RankComparator.executeScriptOp(opcode, script, true, 758638792);
        if (result == 2) {
            result = SpotAnimation.executeOpcode(opcode, script, true, -243942250);
        }
        if (result == 2) {
            result = InputHandler.runStatOpcode(opcode, script, true, -275069044);
        }
        if (result == 2) {
            result = SettingsBlock.executeOpcode(opcode, script, true, 0);
        }
        if (result == 2) {
            result = IntScriptComponent.handleOpcode(opcode, script, true, (short) 4033);
        }
        if (result == 2) {
            result = ScriptOpcodeSet.executeOp(opcode, script, true, 332341974);
        }
        if (result == 2) {
            result = GrandExchangeOfferData.executeClientOp(opcode, script, true, -1854278319);
        }
        if (result == 2) {
            result = PlayerGroup.executeOpcode(opcode, script, true, (byte) 1);
        }
        if (result == 2) {
            result = JsonContent.executeOpcode(opcode, script, true, -2101474616);
        }
        if (result == 2) {
            result = GroundItem.pushStringArg(opcode, script, true, 0);
        }
        return result;
    }
}
