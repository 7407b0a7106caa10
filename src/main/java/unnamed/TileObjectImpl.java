/*
 * Implements the RuneLite TileObject and GroundObject views of a scene object. Coordinates, a
 * config value and a 64-bit hash are kept in fields that are written and read through fixed
 * multipliers. The hash yields both the id and the world view id. Location methods build a
 * LocalPoint from getX, getY and getPlaneFromHash, then pass it to Perspective for canvas,
 * minimap, text, tile-polygon and clickbox geometry. For a GameObjectEntry, world location and
 * tile polygon use its scene bounds rather than a single tile.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import javax.annotation.Nullable;

import net.runelite.api.GroundObject;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public final class TileObjectImpl implements GroundObject, TileObject {
	int val;
	/**
	 * Stored already multiplied, so read it through getHash, which applies the read multiplier.
	 */
	public long hash;
	int z;
	public Renderable animator;
	int y;
	int x;
	static final int DEFAULT_SIZE = 9;
	public int plane;
	
	public static final int OBJECT_TYPE = 46;
	
	public static int getBufferIndex(WorldMapTileData msg) {
		return msg.index * 1692918019;
	}
	
	/**
	 * Returns the renderable itself when it is already a Model, or asks it for one otherwise;
	 * returns null when no renderable is set.
	 */
	public Model getModel() {
		final Renderable rend = getRenderable();
		
		if (rend == null) {
			return null;
		}
		else if (rend instanceof Model) {
			return (Model) rend;
		}
		else {
			final Model model = rend.getModel();
			return model;
		}
	}
	
	@Override
	public Point getCanvasTextLocation(Graphics2D graphics2D, String text, int zOffset) {
		return Perspective.getCanvasTextLocation(client.instance, graphics2D, getLocalLocation(), text, zOffset);
	}
	
	@Override
	public int getZ() {
		// getX, getY and getZ each read with a different multiplier from the one its matching
		// setter stores with.
		return z * -2094021081;
	}
	
	@Override
	public int getX() {
		return x * -1440016847;
	}
	
	@Override
	public Renderable getRenderable() {
		return animator;
	}
	
	@Override
	public boolean isOpShown(int idx) {
		// If no composition is found for this hash, every option counts as shown.
		final LocComposition objComposition = getWorldView().findCacheEntry(getHash());
		
		if (objComposition == null) {
			return true;
		}
		return objComposition.isOpShown(idx);
	}
	
	@Override
	public int getPlane() {
		return plane;
	}
	
	public static int getNodeOrdinal(TextBuffer patternMatcher) {
		return 1454813673 * patternMatcher.wrapMode;
	}
	
	@Nullable
	@Override
	public String getOpOverride(int idx) {
		// Returns null, not an empty string, when no composition is found.
		final LocComposition objComposition = getWorldView().findCacheEntry(this.getHash());
		if (objComposition == null) {
			return null;
		}
		String opbase = objComposition.getOpOverride(idx);
		return opbase;
	}
	
	int getConfigRaw() {
		return -1557339823 * val;
	}
	
	int getConfigChecked(int dummy) {
		try {
			return -1557339823 * val;
		} catch (final RuntimeException e) {
			throw FriendManager.wrapException(e, "eu.ag(" + ')');
		}
	}
	
	/**
	 * setConfig, setConfigChecked and setConfigDirect store with the same multiplier.
	 * setConfigFast, setConfigAlt and getConfigAlt use different multipliers from those and from
	 * getConfig.
	 */
	public void setConfig(int val) {
		this.val = 991889329 * val;
	}
	
	@Override
	public Shape getConvexHull() {
		final Model model = getModel();
		if (model == null) {
			return null;
		}
		else {
			// The plane argument to computeConvexHull is always 0 here, not the plane field.
			final int plane = 0;
			return model.computeConvexHull(getWorldView(), getX(), getY(), plane, getZ());
		}
	}
	
	@Override
	public int getY() {
		return -823422745 * y;
	}
	
	public void setY(int y) {
		this.y = 1280082647 * y;
	}
	
	@Override
	public WorldView getWorldView() {
		// The id comes from the top 12 bits of the hash and is -1 when those bits are all ones.
		// forId's result is returned unchanged.
		final int plane = getPlaneFromHash();
		WorldView wv = WorldView.forId(plane);
		return wv;
	}
	
	@Override
	public LocalPoint getLocalLocation() {
		return new LocalPoint(getX(), getY(), getPlaneFromHash());
	}
	
	void setConfigChecked(int val, byte dummy) {
		try {
			this.val = 991889329 * val;
		} catch (final RuntimeException e) {
			throw FriendManager.wrapException(e, "eu.af(" + ')');
		}
	}
	
	void setConfigFast(int val) {
		this.val = 62934300 * val;
	}
	
	int getConfigAlt() {
		return 1212685940 * val;
	}
	
	void setConfigAlt(int val) {
		this.val = -377862364 * val;
	}
	
	@Override
	public int getId() {
		long hash = this.getHash();
		// Keeps bits 20 to 51 of the hash: an unsigned shift by 20, then the low 32 bits. The int
		// cast makes the id negative when bit 51 is set. Example: hash = 7L << 20 gives 7.
		int uid = (int) (hash >>> 20 & 4294967295L);
		return uid;
	}
	
	@Override
	public Point getCanvasLocation() {
		return getCanvasLocation(0);
	}
	
	void setConfigDirect(int val) {
		this.val = 991889329 * val;
	}
	
	@Override
	public long getHash() {
		return 5040257161430188251L * hash;
	}
	
	@Override
	public WorldPoint getWorldLocation() {
		final int plane = getPlaneFromHash();
		WorldView worldView = WorldView.forId(plane);
		// Falls back to the top-level view when no view matches the id, unlike getWorldView.
		if (worldView == null) {
			worldView = GameState.topLevelView;
		}
		
		if ((Object) this instanceof GameObjectEntry) {
			GameObjectEntry gameObject = (GameObjectEntry) (Object) this;
			// Uses the centre of the scene bounds. Example: min 10 and max 12 give size 2 and
			// centre 11. Max 13 gives size 3, which integer division halves to 1, so the centre is
			// still 11.
			final int originX = 1433102381 * gameObject.minSceneX;
			final int originY = -723022205 * gameObject.minSceneY;
			final int classSizeX = -1751559301 * gameObject.maxSceneX - originX;
			final int classSizeY = -1660401663 * gameObject.maxSceneY - originY;
			return WorldPoint.fromScene(worldView, originX + classSizeX / 2, originY + classSizeY / 2, this.getPlane());
		}
		else {
			return WorldPoint.fromLocal(worldView, this.getX(), this.getY(), this.getPlane());
		}
	}
	
	public void setZ(int z) {
		this.z = -1312339561 * z;
	}
	
	public void setHash(long hash) {
		this.hash = hash * 2432391794610649939L;
	}
	
	@Override
	public Shape getClickbox() {
		// Reads the raw x, y and z fields with the same multipliers as getX, getY and getZ.
		return Perspective.getClickbox(client.instance, getWorldView(), getModel(), 0, x * -1440016847, y * -823422745, z * -2094021081);
	}
	
	@Override
	public Point getCanvasLocation(int zOffset) {
		return Perspective.localToCanvas(client.instance, this.getLocalLocation(), this.getPlane(), zOffset);
	}
	
	public void setX(int x) {
		this.x = -1863417135 * x;
	}
	
	public int getPlaneFromHash() {
		final long hash = getHash();
		
		// the top 12 bits of the hash; all ones means none
		int id = (int) (hash >> 52 & 4095L);
		int result = id == 4095 ? -1 : id;
		
		return result;
	}
	
	@Override
	public int getConfig() {
		return -1557339823 * val;
	}
	
	public void setRenderable(Renderable renderable) {
		this.animator = renderable;
	}
	
	@Override
	public Polygon getCanvasTilePoly() {
		int sizeX = 1;
		int sizeY = 1;
		if ((Object) this instanceof GameObjectEntry) {
			GameObjectEntry classOffset = (GameObjectEntry) (Object) this;
			// The bounds are inclusive, so one is added: min 10 and max 12 span 3 tiles.
			sizeX = -1751559301 * classOffset.maxSceneX - 1433102381 * classOffset.minSceneX + 1;
			sizeY = -1660401663 * classOffset.maxSceneY - -723022205 * classOffset.minSceneY + 1;
		}
		// A plain tile object counts as a 1 by 1 area.
		return Perspective.getCanvasTileAreaPoly(client.instance, this.getLocalLocation(), sizeX, sizeY, this.getPlane(), 0);
	}
	
	TileObjectImpl() {
	
	}
	
	@Override
	public Point getMinimapLocation() {
		return Perspective.localToMinimap(client.instance, this.getLocalLocation());
	}
	
	public static long getLongValue(BufferedFileStream node) {
		return -3544927771012802443L * node.position;
	}
	
	/**
	 * Refreshes Mode.handlerCache with the zoom and mute settings, then reads its status. Status 0
	 * returns at once unless dummy is below -184848936; in that case it updates CacheLookup with 0
	 * and clears client.syncPending. Any other status is passed to CacheLookup.update.
	 */
	static final void syncClientState(int dummy) {
		try {
			Mode.handlerCache.refresh(ClientSettings.getZoomStatic(Messages.clientSettings, 752246171), Messages.clientSettings.getMuteState((byte) 69), -1763180196);
			int mode = Mode.handlerCache.getStatus((byte) -65);
			if (0 == mode) {
				if (dummy >= -184848936) {
					return;
				}
				CacheLookup.update(0, 0, -2060005478);
				client.syncPending = false;
			}
			else {
				boolean loginReady = 0 == mode && !GlobalQueues.pending.isEmpty();
				if (loginReady) {
					CacheLookup.update(mode, 0, -524883837);
					client.syncPending = false;
				}
				else {
					CacheLookup.update(mode, 0, 414832437);
				}
			}
		}
		catch (final RuntimeException e) {
			throw FriendManager.wrapException(e, "eu.go(" + ')');
		}
	}
}
