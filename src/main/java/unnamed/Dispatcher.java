package unnamed;

/**
 * Runs the handler script of an interface event ({@link DrawCommand}). The first entry of the
 * event's argument list is the script id, the others are the script's int and string arguments,
 * pushed in order onto the int and string stacks before the first instruction runs.
 * <p>
 * The script comes from {@link Category2#load} in the form that {@link ScriptContext#decode}
 * reads: a list of instructions, each an opcode and one string operand. Opcodes below
 * {@link #CORE_LIMIT} are the core instructions, run here:
 * <ul>
 * <li>0 push int: pushes the operand, a decimal int, onto the int stack;</li>
 * <li>1 push string: pushes the operand onto the string stack;</li>
 * <li>2 pop int, 3 pop string: drop the top value;</li>
 * <li>4 jump: continues at the instruction whose index (from 0) is the operand;</li>
 * <li>5 branch if true: pops an int and jumps as 4 when it is not 0;</li>
 * <li>6 branch if equal, 7 branch if less: pop b, then a, and jump as 4 when a == b, a &lt; b;</li>
 * <li>8 return: ends the script;</li>
 * <li>9 get client int variable, 11 get client string variable: pushes the value of the client
 * variable ({@link client#varCache}) whose id is the operand (-1 and "" when it has none);</li>
 * <li>10 set client int variable, 12 set client string variable: pops a value into it.</li>
 * </ul>
 * A jump to the index just past the last instruction ends the script as well. Every other opcode
 * goes to the opcode handler groups in turn, each of which answers 1 when it ran the opcode, 0
 * when it ran it and the script ends there, and 2 when the opcode is not one of its own. A
 * handler instruction acts on the script's first active component
 * ({@link PlayerDefinitionPool#selected}), or on its second ({@link KeyBuffer#keyHandler}) when
 * its operand is "1". When the script ends, both stacks are back at the depth they had before
 * its arguments were pushed.
 */
public final class Dispatcher {

    /** Step of {@link ScriptStack#scriptDepth}, which callers read with -219831375. */
    static final int DEPTH_STEP = -866073263;

    static final int PUSH_INT = 0;
    static final int PUSH_STRING = 1;
    static final int POP_INT = 2;
    static final int POP_STRING = 3;
    static final int JUMP = 4;
    static final int BRANCH_IF_TRUE = 5;
    static final int BRANCH_EQUAL = 6;
    static final int BRANCH_LESS = 7;
    static final int RETURN = 8;
    static final int GET_VARC_INT = 9;
    static final int SET_VARC_INT = 10;
    static final int GET_VARC_STRING = 11;
    static final int SET_VARC_STRING = 12;
    /** Opcodes below this are core instructions; the handler groups number theirs from 100. */
    static final int CORE_LIMIT = 100;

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
        int intDepth = ScriptStack.intStackSize;
        int objectDepth = ScriptStack.objectStackSize;
        for (int i = 1; i < event.args.length; i++) {
            Object arg = event.args[i];
            if (arg instanceof Integer) {
                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = (Integer) arg;
            } else if (arg instanceof String) {
                ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = arg;
            }
        }
        InterfaceComponent previous = PlayerDefinitionPool.selected;
        InterfaceComponent previousSecond = KeyBuffer.keyHandler;
        if (event.widget != null) {
            PlayerDefinitionPool.selected = event.widget;
        }
        ScriptStack.scriptDepth += DEPTH_STEP;
        try {
            int count = script.opcodes.length;
            int pc = 0;
            while (pc >= 0 && pc < count) {
                int opcode = script.opcodes[pc];
                String operand = script.strings[pc];
                int next;
                if (opcode < CORE_LIMIT) {
                    next = step(opcode, operand, pc + 1);
                } else {
                    int result = execute(opcode, script, !"1".equals(operand));
                    if (result == 2) {
                        throw new IllegalStateException("script " + scriptId + ": opcode " + opcode + " at " + pc);
                    }
                    next = result == 0 ? -1 : pc + 1;
                }
                if (next > count) {
                    throw new IllegalStateException("script " + scriptId + ": jump to " + next + " at " + pc);
                }
                pc = next;
            }
        } finally {
            ScriptStack.intStackSize = intDepth;
            ScriptStack.objectStackSize = objectDepth;
            ScriptStack.scriptDepth -= DEPTH_STEP;
            PlayerDefinitionPool.selected = previous;
            KeyBuffer.keyHandler = previousSecond;
        }
    }

    /**
     * Runs core instruction opcode with its operand; next is the index of the instruction after
     * it. Gives the index of the instruction to run next, or -1 when the script ends.
     */
    static int step(int opcode, String operand, int next) {
        switch (opcode) {
            case PUSH_INT:
                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = Integer.parseInt(operand.trim());
                return next;
            case PUSH_STRING:
                ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = operand;
                return next;
            case POP_INT:
                ScriptStack.intStackSize -= 818837815;
                return next;
            case POP_STRING:
                ScriptStack.objectStackSize -= -1540699919;
                return next;
            case JUMP:
                return target(operand);
            case BRANCH_IF_TRUE:
                return ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993] != 0 ? target(operand) : next;
            case BRANCH_EQUAL:
            case BRANCH_LESS: {
                int b = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                int a = ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993];
                boolean taken = opcode == BRANCH_EQUAL ? a == b : a < b;
                return taken ? target(operand) : next;
            }
            case RETURN:
                return -1;
            case GET_VARC_INT:
                ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = client.varCache == null ? -1 : client.varCache.getInt(Integer.parseInt(operand.trim()), 857858175);
                return next;
            case SET_VARC_INT:
                client.varCache.setIntAndPost(Integer.parseInt(operand.trim()), ScriptStack.intStack[(ScriptStack.intStackSize -= 818837815) * -942895993], (byte) -1);
                return next;
            case GET_VARC_STRING:
                ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = client.varCache == null ? "" : client.varCache.getString(Integer.parseInt(operand.trim()), (byte) 0);
                return next;
            case SET_VARC_STRING:
                client.varCache.putString(Integer.parseInt(operand.trim()), (String) ScriptStack.objectStack[(ScriptStack.objectStackSize -= -1540699919) * 2113087505], 0);
                return next;
            default:
                throw new IllegalStateException("core opcode " + opcode);
        }
    }

    /** The instruction index that a jump's operand names. */
    static int target(String operand) {
        int index = Integer.parseInt(operand.trim());
        if (index < 0) {
            throw new IllegalStateException("jump to " + index);
        }
        return index;
    }

    /**
     * Hands opcode to the handler groups until one of them takes it; 2 when none does. primary
     * picks the script's first active component over its second.
     */
    static int execute(int opcode, ScriptContext script, boolean primary) {
        int result = RankComparator.executeScriptOp(opcode, script, primary, 758638792);
        if (result == 2) {
            result = SpotAnimation.executeOpcode(opcode, script, primary, -243942250);
        }
        if (result == 2 && opcode >= 2500 && opcode < 2600) { // this group pops a component before it tests the opcode
            result = InputHandler.runStatOpcode(opcode, script, primary, -275069044);
        }
        if (result == 2) {
            result = SettingsBlock.executeOpcode(opcode, script, primary, 0);
        }
        if (result == 2) {
            result = IntScriptComponent.handleOpcode(opcode, script, primary, (short) 4033);
        }
        if (result == 2) {
            result = ScriptOpcodeSet.executeOp(opcode, script, primary, 332341974);
        }
        if (result == 2) {
            result = GrandExchangeOfferData.executeClientOp(opcode, script, primary, -1854278319);
        }
        if (result == 2) {
            result = PlayerGroup.executeOpcode(opcode, script, primary, (byte) 1);
        }
        if (result == 2) {
            result = JsonContent.executeOpcode(opcode, script, primary, -2101474616);
        }
        if (result == 2) {
            result = GroundItem.pushStringArg(opcode, script, primary, 0);
        }
        if (result == 2) {
            result = WorldMapOpcodes.execute(opcode, script, primary);
        }
        if (result == 2) {
            result = ClanOps.execute(opcode, script, primary);
        }
        return result;
    }

    /** The file id of a packed file key (file in the low 16 bits). */
    static int lookup(int key, int guard) {
        return key & 0xffff;
    }
}
