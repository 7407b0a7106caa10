package unnamed;

/**
 * The two passes of the interface walk (SceneRenderer.updateComponents): PRIMARY queues the
 * hoverHandler of every component, SECONDARY the hintHandler of components that are still
 * attached to their layer.
 */
public enum PassFlags {
    PRIMARY,
    SECONDARY
}
