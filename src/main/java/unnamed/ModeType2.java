/*
 * Defines nine Indexed instances, MODE_0 to MODE_8, each built with equal ordinal and id. Every
 * Indexed getter returns the stored value times the same constant. Three static helpers sit beside
 * them. getGroupId multiplies a Position's y by a constant. setValue writes one variable into a
 * VarCache. applyZoom passes a single factor to the rasterizer, the texture store, the overlay and
 * the client settings.
 */
package unnamed;

public class ModeType2 implements Indexed {

	static final ModeType2 MODE_5;

	static final ModeType2 MODE_7;

	static final ModeType2 MODE_2;

	static final ModeType2 MODE_3;

	static final ModeType2 MODE_4;

	public static int getGroupId(Position pos) {
		return pos.y * 1067856315;
	}

	@Override
	public int getValue3() {
		return this.value * -1835886771;
	}

	@Override
	public int getValue(int unused) {
		try {
			return this.value * -1835886771;
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "sd.af(" + ')');
		}
	}

	@Override
	public int getValue() {
		return this.value * -1835886771;
	}

	/**
	 * The value is put into the map first. dirty is then set only when watched[varId] is true, and
	 * it is never cleared here, so an earlier dirty flag stays set. A varId outside watched throws
	 * only after the put has already happened.
	 */
	public static void setValue(VarCache cache, int varId, int value) {
		if (cache == null) {
			cache.getValues();
		}

		cache.values.put(varId, value);
		if (cache.watched[varId]) {
			cache.dirty = true;
		}

	}

	@Override
	public int getValue2() {
		return this.value * -1835886771;
	}

	/**
	 * Both arguments are multiplied by constants before storage. The getters multiply value by
	 * another constant, so read value only through a getter.
	 */
	ModeType2(int ordinal, int id) {
		this.groupOrdinal = ordinal * -1063593521;
		this.value = id * -1348175483;
	}

	@Override
	public int getValue4() {
		return this.value * -1835886771;
	}

	/**
	 * The factor goes to the rasterizer before the texture store, which is read from TriangleRasterizer.raster.
	 * The overlay is refreshed only when one exists.
	 */
	static final void applyZoom(double factor) {
		try {
			TriangleRasterizer.setLevel(factor);
			TextureStore.setLevel(TriangleRasterizer.raster.textures, factor);
			if (UiState.overlay != null) {
				HashBucketIterator.resetState(UiState.overlay);
			}

			// The tertiary reset and the settings call run on every call, whether or not an
			// overlay exists.
			ItemDefinition.tertiary.reset();
			Messages.clientSettings.setMusicVolume(factor);
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "sd.ga(" + ')');
		}
	}

	final int groupOrdinal;

	final int value;

	static final ModeType2 MODE_6;

	/**
	 * MODE_0 and MODE_1 are set in field initializers and the rest in the static block. All of
	 * these run in text order during class initialization, so all nine exist before any static
	 * method runs.
	 */
	static final ModeType2 MODE_0 = new ModeType2(0, 0);

	static final ModeType2 MODE_8;

	static final ModeType2 MODE_1 = new ModeType2(1, 1);

	static {
		MODE_2 = new ModeType2(2, 2);
		MODE_3 = new ModeType2(3, 3);
		MODE_4 = new ModeType2(4, 4);
		MODE_5 = new ModeType2(5, 5);
		MODE_6 = new ModeType2(6, 6);
		MODE_7 = new ModeType2(7, 7);
		MODE_8 = new ModeType2(8, 8);
	}
}
