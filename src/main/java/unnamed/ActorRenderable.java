package unnamed;

/** What the scene draws for an actor (Bucket.updateEntities). */
public class ActorRenderable {

    private ActorRenderable() {
    }

    /** The actor itself: it poses its model when the scene draws it. */
    static Renderable toRenderable(BaseActor actor, int guard) {
        return actor;
    }
}
