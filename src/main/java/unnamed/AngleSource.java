/*
 * Declares no members of its own; it lets AngleLookup be used as a Sampler.
 */
package unnamed;

public interface AngleSource extends Sampler {
}
