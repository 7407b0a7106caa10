package unnamed;

/**
 * Model changes that an update puts on a character: models that replace its own, colours and
 * textures that replace the definition's recolour and retexture targets, and optionally a set
 * of override ids chosen by a key. id numbers each set as it is made.
 */
public class ModelExtras {
    final int id;
    final int[] models;
    final short[] recolors;
    final short[] retextures;
    final boolean flag;
    final boolean hasOverrides;
    final int overrideKey;
    final int[] overrides;

    ModelExtras(int id, int[] models, short[] recolors, short[] retextures, boolean flag) {
        this(id, models, recolors, retextures, flag, false, 0, null);
    }

    ModelExtras(int id, int[] models, short[] recolors, short[] retextures, boolean flag, boolean hasOverrides,
            int overrideKey, int[] overrides) {
        this.id = id;
        this.models = models;
        this.recolors = recolors;
        this.retextures = retextures;
        this.flag = flag;
        this.hasOverrides = hasOverrides;
        this.overrideKey = overrideKey;
        this.overrides = overrides;
    }
}
