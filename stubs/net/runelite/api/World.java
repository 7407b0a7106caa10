// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

import java.util.EnumSet;

/** A game world of the world list. */
public interface World {
    EnumSet<WorldType> getTypes();
    void setTypes(EnumSet<WorldType> types);
    int getId();
    void setId(int id);
    int getPlayerCount();
    void setPlayerCount(int count);
    int getLocation();
    void setLocation(int location);
    int getIndex();
    void setIndex(int index);
    String getAddress();
    void setAddress(String address);
    String getActivity();
    void setActivity(String activity);
}
