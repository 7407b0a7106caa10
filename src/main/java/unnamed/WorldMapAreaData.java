/*
 * Decodes a world-map area into three collections, coordinate squares, region chunks and located
 * entries, and answers spatial queries over them. decodeScene and decodeLocal read a base header,
 * then from the body a counted list of coordinates, a counted list of regions and finally the
 * location list. Any entry whose reader throws IllegalStateException is skipped. contains and the
 * min/max methods scan coordinates and regions together through their chunk x and y, while static
 * helpers test a linked file across two stores, set an overlay's hover offset, and draw scene
 * entities.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class WorldMapAreaData
   extends ArchiveIndex
{

	 /**
	  * Each decodeLocations variant replaces this with a fresh LinkedList holding one
	  * SizedRenderable per kept entry.
	  */
	 List locations;
	 ArrayList regions;
	 /**
	  * A HashSet, so coordinates that are equal by their equals method are kept once.
	  */
	 HashSet coordinates;
	 static AngleLookup worldCache;
	static final int LIMIT = 201;
	
	
	/**
	 * packedId holds the group in its upper 16 bits and the file in its lower 16, so 0x00030005
	 * reads group 3, file 5 of indexStore. A missing index file gives false, unless check is
	 * -298583037, which throws. The index file needs at least three bytes.
	 */
	static boolean hasLinkedFile(FileStore indexStore, FileStore dataStore, int packedId, int check) {
		try {
			byte[] data = indexStore.getFile(packedId >> 16 & '\uffff', packedId & '\uffff', (byte)-16);
			if(null == data) {
				if(check == -298583037) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				// bytes 1 and 2 hold the id of the linked group
				return null != dataStore.getFile((data[1] & 255) << 8 | data[2] & 255, 0, (byte)-39);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hk.af(" + ')');
		}
	}
	
	
	/**
	 * Fills scene from two buffers. The header goes to decodeBase; the body supplies an
	 * unsigned-short count of coordinates, an unsigned-short count of region headers, and then the
	 * location list filtered by includeHidden. When a record throws IllegalStateException, it is
	 * dropped and reading continues from wherever the buffer stands.
	 */
	public static void decodeScene(WorldMapAreaData scene, Buffer header, Buffer body, int sceneId, boolean includeHidden) {
		if(scene == null) {
			scene.decodeLocal(header, header, sceneId, includeHidden, sceneId);
		} else {
			scene.decodeBase(header, sceneId, (byte)-5);
	
			int coordinateCount = Buffer.readUnsignedShortStatic(body, 564204764);
			// The count only sets the initial capacity; the set can end smaller after skipped or
			// duplicate entries.
			scene.coordinates = new HashSet(coordinateCount);
	
			for(int i = 0; i < coordinateCount; ++i) {
				Coordinate layer = new Coordinate();
				try {
					Coordinate.readCoordinate(layer, body, (byte) 35);
				} catch (IllegalStateException e) {
					continue;
				}
	
				scene.coordinates.add(layer);
			}
	
			int regionCount = Buffer.readUnsignedShortStatic(body, -64811342);
			scene.regions = new ArrayList(regionCount);
	
			for(int i = 0; i < regionCount; ++i) {
				RegionData region = new RegionData();
				try {
					region.readHeader(body, -2050686747);
				} catch (IllegalStateException e) {
					continue;
				}
	
				scene.regions.add(region);
			}
			scene.decodeLocations(body, includeHidden, -1938512732);
		}
	}
	
	
	/**
	 * Performs the same decoding as decodeScene on this instance, inside exception wrapping. check
	 * must exceed 101966642, or the region loop throws on its first pass; with a region count of 0
	 * the check is never made.
	 */
	void decodeLocal(Buffer header, Buffer body, int sceneId, boolean includeHidden, int check) {
		try {
			this.decodeBase(header, sceneId, (byte)66);
	
			int coordinateCount = Buffer.readUnsignedShortStatic(body, -1500548883);
			this.coordinates = new HashSet(coordinateCount);
	
			for(int i = 0; i < coordinateCount; ++i) {
				Coordinate coordinate = new Coordinate();
				try {
					Coordinate.readCoordinate(coordinate, body, (byte) 35);
				} catch (IllegalStateException e) {
					continue;
				}
	
				this.coordinates.add(coordinate);
			}
	
			int regionCount = Buffer.readUnsignedShortStatic(body, 378015801);
			this.regions = new ArrayList(regionCount);
	
			for(int i = 0; i < regionCount; ++i) {
				if(check <= 101966642) {
					throw new IllegalStateException();
				}
	
				RegionData region = new RegionData();
				try {
				region.readHeader(body, -2140117133);
				} catch (IllegalStateException e) {
					continue;
				}
	
				this.regions.add(region);
			}
	

			this.decodeLocations(body, includeHidden, -1653301729);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hk.da(" + ')');
		}
	}
	
	
	/**
	 * Each entry is a smart id, a packed int position turned into a TileCoord, and a byte in which
	 * only the value 1 means hidden. Hidden entries are dropped unless includeHidden is set. check
	 * must be below -1540699919 or the first iteration throws; a count of 0 never tests it.
	 */
	void decodeLocations(Buffer buffer, boolean includeHidden, int check) {
		try {
			this.locations = new LinkedList();
			int count = Buffer.readUnsignedShortStatic(buffer, -1039283234);
	
			for(int i = 0; i < count; ++i) {
				if(check >= -1540699919) {
					throw new IllegalStateException();
				}
	
				int id = buffer.readSmartChecked(1312182601);
				TileCoord position = new TileCoord(Buffer.readIntStaticChecked(buffer, -2051810034));
	
				int flag;
				if(buffer.readUnsignedByte((byte)-13) == 1) {
					if(check >= -1540699919) {
						throw new IllegalStateException();
					}
	
					flag = 1;
				} else {
					flag = 0;
				}

				int hiddenFlag = flag;
				boolean hidden = hiddenFlag != 0;
				if(!includeHidden) {
					if(check >= -1540699919) {
						throw new IllegalStateException();
					}
	
					if(hidden) {
						continue;
					}
	
					if(check >= -1540699919) {
						throw new IllegalStateException();
					}
				}
	
				this.locations.add(new SizedRenderable(null, position, id, null));
			}

		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hk.dt(" + ')');
		}
	}
	
	
	/**
	 * Uses the same entry layout and hidden filtering as decodeLocations, without the guard or the
	 * wrapping.
	 */
	void decodeLocationsPlain(Buffer buffer, boolean includeHidden) {
		this.locations = new LinkedList();
		int count = Buffer.readUnsignedShortStatic(buffer, -1239092690);

		for(int i = 0; i < count; ++i) {
			int id = buffer.readSmartChecked(417413160);
			TileCoord position = new TileCoord(Buffer.readIntStaticChecked(buffer, -1517355412));
	
			int flag;
			if(buffer.readUnsignedByte((byte) -61) == 1) {
				flag = 1;
			} else {
				flag = 0;
			}
	
			int hiddenFlag = flag;
			boolean hidden = hiddenFlag != 0;
			if(includeHidden || !hidden) {
				this.locations.add(new SizedRenderable(null, position, id, null));
			}
		}

	}
	
	
	/**
	 * When the slot's area contains (x, y), stores x and y relative to the area's lowest region
	 * corner times 64. For example, an area minimum x of 50 and x = 3210 give 10 before the
	 * multiplication. Otherwise both offsets keep their old values.
	 */
	public static void setHoverOffset(CoordinateOverlay slot, int x, int y) {
		if(slot.area != null && slot.area.contains(x, y, 1144409644)) {
			slot.offsetX = (x - slot.area.minX((byte) -28) * 64) * -1587431251;
			slot.offsetY = (y - slot.area.minY(1853155268) * 64) * 680235493;
		}
	}
	
	
	/**
	 * Uses the same layout and filtering as decodeLocationsPlain.
	 */
	void decodeLocationsFiltered(Buffer buffer, boolean includeHidden) {
		this.locations = new LinkedList();
		int count = Buffer.readUnsignedShortStatic(buffer, -186556844);
	
		for(int i = 0; i < count; ++i) {
			int id = buffer.readSmartChecked(-403547043);
			TileCoord position = new TileCoord(Buffer.readIntStaticChecked(buffer, -485088012));
	
			int flag;
			if(buffer.readUnsignedByte((byte) -93) == 1) {
				flag = 1;
			} else {
				flag = 0;
			}
	
			boolean hidden = flag != 0;
			if(includeHidden || !hidden) {
				this.locations.add(new SizedRenderable(null, position, id, null));
			}
		}
	}
	
	
	/**
	 * Static form that reads the same entry layout into scene.locations.
	 */
	public static void decodeLocationsInto(WorldMapAreaData scene, Buffer buffer, boolean includeHidden) {
		if(scene == null) {
			scene.decodeLocationsFiltered(buffer, includeHidden);
		}
		scene.locations = new LinkedList();
		int count = Buffer.readUnsignedShortStatic(buffer, 1828971417);
	
		for(int i = 0; i < count; ++i) {
			int id = buffer.readSmartChecked(548633506);
			TileCoord position = new TileCoord(Buffer.readIntStaticChecked(buffer, 31304466));
	
			int flag;
			if(buffer.readUnsignedByte((byte) -60) == 1) {
				flag = 1;
			} else {
				flag = 0;
			}
	
			int hiddenFlag = flag;
			boolean hidden = hiddenFlag != 0;
			if(includeHidden || !hidden) {
				scene.locations.add(new SizedRenderable(null, position, id, null));
			}
		}
	}
	
	
	WorldMapAreaData() {
	}
	
	
	/**
	 * Passes the rectangle and level to GameRenderer.drawSceneEntities with the shared AnimMaya
	 * cache; flag is not read.
	 */
	static void drawRegion(int x, int y, int width, int height, int level, byte flag) {
		try {
		      GameRenderer.drawSceneEntities(AnimMaya.sharedCache, x, y, width, height, level);
		} catch (RuntimeException e) {
		      throw FriendManager.wrapException(e, "hk.dp(" + ')');
		}
	}
   
   

	/** Lowest region x (64 tiles a region) that the area's squares and chunks are drawn into. */
	int minX(byte guard) {
		return regionBound(true, true);
	}

	/**
	 * Returns the least chunk y. As in minX, maxY and maxX, the guard argument is not read.
	 */
	int minY(int guard) {
		return regionBound(false, true);
	}

	int maxY(int guard) {
		return regionBound(false, false);
	}

	/**
	 * Static form returning the greatest chunk x of scene.
	 */
	static int maxX(WorldMapAreaData scene, byte guard) {
		return scene.regionBound(true, false);
	}

	/** Whether the map tile (x, y) lies in one of the area's squares or chunks. */
	boolean contains(int x, int y, int guard) {
		// Both collections are merged into one list so that a single scan covers squares and
		// chunks alike.
		ArrayList<WorldMapTileData> nodes = new ArrayList<>();
		if (coordinates != null) {
			nodes.addAll(coordinates);
		}
		if (regions != null) {
			nodes.addAll(regions);
		}
		for (WorldMapTileData node : nodes) {
			// x >> 6 turns a tile coordinate into its 64-unit region, so x = 3210 is compared as
			// 50.
			if (node.getChunkX((byte) 0) == x >> 6 && node.getChunkY((byte) 0) == y >> 6) {
				return true;
			}
		}
		return false;
	}

	/** The least or greatest region x or y among coordinates and regions; 0 for an empty area. */
	int regionBound(boolean x, boolean least) {
		// Starts from the opposite extreme so that the first node always replaces it.
		int bound = least ? Integer.MAX_VALUE : Integer.MIN_VALUE;
		ArrayList<WorldMapTileData> nodes = new ArrayList<>();
		if (coordinates != null) {
			nodes.addAll(coordinates);
		}
		if (regions != null) {
			nodes.addAll(regions);
		}
		for (WorldMapTileData node : nodes) {
			int value = x ? node.getChunkX((byte) 0) : node.getChunkY((byte) 0);
			bound = least ? Math.min(bound, value) : Math.max(bound, value);
		}
		// This test keeps an empty area from returning Integer.MAX_VALUE or Integer.MIN_VALUE.
		return nodes.isEmpty() ? 0 : bound;
	}
}
