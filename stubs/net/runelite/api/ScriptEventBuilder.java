// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** A script event being built. */
public interface ScriptEventBuilder {
    Object getSource();
}
