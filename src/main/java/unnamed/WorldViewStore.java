/*
 * Keeps a store of world views, keyed by id in a NodeList, together with per-view terrain
 * (ShadeMode) and scene (SceneMode) overrides that fall back to store-wide defaults, and a root
 * view created with id 0. Views enter through the add/create methods, which build a WorldView,
 * insert it and bump a scaled count. They leave through the remove methods, which notify
 * listeners, drop the view's overrides, unload and destroy it. The reset methods empty everything
 * and then put the root view back under key 0. Static helpers also place the sound listener, draw
 * the mouse-pick ray, draw minimap markers and choose the on-disk cache directory.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.WorldEntityDespawned;
import net.runelite.api.events.WorldViewUnloaded;
import net.runelite.api.hooks.Callbacks;

public class WorldViewStore implements Iterable<WorldView>
{
	/**
	 * Views keyed by their id widened to long; the root view is always re-inserted under key 0
	 * after a reset.
	 */
	final NodeList views;
	/**
	 * Raw maps keyed by boxed Integer view ids, so puts, gets and removes must all pass int (not
	 * long) keys to match.
	 */
	final HashMap terrains;
	final HashMap scenes;
	/**
	 * Fallback returned by the terrain lookups when a view id has no entry in terrains; reset to
	 * ShadeMode.FIRST.
	 */
	ShadeMode defaultTerrain;

	SceneMode defaultScene;

	/**
	 * Set only by createRootView and createRoot; the position lookups fall back to it, and the
	 * entity lookups dereference it, so it must exist before they run.
	 */
	WorldView rootView;
	/**
	 * Not a plain count: each added view adds 1078643495 and each removal subtracts it, and
	 * readers multiply by 1079506071 to get the number reported.
	 */
	int size;

	static final int LEVELS = 3;

	WorldViewStore()
	{
		size = 0;
		views = new NodeList(16);
		terrains = new HashMap<>(16);
		scenes = new HashMap<>(16);
		// At construction the list is empty and rootView is null, so this only sets size to 0,
		// clears both maps and installs the default terrain and scene.
		resetAll(this, -247886185);
	}

	/**
	 * Posts WorldViewUnloaded only when the view still has a scene, then lets any installed draw
	 * callbacks release their own per-view state; a null view is ignored.
	 */
	public void notifyViewUnloaded(WorldView worldView) {
		if (worldView != null) {
			if (worldView.scene != null) {
				client.instance.getCallbacks().post(new WorldViewUnloaded(worldView));
			}

			if (client.drawCallbacks != null) {
				client.drawCallbacks.despawnWorldView(worldView);
			}
		}
	}

	/**
	 * Posts one NpcDespawned for each NPC in the view with this id; nothing is posted when no view
	 * matches.
	 */
	public void despawnNpcs(int id) {
		WorldView view = getView(id);
		if (view != null) {
			Callbacks callbacks = client.instance.getCallbacks();
			// The loop runs before the view is unloaded (see removeEntry), so listeners still see
			// the NPCs attached to a live view.
			for (BaseActor npc : (IndexedObjectSet<BaseActor>) view.npcs()) {
				NpcDespawned event = new NpcDespawned(npc);
				callbacks.post(event);
			}
		}
	}

	/**
	 * Looks the entity up in GameState.topLevelView, not in this store's rootView, and posts
	 * WorldEntityDespawned only if it is found.
	 */
	public void despawnWorldEntity(int id) {
		ChildComponent worldEntity = (ChildComponent) GameState.topLevelView.worldEntities.get(id);
		if (worldEntity != null) {
			client.logger.debug("WorldEntity despawn: {}", worldEntity.id * -623640081);
			WorldEntityDespawned event = new WorldEntityDespawned(worldEntity);
			client.instance.getCallbacks().post(event);
		}
	}

	/**
	 * Iterates the views in NodeList order; the position lookups rely on this order to decide
	 * which of several overlapping views wins.
	 */
	@Override
	public Iterator iterator() {
		try {
			return views.iterator();
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.iterator(" + ')');
		}
	}

	/**
	 * allocateView, spawnView, addView, createView and createViewIn all do the same thing:
	 * construct, insert under the id and add one step to size.
	 */
	WorldView allocateView(int id, int originX, int originY, int originZ, RenderModes flags)
	{
		WorldView view = new WorldView(id, originX, originY, originZ, flags);
		views.put(view, (long) id);
		size += 1078643495;
		return view;
	}

	WorldView spawnView(int id, int originX, int originY, int originZ, RenderModes flags)
	{
		WorldView view = new WorldView(id, originX, originY, originZ, flags);
		views.put(view, (long) id);
		size += 1078643495;
		return view;
	}

	WorldView addView(int id, int originX, int originY, int originZ, RenderModes flags, byte dummy)
	{
		try {
			WorldView view = new WorldView(id, originX, originY, originZ, flags);
			views.put(view, (long) id);
			size += 1078643495;
			return view;
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.af(" + ')');
		}
	}

	/**
	 * Public entry point; forwards to addView with its fixed trailing argument.
	 */
	public WorldView createView(int id, int originX, int originY, int originZ, RenderModes flags)
	{
		return addView(id, originX, originY, originZ, flags, (byte) -88);
	}

	/**
	 * Removal order: listeners are told first, then the view's overrides are dropped, then it is
	 * unloaded and destroyed, and size goes down by one step.
	 */
	void removeView(WorldView view, int dummy)
	{
		// Called outside the null check, which is harmless because notifyViewUnloaded ignores null
		// itself.
		notifyViewUnloaded(view);

		try {
			if (null != view)
			{
				// The map key is the view's id field multiplied by 1185998487, so it matches only
				// entries stored under that same product.
				terrains.remove(view.id * 1185998487);
				scenes.remove(view.id * 1185998487);
				// unload runs before destroy; releaseView, disposeView, destroyView and
				// disposeViewIn repeat this block but post no unload events.
				view.unload(1452365728);
				view.destroy();
				size -= 1078643495;
			}
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.aa(" + ')');
		}

	}

	void releaseView(WorldView view)
	{
		if (null != view)
		{
			terrains.remove(view.id * 1185998487);
			scenes.remove(view.id * 1185998487);
			view.unload(1232822105);
			view.destroy();
			size -= 1078643495;
		}

	}

	void disposeView(WorldView view)
	{
		if (null != view)
		{
			terrains.remove(view.id * 1185998487);
			scenes.remove(view.id * 1185998487);
			view.unload(1737508174);
			view.destroy();
			size -= 1078643495;
		}

	}

	void destroyView(WorldView view)
	{
		if (null != view)
		{
			terrains.remove(view.id * 1185998487);
			scenes.remove(view.id * 1185998487);
			view.unload(-1614270089);
			view.destroy();
			size -= 1078643495;
		}

	}

	public static void disposeViewIn(WorldViewStore store, WorldView view)
	{
		if (null == store) store.iterator();
		if (null != view)
		{
			store.terrains.remove(view.id * 1185998487);
			store.scenes.remove(view.id * 1185998487);
			view.unload(443911013);
			view.destroy();
			store.size -= 1078643495;
		}
	}

	void removeViewAtIndex(int view)
	{
		removeView((WorldView) views.getAt(view), -1284416493);
	}

	/**
	 * A missing id makes lookup's result go to removeView, which then skips everything except the
	 * null-safe notify.
	 */
	void removeViewById(int viewId)
	{
		removeView((WorldView) views.lookup(viewId), -1388508277);
	}

	void assignScene(ShadeMode terrain, SceneMode scene)
	{
		defaultTerrain = terrain;
		defaultScene = scene;
	}

	void setScene(ShadeMode terrain, SceneMode scene)
	{
		defaultTerrain = terrain;
		defaultScene = scene;
	}

	/**
	 * Stores per-view overrides; a null value stored here reads back as the default, because the
	 * lookups test only for null.
	 */
	void putScene(int id, ShadeMode terrain, SceneMode scene, int dummy)
	{
		try {
			terrains.put(id, terrain);
			scenes.put(id, scene);
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.av(" + ')');
		}
	}

	/**
	 * Order matters: NPC despawn events go out while the view is still found by id, then the view
	 * is removed, and the world-entity event comes last.
	 */
	void removeEntry(int id, int dummy)
	{
		despawnNpcs(id);
		try {
			removeView((WorldView) views.lookup(id), -1597343337);
			despawnWorldEntity(id);
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.ae(" + ')');
		}
	}

	/**
	 * Drops only the overrides; the view itself and the count are left alone.
	 */
	void removeSceneEntry(int id, int dummy)
	{
		try {
			terrains.remove(id);
			scenes.remove(id);
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.ak(" + ')');
		}
	}

	void initScene(ShadeMode terrain, SceneMode scene, byte dummy)
	{
		try {
			defaultTerrain = terrain;
			defaultScene = scene;
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.ao(" + ')');
		}
	}

	/**
	 * reset, clearViews, clearAllViews and resetAll all follow the same steps with different
	 * constant arguments.
	 */
	void reset()
	{
		// Every listed view, the root included, goes through removeView, so each gets unload
		// events and is destroyed before the list is cleared.
		Iterator i = views.iterator();
		while (i.hasNext())
		{
			WorldView view = (WorldView) i.next();
			removeView(view, -2010288754);
		}

		// The size is zeroed after the list is cleared, which discards the per-view decrements
		// made in the loop above.
		NodeList.clearAll(views);
		size = 0;
		terrains.clear();
		scenes.clear();
		defaultTerrain = ShadeMode.FIRST;
		defaultScene = SceneMode.DEFAULT;
		// The root view survives a reset: its state is reset and it goes back in under key 0, and
		// size is set to what one insertion from zero gives.
		if (rootView != null) {
			rootView.resetState(-771299933);
			views.put(rootView, 0L);
			size = 1078643495;
		}
	}

	void clearViews()
	{
		Iterator i = views.iterator();
		while (i.hasNext())
		{
			WorldView view = (WorldView) i.next();
			removeView(view, -1525627366);
		}

		NodeList.clearAll(views);
		size = 0;
		terrains.clear();
		scenes.clear();
		defaultTerrain = ShadeMode.FIRST;
		defaultScene = SceneMode.DEFAULT;
		if (rootView != null) {
			rootView.resetState(-837610706);
			views.put(rootView, 0L);
			size = 1078643495;
		}
	}

	void clearAllViews()
	{
		Iterator i = views.iterator();
		while (i.hasNext())
		{
			WorldView view = (WorldView) i.next();
			removeView(view, -1970597012);
		}

		NodeList.clearAll(views);
		size = 0;
		terrains.clear();
		scenes.clear();
		defaultTerrain = ShadeMode.FIRST;
		defaultScene = SceneMode.DEFAULT;
		if (rootView != null) {
			rootView.resetState(-2099317538);
			views.put(rootView, 0L);
			size = 1078643495;
		}
	}

	/**
	 * Places the sound listener at the local player's position; it throws IllegalStateException
	 * when a listener exists and the argument equals -1159876619.
	 */
	static void sendLocation(int dummy)
	{
		try {
			if (SoundListener.instance != null) {
				if (dummy == -1159876619) throw new IllegalStateException();
				// The arguments are plane, x and the z-derived coordinate, in that order. Each
				// player value is scaled, shifted right 7 (divided by 128, flooring) and offset by
				// the top-level view's base, e.g. 1920 gives 15, so with base 3200 the result is
				// 3215.
				SoundListener.instance.setPosition(GameState.topLevelView.plane * 1013429613, (1074683503 * client.playerX >> 7) + -906921163 * GameState.topLevelView.baseX, GameState.topLevelView.baseY * -1830691473 + (client.playerZ * 608030585 >> 7), false, (byte) 4);
				SoundListener.instance.commit(-2079890102);
			}
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.bw(" + ')');
		}
	}

	/**
	 * Draws the ray under the pick point from the near plane to the far plane, rotated by camera
	 * pitch and yaw; it does nothing unless FocusHandler.picking is set.
	 */
	static final void drawScreenRay(float pitchSin, float pitchCos, float yawSin, float yawCos, int screenX, int screenY, int zoom, int dummy)
	{
		try
		{
			// Both branches return, so the value of dummy changes nothing when picking is off.
			if (!FocusHandler.picking)
			{
				if (dummy <= 1444352855)
				{
					return;
				}
				return;
			}

			// Fixed near depth of 50; the far depth comes from the current clip distance.
			float near = 50.0F;
			float far = ClipDistance.far();
			// screen point scaled onto the near and far planes
			float nearX = (1432506795 * FocusHandler.pickX - screenX) * near / zoom;
			float nearY = near * (FocusHandler.pickY * -543172471 - screenY) / zoom;
			float farX = far * (FocusHandler.pickX * 1432506795 - screenX) / zoom;
			float farY = (-543172471 * FocusHandler.pickY - screenY) * far / zoom;
			// Pitch is applied first, turning each (y, depth) pair into a rotated y and z; yaw
			// then rotates (x, rotated z) to give the final x and z.
			float nearRotY = RotationY.apply(nearY, near, pitchCos, pitchSin, (byte) -89);
			float nearRotZ = RotationZ.apply(nearY, near, pitchCos, pitchSin, (byte) 79);
			float farRotY = RotationY.apply(farY, far, pitchCos, pitchSin, (byte) -31);
			float farRotZ = RotationZ.apply(farY, far, pitchCos, pitchSin, (byte) 35);
			// The float coordinates are truncated to int when passed to the line drawer, so
			// sub-unit precision is lost.
			LineDrawer.drawLine((int) YawRotationX.apply(nearX, nearRotZ, yawCos, yawSin, -1293704151), (int) nearRotY, (int) YawRotationZ.apply(nearX, nearRotZ, yawCos, yawSin, 1451577261),
					(int) YawRotationX.apply(farX, farRotZ, yawCos, yawSin, -557917567), (int) farRotY, (int) YawRotationZ.apply(farX, farRotZ, yawCos, yawSin, 1589962090),
					(short) -13214);
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "cc.aq(" + ')');
		}
	}

	/**
	 * sizeViews, numViews, viewCount and countViews all undo the scaling of size by multiplying
	 * with 1079506071.
	 */
	int sizeViews()
	{
		return 1079506071 * size;
	}

	int numViews()
	{
		return 1079506071 * size;
	}

	int viewCount(int dummy)
	{
		try {
			return 1079506071 * size;
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.aq(" + ')');
		}
	}

	public static WorldView lookupView(WorldViewStore store, int id)
	{
		return (WorldView) store.views.lookup(id);
	}

	WorldView getViewAt(int dummy1, byte dummy2)
	{
		try {
			return (WorldView) views.lookup(dummy1);
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.as(" + ')');
		}
	}

	/**
	 * The terrain lookups return the override for the id, else defaultTerrain; the scene lookups
	 * do the same with defaultScene.
	 */
	ShadeMode lookupTerrain(int viewId)
	{
		ShadeMode terrain = (ShadeMode) terrains.get(viewId);
		return terrain != null ? terrain : this.defaultTerrain;
	}

	ShadeMode findTerrain(int viewId)
	{
		ShadeMode terrain = (ShadeMode) terrains.get(viewId);
		return terrain != null ? terrain : this.defaultTerrain;
	}

	ShadeMode getSceneTerrain(int viewId, byte dummy)
	{
		try {
			ShadeMode terrain = (ShadeMode) terrains.get(viewId);
			return terrain != null ? terrain : defaultTerrain;
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.ab(" + ')');
		}
	}

	SceneMode findScene(int viewId)
	{
		SceneMode scene = (SceneMode) scenes.get(viewId);
		return scene != null ? scene : defaultScene;
	}

	SceneMode getScene(int viewId)
	{
		SceneMode scene = (SceneMode) scenes.get(viewId);
		return scene != null ? scene : defaultScene;
	}

	SceneMode getSceneFromMap(int viewId, int dummy)
	{
		try {
			SceneMode scene = (SceneMode) scenes.get(viewId);
			if (scene != null) {
				// When an override exists, dummy must be above 292567385 or IllegalStateException
				// is thrown; with no override, the default is returned without that check.
				if (dummy <= 292567385) throw new IllegalStateException();
				return scene;
			}
			return defaultScene;
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.ac(" + ')');
		}
	}

	public ShadeMode getTerrain(int viewId)
	{
		return getTerrainFor(this, viewId, (byte) 119);
	}

	public WorldView getRoot(int dummy)
	{
		try {
			return rootView;
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.ax(" + ')');
		}
	}

	/**
	 * Each of these entity lookups reads worldEntities of the root view, so with no root view set
	 * the call throws NullPointerException.
	 */
	public ChildComponent findEntity(int entityId)
	{
		return (ChildComponent) getRoot(-2046911196).worldEntities.get(entityId);
	}

	public ChildComponent lookupEntity(int entityId)
	{
		return (ChildComponent) getRoot(-2046911196).worldEntities.get(entityId);
	}

	public ChildComponent getEntity(int entityId, byte dummy)
	{
		try {
			return (ChildComponent) getRoot(-2046911196).worldEntities.get(entityId);
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.al(" + ')');
		}
	}

	public ChildComponent resolveEntity(int entityId)
	{
		return (ChildComponent) getRoot(-2046911196).worldEntities.get(entityId);
	}

	public ChildComponent fetchEntity(int entityId)
	{
		return (ChildComponent) getRoot(-2046911196).worldEntities.get(entityId);
	}

	// first view that is not skipped and whose bounds contain the point, else the root view
	WorldView findViewAtPos(int posX, int posY)
	{
		// Uses the public iterator, so views are tested in list order and the first match is
		// returned.
		Iterator i = iterator();

		while (i.hasNext())
		{
			WorldView view = (WorldView) i.next();
			// Views for which isTopLevel returns true are never matched here; they are reached
			// only through the rootView fallback.
			if (view.isTopLevel(-1179529414))
			{
				continue;
			}

			int x = -906921163 * view.baseX;
			int y = -1830691473 * view.baseY;
			int x2 = x + view.sizeX * 675411585;
			int y2 = y + view.sizeY * -1391769477;
			// Bounds are half-open: with a scaled base of 100 and a scaled size of 64, x values
			// 100 to 163 match and 164 does not.
			if (posX >= x && posY >= y && posX < x2 && posY < y2)
			{
				return view;
			}
		}

		// Also returned when the list is empty, so the result is null only if rootView is null.
		return rootView;
	}

	public static WorldView findViewAt(WorldViewStore store, int posX, int posY)
	{
		if (null == store) store.clearAllViews();
		Iterator i = store.iterator();

		while (i.hasNext())
		{
			WorldView view = (WorldView) i.next();
			if (view.isTopLevel(-1179529414))
			{
				continue;
			}

			int x = -906921163 * view.baseX;
			int y = -1830691473 * view.baseY;
			int x2 = 675411585 * view.sizeX + x;
			int y2 = y + view.sizeY * -1391769477;
			if (posX >= x && posY >= y && posX < x2 && posY < y2)
			{
				return view;
			}
		}

		return store.rootView;
	}

	/**
	 * Same half-open search as findViewAtPos, but dummy must equal -1727815739; any other value
	 * throws as soon as the loop takes one view, while an empty list returns rootView without a
	 * check.
	 */
	WorldView findViewPoint(int posX, int posY, int dummy)
	{
		try
		{
			Iterator i = viewIterator();

			while (i.hasNext())
			{
				if (dummy != -1727815739) throw new IllegalStateException();
				WorldView view = (WorldView) i.next();
				if (view.isTopLevel(-1179529414))
				{
					if (dummy != -1727815739) throw new IllegalStateException();
					continue;
				}

				int x = -906921163 * view.baseX;
				int y = -1830691473 * view.baseY;
				int x2 = 675411585 * view.sizeX + x;
				int y2 = y + view.sizeY * -1391769477;
				if (posX >= x)
				{
					if (dummy != -1727815739) throw new IllegalStateException();
					if (posY >= y)
					{
						if (dummy != -1727815739) throw new IllegalStateException();
						if (posX < x2)
						{
							if (dummy != -1727815739) throw new IllegalStateException();
							if (posY < y2)
							{
								if (dummy != -1727815739) throw new IllegalStateException();
								return view;
							}
						}
					}
				}
			}

			return rootView;
		}
		catch (RuntimeException runtimeexception)
		{
			throw FriendManager.wrapException(runtimeexception, "cc.ap(" + ')');
		}
	}

	/**
	 * Static copy of findViewPoint with the same dummy rule; getViewAtPoint supplies the required
	 * value.
	 */
	public static WorldView locateView(WorldViewStore store, int posX, int posY, int dummy)
	{
		if (null == store) store.findViewPoint(posX, posX, posX);
		try
		{
			Iterator i = store.iterator();

			while (i.hasNext())
			{
				if (dummy != -1727815739) throw new IllegalStateException();
				WorldView view = (WorldView) i.next();
				if (view.isTopLevel(-1179529414))
				{
					if (dummy != -1727815739) throw new IllegalStateException();
					continue;
				}

				int x = -906921163 * view.baseX;
				int y = -1830691473 * view.baseY;
				int x2 = 675411585 * view.sizeX + x;
				int y2 = y + view.sizeY * -1391769477;
				if (posX >= x)
				{
					if (dummy != -1727815739) throw new IllegalStateException();
					if (posY >= y)
					{
						if (dummy != -1727815739) throw new IllegalStateException();
						if (posX < x2)
						{
							if (dummy != -1727815739) throw new IllegalStateException();
							if (posY < y2)
							{
								if (dummy != -1727815739) throw new IllegalStateException();
								return view;
							}
						}
					}
				}
			}

			return store.rootView;
		}
		catch (RuntimeException runtimeexception)
		{
			throw FriendManager.wrapException(runtimeexception, "cc.ap(" + ')');
		}
	}

	public WorldView getViewAtPoint(int posX, int posY)
	{
		return locateView(this, posX, posY, -1727815739);
	}

	public static void setDefaults(WorldViewStore store, ShadeMode terrain, SceneMode scene, byte unused) {
		if (null == store) store.initScene(terrain, scene, unused);
		try {
			store.defaultTerrain = terrain;
			store.defaultScene = scene;
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.ao(" + ')');
		}
	}

	public static WorldView getView(int viewId, WorldViewStore store) {
		return TimedOpcode.findMatching(viewId, store, (byte) 0);
	}

	public static WorldView getViewByIndex(int widgetId, WorldViewStore unused)
	{
		return ViewIndex.find(widgetId, unused, 1338999277);
	}

	/**
	 * Root views always get id 0 and RenderModes.DEFAULT, matching the key 0 that reset uses when
	 * it puts the root back.
	 */
	WorldView createRootView(int x, int y, int z, int unusedArg)
	{
		try {
			rootView = this.addView(0, x, y, z, RenderModes.DEFAULT, (byte) -88);
			return rootView;
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.ag(" + ')');
		}	}

	public WorldView getPrimaryView() {
		return rootView;
	}

	public WorldView getMainView() {
		return rootView;
	}

	public Iterator viewIterator() {
		return views.iterator();
	}

	WorldView createRoot(int posX, int posY, int posZ) {
		rootView = addView(0, posX, posY, posZ, RenderModes.DEFAULT, (byte) -80);
		return rootView;
	}

	public WorldView getFocusView() {
		return rootView;
	}

	public WorldView getActiveView() {
		return rootView;
	}

	public static void putSceneStatic(WorldViewStore store, int key, ShadeMode terrain, SceneMode scene) {
		store.terrains.put(key, terrain);
		store.scenes.put(key, scene);
	}

	public static void setSceneEntry(WorldViewStore store, int key, ShadeMode terrain, SceneMode scene) {
		if (null == store) store.removeViewById(key);
		store.terrains.put(key, terrain);
		store.scenes.put(key, scene);
	}

	public static WorldView viewAt(WorldViewStore store, int index, byte unused) {
		if(null == store) store.getViewAt(index, unused);
		try {
			return (WorldView)store.views.lookup(index);
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.as(" + ')');
		}
	}

	public WorldView getView(int id) {
		return viewAt(this, id, (byte) -1);
	}

	/**
	 * Static form of the terrain lookup; the override wins, else the store's defaultTerrain.
	 */
	public static ShadeMode getTerrainFor(WorldViewStore store, int key, byte unused) {
		if(null == store) store.getSceneTerrain(key, unused);
		try {
			ShadeMode terrain = (ShadeMode)store.terrains.get(key);
			return null != terrain ? terrain : store.defaultTerrain;
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.ab(" + ')');
		}
	}

	/**
	 * Static form of getSceneFromMap with the same rule: a found override needs unused above
	 * 292567385.
	 */
	public static SceneMode getSceneFor(WorldViewStore store, int key, int unused) {
		if (null == store) store.getSceneFromMap(key, key);
		try {
			SceneMode scene = (SceneMode)store.scenes.get(key);
			if (null != scene) {
				if (unused <= 292567385) throw new IllegalStateException();
				return scene;
			}
			return store.defaultScene;
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.ac(" + ')');
		}
	}

	public static void removeScene(WorldViewStore store, int key)
	{
		store.terrains.remove(key);
		store.scenes.remove(key);
	}

	public static void dropScene(WorldViewStore store, int key)
	{
		store.terrains.remove(key);
		store.scenes.remove(key);
	}

	public static void removeViewAt(WorldViewStore store, int index)
	{
		store.removeView((WorldView)store.views.lookup(index), -1284416493);
	}

	/**
	 * Also run by the constructor. Inside the loop, unused must be below -168998093 or
	 * IllegalStateException is thrown, so the check only bites when there are views to remove.
	 */
	public static void resetAll(WorldViewStore store, int unused)
	{
		if(null == store) store.removeViewAtIndex(unused);
		try {
			Iterator iterator = store.views.iterator();
			while (iterator.hasNext()) {
				if (unused >= -168998093) throw new IllegalStateException();
				WorldView view = (WorldView)iterator.next();
				store.removeView(view, -1458736328);
			}
			NodeList.clearAll(store.views);
			store.size = 0;
			store.terrains.clear();
			store.scenes.clear();
			store.defaultTerrain = ShadeMode.FIRST;
			store.defaultScene = SceneMode.DEFAULT;
			if (null != store.rootView) {
				store.rootView.resetState(-1771762746);
				// Same re-insertion of the root as in reset, under key 0 with size set to one
				// step.
				store.views.put(store.rootView, 0L);
				store.size = 1078643495;
			}
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.az(" + ')');
		}
	}

	/**
	 * Inserts without creating a root; the caller picks the id, and duplicate ids are handled
	 * however NodeList.put handles them.
	 */
	public static WorldView createViewIn(WorldViewStore store,
										int viewId,
										int x, int y, int z,
										RenderModes flags)
	{
		if(null == store) store.clearViews();
		WorldView view = new WorldView(viewId, x, y, z, flags);
		int id = viewId;
		store.views.put(view,(long)id);
		store.size += 1078643495;
		return view;
	}

	public static int countViews(WorldViewStore viewStore, int unused)
	{
		if(null == viewStore) return viewStore.viewCount(unused);
		try {
			return viewStore.size * 1079506071;
		}
		catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, "cc.aq(" + ')');
		}
	}

	/**
	 * Converts a layer position to scene coordinates and draws a marker dot at its offset from the
	 * player, in units of 32.
	 */
	public static void drawSprite(WorldView view,
								  int layerX,
								  int layerY,
								  int spriteId,
								  int padding,
								  Angle frame,
								  Sprite data,
								  Span buffer,
								  int greyMask)
	{
		try
		{
			Vector3 tile = SceneMath.toScene(view, layerX, layerY, 1904773344);
			int offsetX = (int)tile.x;
			int offsetY = (int)tile.z;
			// x and z are copied out before the vector is released, because they are not read from
			// it afterwards.
			tile.release(2134423209);

			// Each value is divided by 32 separately, with truncation, e.g. scene x 4160 and
			// player x 4096 give 130 - 128 = 2.
			MinimapRenderer.drawMarkerDot(spriteId, padding, offsetX / 32 - client.playerX * 1074683503 / 32, offsetY / 32 - 608030585 * client.playerZ / 32, frame, data, buffer);
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "cc.al(" + ')');
		}

	}

 public static void flushCache(byte dummy)
 {
	 try
	 {
		 CacheManager.instance.flush();
	 }
	 catch (RuntimeException e)
	 {
		 throw FriendManager.wrapException(e, "cc.af(" + ')');
	 }

 }

	/**
	 * Chooses the cache directory in this order: the path saved in the location file, if it exists
	 * and is writable; then, for location 0 only, a writable legacy folder; then a default folder
	 * under the user home. Every path passes a guard that throws IllegalStateException unless
	 * unused is above 22.
	 */
	public static File getCacheDir(String directoryType, String cacheName, int cacheLocation, byte unused) {
		try {
			String suffix;
			// Location 0 adds no suffix; any other location appends its number, which then appears
			// in both the location file name and the default folder name.
			if (cacheLocation == 0) {
				if (unused <= 22) throw new IllegalStateException();
				suffix = "";
			} else {
				suffix = "" + cacheLocation;
			}
			// The location file sits in UserHome.path and is named from the fixed prefix, the
			// directory type, the cache name and the suffix.
			CacheFileState.locationFile = new File(UserHome.path, "jagex_cl_" + directoryType + "_" + cacheName + suffix + ".dat");
			String selectedDirectory = null;
			String migrateDirectory = null;
			boolean useLegacy = false;
			// When this file is missing, selectedDirectory stays null and the search goes straight
			// to the legacy and default folders.
			if (CacheFileState.locationFile.exists()) {
				if (unused <= 22) throw new IllegalStateException();
				RandomFile storage = null;

				closed: {
					failed: {
						read: {
							try {
								try {
									// The buffer is sized to the whole file, and the loop below
									// keeps reading until it is full; a -1 read means the file
									// ended early and is reported as IOException.
									storage = new RandomFile(CacheFileState.locationFile, "rw", 10000L);
									Buffer fileBuffer = new Buffer((int) storage.lengthOrThrow((byte) 9));

									while (769523041 * fileBuffer.position < fileBuffer.data.length) {
										int bytesRead = storage.readSome(fileBuffer.data, 769523041 * fileBuffer.position, fileBuffer.data.length - 769523041 * fileBuffer.position, (byte) 9);
										if (bytesRead == -1) {
											if (unused <= 22) {
												throw new IllegalStateException();
											}
											throw new IOException();
										}

										fileBuffer.position += bytesRead * -1278253407;
									}

									fileBuffer.position = 0;
									// Only versions 1 to 3 are accepted; any other value reaches
									// the IOException that carries the version number.
									int version = fileBuffer.readUnsignedByte((byte) -12);
									if (version >= 1) {
										if (unused <= 22) {
											throw new IllegalStateException();
										}

										if (version <= 3) {
											int type = 0;
											// Version 1 has no type byte, so its type stays 0 and
											// no migrate directory is ever read for it.
											if (version > 1) {
												type = fileBuffer.readUnsignedByte((byte) -4);
											}

											// Versions 1 and 2 store NUL-terminated strings,
											// version 3 stores prefixed strings; type 1 adds a
											// second string naming a directory to migrate from.
											if (version <= 2) {
												if (unused <= 22) {
													throw new IllegalStateException();
												}

												selectedDirectory = fileBuffer.readCString(-346246059);
												if (type == 1) {
													if (unused <= 22) {
														throw new IllegalStateException();
													}

													migrateDirectory = fileBuffer.readCString(-1365576725);
												}
												break read;
											}

											selectedDirectory = fileBuffer.readPrefixedStringSafe(-1329993025);
											if (type == 1) {
												migrateDirectory = fileBuffer.readPrefixedStringSafe(-1922095425);
											}
											break read;
										}

										if (unused <= 22) {
											throw new IllegalStateException();
										}
									}

									throw new IOException("" + version);
								} catch (Exception e) {
									e.printStackTrace();
									break failed;
								}
							} catch (Throwable e) {
								try {
									if (storage != null) {
										if (unused <= 22) {
											throw new IllegalStateException();
										}
										storage.close(-941698919);
									}
								} catch (IOException closeError) {
								}
								throw e;
							}
						}

						// The normal exit after a successful parse; close errors are ignored here
						// as well.
						try {
							if (storage != null) {
								if (unused <= 22) {
									throw new IllegalStateException();
								}
								storage.close(-1609998551);
							}
							break closed;
						} catch (IOException e) {
							break closed;
						}
					}

					try {
						if (storage != null) {
							storage.close(-372120863);
						}
					} catch (IOException e) {
					}
				}

				// A saved path is kept only if it still exists and a test.dat write inside it
				// succeeds; otherwise the search falls through to the other candidates.
				if (null != selectedDirectory) {
					if (unused <= 22) {
						throw new IllegalStateException();
					}

					File file = new File(selectedDirectory);
					if (!file.exists()) {
						selectedDirectory = null;
					}
				}

				if (null != selectedDirectory) {
					if (unused <= 22) {
						throw new IllegalStateException();
					}

					File file = new File(selectedDirectory, "test.dat");
					if (!FileTester.canWrite(file, true, 2076860317)) {
						selectedDirectory = null;
					}
				}
			}

			if (selectedDirectory == null) {
				if (unused <= 22) {
					throw new IllegalStateException();
				}

				if (0 == cacheLocation) {
					if (unused <= 22) {
						throw new IllegalStateException();
					}

					// The outer loop walks folder names and the inner loop walks roots, so an
					// earlier folder name wins over an earlier root; the first existing, writable
					// candidate is taken.
					label129:
					for (int i = 0; i < CacheFolderNames.directoryNames.length; ++i) {
						if (unused <= 22) {
							throw new IllegalStateException();
						}

						for (int j = 0; j < CacheSubdirs.roots.length; ++j) {
							File cacheDirCandidate = new File(CacheSubdirs.roots[j] + CacheFolderNames.directoryNames[i] + File.separatorChar + directoryType + File.separatorChar);
							if (cacheDirCandidate.exists()) {
								if (unused <= 22) {
									throw new IllegalStateException();
								}

								File testFile = new File(cacheDirCandidate, "test.dat");
								if (FileTester.canWrite(testFile, true, 2076860317)) {
									if (unused <= 22) {
										throw new IllegalStateException();
									}

									// A directory found this way, or taken from the default below,
									// sets useLegacy, so its location is handed to
									// CacheLocationWriter.prepare at the end.
									selectedDirectory = cacheDirCandidate.toString();
									useLegacy = true;
									break label129;
								}
							}
						}
					}
				}
			}

			if (selectedDirectory == null) {
				if (unused <= 22) {
					throw new IllegalStateException();
				}

				// Last resort: a fixed folder name plus the suffix under the user home, then the
				// type and name; this is used without a write test.
				selectedDirectory = UserHome.path + File.separatorChar + "jagexcache" + suffix + File.separatorChar + directoryType + File.separatorChar + cacheName + File.separatorChar;
				useLegacy = true;
			}

			// Moves every file from the directory recorded in the location file into the chosen
			// one, one rename at a time.
			if (null != migrateDirectory) {
				if (unused <= 22) {
					throw new IllegalStateException();
				}

				File migrateFrom = new File(migrateDirectory);
				File migrateTo = new File(selectedDirectory);

				try {
					// listFiles returns null when the path is not a readable directory; the
					// NullPointerException that follows is caught below along with rename
					// failures.
					File[] files = migrateFrom.listFiles();

					for (int i = 0; i < files.length; ++i) {
						if (unused <= 22) {
							throw new IllegalStateException();
						}

						File file = files[i];
						File targetFile = new File(migrateTo, file.getName());
						// The first failed rename stops the loop, so files after it stay where
						// they were, and the error is only printed.
						boolean renamed = file.renameTo(targetFile);
						if (!renamed) {
							if (unused <= 22) {
								throw new IllegalStateException();
							}

							throw new IOException();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Set even when the migration failed part way, so the location is still passed to
				// prepare.
				useLegacy = true;
			}

			// Skipped only when the directory came from a valid location file and no migration was
			// recorded.
			if (useLegacy) {
				CacheLocationWriter.prepare(new File(selectedDirectory), null, 1088204617);
			}

			// Returns a new File for the chosen path even if that directory does not exist yet, as
			// can happen with the default path.
			return new File(selectedDirectory);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "cc.af(" + ')');
		}
	}
}
