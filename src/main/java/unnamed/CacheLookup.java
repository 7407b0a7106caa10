/*
 * Three static lookups. One fetches a resolver by index from ListenerRegistry.entries, one walks a
 * KeyedNode chain for the WidgetFlags entry covering an index, and one applies a volume to the
 * MIDI tracks in GlobalQueues.queue. The volume change holds the queue's monitor for its whole
 * run, so other code locking the queue waits until every track is handled.
 */
package unnamed;

public class CacheLookup {

    static final int MAX_SIZE = 10;
    public static final int CACHE_CAPACITY = 256;

    static final int LEVEL_COUNT = 2;
    static final int FLAG_LIMIT = 108;

    static InterpolatorResolver lookupCacheEntry(int i, int fx, int d) {
        try {
            // Any RuntimeException, such as a bad index or a failed cast to ResolverSource, is
            // rethrown wrapped with the tag jp.ae.
            return ResolverSource.resolve((ResolverSource) ListenerRegistry.entries.get(i), fx, 1747614829);
        } catch (RuntimeException e) {
             throw FriendManager.wrapException(e,
                    "jp.ae(" + ')');
        }
    }
    /**
     * The entry of first's component (same key, same table bucket) whose child range covers
     * index, or null.
     */
    static WidgetFlags find(WidgetFlags first, int index, int guard) {
        if (first == null) {
            return null;
        }
        // The walk stops at the first node that is not a WidgetFlags, including null at the chain
        // end.
        for (KeyedNode node = first; node instanceof WidgetFlags; node = node.next) {
            WidgetFlags entry = (WidgetFlags) node;
            // The key check skips entries of other components that share the same bucket.
            if (entry.key == first.key && entry.covers(index)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Sets the music's volume (0-255) for the tracks playing now. The player has no fading, so
     * the change applies at once whatever fadeCycles says; volume 0 stops the tracks and empties
     * the queue.
     */
    static void update(int volume, int fadeCycles, int guard) {
        synchronized (GlobalQueues.queue) {
            for (Object item : GlobalQueues.queue) {
                MidiTrack track = (MidiTrack) item;
                if (track == null || track.player == null) {
                    continue;
                }
                javax.sound.midi.Sequencer sequencer = track.player.sequencer;
                // A volume of zero or less stops and closes each sequencer. The queue itself is
                // cleared once after the loop, not per track.
                if (volume <= 0) {
                    sequencer.stop();
                    sequencer.close();
                    continue;
                }
                // MIDI controller values run from 0 to 127, so the 0-255 volume is halved and
                // capped: 200 gives 100, and 255 gives 127.
                int level = Math.min(127, volume / 2);
                for (javax.sound.midi.Transmitter transmitter : sequencer.getTransmitters()) {
                    javax.sound.midi.Receiver receiver = transmitter.getReceiver();
                    if (receiver == null) {
                        continue;
                    }
                    for (int channel = 0; channel < 16; channel++) {
                        try {
                            // Controller 7 is channel volume. It is sent to all 16 channels, and a
                            // timestamp of -1 means the message carries no timestamp.
                            receiver.send(new javax.sound.midi.ShortMessage(javax.sound.midi.ShortMessage.CONTROL_CHANGE, channel, 7, level), -1);
                        } catch (javax.sound.midi.InvalidMidiDataException e) {
                            // An invalid message ends the channel loop for this receiver only; the
                            // remaining transmitters are still processed.
                            break;
                        }
                    }
                }
            }
            if (volume <= 0) {
                GlobalQueues.queue.clear();
            }
        }
    }

    CacheLookup() throws Throwable {
        throw new Error();
    }
}
