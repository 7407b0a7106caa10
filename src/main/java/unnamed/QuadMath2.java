package unnamed;

import java.util.ArrayList;

/**
 * One update of a clan channel: the events decoded from it, applied to the channel in order.
 */
public class QuadMath2 {

    final ArrayList<AbstractCodecBase> events = new ArrayList<>();

    void applyTo(TextHolder channel) {
        for (AbstractCodecBase event : this.events) {
            event.onEventC(channel, 0);
        }
    }
}
