/*
 * Holds one shared integer constant, VERSION, set to 2.
 */
package unnamed;

public interface Limits {

   int VERSION = 2;

}
