/*
 * Keeps one 64 by 64 tile block of the world map. Its tiles come from one whole-block mapArea or
 * from the matching RegionData chunks in entities, and shared SizedRenderables inside the block
 * are appended to extraPlacements. renderRegion reads the block's file, scans tile objects into
 * placedObjects icons, rasterizes floors, walls and scene sprites into a Sprite cached in
 * spriteCache by block and tile size, then clears the source data. Draw methods fetch that sprite,
 * place icons and flash highlights, and collectAt and its siblings hit-test icons. Many methods
 * take a check guard argument that throws or returns early.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.runelite.api.worldmap.WorldMapRegion;

public class MapRegion implements WorldMapRegion {

	/**
	 * Block coordinates, stored multiplied by a constant. Comparisons with chunk coordinates and
	 * file keys read regionX back through -1662433017 and regionY through -1047380885, so new code
	 * should read them the same way.
	 */
	int regionX;
	int regionY;
	/**
	 * Set by renderRegion and prepareRegion from their size argument. Reads through -1015934349
	 * give the pixel size of one tile, which every drawing method multiplies tile indices by.
	 */
	int plane;

	/**
	 * Chunk pieces whose getChunkX and getChunkY equal this block's coordinates. They supply the
	 * tiles only while mapArea is null, and are only ever appended to here, never removed.
	 */
	LinkedList<RegionData> entities;
	/**
	 * Icons found in the tile data, keyed by TileCoord(0, localX, localY). The level in the key is
	 * always 0, so a tile holds at most one icon and a later put on the same tile replaces the
	 * earlier one.
	 */
	HashMap<TileCoord, WorldMapIconBase> placedObjects;
	/**
	 * Shared SizedRenderables that passed addSharedPlacements' enabled and block tests. They are
	 * drawn and hit-tested after the placed icons, and no method here removes them.
	 */
	List<WorldMapIconBase> extraPlacements;
	/**
	 * Stored with the alpha byte forced to 0xff000000, so it is opaque. It fills tiles that have
	 * neither an underlay nor an overlay, and it is the tint fallback for tiles without an
	 * underlay flag.
	 */
	int backgroundColor;

	/**
	 * When non-null, the whole block is read, scanned and drawn from this one object over tiles 0
	 * to 63. When null, each RegionData in entities supplies an 8 by 8 chunk instead.
	 */
	Coordinate mapArea;

	static final int tileSize = 256;
	/**
	 * These hold the same values as the literals renderTileDecor uses: grey for walls whose
	 * definition has interactType 0, and red for the rest.
	 */
	static final int colorGrey = -3355444;
	static final int colorRed = -3407872;

	static final int cacheCapacity = 37748736;
	/**
	 * Fonts per Tier, shared with the caller. Label building returns null unless this map is
	 * non-null and holds a Tier.HIGH font.
	 */
	final HashMap<Tier, Font> spriteLoaders;

	/**
	 * Shared by every region. renderRegion puts a block's sprite under SpriteKeys.pack(regionX,
	 * regionY, tile size, 1), and the fetch methods look it up with the same four parts, so a miss
	 * means the block has not been rendered at that size or the entry was removed.
	 */
	public static SizedCache spriteCache = new SizedCache(cacheCapacity, tileSize);

	MapRegion(int regionX, int regionY, int backgroundColor, HashMap<Tier, Font> spriteLoaders) {
		this.regionX = 1130747063 * regionX;
		this.regionY = 1304072259 * regionY;
		this.entities = new LinkedList<>();
		this.extraPlacements = new LinkedList<>();
		this.placedObjects = new HashMap<>();
		// For example, 0x00336699 is stored as if it were 0xff336699 before the multiplication.
		this.backgroundColor = -1035491589 * (backgroundColor | 0xff000000);
		this.spriteLoaders = spriteLoaders;
	}

	/**
	 * Draws this block's cached sprite at (x, y). The sprite is drawn one to one when size equals
	 * its side, which is read through -595288896, and scaled to size by size otherwise. Nothing is
	 * drawn when the block is not cached at the current tile size.
	 */
	void drawSpriteAt(int x, int y, int size) {
		Sprite sprite = fetchSprite(this.regionX * -1662433017, -1047380885 * this.regionY, this.plane * -1015934349);
		if (sprite != null) {
			if (this.plane * -595288896 == size) sprite.drawAt(x, y);
			else sprite.drawScaled(x, y, size, size);
		}
	}

	/**
	 * Appends to extraPlacements a new SizedRenderable for each input whose element type is
	 * enabled and whose coordinate lies in this block. A check of -703108882 makes it return
	 * before reading any entry. Repeated calls append duplicates, because nothing is removed
	 * first.
	 */
	void addSharedPlacements(List<SizedRenderable> renderables, int check) {
		try {
			Iterator<SizedRenderable> iterator = renderables.iterator();
			while (iterator.hasNext()) {
				if (check == -703108882) {
					return;
				}
				SizedRenderable renderable = iterator.next();
				// The block test shifts the coordinate's y field right by 6 and compares it with
				// regionX. For example, a y reading of 3205 gives 50, so the entry belongs to
				// regionX 50. A later step compares the x field the same way with regionY.
				if (!RestQueryTask.forIndex(584831681 * renderable.width, -465814790).enabled || renderable.coordinate.y * 315313321 >> 6 != regionX * -1662433017) {
					continue;
				}
				if (check == -703108882) {
					return;
				}
				if (-1047380885 * regionY == 1271368847 * renderable.coordinate.x >> 6) {
					if (check == -703108882) {
						throw new IllegalStateException();
					}
					// The same coordinate is passed as both origin and position, and the label
					// comes from createLabelById for the entry's element id, so it can be null.
					SizedRenderable sizedRenderable = new SizedRenderable(renderable.coordinate, renderable.coordinate, renderable.width * 584831681, createLabelById(renderable.width * 584831681, 608614922));
					extraPlacements.add(sizedRenderable);
				}
			}
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through FriendManager.wrapException together with a fixed tag
			// string. The other guarded methods do the same with their own tags.
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ao(").append(')').toString());
		}
	}

	/**
	 * Writes the four values into SharedState, each multiplied by its own constant. Readers
	 * elsewhere must undo each multiplication with its matching constant.
	 */
	static void setMapState(int x, int y, int plane, int level, int flags) {
		try {
			SharedState.mapX = -452846733 * x;
			SharedState.mapY = y * -2002480315;
			SharedState.mapPlane = -318532695 * plane;
			SharedState.mapLevel = level * 571544911;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.av(").append(')').toString());
		}
	}

	/**
	 * Returns a new list that the caller may change freely. The extra placements come first,
	 * followed by the placed icons in HashMap iteration order.
	 */
	public static List<WorldMapIconBase> collectMapObjects(MapRegion region) {
		if (region == null) {
			region.refreshAnimated();
		}
		List<WorldMapIconBase> result = new LinkedList<WorldMapIconBase>();
		result.addAll(region.extraPlacements);
		result.addAll(region.placedObjects.values());
		return result;
	}

	/**
	 * Returns null when the block has not been rendered at this tile size or the cache has dropped
	 * it. The final byte 1 in the key must match the one renderRegion uses when it stores the
	 * sprite.
	 */
	static Sprite fetchSprite(int planeId, int levelId, int padding) {
		return (Sprite) spriteCache.get(SpriteKeys.pack(planeId, levelId, padding, (byte) 1));
	}

	static Sprite fetchSpriteCopy(int planeAlt, int levelB, int paddingB) {
		return (Sprite) spriteCache.get(SpriteKeys.pack(planeAlt, levelB, paddingB, (byte) 1));
	}

	/**
	 * Calls trimBy(5) on the shared cache, so it affects every region's cached sprite.
	 */
	public static void trimSpriteCache() {
		spriteCache.trimBy(5);
	}

	/**
	 * Makes the same trimBy(5) call as trimSpriteCache.
	 */
	public static void clearSpriteCache() {
		spriteCache.trimBy(5);
	}

	@Override
	public Collection getMapIcons() {
		return Collections.unmodifiableCollection(getPlacedObjects().values());
	}

	/**
	 * Combines the three ints as padding<<16 | a<<8 | b before widening to long. For example, a=3,
	 * b=5 and padding=1 give 65536+768+5 = 66309. Values of a or b at 256 or above overlap the
	 * neighbouring field.
	 */
	static long packTileKey(int a, int b, int padding) {
		return padding << 16 | a << 8 | b;
	}

	static long packTileKeyCopy(int second, int third, int padding) {
		return padding << 16 | second << 8 | third;
	}

	/**
	 * Draws like drawRegionSprite but guarded: check must be negative, or the method throws when
	 * the sprite is missing or when it is drawn unscaled. The exception is rethrown through
	 * wrapException.
	 */
	void drawCachedSprite(int x, int y, int size, byte check) {
		try {
			Sprite sprite = fetchSprite(regionX * -1662433017, -1047380885 * regionY, plane * -1015934349);
			if (sprite == null) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				return;
			}
			if (plane * -595288896 == size) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				sprite.drawAt(x, y);
			} else {
				sprite.drawScaled(x, y, size, size);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.aa(").append(')').toString());
		}
	}

	/**
	 * Draws one edge of tile (x, y) chosen by rotation % 4. Side 0 is the left vertical line, 1
	 * the top horizontal line, 2 the right line at x*s+s-1, and 3 the bottom line. Rows are
	 * flipped with 63 - y. For example, with tile size 4, x=2, y=60 and side 2, it draws a
	 * vertical line at column 11 from row 12, 4 pixels long. A negative rotation leaves a negative
	 * remainder, so nothing is drawn.
	 */
	public static void drawWallEdges(MapRegion region, int x, int y, int rotation, int color) {
		if (region == null) {
			region.collectAtAlt(x, x, x, x, x);
		}
		int side = rotation % 4;
		if (0 == side) {
			Drawing2D.drawVerticalLine(x * (region.plane * -1015934349), (63 - y) * (-1015934349 * region.plane), -1015934349 * region.plane, color);
		}
		if (side == 1) {
			Drawing2D.drawHorizontalLine(-1015934349 * region.plane * x, (63 - y) * (-1015934349 * region.plane), region.plane * -1015934349, color);
		}
		if (2 == side) {
			Drawing2D.drawVerticalLine(region.plane * -1015934349 * x + region.plane * -1015934349 - 1, -1015934349 * region.plane * (63 - y), -1015934349 * region.plane, color);
		}
		if (side == 3) {
			Drawing2D.drawHorizontalLine(x * (-1015934349 * region.plane), -1015934349 * region.plane * (63 - y) + region.plane * -1015934349 - 1, region.plane * -1015934349, color);
		}
	}

	/**
	 * Draws the same edge lines as drawWallEdges for this region. check must be greater than 1, or
	 * sides 0 and 2 throw; renderTileDecor passes 23, 41 and 20.
	 */
	void drawWallCorner(int x, int y, int rotation, int color, byte check) {
		try {
			int side = rotation % 4;
			if (0 == side) {
				if (check <= 1) {
					throw new IllegalStateException();
				}
				Drawing2D.drawVerticalLine(x * (plane * -1015934349), (63 - y) * (-1015934349 * plane), -1015934349 * plane, color);
			}
			if (side == 1) {
				Drawing2D.drawHorizontalLine(-1015934349 * plane * x, (63 - y) * (-1015934349 * plane), plane * -1015934349, color);
			}
			if (2 == side) {
				if (check <= 1) {
					throw new IllegalStateException();
				}
				Drawing2D.drawVerticalLine(plane * -1015934349 * x + plane * -1015934349 - 1, -1015934349 * plane * (63 - y), -1015934349 * plane, color);
			}
			if (side == 3) {
				Drawing2D.drawHorizontalLine(x * (-1015934349 * plane), -1015934349 * plane * (63 - y) + plane * -1015934349 - 1, plane * -1015934349, color);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.be(").append(')').toString());
		}
	}

	/**
	 * Same lookup and draw as drawSpriteAt: nothing is drawn until this block has been rendered at
	 * the current tile size.
	 */
	void drawRegionSprite(int x, int y, int size) {
		Sprite sprite = fetchSprite(regionX * -1662433017, -1047380885 * regionY, plane * -1015934349);
		if (sprite != null) {
			if (plane * -595288896 == size) sprite.drawAt(x, y);
			else sprite.drawScaled(x, y, size, size);
		}
	}

	/**
	 * Looks up the MapElementType for the id and builds its label; a null result follows createLabel's
	 * rules.
	 */
	TileCodec getLabelById(int id) {
		MapElementType elementType = RestQueryTask.forIndex(id, -12292479);
		return createLabel(elementType, -2108028483);
	}

	/**
	 * Builds the text label for an element type. It returns null when the type has no text, the
	 * font map is null or lacks a HIGH font, no tier matches the style, or that tier has no font.
	 * check must be -2108028483; any other value throws on the first guarded step.
	 */
	TileCodec createLabel(MapElementType slot, int check) {
		try {
			if (slot.text != null) {
				if (check != -2108028483) {
					throw new IllegalStateException();
				}
				if (null != spriteLoaders) {
					if (check != -2108028483) {
						throw new IllegalStateException();
					}
					if (spriteLoaders.get(Tier.HIGH) != null) {
						int maxLevel = slot.styleId * -1620835117;
						// The tiers are tried in the order MEDIUM, LOW, HIGH, and the first one
						// whose maxLevel reading equals the style reading wins.
						Tier[] tiers = {Tier.MEDIUM, Tier.LOW, Tier.HIGH};
						Tier tier = null;
						for (int index = 0; index < tiers.length; index++) {
							if (check != -2108028483) {
								throw new IllegalStateException();
							}
							Tier candidate = tiers[index];
							if (-1193314483 * candidate.maxLevel == maxLevel) {
								tier = candidate;
								break;
							}
						}
						if (tier == null) {
							if (check != -2108028483) {
								throw new IllegalStateException();
							}
							return null;
						}
						Font loader = spriteLoaders.get(tier);
						if (null == loader) {
							if (check != -2108028483) {
								throw new IllegalStateException();
							}
							return null;
						}
						// The array is sized by countLines on the same text, so splitLines fills
						// it exactly.
						String[] elements = new String[loader.countLines(slot.text, 1000000)];
						loader.splitLines(slot.text, null, elements);
						// Height is half the total line height, and width is the widest line. For
						// example, 3 lines with a lineHeight of 12 give a height of 18.
						int height = elements.length * loader.lineHeight / 2;
						int width = 0;
						for (int index = 0; index < elements.length; index++) {
							int lineWidth = loader.stringWidth(elements[index]);
							if (lineWidth > width) {
								if (check != -2108028483) {
									throw new IllegalStateException();
								}
								width = lineWidth;
							}
						}
						return new TileCodec(slot.text, width, height, tier);
					}
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bm(").append(')').toString());
		}
	}

	TileCodec getLabelByIdAlt(int id) {
		return createLabel(RestQueryTask.forIndex(id, 1398890740), -2108028483);
	}

	/**
	 * Same steps and null cases as createLabel, without the check guard.
	 */
	TileCodec makeLabel(MapElementType slot) {
		if(slot.text != null) {
			if(null != spriteLoaders && spriteLoaders.get(Tier.HIGH) != null) {
				Tier[] tiers = { Tier.MEDIUM, Tier.LOW, Tier.HIGH };
				Tier tier = null;

				int tierIndex = -1620835117 * slot.styleId;
				for(int index = 0; index < tiers.length; index++) {
					Tier now = tiers[index];
					if(-1193314483 * now.maxLevel == tierIndex) {
						tier = now;
						break;
					}
				}

				if(tier == null) return null;

				Font font = spriteLoaders.get(tier);
				if(null == font) return null;

				String str = slot.text;

				int lineCount = font.countLines(str, 1000000);
				String[] lines = new String[lineCount];

				font.splitLines(str, null, lines);
				int height = lines.length * font.lineHeight / 2;

				int maxWidth = 0;
				for(String line : lines) {
					int width = font.stringWidth(line);
					if(width > maxWidth) {
						maxWidth = width;
					}
				}

				return new TileCodec(slot.text, maxWidth, height, tier);
			}
		}

		return null;
	}

	public HashMap<TileCoord, WorldMapIconBase> getPlacedObjects() { return placedObjects; }

	/**
	 * A null key set becomes an empty set, so nothing is hidden. Placed icons are drawn first and
	 * extra placements after them, so extras end up on top.
	 */
	public static void updateOverlays(MapRegion region, int x, int y, int level, HashSet<Integer> keys, int radius) {
		if (region == null) {
			region.drawIcons(x, x, x, keys, x);
			return;
		}
		try {
			if(keys == null) {
				keys = new HashSet<>();
			}

			drawPlacedIcons(region, x, y, keys, level, (short) 7052);
			positionExtraPlacements(region, x, y, keys, level, -55583074);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ac(").append(')').toString());
		}
	}

	/**
	 * Same filter and append as addSharedPlacements, without the guard: only enabled entries whose
	 * coordinate falls in this block are copied.
	 */
	void addMatchingPlacements(List<SizedRenderable> input) {
		for(SizedRenderable init : input) {
			if (RestQueryTask.forIndex(584831681 * init.width, 1121265444).enabled) {
				if ((init.coordinate.y * 315313321 >> 6) == regionX * -1662433017 && -1047380885 * regionY == 1271368847 * init.coordinate.x >> 6) {
					SizedRenderable sizedRenderable = new SizedRenderable(init.coordinate, init.coordinate, 584831681 * init.width, createLabelById(init.width * 584831681, 608614922));
					extraPlacements.add(sizedRenderable);
				}
			}
		}
	}

	/**
	 * Builds a TileCodec in the same steps as makeLabel, with the same null cases.
	 */
	TileCodec makeLabelAlt(MapElementType slot) {
		if(slot.text != null) {
			if(null != spriteLoaders && spriteLoaders.get(Tier.HIGH) != null) {
				Tier[] tiers = { Tier.MEDIUM, Tier.LOW, Tier.HIGH };
				Tier tier = null;

				int maxLevel = 1893715843 * slot.styleId;
				for (int index = 0; index < tiers.length; index++) {
					Tier candidate = tiers[index];
					if (-1947783307 * candidate.maxLevel == maxLevel) {
						tier = candidate;
						break;
					}
				}

				if(tier == null) return null;
				Font loader = spriteLoaders.get(tier);

				if(null == loader) return null;
				String label = slot.text;

				String[] elements = new String[loader.countLines(label, -1094641996)];
				loader.splitLines(label, null, elements);

				int height = elements.length * loader.lineHeight / 2;
				int width = 0;

				for(String element : elements) {
					int lineWidth = loader.stringWidth(element);
					if(lineWidth > width) {
						width = lineWidth;
					}
				}

				return new TileCodec(label, width, height, tier);
			}
		}

		return null;
	}

	/**
	 * Same shape as makeLabel, with the same null cases.
	 */
	TileCodec makeLabelAlt2(MapElementType slot) {
		if(slot.text != null) {
			if(null != spriteLoaders && spriteLoaders.get(Tier.HIGH) != null) {
				Tier[] tiers = { Tier.MEDIUM, Tier.LOW, Tier.HIGH };
				Tier tier = null;

				int maxLevel = 163785005 * slot.styleId;
				for (int index = 0; index < tiers.length; index++) {
					Tier candidate = tiers[index];
					if (-1193314483 * candidate.maxLevel == maxLevel) {
						tier = candidate;
						break;
					}
				}

				if(tier == null) return null;
				Font loader = spriteLoaders.get(tier);

				if(null == loader) return null;
				String label = slot.text;

				String[] elements = new String[loader.countLines(label, 1000000)];
				loader.splitLines(label, null, elements);

				int height = elements.length * loader.lineHeight / 2;
				int width = 0;

				for(String element : elements) {
					int lineWidth = loader.stringWidth(element);
					if(lineWidth > width) {
						width = lineWidth;
					}
				}

				return new TileCodec(label, width, height, tier);
			}
		}

		return null;
	}

	static Sprite fetchSpriteAltStatic(int a, int b, int offset) {
		return (Sprite) spriteCache.get(SpriteKeys.pack(a, b, offset, (byte) 1));
	}

	/**
	 * Horizontal offset for a sprite. Alignment 0 gives 0, 1 centres the sprite with -width/2, and
	 * any other value gives -width. For example, a width of 15 centred gives -7, because integer
	 * division truncates.
	 */
	int getAlignmentOffset(Sprite sprite, AlignmentType alignType, int z) {
		try {
			switch (1139711183 * alignType.value) {
				case 0:
					return 0;
				case 1:
					return -sprite.width / 2;
				default:
					return -sprite.width;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bi(").append(')').toString());
		}
	}

	/**
	 * Draws an icon's text label only when the icon has one and Tier.isAbove accepts the label's
	 * tier at this size. The text colour is forced opaque by OR-ing in 0xff000000.
	 */
	public static void drawIconText(MapRegion region, WorldMapIconBase mapIcon, MapElementType slot, int x, int y, float size) {
		if (region == null) {
			region.makeLabel(slot);
		}
		TileCodec tileCodec = mapIcon.getRegionArea(1350985923);
		if(tileCodec == null) return;

		if(!Tier.isAbove(tileCodec.chunkInfo, size, 888856002)) return;

		Font loader = region.spriteLoaders.get(tileCodec.chunkInfo);
		int alignX = x - -863377403 * tileCodec.slotIndex / 2;
		loader.drawWrapped(tileCodec.name, alignX, y, tileCodec.slotIndex * -162824085, tileCodec.flagBits * -1292495174, 0xff000000 | 110885965 * slot.colorValue, 0, 1, 0, loader.lineHeight / 2);
	}

	/**
	 * Lays out and draws every placed icon for a block drawn at (x, y) with side `scale`. scaleF
	 * is pixels per tile. An icon's screen x comes from its key's y field, and its screen y is
	 * counted up from the bottom edge; both are shifted back by half a tile. rot must be above
	 * 4032, or the first non-null icon throws.
	 */
	public static void drawPlacedIcons(MapRegion region, int x, int y, HashSet<Integer> iconsToHide, int scale, short rot) {
		if (region == null) {
			region.placeIconsAt(x, x, iconsToHide, x, rot);
		}
		try {
			float scaleF = scale / 64.0f;
			float halfScaleF = scaleF / 2.0f;
			for (Map.Entry<TileCoord, WorldMapIconBase> entry : region.placedObjects.entrySet()) {
				TileCoord key = entry.getKey();
				// For example, a scale of 256 gives scaleF 4 and a half of 2. A key y reading of
				// 10 gives iconX = x + 40 - 2, and a key x reading of 20 gives iconY = y + 256 -
				// 80 - 2 = y + 174.
				int iconX = (int) (x + scaleF * (315313321 * key.y) - halfScaleF);
				int iconY = (int) (y + scale - scaleF * (1271368847 * key.x) - halfScaleF);

				WorldMapIconBase mapIcon = entry.getValue();
				if(null != mapIcon) {
					if(rot <= 4032) {
						throw new IllegalStateException();
					}
					if (WorldMapIconBase.hasValidType(mapIcon, (byte) -29)) {
						if (rot <= 4032) {
							return;
						}
						// The screen offsets are kept on the icon, and the highlight and hit-test
						// methods later read them back.
						mapIcon.offsetX = iconX * -2022463191;
						mapIcon.offsetY = 886575043 * iconY;
						// Hiding here tests the category of the icon's MapElementType, not the icon
						// type itself.
						if(!iconsToHide.contains(MapElementType.getCategory(RestQueryTask.forIndex(mapIcon.getIconType(765589426), 1018017763), (byte) -56))) {
							if (rot <= 4032) {
								return;
							}
							region.drawIcon(mapIcon, iconX, iconY, scaleF, -594314808);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.aj(").append(')').toString());
		}
	}

	/**
	 * Places each extra placement at its coordinate modulo 64 inside the block, with rows flipped
	 * as 63 - tileY and no half-tile shift. An entry is hidden when its icon type, not its
	 * category, is in the set. check must be below 2029823038. A negative coordinate gives a
	 * negative remainder.
	 */
	public static void positionExtraPlacements(MapRegion region, int x, int y, HashSet<Integer> iconsToHide, int scale, int check) {
		if (region == null) {
			region.layoutExtraPlacements(x, x, iconsToHide, x, x);
			return;
		}
		try {
			float scaleF = scale / 64.0f;
			Iterator<WorldMapIconBase> iterator = region.extraPlacements.iterator();
			while (iterator.hasNext()) {
				if (check >= 2029823038) {
					throw new IllegalStateException();
				}
				WorldMapIconBase element = iterator.next();
				if (!WorldMapIconBase.hasValidType(element, (byte) -11)) {
					if (check >= 2029823038) {
						throw new IllegalStateException();
					}
					continue;
				}

				// For example, a y reading of 3210 gives tile 10, so offsetX becomes x +
				// 10*scaleF.
				int tileX = element.coordinate.y * 315313321 % 64;
				int tileY = element.coordinate.x * 1271368847 % 64;

				element.offsetX = (int) (x + scaleF * tileX) * -2022463191;
				element.offsetY = (int) (y + scaleF * (63 - tileY)) * 886575043;

				// The offsets are written before this test, so hidden entries still get current
				// positions for later hit tests.
				if(iconsToHide.contains(element.getIconType(-454315629))) {
					if (check >= 2029823038) {
						return;
					}
					continue;
				}

				region.drawIcon(element, -1760492775 * element.offsetX, element.offsetY * -580921109, scaleF, 498018654);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bp(").append(')').toString());
		}
	}

	/**
	 * Clears the placed icons, appends to entities every RegionData whose chunk coordinates match
	 * this block, then adds the shared placements. Entities are not cleared first, so calling it
	 * again appends the same chunks again. A check of 1 returns before the first chunk is read.
	 */
	public static void reload(MapRegion region, ArrayList<RegionData> data, List<SizedRenderable> sizedRenderables, byte check) {
		if(region == null) {
			region.reloadFiltered(data, sizedRenderables, check);
			return;
		}
		try {
			region.placedObjects.clear();
			Iterator<RegionData> iterator = data.iterator();
			while (iterator.hasNext()) {
				if (check == 1) {
					return;
				}
				RegionData regionData = iterator.next();
				if (regionData.getChunkX((byte) 97) == region.regionX * -1662433017) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					if (regionData.getChunkY((byte) -109) == -1047380885 * region.regionY) {
						if (check == 1) {
							return;
						}
						region.entities.add(regionData);
					}
				}
			}
			region.addSharedPlacements(sizedRenderables, 332037877);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ax(").append(')').toString());
		}
	}

	public static void drawOverlayLayers(MapRegion region, int x, int y, WorldMapTileData tileData, MapTileShapes helper, DefinitionLoader definitions) {
		if (region == null) {
			region.scanLocObjects(x, x, x, x, tileData);
		}
		// Starts at level 1; renderTile draws level 0.
		for (int level = 1; level < -1796200871 * tileData.levelCount; level++) {
			int id = tileData.overlayIds[level][x][y] - 1;
			if (id > -1) {
				int color = PaletteResolver.resolveColor(id, region.backgroundColor * 1590535334, definitions, (byte) 115);
				if (tileData.shapeTypes[level][x][y] == 0) Drawing2D.fillRect(x * (region.plane * -1015934349), (63 - y) * (region.plane * 146300183), region.plane * -1015934349, 1822759124 * region.plane, color);
				else helper.drawTile(region.plane * -1015934349 * x, (63 - y) * (region.plane * -1015934349), 0, color, 744259693 * region.plane, region.plane * -1015934349, tileData.shapeTypes[level][x][y], tileData.rotations[level][x][y], 1138044174);
			}
		}
	}

	/**
	 * Draws overlays of levels 1 and up for one tile. Ids are stored plus one, so a stored 0 means
	 * no overlay; for example, a stored 5 resolves palette entry 4. Shape 0 fills the whole tile,
	 * and other shapes go to drawTile with their rotation. check must be exactly 640677467.
	 */
	public static void renderFloorOverlays(MapRegion region, int x, int y, WorldMapTileData tileData, MapTileShapes tileShapes, DefinitionLoader definitions, int check) {
		if (region == null) {
			region.renderOverlayLayers(x, x, tileData, tileShapes, definitions, x);
		}
		try {
			for (int level = 1; level < -1796200871 * tileData.levelCount; level++) {
				if (check != 640677467) {
					throw new IllegalStateException();
				}
				int id = tileData.overlayIds[level][x][y] - 1;
				if (id > -1) {
					if (check != 640677467) {
						throw new IllegalStateException();
					}
					int color = PaletteResolver.resolveColor(id, region.backgroundColor * 2133881907, definitions, (byte) 99);
					if (tileData.shapeTypes[level][x][y] == 0) {
						if (check != 640677467) {
							throw new IllegalStateException();
						}
						Drawing2D.fillRect(x * (region.plane * -1015934349), (63 - y) * (region.plane * -1015934349), region.plane * -1015934349, -1015934349 * region.plane, color);
					} else {
						tileShapes.drawTile(region.plane * -1015934349 * x, (63 - y) * (region.plane * -1015934349), 0, color, -1015934349 * region.plane, region.plane * -1015934349, tileData.shapeTypes[level][x][y], tileData.rotations[level][x][y], 543540048);
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ai(").append(')').toString());
		}
	}

	/**
	 * Positions the element's sprite, if any, at (x, y) adjusted by its horizontal and vertical
	 * alignment. check must be above 1251544844; drawIcon passes 1483826480.
	 */
	void setSpriteOffset(MapElementType slot, int x, int y, int check) {
		try {
			Sprite sprite = slot.getSprite(false, (short) 23356);
			if(sprite != null) {
				if (check <= 1251544844) {
					throw new IllegalStateException();
				}
				sprite.setPosition(getAlignmentOffset(sprite, slot.alignX, 630579213) + x, y + offsetY(sprite, slot.alignY, 784399139));
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bh(").append(')').toString());
		}
	}

	/**
	 * Tests whether the text is a whole number in the given radix that fits in a long, without
	 * parsing it. Empty text, a lone sign, and any character outside 0-9, A-Z and a-z return
	 * false. A radix outside 2..36 throws IllegalArgumentException, which the catch below passes
	 * through FriendManager.wrapException like any other runtime failure. check must equal 749159305.
	 */
	static boolean isValidRadixNumber(CharSequence data, int radix, boolean plusAllowed, int check) {
		try {
			if (radix >= 2 && radix <= 36) {
				boolean minus = false;
				boolean hasDigits = false;
				long value = 0L;
				int len = data.length();

				// Leading '-' or '+' are only accepted at index 0. With plusAllowed false, a '+'
				// falls through to the digit tests, is below '0' and 'A' and 'a', and returns
				// false.
				for (int index = 0; index < len; index++) {
					if (check != 749159305) {
						throw new IllegalStateException();
					}
					int c = data.charAt(index);
					if (index == 0) {
						if (check != 749159305) {
							throw new IllegalStateException();
						}
						if (c == '-') {
							if (check != 749159305) {
								throw new IllegalStateException();
							}
							minus = true;
							continue;
						}
						if (c == '+') {
							if (check != 749159305) {
								throw new IllegalStateException();
							}
							if (plusAllowed) {
								if (check != 749159305) {
									throw new IllegalStateException();
								}
								continue;
							}
						}
					}

					digit: {
						if (c >= '0') {
							if (check != 749159305) {
								throw new IllegalStateException();
							}
							if (c <= '9') {
								if (check != 749159305) {
									throw new IllegalStateException();
								}
								// Digits, upper-case and lower-case letters map to 0-9, 10-35 and
								// 10-35. For example, 'b' becomes 11, which the radix test rejects
								// for any radix up to 11.
								c -= '0';
								break digit;
							}
						}
						if (c >= 'A') {
							if (check != 749159305) {
								throw new IllegalStateException();
							}
							if (c <= 'Z') {
								if (check != 749159305) {
									throw new IllegalStateException();
								}
								c -= 'A' - 10;
								break digit;
							}
						}
						if (c < 'a') {
							return false;
						}
						if (check != 749159305) {
							throw new IllegalStateException();
						}
						if (c > 'z') {
							return false;
						}
						if (check != 749159305) {
							throw new IllegalStateException();
						}
						c -= 'a' - 10;
					}

					if (c >= radix) {
						if (check != 749159305) {
							throw new IllegalStateException();
						}
						return false;
					}

					// Negative numbers are accumulated as negatives so the long minimum fits. For
					// "-9223372036854775808", the last step takes -922337203685477580 to
					// -9223372036854775808, and dividing that by 10 gives back
					// -922337203685477580, so it is accepted.
					if (minus) {
						c = -c;
					}

					long next = value * radix + c;

					// the value would have overflowed a long
					if (next / radix != value) {
						if (check != 749159305) {
							throw new IllegalStateException();
						}
						return false;
					}

					value = next;
					hasDigits = true;
				}

				// False for empty text or a lone sign, since no digit set hasDigits.
				return hasDigits;
			}
			throw new IllegalArgumentException(new StringBuilder().append("Invalid radix:").append(radix).toString());
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.aa(").append(')').toString());
		}
	}

	/**
	 * Calls refresh on each placed icon that is an AnimatedMapObject; extra placements are not
	 * visited.
	 */
	void refreshGates() {
		for(WorldMapIconBase icon : placedObjects.values()) {
			if(icon instanceof AnimatedMapObject) {
				AnimatedMapObject animatedObject = (AnimatedMapObject) icon;
				animatedObject.refresh(-1766455833);
			}
		}
	}

	/**
	 * For each world view, counts down overheadCycle on the players listed in activeSlots up to
	 * activeCount, and on every non-null npc. When a cycle reaches zero, the overhead text is
	 * cleared and overheadTextChanged(-1) is called. check must be above 255, or it throws at the
	 * first view.
	 */
	static final void updateTimers(short check) {
		try {
			int[] playerIndices = client.playerList.activeSlots;
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				if (check <= 255) {
					throw new IllegalStateException();
				}
				WorldView view = (WorldView) iterator.next();
				for (int index = 0; index < client.playerList.activeCount * -673515097; index++) {
					ClientPlayer actor = (ClientPlayer) view.players.get(playerIndices[index]);
					if (null != actor) {
						if (check <= 255) {
							throw new IllegalStateException();
						}
						// Only positive cycles are decremented, so an actor whose cycle is already
						// zero keeps its text state.
						if (actor.overheadCycle * -1966559257 > 0) {
							if (check <= 255) {
								throw new IllegalStateException();
							}
							actor.overheadCycle -= 1512371159;
							if (actor.overheadCycle * -1966559257 == 0) {
								if (check <= 255) {
									throw new IllegalStateException();
								}
								actor.overheadText = null;
								actor.overheadTextChanged(-1);
							}
						}
					}
				}

				for (BaseActor animable : (Iterable<BaseActor>) view.npcs) {
					if (animable != null && animable.overheadCycle * -1966559257 > 0) {
						if (check <= 255) {
							throw new IllegalStateException();
						}
						animable.overheadCycle -= 1512371159;
						if (0 == animable.overheadCycle * -1966559257) {
							if (check <= 255) {
								throw new IllegalStateException();
							}
							animable.overheadText = null;
							animable.overheadTextChanged(-1);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bs(").append(')').toString());
		}
	}

	public static void drawOverlayLevels(MapRegion region, int x, int y, WorldMapTileData tileData, MapTileShapes tileShapes, DefinitionLoader definitions) {
		if (region == null) {
			region.drawSpriteAt(x, x, x);
		}
		// Draws levels 1 and up for one tile exactly like renderFloorOverlays, without the guard.
		for (int level = 1; level < -1796200871 * tileData.levelCount; level++) {
			int id = tileData.overlayIds[level][x][y] - 1;
			if (id > -1) {
				int color = PaletteResolver.resolveColor(id, region.backgroundColor * 2133881907, definitions, (byte) 43);
				if (tileData.shapeTypes[level][x][y] == 0) {
					Drawing2D.fillRect(x * (region.plane * -1015934349), (63 - y) * (region.plane * -1015934349), region.plane * -1015934349, -1015934349 * region.plane, color);
				} else {
					tileShapes.drawTile(region.plane * -1015934349 * x, (63 - y) * (region.plane * -1015934349), 0, color, -1015934349 * region.plane, region.plane * -1015934349, tileData.shapeTypes[level][x][y], tileData.rotations[level][x][y], 1260174431);
				}
			}
		}
	}

	/**
	 * Scans the tile rectangle starting at (worldX, worldY) and, for each tile, adds at most one
	 * icon. Levels are walked from 0, and the first object whose definition has a cacheId other
	 * than -1 wins; for an object with transforms, any variant with one counts. check must be 0.
	 * Whole blocks scan 0..63, and chunks scan 8 by 8 from their base times 8.
	 */
	public static void addLocObjects(MapRegion region, int worldX, int worldY, int mapWidth, int mapHeight, WorldMapTileData mapTile, byte check) {
		if (region == null) {
			region.addLocObjectsInArea(worldX, worldX, worldX, worldX, mapTile, check);
		}
		try {
			for (int x = worldX; x < mapWidth + worldX; x++) {
				if (check != 0) {
					return;
				}
				for (int y = worldY; y < mapHeight + worldY; y++) {
					if (check != 0) {
						return;
					}
					levels: for (int level = 0; level < mapTile.levelCount * -1796200871; level++) {
						if (check != 0) {
							return;
						}
						Coord[] tileObjects = mapTile.tileObjects[level][x][y];
						if (null != tileObjects) {
							if (check != 0) {
								throw new IllegalStateException();
							}
							if (0 != tileObjects.length) {
								for (int index = 0; index < tileObjects.length; index++) {
									if (check != 0) {
										throw new IllegalStateException();
									}
									Definition locType = CacheHelper.loadCachedDefinition(-899114423 * tileObjects[index].worldX, (byte) 89);
									boolean visible;
									found: {
										// An object with transforms is counted when any one of its
										// variants resolves to a definition with a cacheId; an
										// empty transforms array leaves it out.
										if (null != locType.transforms) {
											if (check != 0) {
												return;
											}
											int[] variants = locType.transforms;
											for (int variant = 0; variant < variants.length; variant++) {
												if (2058282103 * CacheHelper.loadCachedDefinition(variants[variant], (byte) 109).cacheId != -1) {
													if (check != 0) {
														throw new IllegalStateException();
													}
													visible = true;
													break found;
												}
											}
											visible = false;
										} else if (locType.cacheId * 2058282103 != -1) {
											if (check != 0) {
												throw new IllegalStateException();
											}
											visible = true;
										} else {
											visible = false;
										}
									}
									if (visible) {
										region.addLocObject(locType, level, x, y, mapTile, 2071663546);
										// Leaving the level loop stops at the first accepted
										// object, so objects on higher levels of the same tile
										// never become icons.
										break levels;
									}
									if (check != 0) {
										throw new IllegalStateException();
									}
								}
								// Falls through to the next level once this tile's objects at this
								// level have all been rejected.
								continue;
							}
							if (check != 0) {
								throw new IllegalStateException();
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ap(").append(')').toString());
		}
	}

	/**
	 * Returns the TileGrid cell when the level 0 underlay flag is non-zero, and the background
	 * colour otherwise.
	 */
	int getTileHeightFor(int x, int y, WorldMapTileData tile, TileGrid levels) {
		if (0 != tile.flags[0][x][y]) {
			int color = levels.getCellChecked(x, y, 1130577359);
			return color;
		}
		return 2133881907 * backgroundColor;
	}

	int getTileHeight(int x, int y, WorldMapTileData tile, TileGrid levels) {
		if (0 != tile.flags[0][x][y]) {
			int color = levels.getCellChecked(x, y, 1179708170);
			return color;
		}
		return -1593344232 * regionX;
	}

	public static int getTileHeightAlt(MapRegion region, int x, int y, WorldMapTileData tile, TileGrid levels) {
		if(region == null) {
			return region.getTileHeight(x, x, tile, levels);
		}
		if (0 != tile.flags[0][x][y]) {
			int color = levels.getCellChecked(x, y, 1179708170);
			return color;
		}
		return -1593344232 * region.backgroundColor;
	}

	public static int getTileHeightAlt2(MapRegion region, int x, int y, WorldMapTileData tile, TileGrid levels) {
		if(region == null) {
			region.collectAtAlt(x, x, x, x, x);
		}
		if (0 != tile.flags[0][x][y]) {
			int color = levels.getCellChecked(x, y, 1482411481);
			return color;
		}
		return -359770264 * region.backgroundColor;
	}

	/**
	 * Tint used by the floor drawers: the TileGrid cell where the level 0 underlay flag is set,
	 * and the background colour elsewhere. check must be above 1712210873; the callers pass values
	 * such as 1933794719.
	 */
	public static int getTileColor(MapRegion region, int x, int y, WorldMapTileData tile, TileGrid levels, int check) {
		if (region == null) {
			region.getTileColorB(x, x, tile, levels, x);
		}
		try {
			if (0 == tile.flags[0][x][y]) {
				if (check <= 1712210873) {
					throw new IllegalStateException();
				}
				return 2133881907 * region.backgroundColor;
			}
			return levels.getCellChecked(x, y, 1533963460);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ay(").append(')').toString());
		}
	}

	int getTileColorB(int x, int y, WorldMapTileData tile, TileGrid levels, int check) {
		try {
			if (0 == tile.flags[0][x][y]) {
				if (check <= 1712210873) {
					throw new IllegalStateException();
				}
				return 2133881907 * plane;
			}
			return levels.getCellChecked(x, y, 1533963460);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ay(").append(')').toString());
		}
	}

	/**
	 * Draws level 0 of one tile. With no underlay and no overlay it fills the background. An
	 * overlay with shape 0 fills the tile with the overlay colour and stops. Without an overlay it
	 * fills with the tint. Otherwise drawTile blends the tint underlay with the overlay shape and
	 * rotation. check must be exactly 16.
	 */
	void renderTile(int x, int y, WorldMapTileData tileData, MapTileShapes tileShapes, TileGrid levels, DefinitionLoader definitions, byte check) {
		try {
			int id = tileData.flags[0][x][y] - 1;
			int overlayId = tileData.overlayIds[0][x][y] - 1;
			if (-1 == id) {
				if (check != 16) {
					throw new IllegalStateException();
				}
				if (overlayId == -1) {
					if (check != 16) {
						throw new IllegalStateException();
					}
					Drawing2D.fillRect(x * (-1015934349 * plane), (63 - y) * (-1015934349 * plane), plane * -1015934349, plane * -1015934349, backgroundColor * 2133881907);
				}
			}

			// Placeholder colour, replaced by the palette colour whenever the tile has an overlay,
			// so it only reaches drawTile if resolveColor returns it.
			int col = 16711935;
			if (overlayId != -1) {
				if (check != 16) {
					throw new IllegalStateException();
				}
				col = PaletteResolver.resolveColor(overlayId, 2133881907 * backgroundColor, definitions, (byte) 122);
			}

			if (overlayId > -1) {
				if (check != 16) {
					throw new IllegalStateException();
				}
				if (tileData.shapeTypes[0][x][y] == 0) {
					Drawing2D.fillRect(x * (-1015934349 * plane), (63 - y) * (-1015934349 * plane), plane * -1015934349, plane * -1015934349, col);
					return;
				}
			}

			// For a tile with no underlay flag the tint is the background colour, so the fill
			// below repaints what the first fill drew.
			int tint = getTileColor(this, x, y, tileData, levels, 1933794719);
			if (overlayId == -1) {
				if (check != 16) {
					return;
				}
				Drawing2D.fillRect(-1015934349 * plane * x, -1015934349 * plane * (63 - y), -1015934349 * plane, -1015934349 * plane, tint);
				return;
			}
			tileShapes.drawTile(x * (plane * -1015934349), -1015934349 * plane * (63 - y), tint, col, -1015934349 * plane, plane * -1015934349, tileData.shapeTypes[0][x][y], tileData.rotations[0][x][y], 31696043);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.au(").append(')').toString());
		}
	}

	/**
	 * Wall lines are drawn before scene sprites so sprites cover them. Both guard values pass:
	 * 358722326 is below 720395094, and -2127203010 is below -1620448088.
	 */
	void renderDecorTile(int x, int y, WorldMapTileData tileData, MapTileShapes tileShapes, MapSprite[] sprites, int check) {
		try {
			renderTileDecor(x, y, tileData, 358722326);
			renderDecorAt(this, x, y, tileData, sprites, -2127203010);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ad(").append(')').toString());
		}
	}

	/**
	 * Same cases and order as renderTile, without the guard.
	 */
	void renderFloorsAt(int x, int y, WorldMapTileData container, MapTileShapes checker, TileGrid levels, DefinitionLoader definitions) {
		int id = container.flags[0][x][y] - 1;
		int id2 = container.overlayIds[0][x][y] - 1;
		if (-1 == id && id2 == -1) {
			Drawing2D.fillRect(x * (-1015934349 * plane), (63 - y) * (-1015934349 * plane), plane * -1015934349, plane * -1015934349, backgroundColor * 2133881907);
		}
		int col = 16711935;
		if (id2 != -1) col = PaletteResolver.resolveColor(id2, 2133881907 * backgroundColor, definitions, (byte) 63);
		if (id2 > -1 && container.shapeTypes[0][x][y] == 0) {
			Drawing2D.fillRect(x * (-1015934349 * plane), (63 - y) * (-1015934349 * plane), plane * -1015934349, plane * -1015934349, col);
			return;
		}
		int tint = getTileColor(this, x, y, container, levels, 1806711454);
		if (id2 == -1) {
			Drawing2D.fillRect(-1015934349 * plane * x, -1015934349 * plane * (63 - y), -1015934349 * plane, -1015934349 * plane, tint);
			return;
		}
		checker.drawTile(x * (plane * -1015934349), -1015934349 * plane * (63 - y), tint, col, -1015934349 * plane, plane * -1015934349, container.shapeTypes[0][x][y], container.rotations[0][x][y], -404130642);
	}

	/**
	 * Vertical offset for a sprite. Alignment 1 gives 0, 2 gives -height/2, and any other value
	 * gives -height. The horizontal methods use 0 and 1 instead, so the two alignment types number
	 * their cases differently.
	 */
	public static int getAlignment(MapRegion region, Sprite sprite, VerticalAlignment alignType) {
		if (region == null) {
			region.refreshGameObjects();
		}
		switch (1471895381 * alignType.value) {
			case 1:
				return 0;
			case 2:
				return -sprite.height / 2;
			default:
				return -sprite.height;
		}
	}

	int offsetY(Sprite sprite, VerticalAlignment alignType, int z) {
		try {
			switch (1471895381 * alignType.value) {
				case 1:
					return 0;
				case 2:
					return -sprite.height / 2;
				default:
					return -sprite.height;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bc(").append(')').toString());
		}
	}

	int offsetYFixed(Sprite sprite, VerticalAlignment alignType) {
		switch (1471895381 * alignType.value) {
			case 1:
				return 0;
			case 2:
				return -sprite.height / 2;
			default:
				return -sprite.height;
		}
	}

	public static void drawMapScenes(MapRegion region, int x, int y, WorldMapTileData tile, MapSprite[] sprites) {
		if (region == null) {
			region.createLabelById(x, x);
		}
		// For each level, draws the sprites of objects whose kind LocTypeFilter accepts or that
		// are decorations, and whose definition has a mapSceneId.
		for(int level = 0; level < -1796200871 * tile.levelCount; level++) {
			Coord[] tos = tile.tileObjects[level][x][y];
			if(null != tos && tos.length != 0) {
				for(Coord coord : tos) {
					if(LocTypeFilter.accepts(1785324239 * coord.plane, -762269845) || (434012087 * Kind.TWENTY_TWO.value == 1785324239 * coord.plane)) {
						Definition objDefinition = CacheHelper.loadCachedDefinition(coord.worldX * -899114423, (byte) 41);
						if (-1 != objDefinition.mapSceneId * -2067711177) {
							int height;
							// The value in worldZ selects the height: 1 and 3 take sizeX, all
							// others sizeY.
							if(1 != 662252941 * coord.worldZ && 3 != 662252941 * coord.worldZ) height = objDefinition.sizeY * -258293333;
							else height = objDefinition.sizeX * 1663536607;
							// The scene sprite is placed with its top at row 64 - height - y, so a
							// multi-tile object reaches down to its own tile. Its side is read
							// through -2031868698, which is twice -1015934349 in int arithmetic,
							// so it spans two tiles. For example, tile size 4, y 10 and height 2
							// put the top at (64-2-10)*4 = 208.
							MapSprite.drawScaled(sprites[objDefinition.mapSceneId * -2067711177], x * (-1015934349 * region.plane), (64 - height - y) * (region.plane * -1015934349), -2031868698 * region.plane, -2031868698 * region.plane);
						}
					}
				}
			}
		}
	}

	/**
	 * Same filter and placement as renderDecorAt. check must be below -1620448088, or the method
	 * returns at the first level.
	 */
	void renderDecorLayers(int x, int y, WorldMapTileData tileData, MapSprite[] sprites, int check) {
		try {
			for (int level = 0; level < -1796200871 * tileData.levelCount; level++) {
				if (check >= -1620448088) {
					return;
				}
				Coord[] tos = tileData.tileObjects[level][x][y];
				if (null != tos) {
					if (check >= -1620448088) {
						throw new IllegalStateException();
					}
					if (tos.length == 0) {
						if (check >= -1620448088) {
							return;
						}
					} else {
						for (int index = 0; index < tos.length; index++) {
							if (check >= -1620448088) {
								throw new IllegalStateException();
							}
							Coord coord = tos[index];
							if (!LocTypeFilter.accepts(1785324239 * coord.plane, -802177960)) {
								if (check >= -1620448088) {
									throw new IllegalStateException();
								}
								int kind = 1785324239 * coord.plane;
								boolean matches;
								if (434012087 * Kind.TWENTY_TWO.value == kind) {
									if (check >= -1620448088) {
										throw new IllegalStateException();
									}
									matches = true;
								} else {
									matches = false;
								}
								if (!matches) {
									if (check >= -1620448088) {
										return;
									}
									continue;
								}
							}
							Definition objDefinition = CacheHelper.loadCachedDefinition(coord.worldX * -899114423, (byte) 67);
							if (-1 != objDefinition.mapSceneId * -2067711177) {
								if (check >= -1620448088) {
									throw new IllegalStateException();
								}
								int height;
								if (1 != 662252941 * coord.worldZ) {
									if (check >= -1620448088) {
										throw new IllegalStateException();
									}
									if (3 != 662252941 * coord.worldZ) {
										height = objDefinition.sizeY * -258293333;
									} else {
										height = objDefinition.sizeX * 1663536607;
									}
								} else {
									height = objDefinition.sizeX * 1663536607;
								}
								MapSprite.drawScaled(sprites[objDefinition.mapSceneId * -2067711177], x * (-1015934349 * plane), (64 - height - y) * (plane * -1015934349), -2031868698 * plane, -2031868698 * plane);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.at(").append(')').toString());
		}
	}

	/**
	 * Same edge drawing as drawWallEdges, on this region's tile size.
	 */
	void drawWallSidesB(int x, int y, int rotation, int color) {
		int side = rotation % 4;
		if (0 == side) {
			Drawing2D.drawVerticalLine(x * (plane * -1015934349), (63 - y) * (-1015934349 * plane), -1015934349 * plane, color);
		}
		if (side == 1) {
			Drawing2D.drawHorizontalLine(-1015934349 * plane * x, (63 - y) * (-1015934349 * plane), plane * -1015934349, color);
		}
		if (2 == side) {
			Drawing2D.drawVerticalLine(plane * -1015934349 * x + plane * -1015934349 - 1, -1015934349 * plane * (63 - y), -1015934349 * plane, color);
		}
		if (side == 3) {
			Drawing2D.drawHorizontalLine(x * (-1015934349 * plane), -1015934349 * plane * (63 - y) + plane * -1015934349 - 1, plane * -1015934349, color);
		}
	}

	void drawWallSidesC(int x, int y, int rotation, int color) {
		int side = rotation % 4;
		if (0 == side) {
			Drawing2D.drawVerticalLine(x * (plane * -1015934349), (63 - y) * (-1015934349 * plane), -1015934349 * plane, color);
		}
		if (side == 1) {
			Drawing2D.drawHorizontalLine(-1015934349 * plane * x, (63 - y) * (-1015934349 * plane), plane * -1015934349, color);
		}
		if (2 == side) {
			Drawing2D.drawVerticalLine(plane * -1015934349 * x + plane * -1015934349 - 1, -1015934349 * plane * (63 - y), -1015934349 * plane, color);
		}
		if (side == 3) {
			Drawing2D.drawHorizontalLine(x * (-1015934349 * plane), -1015934349 * plane * (63 - y) + plane * -1015934349 - 1, plane * -1015934349, color);
		}
	}

	void drawWallDecor(int x, int y, WorldMapTileData tileData, MapSprite[] sprites) {
		for(int level = 0; level < -1796200871 * tileData.levelCount; level++) {
			Coord[] tos = tileData.tileObjects[level][x][y];
			if(null != tos && tos.length != 0) {
				for(Coord coord : tos) {
					if(LocTypeFilter.accepts(1785324239 * coord.plane, -1852308377) || (434012087 * Kind.TWENTY_TWO.value == 785440056 * coord.plane)) {
						Definition objDefinition = CacheHelper.loadCachedDefinition(coord.worldX * 1530902680, (byte) 84);
						if (-1 != objDefinition.mapSceneId * -387965097) {
							int height;
							if(1 != -252442021 * coord.worldZ && 3 != 1117473447 * coord.worldZ) height = objDefinition.sizeY * -258293333;
							else height = objDefinition.sizeX * -110174221;
							MapSprite.drawScaled(sprites[objDefinition.mapSceneId * 1043323667], x * (-1992582453 * plane), (64 - height - y) * (plane * -1015934349), 481979530 * plane, 1517636160 * plane);
						}
					}
				}
			}
		}
	}

	/**
	 * Same sprite drawing as drawMapScenes, for this region.
	 */
	void drawAllModels(int x, int y, WorldMapTileData tileData, MapSprite[] sprites) {
		for(int level = 0; level < -1796200871 * tileData.levelCount; level++) {
			Coord[] tos = tileData.tileObjects[level][x][y];
			if(null != tos && tos.length != 0) {
				for(Coord coord : tos) {
					if(LocTypeFilter.accepts(1785324239 * coord.plane, -1014432492) || (434012087 * Kind.TWENTY_TWO.value == 1785324239 * coord.plane)) {
						Definition objDefinition = CacheHelper.loadCachedDefinition(coord.worldX * -899114423, (byte) 29);
						if (-1 != objDefinition.mapSceneId * -2067711177) {
							int height;
							if(1 != 662252941 * coord.worldZ && 3 != 662252941 * coord.worldZ) height = objDefinition.sizeY * -258293333;
							else height = objDefinition.sizeX * 1663536607;
							MapSprite.drawScaled(sprites[objDefinition.mapSceneId * -2067711177], x * (-1015934349 * plane), (64 - height - y) * (plane * -1015934349), -2031868698 * plane, -2031868698 * plane);
						}
					}
				}
			}
		}
	}

	/**
	 * Draws wall lines for one tile. Objects of kinds ZERO to THREE and NINE pass the filter, and
	 * their colour is red when the definition's interactType is non-zero and grey otherwise. check
	 * must be below 720395094, or it returns or throws at the first guarded step.
	 */
	void renderTileDecor(int x, int y, WorldMapTileData obj, int check) {
		try {
			for (int level = 0; level < -1796200871 * obj.levelCount; level++) {
				if (check >= 720395094) {
					return;
				}
				Coord[] tos = obj.tileObjects[level][x][y];
				if (null != tos) {
					if (check >= 720395094) {
						throw new IllegalStateException();
					}
					if (0 == tos.length) {
						if (check >= 720395094) {
							return;
						}
					} else {
						for (int index = 0; index < tos.length; index++) {
							if (check >= 720395094) {
								throw new IllegalStateException();
							}
							Coord to = tos[index];
							int kind = to.plane * 1785324239;
							boolean ok;
							wall: {
								if (kind >= Kind.ZERO.value * 434012087) {
									if (check >= 720395094) {
										return;
									}
									if (kind <= Kind.THREE.value * 434012087) {
										ok = true;
										break wall;
									}
									if (check >= 720395094) {
										throw new IllegalStateException();
									}
								}
								if (434012087 * Kind.NINE.value != kind) {
									ok = false;
								} else {
									if (check >= 720395094) {
										return;
									}
									ok = true;
								}
							}

							if (ok) {
								if (check >= 720395094) {
									throw new IllegalStateException();
								}
								int col;
								if (0 != CacheHelper.loadCachedDefinition(to.worldX * -899114423, (byte) 102).interactType * -1463765295) {
									if (check >= 720395094) {
										return;
									}
									col = -3407872;
								} else {
									col = -3355444;
								}

								if (434012087 * Kind.ZERO.value == to.plane * 1785324239) {
									if (check >= 720395094) {
										throw new IllegalStateException();
									}
									// A ZERO wall is one edge, chosen by worldZ through
									// drawWallCorner.
									drawWallCorner(x, y, to.worldZ * 662252941, col, (byte) 23);
								}

								// A TWO wall draws a grey edge on side worldZ and a coloured one
								// on the next side. For example, a worldZ of 3 gives sides 3 and
								// 4, and 4 % 4 wraps to 0.
								if (1785324239 * to.plane == Kind.TWO.value * 434012087) {
									drawWallCorner(x, y, to.worldZ * 662252941, -3355444, (byte) 41);
									drawWallCorner(x, y, to.worldZ * 662252941 + 1, col, (byte) 20);
								}

								// A THREE object is a single pixel in one corner: worldZ 0 is
								// top-left, 1 top-right, 2 bottom-right and 3 bottom-left.
								if (Kind.THREE.value * 434012087 == 1785324239 * to.plane) {
									if (check >= 720395094) {
										throw new IllegalStateException();
									}
									if (0 == to.worldZ * 662252941) {
										if (check >= 720395094) {
											throw new IllegalStateException();
										}
										Drawing2D.drawHorizontalLine(x * (plane * -1015934349), plane * -1015934349 * (63 - y), 1, col);
									}
									if (1 == 662252941 * to.worldZ) Drawing2D.drawHorizontalLine(x * (plane * -1015934349) + -1015934349 * plane - 1, (63 - y) * (plane * -1015934349), 1, col);
									if (662252941 * to.worldZ == 2) {
										if (check >= 720395094) {
											throw new IllegalStateException();
										}
										Drawing2D.drawHorizontalLine(-1015934349 * plane + -1015934349 * plane * x - 1, (63 - y) * (plane * -1015934349) + -1015934349 * plane - 1, 1, col);
									}
									if (to.worldZ * 662252941 == 3) Drawing2D.drawHorizontalLine(plane * -1015934349 * x, -1015934349 * plane * (63 - y) + plane * -1015934349 - 1, 1, col);
								}

								if (to.plane * 1785324239 == 434012087 * Kind.NINE.value) {
									if (check >= 720395094) {
										throw new IllegalStateException();
									}
									// A NINE object is a diagonal. An even worldZ steps from the
									// tile's bottom-left pixel up and right; an odd one steps from
									// the top-left pixel down and right, one pixel per step.
									if (to.worldZ * 662252941 % 2 == 0) {
										if (check >= 720395094) {
											throw new IllegalStateException();
										}
										for (int step = 0; step < -1015934349 * plane; step++) {
											if (check >= 720395094) {
												throw new IllegalStateException();
											}
											Drawing2D.drawHorizontalLine(step + plane * -1015934349 * x, plane * -1015934349 * (64 - y) - 1 - step, 1, col);
										}
									} else {
										for (int step = 0; step < -1015934349 * plane; step++) {
											if (check >= 720395094) {
												return;
											}
											Drawing2D.drawHorizontalLine(step + -1015934349 * plane * x, step + plane * -1015934349 * (63 - y), 1, col);
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ah(").append(')').toString());
		}
	}

	/**
	 * Releases the tile data once the sprite is cached, on mapArea if set and otherwise on each
	 * chunk. check must not be 255; the render methods pass 2139 and 9910.
	 */
	void updateGameObjects(short check) {
		try {
			if (null != mapArea) {
				if (check == 255) {
					throw new IllegalStateException();
				}
				mapArea.clearData(-920497587);
			} else {
				Iterator<RegionData> iterator = entities.iterator();
				while (iterator.hasNext()) {
					if (check == 255) {
						throw new IllegalStateException();
					}
					iterator.next().clearData(-798930715);
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.av(").append(')').toString());
		}
	}

	/**
	 * Same clearing as updateGameObjects, without the guard.
	 */
	void refreshGameObjects() {
		if (null != mapArea) mapArea.clearData(-1776843389);
		else {
			for (RegionData tile : entities) {
				tile.clearData(-857327095);
			}
		}
	}

	/**
	 * Refreshes each AnimatedMapObject among the placed icons. check must be above -358076089.
	 */
	void refreshDynamic(int check) {
		try {
			Iterator<WorldMapIconBase> iterator = placedObjects.values().iterator();
			while (iterator.hasNext()) {
				if (check <= -358076089) {
					throw new IllegalStateException();
				}
				WorldMapIconBase icon = iterator.next();
				if(icon instanceof AnimatedMapObject) {
					AnimatedMapObject animatedObject = (AnimatedMapObject) icon;
					animatedObject.refresh(-2104129776);
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.aq(").append(')').toString());
		}
	}

	/**
	 * Builds the label for an element id through createLabel; the null cases are createLabel's.
	 */
	TileCodec createLabelById(int icon, int check) {
		try {
			MapElementType elementType = RestQueryTask.forIndex(icon, 1826319406);
			return createLabel(elementType, -2108028483);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bs(").append(')').toString());
		}
	}

	/**
	 * Reads this block's file and scans it into icons, returning whether all of its tile data is
	 * loaded. The file group key is regionX<<8 | regionY; for example, 50 and 53 give 12853. check
	 * must be above 96758181.
	 */
	boolean loadRegionRaw(int packedId, FileStore mapFiles, int check) {
		try {
			placedObjects.clear();
			byte[] terrain = mapFiles.getFile(-1662433017 * regionX << 8 | -1047380885 * regionY, packedId, 646290048);
			Buffer extra = null;

			if (null != terrain) {
				if (check <= 96758181) {
					throw new IllegalStateException();
				}
				// A missing file leaves extra null; load is still called and isLoaded decides the
				// result.
				extra = new Buffer(terrain);
			}

			if (null != mapArea) {
				if (check <= 96758181) {
					throw new IllegalStateException();
				}
				WorldMapTileData.load(mapArea, extra, 854810748);
				if (mapArea.isLoaded(-800778077)) {
					if (check <= 96758181) {
						throw new IllegalStateException();
					}
					addLocObjects(this, 0, 0, 64, 64, mapArea, (byte) 0);
					// For a whole block, the 64 by 64 scan runs only once the area reports it is
					// loaded.
					return true;
				}
				return false;
			}

			boolean loaded = true;
			Iterator<RegionData> iterator = entities.iterator();
			while (iterator.hasNext()) {
				if (check <= 96758181) {
					throw new IllegalStateException();
				}
				RegionData entity = iterator.next();
				WorldMapTileData.load(entity, extra, 854810748);
				// The &= keeps going through every chunk, so each one gets its load call even
				// after one reports not loaded.
				loaded &= entity.isLoaded(-1721222484);
			}

			// Icons are added only when every chunk is loaded, so a partial load adds none and
			// returns false.
			if (loaded) {
				if (check <= 96758181) {
					throw new IllegalStateException();
				}
				Iterator<RegionData> placeIterator = entities.iterator();
				while (placeIterator.hasNext()) {
					if (check <= 96758181) {
						throw new IllegalStateException();
					}
					RegionData entity = placeIterator.next();
					addLocObjects(this, RegionData.baseXOf(entity, -944866155) * 8, entity.getSourceChunkX((byte) 2) * 8, 8, 8, entity, (byte) 0);
				}
			}
			return loaded;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ak(").append(')').toString());
		}
	}

	/**
	 * Same steps as loadRegionRaw, without the guard: a whole block is scanned as 64 by 64, and
	 * chunks are scanned 8 by 8 at their base times 8 once all are loaded.
	 */
	boolean loadRegion(int fileId, FileStore store) {
		placedObjects.clear();
		byte[] data = store.getFile(-1662433017 * regionX << 8 | -1047380885 * regionY, fileId, -288541606);

		Buffer extra = null;
		if (null != data) {
			extra = new Buffer(data);
		}

		if (null != mapArea) {
			WorldMapTileData.load(mapArea, extra, 854810748);
			if (mapArea.isLoaded(-1227447681)) {
				addLocObjects(this, 0, 0, 64, 64, mapArea, (byte) 0);
				return true;
			}
			return false;
		}

		boolean loaded = true;

		for (RegionData entity : entities) {
			WorldMapTileData.load(entity, extra, 854810748);
			loaded &= entity.isLoaded(-1841222035);
		}

		if (loaded) {
			for (RegionData entity : entities) {
				addLocObjects(this, RegionData.baseXOf(entity, -944866155) * 8, entity.getBaseY((byte) 2) * 8, 8, 8, entity, (byte) 0);
			}
		}

		return loaded;
	}

	/**
	 * Same steps as loadRegion.
	 */
	boolean loadRegionAlt(int index, FileStore store) {
		placedObjects.clear();
		byte[] data = store.getFile(-1662433017 * regionX << 8 | -1047380885 * regionY, index, 277306622);

		Buffer buffer = null;
		if (null != data) {
			buffer = new Buffer(data);
		}

		if (null != mapArea) {
			WorldMapTileData.load(mapArea, buffer, 854810748);
			if (mapArea.isLoaded(-1188388516)) {
				addLocObjects(this, 0, 0, 64, 64, mapArea, (byte) 0);
				return true;
			}
			return false;
		}

		boolean loaded = true;

		for (RegionData entity : entities) {
			WorldMapTileData.load(entity, buffer, 854810748);
			loaded &= entity.isLoaded(-2104784774);
		}

		if (loaded) {
			for (RegionData entity : entities) {
				addLocObjects(this, RegionData.baseXOf(entity, -944866155) * 8, entity.getBaseY((byte) 2) * 8, 8, 8, entity, (byte) 0);
			}
		}

		return loaded;
	}

	/**
	 * Guarded form of loadRegion that renderRegion and prepareRegion call. check must be above
	 * 96758181; they pass 804849342 and 499933916.
	 */
	public static boolean loadRegionFiles(MapRegion region, int fileId, FileStore store, int check) {
		if(region == null) {
			return region.loadRegionRaw(fileId, store, fileId);
		}
		try {
			region.placedObjects.clear();

			byte[] data = store.getFile(-1662433017 * region.regionX << 8 | -1047380885 * region.regionY, fileId, 646290048);

			Buffer extra = null;
			// A missing file leaves the buffer null; WorldMapTileData.load still runs, and isLoaded
			// decides the result.
			if (null != data) {
				if (check <= 96758181) {
					throw new IllegalStateException();
				}
				extra = new Buffer(data);
			}

			if (null != region.mapArea) {
				if (check <= 96758181) {
					throw new IllegalStateException();
				}
				WorldMapTileData.load(region.mapArea, extra, 854810748);
				if (region.mapArea.isLoaded(-800778077)) {
					if (check <= 96758181) {
						throw new IllegalStateException();
					}
					addLocObjects(region, 0, 0, 64, 64, region.mapArea, (byte) 0);
					return true;
				}

				return false;
			}

			boolean loaded = true;
			Iterator<RegionData> iterator = region.entities.iterator();
			while (iterator.hasNext()) {
				if (check <= 96758181) {
					throw new IllegalStateException();
				}
				RegionData entity = iterator.next();
				WorldMapTileData.load(entity, extra, 854810748);
				loaded &= entity.isLoaded(-1721222484);
			}

			if (loaded) {
				if (check <= 96758181) {
					throw new IllegalStateException();
				}
				Iterator<RegionData> placeIterator = region.entities.iterator();
				while (placeIterator.hasNext()) {
					if (check <= 96758181) {
						throw new IllegalStateException();
					}
					RegionData entity = placeIterator.next();
					addLocObjects(region, RegionData.baseXOf(entity, -944866155) * 8, entity.getBaseY((byte) 2) * 8, 8, 8, entity, (byte) 0);
				}
			}

			return loaded;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ak(").append(')').toString());
		}
	}

	/**
	 * Same layout and draw as drawPlacedIcons on this region, with the same guard above 4032.
	 */
	void placeIconsAt(int x, int y, HashSet<Integer> iconsToHide, int size, short check) {
		try {
			float scale = size / 64.0f;
			float half = scale / 2.0f;

			for (Map.Entry<TileCoord, WorldMapIconBase> entry : placedObjects.entrySet()) {
				TileCoord key = entry.getKey();
				int iconX = (int) (x + scale * (315313321 * key.y) - half);
				int iconY = (int) (y + size - scale * (1271368847 * key.x) - half);

				WorldMapIconBase entity = entry.getValue();
				if (null != entity) {
					if (check <= 4032) {
						throw new IllegalStateException();
					}
					if (WorldMapIconBase.hasValidType(entity, (byte) -29)) {
						if (check <= 4032) {
							return;
						}
						entity.offsetX = iconX * -2022463191;
						entity.offsetY = 886575043 * iconY;
						if (!iconsToHide.contains(MapElementType.getCategory(RestQueryTask.forIndex(entity.getIconType(765589426), 1018017763), (byte) -56))) {
							if (check <= 4032) {
								return;
							}
							drawIcon(entity, iconX, iconY, scale, -594314808);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.aj(").append(')').toString());
		}
	}

	/**
	 * Same one-icon-per-tile scan as addLocObjects, on this region, with check required to be 0.
	 */
	void addLocObjectsInArea(int startX, int startY, int width, int height, WorldMapTileData mapTile, byte check) {
		try {
			for (int x = startX; x < width + startX; x++) {
				if (check != 0) {
					return;
				}
				for (int y = startY; y < height + startY; y++) {
					if (check != 0) {
						return;
					}
					levels: for (int level = 0; level < mapTile.levelCount * -1796200871; level++) {
						if (check != 0) {
							return;
						}
						Coord[] tileObjects = mapTile.tileObjects[level][x][y];
						if (null != tileObjects) {
							if (check != 0) {
								throw new IllegalStateException();
							}
							if (0 != tileObjects.length) {
								for (int index = 0; index < tileObjects.length; index++) {
									if (check != 0) {
										throw new IllegalStateException();
									}
									Definition locType = CacheHelper.loadCachedDefinition(-899114423 * tileObjects[index].worldX, (byte) 89);
									boolean visible;
									found: {
										if (null != locType.transforms) {
											if (check != 0) {
												return;
											}
											int[] variants = locType.transforms;
											for (int variant = 0; variant < variants.length; variant++) {
												if (2058282103 * CacheHelper.loadCachedDefinition(variants[variant], (byte) 109).cacheId != -1) {
													if (check != 0) {
														throw new IllegalStateException();
													}
													visible = true;
													break found;
												}
											}
											visible = false;
										} else if (locType.cacheId * 2058282103 != -1) {
											if (check != 0) {
												throw new IllegalStateException();
											}
											visible = true;
										} else {
											visible = false;
										}
									}
									if (visible) {
										addLocObject(locType, level, x, y, mapTile, 2071663546);
										break levels;
									}
									if (check != 0) {
										throw new IllegalStateException();
									}
								}
								continue;
							}
							if (check != 0) {
								throw new IllegalStateException();
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ap(").append(')').toString());
		}
	}

	/**
	 * A null set hides nothing. Both guard values pass: 13362 is above 4032, and -889101951 is
	 * below 2029823038.
	 */
	void renderIcons(int x, int y, int size, HashSet<Integer> iconsToHide) {
		if(iconsToHide == null) {
			iconsToHide = new HashSet<>();
		}

		drawPlacedIcons(this, x, y, iconsToHide, size, (short) 13362);
		positionExtraPlacements(this, x, y, iconsToHide, size, -889101951);
	}

	void renderIconsAt(int x, int y, int size, HashSet<Integer> iconsToHide) {
		if(iconsToHide == null) {
			iconsToHide = new HashSet<>();
		}

		drawPlacedIcons(this, x, y, iconsToHide, size, (short) 14563);
		positionExtraPlacements(this, x, y, iconsToHide, size, -1943564927);
	}

	void drawAllIcons(int x, int y, int size, HashSet<Integer> iconsToHide) {
		if(iconsToHide == null) {
			iconsToHide = new HashSet<>();
		}

		drawPlacedIcons(this, x, y, iconsToHide, size, (short) 26986);
		positionExtraPlacements(this, x, y, iconsToHide, size, -2063586239);
	}

	/**
	 * Draws every tile of a whole block in two passes. Floors and overlays for all tiles come
	 * first, then walls and scene sprites, so a scene sprite two tiles wide is not painted over by
	 * a neighbour's floor drawn later. check must not be -1475913975.
	 */
	public static void renderArea(MapRegion region, MapTileShapes tileShapes, MapSprite[] sprites, TileGrid levels, DefinitionLoader definitions, int check) {
		if (region == null) {
			region.renderAllTiles(tileShapes, sprites, levels, definitions, check);
			return;
		}
		try {
			for(int x = 0; x < 64; x++) {
				if (check == -1475913975) {
					throw new IllegalStateException();
				}
				for (int y = 0; y < 64; y++) {
					if (check == -1475913975) {
						throw new IllegalStateException();
					}
					region.renderTile(x, y, region.mapArea, tileShapes, levels, definitions, (byte) 16);
					renderFloorOverlays(region, x, y, region.mapArea, tileShapes, definitions, 640677467);
				}
			}

			for(int x = 0; x < 64; x++) {
				for(int y = 0; y < 64; y++) {
					if (check == -1475913975) {
						throw new IllegalStateException();
					}
					region.renderDecorTile(x, y, region.mapArea, tileShapes, sprites, 355350659);
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.am(").append(')').toString());
		}
	}

	/**
	 * Highlights extra placements whose MapElementType category is in the set; icons without a slot are
	 * skipped.
	 */
	void drawMatchingExtras(HashSet<Integer> iconsToHide, int x, int y) {
		for(WorldMapIconBase candidate : extraPlacements) {
			if (!WorldMapIconBase.hasValidType(candidate, (byte) -15)) {
				continue;
			}

			MapElementType elementType = RestQueryTask.forIndex(candidate.getIconType(1443178412), 1689373411);
			if(elementType != null && iconsToHide.contains(MapElementType.getCategory(elementType, (byte) -27))) {
				drawLabel(elementType, candidate.offsetX * -1760492775, -580921109 * candidate.offsetY, x, y, (byte) -21);
			}
		}
	}

	/**
	 * Highlights placed icons whose icon type is in the set, then extra placements whose category
	 * is in it. radius is passed on as the flash period.
	 */
	void drawMatchingIcons(HashSet<Integer> set, int param, int radius) {
		for (WorldMapIconBase element : placedObjects.values()) {
			if (!WorldMapIconBase.hasValidType(element, (byte) -103)) {
				continue;
			}
			int iconType = element.getIconType(-1945113741);

			if (set.contains(iconType)) {
				drawLabel(RestQueryTask.forIndex(iconType, -401384928), -1760492775 * element.offsetX, -580921109 * element.offsetY, param, radius, (byte) -47);
			}
		}

		drawMatchingObjects(set, param, radius, -1776305559);
	}

	/**
	 * Renders each chunk as an 8 by 8 tile run starting at its base times 8; for example, a base
	 * of 3 covers tiles 24 to 31. All floors are drawn before any decor, as in renderArea.
	 */
	void renderEntityTiles(MapTileShapes checker, MapSprite[] mapObjects, TileGrid tiles, DefinitionLoader definitions) {
		for (RegionData tile : entities) {
			for (int x = RegionData.baseXOf(tile, -944866155) * 8; x < RegionData.baseXOf(tile, -944866155) * 8 + 8; x++) {
				for (int y = tile.getBaseY((byte) 2) * 8; y < tile.getBaseY((byte) 2) * 8 + 8; y++) {
					renderTile(x, y, tile, checker, tiles, definitions, (byte) 16);
					renderFloorOverlays(this, x, y, tile, checker, definitions, 640677467);
				}
			}
		}

		for (RegionData tile : entities) {
			for (int x = RegionData.baseXOf(tile, -944866155) * 8; x < RegionData.baseXOf(tile, -944866155) * 8 + 8; x++) {
				for (int y = tile.getBaseY((byte) 2) * 8; y < tile.getBaseY((byte) 2) * 8 + 8; y++) {
					renderDecorTile(x, y, tile, checker, mapObjects, -750697064);
				}
			}
		}
	}

	/**
	 * Two-pass render of the whole 64 by 64 mapArea, floors before decor.
	 */
	void renderAreaTiles(MapTileShapes checker, MapSprite[] mapObjects, TileGrid tiles, DefinitionLoader definitions) {
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				renderTile(x, y, mapArea, checker, tiles, definitions, (byte) 16);
				renderFloorOverlays(this, x, y, mapArea, checker, definitions, 640677467);
			}
		}

		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				renderDecorTile(x, y, mapArea, checker, mapObjects, -146849510);
			}
		}
	}

	/**
	 * Renders and caches this block's image at one tile size. It returns without drawing when
	 * there is no tile source, when the sprite is already cached, when the file is not fully
	 * loaded, or when mapTiles lacks the block's group. The brightness setting is changed only
	 * when it differs.
	 */
	void renderRegion(WorldMapAreaData target, int size, MapTileShapes checker, MapSprite[] mapObjects, FileStore landscape, FileStore mapTiles, double brightness) {
		plane = size * 1263657659;
		if (mapArea == null && entities.isEmpty()) {
			return;
		}
		if (fetchSprite(regionX * -1662433017, regionY * -1047380885, size) != null) {
			return;
		}
		if (ColorSettings.getBrightness() != brightness) {
			ColorSettings.setBrightness(brightness);
		}

		// The & operator calls loadRegionFiles with no short-circuit; a false result still returns
		// before drawing.
		boolean loaded = true & loadRegionFiles(this, target.getId(389263966), landscape, 804849342);
		int key = -1662433017 * regionX << 8 | regionY * -1047380885;
		if (!(loaded & mapTiles.hasGroup(key, -1872432136))) {
			return;
		}

		byte[] grid = mapTiles.getFile(key, target.getId(251390289), 1820067216);
		TileGrid levels;
		// A missing or undecodable image gives an empty TileGrid instead of stopping the render.
		if (grid == null) {
			levels = new TileGrid();
		} else {
			Sprite decoded = InputHandler.decodeImage(grid, -158939683);
			if (decoded == null) {
				levels = new TileGrid();
			} else levels = new TileGrid(decoded.pixels);
		}

		// The side read through -595288896 is 64 times the tile size read through -1015934349 in
		// int arithmetic, so the image holds all 64 tiles. setRasterTarget makes the Drawing2D
		// calls below draw into it.
		Sprite sprite = new Sprite(plane * -595288896, plane * -595288896);
		sprite.setRasterTarget();
		if (mapArea != null) {
			renderArea(this, checker, mapObjects, levels, new ObjectFactory(), -612490138);
		} else {
			renderEntities(checker, mapObjects, levels, new ObjectFactory(), -988951313);
		}

		int planeId = -1662433017 * regionX;
		int levelId = -1047380885 * regionY;
		int padding = -1015934349 * plane;
		// The size given is 4 bytes per pixel. For example, a tile size of 4 gives a 256 by 256
		// sprite, which is 262144 bytes.
		SizedCache.putWithSize(spriteCache, sprite, SpriteKeys.pack(planeId, levelId, padding, (byte) 1), sprite.pixels.length * 4);
		// The tile data is cleared only after caching. Rendering again after the cache drops the
		// sprite starts from loadRegionFiles.
		updateGameObjects((short) 2139);
	}

	/**
	 * Same two-pass render and guard as renderArea, on this region.
	 */
	void renderAllTiles(MapTileShapes checker, MapSprite[] mapObjects, TileGrid tiles, DefinitionLoader definitions, int check) {
		try {
			for(int x = 0; x < 64; x++) {
				if (check == -1475913975) {
					throw new IllegalStateException();
				}
				for (int y = 0; y < 64; y++) {
					if (check == -1475913975) {
						throw new IllegalStateException();
					}
					renderTile(x, y, mapArea, checker, tiles, definitions, (byte) 16);
					renderFloorOverlays(this, x, y, mapArea, checker, definitions, 640677467);
				}
			}

			for(int x = 0; x < 64; x++) {
				for(int y = 0; y < 64; y++) {
					if (check == -1475913975) {
						throw new IllegalStateException();
					}
					renderDecorTile(x, y, mapArea, checker, mapObjects, 355350659);
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.am(").append(')').toString());
		}
	}

	/**
	 * Highlights placed icons whose icon type is in the set, then extras through
	 * drawMatchingObjects. check must not be 0.
	 */
	void drawMatching(HashSet<Integer> iconTypes, int frame, int period, byte check) {
		try {
			Iterator<WorldMapIconBase> iterator = placedObjects.values().iterator();
			while (iterator.hasNext()) {
				if (check == 0) {
					throw new IllegalStateException();
				}
				WorldMapIconBase mapIcon = iterator.next();
				if (!WorldMapIconBase.hasValidType(mapIcon, (byte) -27)) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					continue;
				}

				int iconType = mapIcon.getIconType(-498181914);
				if (iconTypes.contains(iconType)) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					drawLabel(RestQueryTask.forIndex(iconType, 919064390), -1760492775 * mapIcon.offsetX, -580921109 * mapIcon.offsetY, frame, period, (byte) 92);
				}
			}

			drawMatchingObjects(iconTypes, frame, period, -1062381028);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.az(").append(')').toString());
		}
	}

	/**
	 * Highlights extra placements whose element type's category is in the set; entries with no
	 * element type are skipped. check must be below -800661328, as every caller's value here is.
	 */
	void drawMatchingObjects(HashSet<Integer> iconTypes, int x, int y, int check) {
		try {
			Iterator<WorldMapIconBase> iterator = extraPlacements.iterator();
			while (iterator.hasNext()) {
				if (check >= -800661328) {
					throw new IllegalStateException();
				}
				WorldMapIconBase mapIcon = iterator.next();
				if (!WorldMapIconBase.hasValidType(mapIcon, (byte) -43)) {
					if (check >= -800661328) {
						throw new IllegalStateException();
					}
					continue;
				}

				MapElementType type = RestQueryTask.forIndex(mapIcon.getIconType(-195590657), 4994944);
				if (type != null) {
					if (check >= -800661328) {
						throw new IllegalStateException();
					}
					if (iconTypes.contains(MapElementType.getCategory(type, (byte) -17))) {
						if (check >= -800661328) {
							throw new IllegalStateException();
						}
						drawLabel(type, mapIcon.offsetX * -1760492775, -580921109 * mapIcon.offsetY, x, y, (byte) -26);
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.aw(").append(')').toString());
		}
	}

	/**
	 * Placed icons are matched by icon type, while drawMatchingObjects matches extras by category.
	 */
	void drawSetMatches(HashSet<Integer> set, int x, int y) {
		for(WorldMapIconBase mapIcon : placedObjects.values()) {
			if(!WorldMapIconBase.hasValidType(mapIcon, (byte) -2)) {
				continue;
			}
			int iconType = mapIcon.getIconType(960881831);
			if(set.contains(iconType)) {
				drawLabel(RestQueryTask.forIndex(iconType, 1643752562), -1760492775 * mapIcon.offsetX, -580921109 * mapIcon.offsetY, x, y, (byte) 18);
			}
		}
		drawMatchingObjects(set, x, y, -983239616);
	}

	void drawSetMatchesB(HashSet<Integer> set, int x, int y) {
		for(WorldMapIconBase candidate : extraPlacements) {
			if(!WorldMapIconBase.hasValidType(candidate, (byte) 0)) {
				continue;
			}
			MapElementType icon = RestQueryTask.forIndex(candidate.getIconType(-465187916), 1472778098);
			if(icon != null && set.contains(MapElementType.getCategory(icon, (byte) -89))) {
				drawLabel(icon, candidate.offsetX * -1760492775, -580921109 * candidate.offsetY, x, y, (byte) 18);
			}
		}
	}

	void drawSetMatchesC(HashSet<Integer> set, int x, int y) {
		for(WorldMapIconBase mapIcon : placedObjects.values()) {
			if(!WorldMapIconBase.hasValidType(mapIcon, (byte) -28)) {
				continue;
			}
			int iconType = mapIcon.getIconType(1179069757);
			if(set.contains(iconType)) {
				drawLabel(RestQueryTask.forIndex(iconType, 1606495884), -1760492775 * mapIcon.offsetX, -580921109 * mapIcon.offsetY, x, y, (byte) -63);
			}
		}
		drawMatchingObjects(set, x, y, -1891077833);
	}

	void drawSetMatchesD(HashSet<Integer> set, int x, int y) {
		for(WorldMapIconBase candidate : extraPlacements) {
			if(!WorldMapIconBase.hasValidType(candidate, (byte) -73)) {
				continue;
			}
			MapElementType icon = RestQueryTask.forIndex(candidate.getIconType(-2112056207), -622581360);
			if(icon != null && set.contains(MapElementType.getCategory(icon, (byte) -6))) {
				drawLabel(icon, candidate.offsetX * -1760492775, -580921109 * candidate.offsetY, x, y, (byte) 82);
			}
		}
	}

	/**
	 * Clears placed icons, appends matching chunks, then adds shared placements; entities keep
	 * earlier entries.
	 */
	void collectRegionEntities(ArrayList<RegionData> tiles, List<SizedRenderable> mapObjects) {
		placedObjects.clear();
		for(RegionData tile : tiles) {
			if (tile.getChunkX((byte) 7) == regionX * -1662433017 && tile.getChunkY((byte) -2) == -1047380885 * regionY) entities.add(tile);
		}

		addSharedPlacements(mapObjects, 504590187);
	}

	void drawGroundTile(int localX, int localY, WorldMapTileData tile, MapTileShapes checker, TileGrid levels, DefinitionLoader definitions) {
		int id = tile.flags[0][localX][localY] - 1;
		int overlayId = tile.overlayIds[0][localX][localY] - 1;

		if (-1 == id && overlayId == -1) {
			Drawing2D.fillRect(localX * (-224955693 * plane), (-699338159 - localY) * (1216988186 * plane), plane * -1705705782, plane * -859532577, backgroundColor * 2133881907);
		}
		int col = 16711935;
		if (overlayId != -1) col = PaletteResolver.resolveColor(overlayId, 2133881907 * backgroundColor, definitions, (byte) 62);

		if (overlayId > -1 && tile.shapeTypes[0][localX][localY] == 0) {
			Drawing2D.fillRect(localX * (-1015934349 * plane), (-298735791 - localY) * (-698673044 * plane), plane * -1015934349, plane * -1015934349, col);
			return;
		}

		int tint = getTileColor(this, localX, localY, tile, levels, 1916939764);

		if (overlayId == -1) {
			Drawing2D.fillRect(-1015934349 * plane * localX, -1279070201 * plane * (63 - localY), 216603933 * plane, -1015934349 * plane, tint);
			return;
		}
		checker.drawTile(localX * (plane * -1015934349), -1983716902 * plane * (-565481903 - localY), tint, col, -425187526 * plane, plane * 1670206405, tile.shapeTypes[0][localX][localY], tile.rotations[0][localX][localY], -1100721264);
	}

	/**
	 * Draws overlay ids of levels 1 and up, full fill for shape 0 and drawTile otherwise.
	 */
	void drawUnderlays(int localX, int localY, WorldMapTileData tile, MapTileShapes checker, DefinitionLoader definitions) {
		for (int level = 1; level < -1796200871 * tile.levelCount; level++) {
			int overlayId = tile.overlayIds[level][localX][localY] - 1;

			if (overlayId > -1) {
				int col = PaletteResolver.resolveColor(overlayId, backgroundColor * 2133881907, definitions, (byte) 127);

				if (tile.shapeTypes[level][localX][localY] == 0) Drawing2D.fillRect(localX * (plane * -1015934349), (63 - localY) * (plane * -1015934349), plane * -1015934349, -1015934349 * plane, col);
				else checker.drawTile(plane * -1015934349 * localX, (63 - localY) * (plane * -1015934349), 0, col, -1015934349 * plane, plane * -1015934349, tile.shapeTypes[level][localX][localY], tile.rotations[level][localX][localY], 1980330810);
			}
		}
	}

	void drawOverlays(int localX, int localY, WorldMapTileData tile) {
		for (int level = 0; level < -1069234616 * tile.levelCount; level++) {
			Coord[] tos = tile.tileObjects[level][localX][localY];
			if (null != tos && 0 != tos.length) {
				for (Coord to : tos) {
					int kind = to.plane * -1192006032;
					if (!(kind >= Kind.ZERO.value * 434012087 && kind <= Kind.THREE.value * 434012087 || 434012087 * Kind.NINE.value == kind)) continue;

					int col;
					if (0 != CacheHelper.loadCachedDefinition(to.worldX * -1772626624, (byte) 24).interactType * -1463765295) {
						col = -3407872;
					} else col = -3355444;

					if (434012087 * Kind.ZERO.value == to.plane * 1531585554) drawWallCorner(localX, localY, to.worldZ * 662252941, col, (byte) 86);
					if (1785324239 * to.plane == Kind.TWO.value * -672687479) {
						drawWallCorner(localX, localY, to.worldZ * -602964585, -3355444, (byte) 110);
						drawWallCorner(localX, localY, to.worldZ * 1429943124 + 1, col, (byte) 24);
					}

					if (Kind.THREE.value * 434012087 == 2024844605 * to.plane) {
						if (0 == to.worldZ * -554348712) Drawing2D.drawHorizontalLine(localX * (plane * 1190563717), plane * -1962996934 * (63 - localY), 1, col);
						if (1 == 662252941 * to.worldZ) Drawing2D.drawHorizontalLine(localX * (plane * 421079528) + -497249140 * plane - 1, (63 - localY) * (plane * 1097663592), 1, col);
						if (1068327338 * to.worldZ == 2) Drawing2D.drawHorizontalLine(-1015934349 * plane + -1015934349 * plane * localX - 1, (63 - localY) * (plane * -1015934349) + -1015934349 * plane - 1, 1, col);
						if (to.worldZ * -638150732 == 3) Drawing2D.drawHorizontalLine(plane * -1015934349 * localX, 663868836 * plane * (63 - localY) + plane * -1015934349 - 1, 1, col);
					}

					if (to.plane * 1785324239 == 434012087 * Kind.NINE.value) {
						if (to.worldZ * 525659594 % 2 == 0) {
							for (int step = 0; step < 47765522 * plane; step++) {
								Drawing2D.drawHorizontalLine(step + plane * -1015934349 * localX, plane * 1672852034 * (2075137699 - localY) - 1 - step, 1, col);
							}
						} else {
							for (int step = 0; step < -1606614913 * plane; step++) {
								Drawing2D.drawHorizontalLine(step + -1015934349 * plane * localX, step + plane * -1015934349 * (-1776397843 - localY), 1, col);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Centres the element's sprite on (x, y) and, in the first half of each period, draws filled
	 * circles of radius 15 and 7 there. For example, with a period of 40, frames 0 to 19 flash. A
	 * period of 0 throws ArithmeticException, which is rethrown through wrapException. check must
	 * not be 102.
	 */
	void drawLabel(MapElementType elementType, int x, int y, int frame, int period, byte check) {
		try {
			Sprite sprite = elementType.getSprite(false, (short) 27402);
			if (null == sprite) {
				if (check == 102) {
					throw new IllegalStateException();
				}
				return;
			}

			sprite.setPosition(x - sprite.width / 2, y - sprite.height / 2);
			// flashes for the first half of each period
			if (frame % period < period / 2) {
				if (check == 102) {
					throw new IllegalStateException();
				}
				Drawing2D.fillCircle(x, y, 15, 16776960, 128);
				Drawing2D.fillCircle(x, y, 7, 16777215, 256);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.an(").append(')').toString());
		}
	}

	/**
	 * Positions the sprite by the element's horizontal and vertical alignment instead of centring
	 * it.
	 */
	void drawLabelOffset(MapElementType elementType, int x, int y) {
		Sprite sprite = elementType.getSprite(false, (short) 18644);
		if (sprite != null) {
			sprite.setPosition(getAlignmentOffset(sprite, elementType.alignX, -1119044125) + x, y + offsetY(sprite, elementType.alignY, -799342300));
		}
	}

	void drawFlashingIcon(MapElementType elementType, int x, int y, int frame, int period) {
		Sprite sprite = elementType.getSprite(false, (short) 3472);
		if (null == sprite) return;

		sprite.setPosition(x - sprite.width / 2, y - sprite.height / 2);
		if (frame % period < period / 2) {
			Drawing2D.fillCircle(x, y, 15, 16776960, -198258827);
			Drawing2D.fillCircle(x, y, 7, -1677452218, 256);
		}
	}

	public static void drawLabelStatic(MapRegion region, MapElementType elementType, int x, int y, int frame, int period) {
		if(region == null) {
			region.drawSpriteAt(x, x, x);
			return;
		}
		Sprite sprite = elementType.getSprite(false, (short) 5781);
		if (null == sprite) return;

		sprite.setPosition(x - sprite.width / 2, y - sprite.height / 2);
		if (frame % period < period / 2) {
			Drawing2D.fillCircle(x, y, 15, -606915371, 1594840400);
			Drawing2D.fillCircle(x, y, 7, 16777215, 340617972);
		}
	}

	/**
	 * Looks up the icon's element type, places its sprite by the type's alignment, then draws its
	 * text label if one is set and its tier shows at this scale.
	 */
	void drawIcon(WorldMapIconBase icon, int x, int y, float scale, int check) {
		try {
			MapElementType elementType = RestQueryTask.forIndex(icon.getIconType(-206355356), 818014812);
			setSpriteOffset(elementType, x, y, 1483826480);
			drawLabelFor(icon, elementType, x, y, scale, -2103592514);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bo(").append(')').toString());
		}
	}

	void drawIconLabel(WorldMapIconBase icon, MapElementType elementType, int x, int y, float scale) {
		TileCodec areaInfo = icon.getRegionArea(1250949099);
		if (areaInfo == null) return;

		if (!Tier.isAbove(areaInfo.chunkInfo, scale, 888856002)) return;
		Font manager = spriteLoaders.get(areaInfo.chunkInfo);

		int alignedX = x - -162824085 * areaInfo.slotIndex / 2;
		manager.drawWrapped(areaInfo.name, alignedX, y, areaInfo.slotIndex * -162824085, areaInfo.flagBits * 1300514833, 0xff000000 | 110885965 * elementType.colorValue, 0, 1, 0, manager.lineHeight / 2);
	}

	void drawIconAt(WorldMapIconBase icon, int x, int y, float scale) {
		MapElementType elementType = RestQueryTask.forIndex(icon.getIconType(-2044353003), 749588104);
		setSpriteOffset(elementType, x, y, 1288178059);
		drawLabelFor(icon, elementType, x, y, scale, -1979979441);
	}

	/**
	 * Draws nothing when the icon has no label or Tier.isAbove rejects the label's tier at this
	 * scale. check must be below 139571363; drawIcon and drawIconAt pass negative values.
	 */
	void drawLabelFor(WorldMapIconBase icon, MapElementType elementType, int x, int y, float scale, int check) {
		try {
			TileCodec areaInfo = icon.getRegionArea(1915400920);
			if(areaInfo == null) {
				if (check >= 139571363) {
					throw new IllegalStateException();
				}
				return;
			}
			if(!Tier.isAbove(areaInfo.chunkInfo, scale, 888856002)) {
				if (check >= 139571363) {
					throw new IllegalStateException();
				}
				return;
			}
			Font manager = spriteLoaders.get(areaInfo.chunkInfo);
			int alignedX = x - -162824085 * areaInfo.slotIndex / 2;
			manager.drawWrapped(areaInfo.name, alignedX, y, areaInfo.slotIndex * -162824085, areaInfo.flagBits * 1300514833, 0xff000000 | 110885965 * elementType.colorValue, 0, 1, 0, manager.lineHeight / 2);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bv(").append(')').toString());
		}
	}

	/**
	 * Switches to a whole-block source: clears placed icons, sets mapArea, then appends shared
	 * placements. The old extras and entities remain.
	 */
	void setRegion(Coordinate area, List<SizedRenderable> entries, byte check) {
		try {
			placedObjects.clear();
			mapArea = area;
			addSharedPlacements(entries, -1932488192);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.as(").append(')').toString());
		}
	}

	/**
	 * Returns the placed icons, then the extras, whose hit test contains (x, y), but only when the
	 * point is inside the square from (dx, dy) with side size. For example, with dx 100 and size
	 * 256, x 355 is inside and 356 is not. Otherwise it returns an empty list.
	 */
	List<WorldMapIconBase> collectAt(int dx, int dy, int size, int x, int y) {
		LinkedList<WorldMapIconBase> result = new LinkedList<>();

		if(x >= dx && y >= dy) {
			if(x < dx + size && y < dy + size) {
				for(WorldMapIconBase icon : placedObjects.values()) {
					if(WorldMapIconBase.hasValidType(icon, (byte) -104) && icon.isHitAtPoint(x, y, (byte) 0)) {
						result.add(icon);
					}
				}

				for(WorldMapIconBase icon : extraPlacements) {
					if(WorldMapIconBase.hasValidType(icon, (byte) -35) && icon.isHitAtPoint(x, y, (byte) 0)) {
						result.add(icon);
					}
				}

				return result;
			}
			return result;
		}
		return result;
	}

	List<WorldMapIconBase> collectAtAlt(int dx, int dy, int size, int x, int y) {
		LinkedList<WorldMapIconBase> result = new LinkedList<>();

		if(x >= dx && y >= dy) {
			if(x < dx + size && y < dy + size) {
				for(WorldMapIconBase icon : placedObjects.values()) {
					if(WorldMapIconBase.hasValidType(icon, (byte) -71) && icon.isHitAtPoint(x, y, (byte) 0)) {
						result.add(icon);
					}
				}

				for(WorldMapIconBase icon : extraPlacements) {
					if(WorldMapIconBase.hasValidType(icon, (byte) -40) && icon.isHitAtPoint(x, y, (byte) 0)) {
						result.add(icon);
					}
				}

				return result;
			}
			return result;
		}
		return result;
	}

	/**
	 * Same layout as positionExtraPlacements without the guard; hidden entries still get their
	 * offsets updated.
	 */
	void positionExtraIcons(int x, int y, HashSet<Integer> iconsToHide, int size) {
		float scale = size / 64.0f;

		for(WorldMapIconBase entry : extraPlacements) {
			if (!WorldMapIconBase.hasValidType(entry, (byte) -98)) {
				continue;
			}

			int tileX = entry.coordinate.y * 315313321 % 64;
			int tileY = entry.coordinate.x * 1271368847 % 64;

			entry.offsetX = (int) (x + scale * tileX) * -2022463191;
			entry.offsetY = (int) (y + scale * (63 - tileY)) * 886575043;

			if(iconsToHide.contains(entry.getIconType(-348466145))) continue;

			drawIcon(entry, -1760492775 * entry.offsetX, entry.offsetY * -580921109, scale, -1995067362);
		}
	}

	/**
	 * Same filter and append as reload, on this region, with check 1 returning at once.
	 */
	void reloadFiltered(ArrayList<RegionData> tiles, List<SizedRenderable> entries, byte check) {
		try {
			placedObjects.clear();
			Iterator<RegionData> iterator = tiles.iterator();
			while (iterator.hasNext()) {
				if (check == 1) {
					return;
				}
				RegionData tile = iterator.next();
				if (tile.getChunkX((byte) 97) == this.regionX * -1662433017) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					if (tile.getChunkY((byte) -109) == -1047380885 * this.regionY) {
						if (check == 1) {
							return;
						}
						this.entities.add(tile);
					}
				}
			}

			addSharedPlacements(entries, 332037877);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ax(").append(')').toString());
		}
	}

	/**
	 * Evaluates a keyframe curve at a time, extending it before the first or after the last
	 * keyframe by the chosen interpolator. A null or empty curve gives 0, and a zero-length curve
	 * gives the first value. check must be negative, or the first guarded step throws.
	 */
	static float evaluateCurve(KeyframeCurve curve, float time, boolean start, byte check) {
		try {
			float result = 0.0f;
			if(curve != null) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				if(KeyframeCurve.keyframeCountStatic(curve, -1618173254) != 0) {
					float firstTime = 717099837 * curve.keyframes[0].frameTime;
					float lastTime = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -976385528) - 1].frameTime * 717099837;
					float duration = lastTime - firstTime;
					if(0.0f == duration) {
						if (check >= 0) {
							throw new IllegalStateException();
						}
						return curve.keyframes[0].value;
					}

					float progress;
					// Progress counts whole durations past the last keyframe or from the first.
					// iterationTimeLerp is the fraction's time inside one duration.
					if(time > lastTime) {
						progress = (time - lastTime) / duration;
					}
					else {
						progress = (time - firstTime) / duration;
					}

					float iteration = (int) progress;
					float iterationTimeLerp = duration * Math.abs(progress - iteration);
					// directionFraction is 0.5 when iteration + 1 is odd and 0 when it is even,
					// which picks the direction for TWO ping-pong.
					float directionDeterminant = Math.abs(iteration + 1.0f);
					float directionDiff = directionDeterminant / 2.0f;
					float directionFraction = directionDiff - (int) directionDiff;

					if(start) {
						if (check >= 0) {
							throw new IllegalStateException();
						}
						if (curve.preInterpolator == CurveInterpolator.TWO) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							if(0.0f != directionFraction) {
								if (check >= 0) {
									throw new IllegalStateException();
								}
								iterationTimeLerp = firstTime + iterationTimeLerp;
							}
							else {
								iterationTimeLerp = lastTime - iterationTimeLerp;
							}
						}
						else if (CurveInterpolator.ONE == curve.preInterpolator) {
							iterationTimeLerp = lastTime - iterationTimeLerp;
						}
						else if (CurveInterpolator.THREE == curve.preInterpolator) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							iterationTimeLerp = lastTime - iterationTimeLerp;
						}
						else if (CurveInterpolator.FOUR == curve.preInterpolator) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							float keyframeTimeDiff = firstTime - time;
							float inTangent = curve.keyframes[0].inTangentX;
							float tangentOut = curve.keyframes[0].inTangentY;
							float relativeValue = curve.keyframes[0].value;
							if(inTangent != 0.0f) {
								if (check >= 0) {
									throw new IllegalStateException();
								}
								relativeValue -= keyframeTimeDiff * tangentOut / inTangent;
							}
							return relativeValue;
						}
					}
					else if(curve.postInterpolator == CurveInterpolator.TWO) {
						if (check >= 0) {
							throw new IllegalStateException();
						}
						if(directionFraction != 0.0f) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							iterationTimeLerp = lastTime - iterationTimeLerp;
						}
						else {
							iterationTimeLerp = firstTime + iterationTimeLerp;
						}
					}
					else if (curve.postInterpolator == CurveInterpolator.ONE) {
						// For example, keyframes at 0 and 10 with time 25 give progress 1.5,
						// iteration 1 and lerp 5, so the curve is read at time 5.
						iterationTimeLerp += firstTime;
					}
					else {
						if (check >= 0) {
							throw new IllegalStateException();
						}
						if (CurveInterpolator.THREE == curve.postInterpolator) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							iterationTimeLerp += firstTime;
						}
						else if (curve.postInterpolator == CurveInterpolator.FOUR) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							float keyframeTimeDiff = time - lastTime;
							float slope = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1300690915) - 1].outTangentX;
							float tangentIn = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1318554263) - 1].outTangentY;
							float relativeValue = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1701764415) - 1].value;
							if(slope != 0.0f) {
								if (check >= 0) {
									throw new IllegalStateException();
								}
								relativeValue += tangentIn * keyframeTimeDiff / slope;
							}
							return relativeValue;
						}
					}

					float val = ClientPlayer.evaluateCurve(curve, iterationTimeLerp, -1419102499);
					if(start) {
						if (check >= 0) {
							throw new IllegalStateException();
						}
						if(curve.preInterpolator == CurveInterpolator.THREE) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							return val - (curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -341067193) - 1].value - curve.keyframes[0].value) * directionDeterminant;
						}
					}
					if(!start) {
						if (check >= 0) {
							throw new IllegalStateException();
						}
						// THREE adds the rise between the first and last value once per iteration
						// + 1. In the example above, values 0 and 5 add 5*2 = 10.
						if(curve.postInterpolator == CurveInterpolator.THREE) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							val += (curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -751485259) - 1].value - curve.keyframes[0].value) * directionDeterminant;
						}
					}
					return val;
				}
				if (check >= 0) {
					throw new IllegalStateException();
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ae(").append(')').toString());
		}
	}

	public static void refreshAllDynamic(MapRegion region) {
		for(WorldMapIconBase icon : region.placedObjects.values()) {
			if(icon instanceof AnimatedMapObject) {
				AnimatedMapObject animatedObject = (AnimatedMapObject) icon;
				animatedObject.refresh(-1697288764);
			}
		}
	}

	/**
	 * Builds the icon for one tile object and stores it only when its element type is enabled. A
	 * later object on the same tile replaces an earlier one. check must be above 1578417711, or it
	 * returns without adding; the callers pass larger values.
	 */
	void addLocObject(Definition definition, int level, int x, int y, WorldMapTileData node, int check) {
		try {
			// 978469312 and 1687100096 are 64 times the regionX and regionY read multipliers in
			// int arithmetic, so the position is regionX*64 + x. For example, 50 and 10 give 3210.
			TileCoord position = new TileCoord(level, regionX * 978469312 + x, y + 1687100096 * regionY);
			TileCoord origin;
			if (null != mapArea) {
				if (check <= 1578417711) {
					return;
				}
				origin = new TileCoord(level + mapArea.originPlane * -1100547405, x + -126414784 * mapArea.originX, mapArea.originY * -2074468160 + y);
			} else {
				RegionData entity = (RegionData) node;
				// For chunks, the origin adds the chunk's source position times 8 to the entity
				// origin.
				origin = new TileCoord(level + -1100547405 * entity.originPlane, entity.originX * -126414784 + x + entity.getSourceChunkX((byte) 74) * 8,
						y + -2074468160 * entity.originY + entity.getSourceChunkY(818837815) * 8);
			}
			WorldMapIconBase icon;
			if (null != definition.transforms) {
				if (check <= 1578417711) {
					return;
				}
				// Objects with transforms become AnimatedMapObjects that keep this region; the
				// others get a fixed element type and label.
				icon = new AnimatedMapObject(origin, position, definition.transformId * 1091600219, this);
			} else {
				MapElementType slot = RestQueryTask.forIndex(2058282103 * definition.cacheId, 1725781578);
				icon = new SizedRenderable(origin, position, 1783579665 * slot.id, createLabel(slot, -2108028483));
			}
			if (RestQueryTask.forIndex(icon.getIconType(-619756786), 36790448).enabled) {
				placedObjects.put(new TileCoord(0, x, y), icon);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.al(").append(')').toString());
		}
	}

	// Quicksort of the names that keeps the paired values in step
	public static void sortStrings(String[] names, short[] values, int low, int high, int check) {
		// The middle element is swapped to the end as the pivot, and values move in step with
		// names. check must be above -294867779, or it returns at once; the recursive calls pass
		// values that clear it.
		try {
			if (low < high) {
				if (check <= -294867779) {
					return;
				}
				int middle = (high + low) / 2;
				int store = low;
				String pivot = names[middle];
				names[middle] = names[high];
				names[high] = pivot;
				short pivotValue = values[middle];
				values[middle] = values[high];
				values[high] = pivotValue;
				for (int index = low; index < high; index++) {
					if (pivot != null) {
						// Names equal to the pivot go left on even indices and stay right on odd
						// ones, which splits duplicates across both sides. Null names stay right
						// of a non-null pivot, and a null pivot moves every name left, so nulls
						// end up last.
						if (names[index] == null || names[index].compareTo(pivot) >= (index & 1)) {
							continue;
						}
						if (check <= -294867779) {
							throw new IllegalStateException();
						}
					}
					String name = names[index];
					names[index] = names[store];
					names[store] = name;
					short value = values[index];
					values[index] = values[store];
					values[store++] = value;
				}
				names[high] = names[store];
				names[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				sortStrings(names, values, low, store - 1, 618932446);
				sortStrings(names, values, 1 + store, high, 283763793);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ag(").append(')').toString());
		}
	}

	/**
	 * Same two passes over chunks as renderEntityChunks, but check must be -988951313, or it
	 * returns or throws at the first step.
	 */
	void renderEntities(MapTileShapes checker, MapSprite[] mapObjects, TileGrid tiles, DefinitionLoader definitions, int check) {
		try {
			Iterator<RegionData> iterator = entities.iterator();
			while (iterator.hasNext()) {
				if (check != -988951313) {
					return;
				}
				RegionData tile = iterator.next();
				for (int x = RegionData.baseXOf(tile, -944866155) * 8; x < RegionData.baseXOf(tile, -944866155) * 8 + 8; x++) {
					if (check != -988951313) {
						throw new IllegalStateException();
					}
					for (int y = tile.getBaseY((byte) 2) * 8; y < tile.getBaseY((byte) 2) * 8 + 8; y++) {
						if (check != -988951313) {
							return;
						}
						renderTile(x, y, tile, checker, tiles, definitions, (byte) 16);
						renderFloorOverlays(this, x, y, tile, checker, definitions, 640677467);
					}
				}
			}
			for (RegionData tile : entities) {
				for (int x = RegionData.baseXOf(tile, -944866155) * 8; x < RegionData.baseXOf(tile, -944866155) * 8 + 8; x++) {
					if (check != -988951313) {
						throw new IllegalStateException();
					}
					for (int y = tile.getBaseY((byte) 2) * 8; y < tile.getBaseY((byte) 2) * 8 + 8; y++) {
						if (check != -988951313) {
							throw new IllegalStateException();
						}
						renderDecorTile(x, y, tile, checker, mapObjects, 609911660);
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ar(").append(')').toString());
		}
	}

	/**
	 * The list takes the given array itself, not a copy, so later writes to the array show in the
	 * list. Size and capacity both come from its length. A null array fails and is rethrown
	 * through FriendManager.wrapException.
	 */
	public static ArrayBuffer createStringList(String[] values, int check) {
		try {
			ArrayBuffer list = new ArrayBuffer(ElementKind.STRING, false);
			list.objects = values;
			list.size = 760271497 * values.length;
			list.capacity = values.length * 286297;
			return list;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ac(").append(')').toString());
		}
	}

	void addPlacementsFrom(List<SizedRenderable> input) {
		for (SizedRenderable renderable : input) {
			if (!RestQueryTask.forIndex(1829407993 * renderable.width, 8584977).enabled || (renderable.coordinate.x * -729648777 >> 6 != regionX * -1662433017
					|| -2040460976 * regionY != 767842169 * renderable.coordinate.y >> 6)) {
				continue;
			}
			SizedRenderable sizedRenderable = new SizedRenderable(renderable.coordinate, renderable.coordinate, renderable.width * 584831681, createLabelById(renderable.width * 1048749376, 608614922));
			extraPlacements.add(sizedRenderable);
		}
	}

	/**
	 * Extras first, then placed icons, in a new list.
	 */
	List<WorldMapIconBase> getAllIcons(byte check) {
		try {
			List<WorldMapIconBase> result = new LinkedList<>();
			result.addAll(extraPlacements);
			result.addAll(placedObjects.values());
			return result;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bb(").append(')').toString());
		}
	}

	/**
	 * Same steps as setRegion, without the exception wrapping.
	 */
	void assignArea(Coordinate area, List<SizedRenderable> entries) {
		placedObjects.clear();
		mapArea = area;
		addSharedPlacements(entries, 428963735);
	}

	void changeArea(Coordinate area, List<SizedRenderable> entries) {
		placedObjects.clear();
		mapArea = area;
		addSharedPlacements(entries, 1432047335);
	}

	/**
	 * Same as collectRegionEntities: chunks are appended, and placed icons are cleared first.
	 */
	void loadEntities(ArrayList<RegionData> tiles, List<SizedRenderable> mapObjects) {
		placedObjects.clear();
		for (RegionData tile : tiles) {
			if (tile.getChunkX((byte) 115) == regionX * -1662433017 && tile.getChunkY((byte) -54) == -1047380885 * regionY) {
				entities.add(tile);
			}
		}
		addSharedPlacements(mapObjects, -1071835260);
	}

	/**
	 * Same one-icon-per-tile scan as addLocObjects, without the guard.
	 */
	void scanLocObjects(int startX, int startY, int width, int height, WorldMapTileData node) {
		for (int x = startX; x < width + startX; x++) {
			for (int y = startY; y < height + startY; y++) {
				levels: for (int level = 0; level < node.levelCount * -1796200871; level++) {
					Coord[] tileObjects = node.tileObjects[level][x][y];
					if (null != tileObjects && 0 != tileObjects.length) {
						for (int index = 0; index < tileObjects.length; index++) {
							Definition locType = CacheHelper.loadCachedDefinition(-899114423 * tileObjects[index].worldX, (byte) 11);
							boolean visible;
							found: {
								if (null != locType.transforms) {
									int[] variants = locType.transforms;
									for (int variant = 0; variant < variants.length; variant++) {
										if (2058282103 * CacheHelper.loadCachedDefinition(variants[variant], (byte) 10).cacheId != -1) {
											visible = true;
											break found;
										}
									}
									visible = false;
								} else {
									visible = locType.cacheId * 2058282103 != -1;
								}
							}
							if (visible) {
								addLocObject(locType, level, x, y, node, 1731032670);
								break levels;
							}
						}
					}
				}
			}
		}
	}

	void collectLocObjects(int startX, int startY, int width, int height, WorldMapTileData node) {
		for (int x = startX; x < width + startX; x++) {
			for (int y = startY; y < height + startY; y++) {
				levels: for (int level = 0; level < node.levelCount * -1796200871; level++) {
					Coord[] tileObjects = node.tileObjects[level][x][y];
					if (null != tileObjects && 0 != tileObjects.length) {
						for (int index = 0; index < tileObjects.length; index++) {
							Definition locType = CacheHelper.loadCachedDefinition(-899114423 * tileObjects[index].worldX, (byte) 119);
							boolean visible;
							found: {
								if (null != locType.transforms) {
									int[] variants = locType.transforms;
									for (int variant = 0; variant < variants.length; variant++) {
										if (2058282103 * CacheHelper.loadCachedDefinition(variants[variant], (byte) 69).cacheId != -1) {
											visible = true;
											break found;
										}
									}
									visible = false;
								} else {
									visible = locType.cacheId * 2058282103 != -1;
								}
							}
							if (visible) {
								addLocObject(locType, level, x, y, node, 1867545493);
								break levels;
							}
						}
					}
				}
			}
		}
	}

	void findLocObjects(int startX, int startY, int width, int height, WorldMapTileData node) {
		for (int x = startX; x < width + startX; x++) {
			for (int y = startY; y < height + startY; y++) {
				levels: for (int level = 0; level < node.levelCount * -1796200871; level++) {
					Coord[] tileObjects = node.tileObjects[level][x][y];
					if (null != tileObjects && 0 != tileObjects.length) {
						for (int index = 0; index < tileObjects.length; index++) {
							Definition locType = CacheHelper.loadCachedDefinition(-899114423 * tileObjects[index].worldX, (byte) 14);
							boolean visible;
							found: {
								if (null != locType.transforms) {
									int[] variants = locType.transforms;
									for (int variant = 0; variant < variants.length; variant++) {
										if (2058282103 * CacheHelper.loadCachedDefinition(variants[variant], (byte) 108).cacheId != -1) {
											visible = true;
											break found;
										}
									}
									visible = false;
								} else {
									visible = locType.cacheId * 2058282103 != -1;
								}
							}
							if (visible) {
								addLocObject(locType, level, x, y, node, 1932863512);
								break levels;
							}
						}
					}
				}
			}
		}
	}

	void placeLocObject(Definition definition, int level, int x, int y, WorldMapTileData node) {
		TileCoord position = new TileCoord(level, regionX * 978469312 + x, y + 1687100096 * regionY);
		TileCoord origin;
		if (null != mapArea) {
			origin = new TileCoord(level + mapArea.originPlane * -809550944, x + -126414784 * mapArea.originX, mapArea.originY * -2074468160 + y);
		} else {
			RegionData entity = (RegionData) node;
			origin = new TileCoord(level + -1414050112 * entity.originPlane, entity.originX * -126414784 + x + entity.getSourceChunkX((byte) 64) * 8,
					y + -2074468160 * entity.originY + entity.getSourceChunkY(818837815) * 8);
		}
		WorldMapIconBase icon;
		if (null != definition.transforms) {
			icon = new AnimatedMapObject(origin, position, definition.transformId * 1091600219, this);
		} else {
			MapElementType slot = RestQueryTask.forIndex(2058282103 * definition.cacheId, -482735141);
			icon = new SizedRenderable(origin, position, 1783579665 * slot.id, createLabel(slot, -2108028483));
		}
		if (RestQueryTask.forIndex(icon.getIconType(-1215416287), 863328926).enabled) {
			placedObjects.put(new TileCoord(0, x, y), icon);
		}
	}

	/**
	 * Refreshes each placed AnimatedMapObject, as refreshGates does.
	 */
	void refreshAnimated() {
		for (WorldMapIconBase icon : placedObjects.values()) {
			if (icon instanceof AnimatedMapObject) {
				((AnimatedMapObject) icon).refresh(-1840167311);
			}
		}
	}

	/**
	 * Same block filter as addMatchingPlacements.
	 */
	void addPlacementsFor(List<SizedRenderable> input) {
		for (SizedRenderable renderable : input) {
			if (!RestQueryTask.forIndex(584831681 * renderable.width, 1442002988).enabled || (renderable.coordinate.y * 315313321 >> 6 != regionX * -1662433017
					|| -1047380885 * regionY != 1271368847 * renderable.coordinate.x >> 6)) {
				continue;
			}
			SizedRenderable sizedRenderable = new SizedRenderable(renderable.coordinate, renderable.coordinate, renderable.width * 584831681, createLabelById(renderable.width * 584831681, 608614922));
			extraPlacements.add(sizedRenderable);
		}
	}

	void addPlacementsIn(List<SizedRenderable> input) {
		for (SizedRenderable renderable : input) {
			if (!RestQueryTask.forIndex(584831681 * renderable.width, -562590033).enabled || (renderable.coordinate.y * 315313321 >> 6 != regionX * -1662433017
					|| -1047380885 * regionY != 1271368847 * renderable.coordinate.x >> 6)) {
				continue;
			}
			SizedRenderable sizedRenderable = new SizedRenderable(renderable.coordinate, renderable.coordinate, renderable.width * 584831681, createLabelById(renderable.width * 584831681, 608614922));
			extraPlacements.add(sizedRenderable);
		}
	}

	/**
	 * Two passes over chunks, all floors first and then all decor.
	 */
	void renderEntityChunks(MapTileShapes checker, MapSprite[] mapObjects, TileGrid tiles, DefinitionLoader definitions) {
		for (RegionData tile : entities) {
			for (int x = RegionData.baseXOf(tile, -944866155) * 8; x < RegionData.baseXOf(tile, -944866155) * 8 + 8; x++) {
				for (int y = tile.getBaseY((byte) 2) * 8; y < tile.getBaseY((byte) 2) * 8 + 8; y++) {
					renderTile(x, y, tile, checker, tiles, definitions, (byte) 16);
					renderFloorOverlays(this, x, y, tile, checker, definitions, 640677467);
				}
			}
		}
		for (RegionData tile : entities) {
			for (int x = RegionData.baseXOf(tile, -944866155) * 8; x < RegionData.baseXOf(tile, -944866155) * 8 + 8; x++) {
				for (int y = tile.getBaseY((byte) 2) * 8; y < tile.getBaseY((byte) 2) * 8 + 8; y++) {
					renderDecorTile(x, y, tile, checker, mapObjects, 1746879176);
				}
			}
		}
	}

	/**
	 * Walls first, then scene sprites, like renderDecorTile.
	 */
	void renderDecorations(int x, int y, WorldMapTileData node, MapTileShapes checker, MapSprite[] sprites) {
		renderTileDecor(x, y, node, 222173843);
		renderDecorAt(this, x, y, node, sprites, -1713350727);
	}

	/**
	 * Same half-tile-shifted layout and category hiding as drawPlacedIcons, without the guard.
	 */
	void placeIcons(int x, int y, HashSet<Integer> iconsToHide, int size) {
		float scale = size / 64.0F;
		float half = scale / 2.0F;
		for (Map.Entry<TileCoord, WorldMapIconBase> entry : placedObjects.entrySet()) {
			TileCoord key = entry.getKey();
			int iconX = (int) (x + scale * (315313321 * key.y) - half);
			int iconY = (int) (y + size - scale * (1271368847 * key.x) - half);
			WorldMapIconBase value = entry.getValue();
			if (null != value && WorldMapIconBase.hasValidType(value, (byte) -53)) {
				value.offsetX = iconX * -2022463191;
				value.offsetY = 886575043 * iconY;
				if (!iconsToHide.contains(MapElementType.getCategory(RestQueryTask.forIndex(value.getIconType(-1280529505), 1361764233), (byte) -59))) {
					drawIcon(value, iconX, iconY, scale, -1946990722);
				}
			}
		}
	}

	void placeIconsScaled(int x, int y, HashSet<Integer> iconsToHide, int size) {
		float scale = size / 64.0F;
		float half = scale / 2.0F;
		for (Map.Entry<TileCoord, WorldMapIconBase> entry : placedObjects.entrySet()) {
			TileCoord key = entry.getKey();
			int iconX = (int) (x + scale * (315313321 * key.y) - half);
			int iconY = (int) (y + size - scale * (1271368847 * key.x) - half);
			WorldMapIconBase value = entry.getValue();
			if (null != value && WorldMapIconBase.hasValidType(value, (byte) -65)) {
				value.offsetX = iconX * -2022463191;
				value.offsetY = 886575043 * iconY;
				if (!iconsToHide.contains(MapElementType.getCategory(RestQueryTask.forIndex(value.getIconType(-1104812862), 1397612530), (byte) -66))) {
					drawIcon(value, iconX, iconY, scale, 1173733012);
				}
			}
		}
	}

	void placeIconsOnMap(int x, int y, HashSet<Integer> iconsToHide, int size) {
		float scale = size / 64.0F;
		float half = scale / 2.0F;
		for (Map.Entry<TileCoord, WorldMapIconBase> entry : placedObjects.entrySet()) {
			TileCoord key = entry.getKey();
			int iconX = (int) (x + scale * (315313321 * key.y) - half);
			int iconY = (int) (y + size - scale * (1271368847 * key.x) - half);
			WorldMapIconBase value = entry.getValue();
			if (null != value && WorldMapIconBase.hasValidType(value, (byte) -38)) {
				value.offsetX = iconX * -2022463191;
				value.offsetY = 886575043 * iconY;
				if (!iconsToHide.contains(MapElementType.getCategory(RestQueryTask.forIndex(value.getIconType(-264104087), -352794127), (byte) -105))) {
					drawIcon(value, iconX, iconY, scale, 1575065561);
				}
			}
		}
	}

	/**
	 * Highlights extras whose category is in the set.
	 */
	void drawSetMatchesA(HashSet<Integer> set, int x, int y) {
		for (WorldMapIconBase candidate : extraPlacements) {
			if (!WorldMapIconBase.hasValidType(candidate, (byte) -123)) {
				continue;
			}
			MapElementType icon = RestQueryTask.forIndex(candidate.getIconType(-1443097618), 530869218);
			if (icon != null && set.contains(MapElementType.getCategory(icon, (byte) -120))) {
				drawLabel(icon, candidate.offsetX * -1760492775, -580921109 * candidate.offsetY, x, y, (byte) 3);
			}
		}
	}

	/**
	 * Static, guarded form of collectAt with the same bounds. check must be -1976848685, or it
	 * throws once x is at or past dx.
	 */
	public static List<WorldMapIconBase> findIconsAt(MapRegion region, int dx, int dy, int size, int x, int y, int check) {
		if (region == null) {
			region.getIconsAt(dx, dx, dx, dx, dx, dx);
		}
		try {
			LinkedList<WorldMapIconBase> result = new LinkedList<>();
			if (x >= dx) {
				if (check != -1976848685) {
					throw new IllegalStateException();
				}
				if (y >= dy) {
					if (x < size + dx) {
						if (y < size + dy) {
							for (WorldMapIconBase icon : region.placedObjects.values()) {
								if (WorldMapIconBase.hasValidType(icon, (byte) -118)) {
									if (check != -1976848685) {
										throw new IllegalStateException();
									}
									if (icon.isHitAtPoint(x, y, (byte) 0)) {
										if (check != -1976848685) {
											throw new IllegalStateException();
										}
										result.add(icon);
									}
								}
							}
							Iterator<WorldMapIconBase> iterator = region.extraPlacements.iterator();
							while (iterator.hasNext()) {
								if (check != -1976848685) {
									throw new IllegalStateException();
								}
								WorldMapIconBase icon = iterator.next();
								if (WorldMapIconBase.hasValidType(icon, (byte) -45)) {
									if (check != -1976848685) {
										throw new IllegalStateException();
									}
									if (icon.isHitAtPoint(x, y, (byte) 0)) {
										if (check != -1976848685) {
											throw new IllegalStateException();
										}
										result.add(icon);
									}
								}
							}
							return result;
						}
						if (check != -1976848685) {
							throw new IllegalStateException();
						}
					}
					return result;
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bf(").append(')').toString());
		}
	}

	/**
	 * Same as loadEntities.
	 */
	void gatherEntities(ArrayList<RegionData> tiles, List<SizedRenderable> mapObjects) {
		placedObjects.clear();
		for (RegionData tile : tiles) {
			if (tile.getChunkX((byte) 59) == regionX * -1662433017 && tile.getChunkY((byte) -20) == -1047380885 * regionY) {
				entities.add(tile);
			}
		}
		addSharedPlacements(mapObjects, -1456643452);
	}

	void drawLabelText(WorldMapIconBase icon, MapElementType elementType, int x, int y, float scale) {
		TileCodec areaInfo = icon.getRegionArea(1513645031);
		if (areaInfo == null) {
			return;
		}
		if (!Tier.isAbove(areaInfo.chunkInfo, scale, 888856002)) {
			return;
		}
		Font manager = spriteLoaders.get(areaInfo.chunkInfo);
		manager.drawWrapped(areaInfo.name, x - -328373886 * areaInfo.slotIndex / 2, y, areaInfo.slotIndex * -162824085, areaInfo.flagBits * 1300514833,
				0x24f34aaf | 2143054306 * elementType.colorValue, 0, 1, 0, manager.lineHeight / 2);
	}

	void drawShiftedRegionSprite(int x, int y, int size) {
		Sprite sprite = fetchSprite(regionX * 2066839308, -1047380885 * regionY, plane * -1015934349);
		if (sprite == null) {
			return;
		}
		if (plane * 1217274611 == size) {
			sprite.drawAt(x, y);
		} else {
			sprite.drawScaled(x, y, size, size);
		}
	}

	/**
	 * Same horizontal cases as getAlignmentOffset: 0, -width/2 or -width.
	 */
	int getXOffset(Sprite sprite, AlignmentType alignType) {
		switch (1139711183 * alignType.value) {
			case 0:
				return 0;
			case 1:
				return -sprite.width / 2;
			default:
				return -sprite.width;
		}
	}

	int getHorizontalOffset(Sprite sprite, AlignmentType alignType) {
		switch (1139711183 * alignType.value) {
			case 0:
				return 0;
			case 1:
				return -sprite.width / 2;
			default:
				return -sprite.width;
		}
	}

	int computeXOffset(Sprite sprite, AlignmentType alignType) {
		switch (1139711183 * alignType.value) {
			case 0:
				return 0;
			case 1:
				return -sprite.width / 2;
			default:
				return -sprite.width;
		}
	}

	/**
	 * Same early returns and steps as renderRegion, with failures rethrown through wrapException.
	 * The renderArea guard value -1815516501 passes.
	 */
	void prepareRegion(WorldMapAreaData target, int size, MapTileShapes checker, MapSprite[] mapObjects, FileStore landscape, FileStore mapTiles, double brightness) {
		try {
			plane = size * 1263657659;
			if (mapArea == null && entities.isEmpty()) {
				return;
			}
			if (fetchSprite(regionX * -1662433017, regionY * -1047380885, size) != null) {
				return;
			}
			if (ColorSettings.getBrightness() != brightness) {
				ColorSettings.setBrightness(brightness);
			}
			boolean loaded = true & loadRegionFiles(this, target.getId(1986651235), landscape, 499933916);
			int key = -1662433017 * regionX << 8 | regionY * -1047380885;
			if (!(loaded & mapTiles.hasGroup(key, -1872432136))) {
				return;
			}
			byte[] grid = mapTiles.getFile(key, target.getId(1989992608), 1384341887);
			TileGrid levels;
			if (grid == null) {
				levels = new TileGrid();
			} else {
				Sprite decoded = InputHandler.decodeImage(grid, -158939683);
				if (decoded == null) {
					levels = new TileGrid();
				} else {
					levels = new TileGrid(decoded.pixels);
				}
			}
			Sprite sprite = new Sprite(plane * -595288896, plane * -595288896);
			sprite.setRasterTarget();
			if (mapArea != null) {
				renderArea(this, checker, mapObjects, levels, new ObjectFactory(), -1815516501);
			} else {
				renderEntities(checker, mapObjects, levels, new ObjectFactory(), -988951313);
			}
			int planeId = -1662433017 * regionX;
			int levelId = -1047380885 * regionY;
			int padding = -1015934349 * plane;
			SizedCache.putWithSize(spriteCache, sprite, SpriteKeys.pack(planeId, levelId, padding, (byte) 1), sprite.pixels.length * 4);
			updateGameObjects((short) 9910);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ab(").append(')').toString());
		}
	}

	/**
	 * Same as updateOverlays on this region; a null set hides nothing.
	 */
	void drawIcons(int x, int y, int size, HashSet<Integer> iconsToHide, int check) {
		try {
			if (iconsToHide == null) {
				iconsToHide = new HashSet<>();
			}
			drawPlacedIcons(this, x, y, iconsToHide, size, (short) 7052);
			positionExtraPlacements(this, x, y, iconsToHide, size, -55583074);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ac(").append(')').toString());
		}
	}

	/**
	 * Same layout, hiding by icon type and guard as positionExtraPlacements.
	 */
	void layoutExtraPlacements(int x, int y, HashSet<Integer> iconsToHide, int size, int check) {
		try {
			float scale = size / 64.0F;
			Iterator<WorldMapIconBase> iterator = extraPlacements.iterator();
			while (iterator.hasNext()) {
				if (check >= 2029823038) {
					throw new IllegalStateException();
				}
				WorldMapIconBase element = iterator.next();
				if (!WorldMapIconBase.hasValidType(element, (byte) -11)) {
					if (check >= 2029823038) {
						throw new IllegalStateException();
					}
					continue;
				}
				int tileX = element.coordinate.y * 315313321 % 64;
				int tileY = element.coordinate.x * 1271368847 % 64;
				element.offsetX = (int) (x + scale * tileX) * -2022463191;
				element.offsetY = (int) (y + scale * (63 - tileY)) * 886575043;
				if (iconsToHide.contains(element.getIconType(-454315629))) {
					if (check >= 2029823038) {
						return;
					}
					continue;
				}
				drawIcon(element, -1760492775 * element.offsetX, element.offsetY * -580921109, scale, 498018654);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bp(").append(')').toString());
		}
	}

	/**
	 * Instance form of findIconsAt, with the same guard value.
	 */
	List<WorldMapIconBase> getIconsAt(int dx, int dy, int size, int x, int y, int check) {
		try {
			LinkedList<WorldMapIconBase> result = new LinkedList<>();
			if (x >= dx) {
				if (check != -1976848685) {
					throw new IllegalStateException();
				}
				if (y >= dy) {
					if (x < size + dx) {
						if (y < size + dy) {
							for (WorldMapIconBase icon : placedObjects.values()) {
								if (WorldMapIconBase.hasValidType(icon, (byte) -118)) {
									if (check != -1976848685) {
										throw new IllegalStateException();
									}
									if (icon.isHitAtPoint(x, y, (byte) 0)) {
										if (check != -1976848685) {
											throw new IllegalStateException();
										}
										result.add(icon);
									}
								}
							}
							Iterator<WorldMapIconBase> iterator = extraPlacements.iterator();
							while (iterator.hasNext()) {
								if (check != -1976848685) {
									throw new IllegalStateException();
								}
								WorldMapIconBase icon = iterator.next();
								if (WorldMapIconBase.hasValidType(icon, (byte) -45)) {
									if (check != -1976848685) {
										throw new IllegalStateException();
									}
									if (icon.isHitAtPoint(x, y, (byte) 0)) {
										if (check != -1976848685) {
											throw new IllegalStateException();
										}
										result.add(icon);
									}
								}
							}
							return result;
						}
						if (check != -1976848685) {
							throw new IllegalStateException();
						}
					}
					return result;
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.bf(").append(')').toString());
		}
	}

	/**
	 * Aligns the element's sprite by its horizontal and vertical alignment around (x, y).
	 */
	public static void drawAlignedSprite(MapRegion region, MapElementType elementType, int x, int y) {
		if (region == null) {
			region.collectAt(x, x, x, x, x);
		}
		Sprite sprite = elementType.getSprite(false, (short) 26137);
		if (sprite != null) {
			sprite.setPosition(region.getAlignmentOffset(sprite, elementType.alignX, -20963115) + x, y + region.offsetY(sprite, elementType.alignY, -879619237));
		}
	}

	/**
	 * Levels 1 and up for one tile, with fillRegion for shape 0. check must be 640677467.
	 */
	void renderOverlayLayers(int x, int y, WorldMapTileData node, MapTileShapes checker, DefinitionLoader definitions, int check) {
		try {
			for (int level = 1; level < -1796200871 * node.levelCount; level++) {
				if (check != 640677467) {
					throw new IllegalStateException();
				}
				int id = node.overlayIds[level][x][y] - 1;
				if (id > -1) {
					if (check != 640677467) {
						throw new IllegalStateException();
					}
					int color = PaletteResolver.resolveColor(id, backgroundColor * 2133881907, definitions, (byte) 99);
					if (node.shapeTypes[level][x][y] == 0) {
						if (check != 640677467) {
							throw new IllegalStateException();
						}
						Drawing2D.fillRegion(x * (plane * -1015934349), (63 - y) * (plane * -1015934349), plane * -1015934349, -1015934349 * plane, color);
					} else {
						checker.drawTile(plane * -1015934349 * x, (63 - y) * (plane * -1015934349), 0, color, -1015934349 * plane, plane * -1015934349, node.shapeTypes[level][x][y], node.rotations[level][x][y], 543540048);
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.ai(").append(')').toString());
		}
	}

	public static void renderDecorAt(MapRegion region, int x, int y, WorldMapTileData node, MapSprite[] sprites, int check) {
		if (region == null) {
			region.renderDecorLayers(x, x, node, sprites, x);
		}
		try {
			// Draws decoration sprites for one tile: objects whose kind LocTypeFilter accepts or
			// is DECORATION, and whose definition has a mapSceneId other than -1. check must be
			// below -1620448088; callers pass -2127203010 and -1713350727.
			for (int level = 0; level < -1796200871 * node.levelCount; level++) {
				if (check >= -1620448088) {
					return;
				}
				Coord[] tos = node.tileObjects[level][x][y];
				if (null != tos) {
					if (check >= -1620448088) {
						throw new IllegalStateException();
					}
					if (tos.length == 0) {
						if (check >= -1620448088) {
							return;
						}
					} else {
						for (int index = 0; index < tos.length; index++) {
							if (check >= -1620448088) {
								throw new IllegalStateException();
							}
							Coord coord = tos[index];
							if (!LocTypeFilter.accepts(1785324239 * coord.plane, -802177960)) {
								if (check >= -1620448088) {
									throw new IllegalStateException();
								}
								int kind = 1785324239 * coord.plane;
								boolean matches;
								if (434012087 * Kind.TWENTY_TWO.value == kind) {
									if (check >= -1620448088) {
										throw new IllegalStateException();
									}
									matches = true;
								} else {
									matches = false;
								}
								if (!matches) {
									if (check >= -1620448088) {
										return;
									}
									continue;
								}
							}
							Definition objDefinition = CacheHelper.loadCachedDefinition(coord.worldX * -899114423, (byte) 67);
							if (-1 != objDefinition.mapSceneId * -2067711177) {
								if (check >= -1620448088) {
									throw new IllegalStateException();
								}
								int height;
								// worldZ 1 and 3 take sizeX and the rest sizeY, as in
								// drawMapScenes.
								if (1 != 662252941 * coord.worldZ) {
									if (check >= -1620448088) {
										throw new IllegalStateException();
									}
									if (3 != 662252941 * coord.worldZ) {
										height = objDefinition.sizeY * -258293333;
									} else {
										height = objDefinition.sizeX * 1663536607;
									}
								} else {
									height = objDefinition.sizeX * 1663536607;
								}
								// For example, with a tile size of 4, a sizeY of 1 and y 0, the
								// sprite's top sits at row 63*4 = 252 and it spans 8 pixels, two
								// tiles wide.
								MapSprite.drawScaled(sprites[objDefinition.mapSceneId * -2067711177], x * (-1015934349 * region.plane),
										(64 - height - y) * (region.plane * -1015934349), -2031868698 * region.plane,
										-2031868698 * region.plane);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("gv.at(").append(')').toString());
		}
	}

}
