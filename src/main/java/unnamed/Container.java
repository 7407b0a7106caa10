package unnamed;

/**
 * A value holder that may take its value from another holder, its source. resolve gives the
 * holder whose value is in effect (the end of the source chain); load copies that value here.
 */
public class Container {

    /** The holder this one takes its value from, or null. */
    Container source;

    /** The value; read ×-268537565, stored ×-209500533. */
    int fieldValue;

    /** The holder whose value is in effect: the last one of the source chain. */
    Container resolve(int guard) {
        Container current = this;
        while (current.source != null && current.source != this) {
            current = current.source;
        }
        return current;
    }

    /** Copies the value in effect into this holder. */
    void load() {
        this.fieldValue = resolve(0).fieldValue * -268537565 * -209500533;
    }
}
