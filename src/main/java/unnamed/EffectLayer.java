package unnamed;

/**
 * Puts the spot effects of a view's actors into its scene for the current frame.
 */
public class EffectLayer {

    final WorldView view;

    EffectLayer(WorldView view) {
        this.view = view;
    }

    /**
     * Adds effect at local (x, y) on plane, on the ground at height z, covering the tiles within 60
     * units: its spot animation's model at the frame reached since the effect started, raised by
     * the effect's height and by lift (how far the actor's animation lifts it). Nothing is added
     * while the model is not loaded.
     */
    void addEffect(int plane, int x, int y, int z, EffectRef effect, int lift, long tag) {
        if (this.view.scene == null) {
            return;
        }
        SpotAnimationDefinition definition = Bounds2.getDefinition(effect.spotId, -1379392308);
        int elapsed = client.cycle * -697530639 - effect.startCycle * 1378865185;
        int frame = 0;
        int sequence = definition.sequenceId * -422045535;
        SequenceDefinition animation = sequence == -1 ? null : AnimationPriority.loadAnimation(sequence, (byte) 0);
        if (animation != null && animation.frameLengths != null && animation.frameLengths.length > 0) {
            int total = 0;
            for (int length : animation.frameLengths) {
                total += Math.max(1, length);
            }
            int time = Math.floorMod(elapsed, total);
            while (time >= Math.max(1, animation.frameLengths[frame])) {
                time -= Math.max(1, animation.frameLengths[frame]);
                frame++;
            }
        }
        Model model = definition.getFrameModel(frame, 0);
        if (model == null) {
            return;
        }
        if (effect.height != 0) {
            for (int i = 0; i < model.verticesCount; i++) {
                model.verticesY[i] -= effect.height;
            }
            model.boundsValid = false;
        }
        this.view.scene.addEntity(plane, x, y, z - lift, 60, model, 0, tag, false);
    }
}
