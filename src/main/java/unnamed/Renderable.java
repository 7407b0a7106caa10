package unnamed;

/**
 * Base of the entities the scene draws: a node of the scene's entity lists that yields a model
 * for its current state. A subclass overrides the model getter (guard 13), the readiness test
 * (guard below 32) and the frame count (guard -446135285); the unguarded variants forward to
 * these three. The base itself has no model, is never ready and has no frames.
 */
public abstract class Renderable extends KeyedNode {

    /** The model to draw now, or null when there is none. */
    protected Model getModel(byte guard) {
        return null;
    }

    /** Whether the model data for the current frame is loaded. */
    protected boolean isReady(byte guard) {
        return false;
    }

    /** Number of frames of the current sequence, 0 without one. */
    protected int getFrameCount(int guard) {
        return 0;
    }

    protected Model getModel() {
        return getModel((byte) 13);
    }

    protected Model createIcon() {
        return getModel((byte) 13);
    }

    protected Model createSprite(byte guard) {
        return getModel(guard);
    }

    protected Model createSpriteAlt() {
        return getModel((byte) 13);
    }

    protected Model createOverlay() {
        return getModel((byte) 13);
    }

    protected Model getModelTransformed(byte guard) {
        return getModel(guard);
    }

    protected Model getModelRotated() {
        return getModel((byte) 13);
    }

    protected Model getModelAlternate() {
        return getModel((byte) 13);
    }

    protected Model loadModel(byte guard) {
        return getModel(guard);
    }

    protected Model loadIdleModel() {
        return getModel((byte) 13);
    }

    protected Model loadTurnModel() {
        return getModel((byte) 13);
    }

    protected Model loadHitModel() {
        return getModel((byte) 13);
    }

    protected Model getOverlayModel() {
        return getModel((byte) 13);
    }

    protected Model getPrimaryModel() {
        return getModel((byte) 13);
    }

    protected Model getSecondaryModel() {
        return getModel((byte) 13);
    }

    protected boolean hasModel(byte guard) {
        return isReady(guard);
    }

    protected boolean isModelReady(byte guard) {
        return isReady(guard);
    }

    protected boolean isModelLoaded(byte guard) {
        return isReady(guard);
    }

    protected boolean isReady() {
        return isReady((byte) 0);
    }

    protected boolean hasAnimation() {
        return isReady((byte) 0);
    }

    protected boolean hasSpriteSheet() {
        return isReady((byte) 0);
    }

    protected boolean hasSpriteSheetAlt() {
        return isReady((byte) 0);
    }

    protected boolean hasModelAlt() {
        return isReady((byte) 0);
    }

    protected boolean isModelLoaded() {
        return isReady((byte) 0);
    }

    protected boolean isModelAvailable() {
        return isReady((byte) 0);
    }

    protected boolean isModelPresent() {
        return isReady((byte) 0);
    }

    protected boolean isModelLoadedFlag() {
        return isReady((byte) 0);
    }

    protected boolean isModelReady() {
        return isReady((byte) 0);
    }

    protected boolean hasPendingModel() {
        return isReady((byte) 0);
    }

    protected boolean hasSecondaryModel() {
        return isReady((byte) 0);
    }

    protected boolean hasTertiaryModel() {
        return isReady((byte) 0);
    }

    protected boolean canRemove() {
        return isReady((byte) 0);
    }

    protected boolean isDrawReady() {
        return isReady((byte) 0);
    }

    protected boolean isSpotReady() {
        return isReady((byte) 0);
    }

    protected int getSequenceLength(int guard) {
        return getFrameCount(guard);
    }

    protected int getAnimationPhase(int guard) {
        return getFrameCount(guard);
    }

    protected int getSequenceLengthAlt() {
        return getFrameCount(-446135285);
    }

    protected int getAnimationDelay() {
        return getFrameCount(-446135285);
    }

    protected int getFrameDelay() {
        return getFrameCount(-446135285);
    }

    /** Ends this entity's run: it leaves the list that steps and draws it. */
    public void finishStep() {
        unlink();
    }
}
