package unnamed;

/** A source of values by index; AngleSource narrows it, and declares no members of its own. */
public interface Sampler {
}
