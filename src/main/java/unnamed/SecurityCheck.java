package unnamed;

/** Whether an engine may go on running. */
public class SecurityCheck {

    SecurityCheck() {
    }

    /** True only for the running engine (FocusTarget.current) while it has not been stopped. */
    static boolean isAllowed(FocusTarget engine, byte guard) {
        return engine != null && engine == FocusTarget.current && !engine.stopped;
    }
}
