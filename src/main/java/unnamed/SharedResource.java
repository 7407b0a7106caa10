package unnamed;

/** A resource that IntScriptComponent keeps in a static for the client's scripts. */
public class SharedResource {
}
