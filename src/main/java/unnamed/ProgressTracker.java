/*
 * Keeps a bounded progress counter that climbs toward MAX_PROGRESS while an active target is set
 * and falls back toward zero once it is cleared, plus a separate queued target that callers only
 * compare by reference. The counter is stored in scaled form, so every read multiplies by
 * -1785436491 and every step adds or subtracts 1018156957 to the stored field. Several stepping,
 * setter and comparison methods repeat the same work: some are wrapped so a RuntimeException is
 * rethrown through FriendManager.wrapException with a fixed label, and the static forms take the
 * instance as an argument. setConfigBits stands apart: it writes a value into a bit field of
 * ComponentQueue.optionIds and then reports the change to client.
 */
package unnamed;

public class ProgressTracker {

    /**
     * The component that progress grows toward; every check below compares it by reference with
     * ==, never with equals.
     */
    InterfaceComponent activeTarget;
    /**
     * Held only for identity checks; nothing in this class moves progress based on it.
     */
    InterfaceComponent queuedTarget;
    // Stored scaled; multiply by -1785436491 to read the actual value.
    int progress = 0;

    // Upper bound of the progress value
    final static int MAX_PROGRESS = 50;

    /**
     * Increases progress while a target is active, decreases it otherwise,
     * keeping it within 0..MAX_PROGRESS.
     */
    public void advanceProgress() {
        // Each call moves progress by one stored step, so callers drive it once per tick; the
        // bound is tested on the decoded value before stepping, so no step is taken once it is at
        // or past MAX_PROGRESS.
        if (activeTarget != null) {
            int cur = this.progress * -1785436491;
            if (cur < MAX_PROGRESS) {
                this.progress += 1018156957;
            }
        } else {
            // With no active target the value decays instead, and the decay stops once the decoded
            // value is no longer positive.
            if (this.progress * -1785436491 > 0) {
                this.progress -= 1018156957;
            }
        }
    }

    /**
     * Same stepping as advanceProgress; any runtime failure is rethrown through
     * FriendManager.wrapException with this method's label.
     */
    public void advanceProgressChecked(int dummy) {
        try {
            if (activeTarget != null) {
                if (this.progress * -1785436491 < MAX_PROGRESS) {
                    // Passing 2131229141 as dummy throws here, and the catch turns that into a
                    // wrapped exception; on the decreasing branch the same value makes the call
                    // return without stepping, and any other dummy steps just like
                    // advanceProgress.
                    if (dummy == 2131229141) {
                        throw new IllegalStateException();
                    }
                    this.progress += 1018156957;
                }
            } else if (this.progress * -1785436491 > 0) {
                if (dummy == 2131229141) {
                    return;
                }
                this.progress -= 1018156957;
            }
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uj.ag(").append(')').toString());
        }
    }

    ProgressTracker() {}

    public void assignActiveTarget(InterfaceComponent target) {
        this.activeTarget = target;
    }

    public void setActiveTarget(InterfaceComponent target) {
        this.activeTarget = target;
    }

    /**
     * dummy is never read; the wrapper only adds this method's label to a failure.
     */
    public void assignActiveTargetWithFlag(InterfaceComponent target, int dummy) {
        try {
            this.activeTarget = target;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uj.as(").append(')').toString());
        }
    }

    public void setQueuedTarget(InterfaceComponent target) {
        this.queuedTarget = target;
    }

    /**
     * Returns true when source is the active target and progress has
     * reached MAX_PROGRESS.
     */
    public boolean isActiveTargetFull(InterfaceComponent source, byte tick) {
        try {
            if (source == activeTarget) {
                // Callers must pass a nonzero tick whenever source is the active target, or an
                // IllegalStateException is thrown and wrapped.
                if (tick == 0) {
                    throw new IllegalStateException();
                }
                // This uses equality rather than >=, so a decoded value above MAX_PROGRESS reports
                // false.
                if (MAX_PROGRESS == (progress * -1785436491)) {
                    if (tick == 0) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uj.aa(").append(')').toString());
        }
    }

    public static boolean checkQueuedTarget(ProgressTracker instance,
                                            InterfaceComponent f, int v) {
        if (instance == null) {
            instance.isQueuedTargetChecked(f, v);
        }
        try {
            boolean matches;
            // A match is reported only when v is -1400317396; a match with any other v throws and
            // is wrapped, while a non-match returns false whatever v is.
            if (instance.queuedTarget == f) {
                if (v != -1400317396) {
                    throw new IllegalStateException();
                }
                matches = true;
            } else {
                matches = false;
            }
            return matches;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uj.af(").append(')').toString());
        }
    }

    public static void advanceProgressOf(ProgressTracker instance) {
        instance.stepProgressToward();
    }

    public static boolean isQueuedTargetOf(ProgressTracker instance,
                                           InterfaceComponent f) {
        return instance.queuedTarget == f;
    }

    public static void stepProgressOf(ProgressTracker instance) {
        instance.advanceProgress();
    }

    public void stepProgressToward() {
        if (activeTarget != null) {
            int cur = this.progress * -1785436491;
            if (cur < MAX_PROGRESS) {
                this.progress += 1018156957;
            }
        } else {
            if (this.progress * -1785436491 > 0) {
                this.progress -= 1018156957;
            }
        }
    }

    public boolean isQueuedTargetChecked(InterfaceComponent instance, int dummy) {
        try {
            boolean matches;
            // Same rule as checkQueuedTarget: a match requires dummy to be -1400317396, and a
            // non-match returns false without looking at dummy.
            if (queuedTarget == instance) {
                if (dummy != -1400317396) {
                    throw new IllegalStateException();
                }
                matches = true;
            } else {
                matches = false;
            }
            return matches;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uj.af(").append(')').toString());
        }
    }

    public static boolean isQueuedTargetStatic(ProgressTracker instance,
                                               InterfaceComponent instance2) {
        return instance.queuedTarget == instance2;
    }

    public static boolean isTargetAtStage4(ProgressTracker instance,
                                           InterfaceComponent instance2) {
        // Compares the decoded progress with a fixed constant; the stage checks differ only in
        // that constant and in being static or instance methods.
        return instance2 == instance.activeTarget &&
            -1845548531 == (-1785436491 * instance.progress);
    }

    public boolean isTargetAtStage1(InterfaceComponent instance) {
        return instance == this.activeTarget
            && -419121134 == (-1785436491 * this.progress);
    }

    public boolean isTargetAtStage2(InterfaceComponent instance) {
        return instance == this.activeTarget
            && 904029469 == (-1785436491 * this.progress);
    }

    public boolean isTargetAtStage3(InterfaceComponent instance) {
        return instance == this.activeTarget
            && 822452563 == (-1785436491 * this.progress);
    }

    public boolean isQueuedAlt(InterfaceComponent f) {
        return queuedTarget == f;
    }

    public boolean isQueuedTarget(InterfaceComponent f) {
        return queuedTarget == f;
    }

    public void setQueuedTargetWithFlag(InterfaceComponent f, short s) {
        try {
            this.queuedTarget = f;
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uj.ae(").append(')').toString());
        }
    }

    /**
     * Writes value into the bit range of a config variable and notifies the client.
     */
    public static void setConfigBits(int interfaceId, int value, int index) {
        try {
            // The table entry keeps its fields in scaled form, and each is multiplied by its own
            // constant to get the variable index and the low and high bit positions.
            VariableBitDefinition c = VariableBitTable.lookup(interfaceId, 423160970);
            int varbitId = 1221438197 * c.varIndex;
            int lo = -3335571 * c.lowBit;
            int hi = 87173041 * c.highBit;
            // The mask for the field width is taken from the shared ChatHistory.masks table,
            // indexed by hi - lo.
            int mask2 = ChatHistory.masks[hi - lo];
            // Negative values become 0; for a non-negative value, an index at or below 878748208
            // ends the call with nothing written, and a value larger than the mask also becomes 0
            // rather than being truncated.
            if (value >= 0) {
                if (index <= 878748208) {
                    return;
                }
                if (value > mask2) {
                    if (index <= 878748208) {
                        throw new IllegalStateException();
                    }
                    value = 0;
                }
            } else {
                value = 0;
            }
            // Shifting the mask up to lo lets one expression clear the field and insert the new
            // bits while leaving every other bit of the word unchanged; value << lo binds tighter
            // than &. For instance, with a mask of 7, lo of 4 and value 5, the mask becomes 0x70
            // and bits 4 to 6 are replaced by 0x50.
            mask2 <<= lo;
            ComponentQueue.optionIds[varbitId] = (~mask2 & ComponentQueue.optionIds[varbitId])
                | (mask2 & value << lo);
            // The client is notified with the variable index only after the write, so it sees the
            // new word.
            client.onVarChanged(varbitId);
            return;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("uj.ae(").append(')').toString());
        }
    }
}
