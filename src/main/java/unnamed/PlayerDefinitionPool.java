package unnamed;

/**
 * The component that the primary component opcodes of a running script work on. The secondary
 * opcodes work on {@link KeyBuffer#keyHandler}.
 */
public class PlayerDefinitionPool {

    public static InterfaceComponent selected;

    PlayerDefinitionPool() {
    }
}
