package unnamed;

/** Whether the login name entered on the title screen is a valid player name. */
public enum NameCheck {
    VALID,
    INVALID;
}
