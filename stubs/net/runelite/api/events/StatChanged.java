// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.Skill;

/** A skill's experience or level changed. */
public final class StatChanged {
    private final Skill skill;
    private final int xp;
    private final int level;
    private final int boostedLevel;

    public StatChanged(Skill skill, int xp, int level, int boostedLevel) {
        this.skill = skill;
        this.xp = xp;
        this.level = level;
        this.boostedLevel = boostedLevel;
    }

    public Skill getSkill() {
        return skill;
    }

    public int getXp() {
        return xp;
    }

    public int getLevel() {
        return level;
    }

    public int getBoostedLevel() {
        return boostedLevel;
    }
}
