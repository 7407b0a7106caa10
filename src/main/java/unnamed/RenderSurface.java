/*
 * Implements DrawHelper by sending 2D primitives to UiState.overlay, CoordinateOverlay, Drawing2D
 * or client.drawWidget, and runs the per-frame 3D world render in four near-identical variants.
 * Each world render sets the viewport and clip and clamps the camera pitch. It then shakes the
 * camera by writing to shared static fields, picks under the mouse, draws the scene and overlays,
 * writes the saved camera back and ends the frame for the top-level and child scenes. The state
 * lives in static fields of client, ObjectCache, PaletteResolver, PacketType, FocusHandler and
 * TriangleRasterizer, so the save, shake, draw, restore order must be kept. Two static helpers sit
 * alongside: a keyframe curve evaluator and a cached VarpDefinition loader.
 */
package unnamed;

import java.util.Iterator;

/**
 * Holds no instance fields, only static constants; every method works on static shared objects, so
 * any instance behaves the same.
 */
public class RenderSurface implements DrawHelper {
	static final byte BYTE_ZERO = 0;
	static final int LIMIT_SIXTY = 60;
	static final int LIMIT_EIGHTEEN = 18;
	public static final int LIMIT_TWENTY_SEVEN = 27;

	
	@Override
	public void drawPixel(int j, int i, int k) {
		// The k argument is not read; the pixel is always drawn with the fixed value 19595
		// instead.
		final short n = 19595;
		try {
			UiState.overlay.drawPixel(j, i, n);
		} catch (RuntimeException e) {
			// A RuntimeException from the overlay is rethrown through FriendManager.wrapException
			// with the tag cm.as(), the same pattern the other wrapped methods use with their own
			// tags.
			throw FriendManager.wrapException(e, "cm.as(" + ')');
		}
	}
	
	@Override
	public void drawRectFlat(int x, int y, int w, int h) {
	    // The fixed byte -80 is all that separates this fill from drawRectTextured and
	    // drawRectGradient, which make the same CoordinateOverlay.render call with 15 and 87.
	    final byte g = -80;
	    CoordinateOverlay.render(UiState.overlay, x, y, w, h, g);
	}
	
	@Override
	public void drawTriangleLit(int x1, int y1, int x2, int y2, int c, double a) {
		// Passes straight to the overlay's drawTriangle; drawTriangleShaded, drawTriangleFlat and
		// drawTriangleGouraud make the identical call, the shaded one only adding exception
		// wrapping.
		UiState.overlay.drawTriangle(x1, y1, x2, y2, c, a);
	}
	
	@Override
	public void drawTriangleShaded(int x1, int y1, int x2, int y2, int c, double a) {
		try {
			UiState.overlay.drawTriangle(x1, y1, x2, y2, c, a);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "cm.ae(" + ')');
		}
	}
	
	/**
	 * top is not read; only the four ints and the fixed value 15 reach CoordinateOverlay.render.
	 */
	@Override
	public void drawRectTextured(int y1, int groupId, int left, int i, byte top) {
		try {
		    final byte g = 15;
			CoordinateOverlay.render(UiState.overlay, y1, groupId, left, i, g);
			return;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "cm.aa(" + ')');
		}
	}
	
	/**
	 * Renders one frame of the world into the rectangle x, y, w, h. Order matters: picking and the
	 * scene draw read the camera fields after the shake loop has changed them, and the saved
	 * values are written back before the loading check and endFrame, so shake never piles up from
	 * one frame to the next.
	 */
	@Override
	public void renderWorld(int x, int y, int w, int h) {
		// Set origin offset
		client.originX = 1752163486 * x;
		client.originY = y * -1939499667;
			
		// Starts the frame before any viewport or raster state is touched; the FrameMarker.mark
		// calls further down bracket the viewport draw and the scene draw.
		FrameClock.beginFrame(-1094218818);
		Box3D.adjustViewport(x, y, w, h, true, -1913470063);
		// The viewport rectangle is read from client fields after adjustViewport has run, rather
		// than taken from x, y, w and h directly.
		int left = client.viewportX * -870503172;
		int top = 818586141 * client.viewportY;
		int width = client.viewportWidth * 922573337;
		int height = 1680818700 * client.viewportHeight;
		// Clips 2D drawing to the box from (left, top) to (left + width, top + height), the same
		// bounds the mouse test below uses.
		Drawing2D.setClip(left, top, left + width, top + height);
		TriangleRasterizer.reset();
		MathUtil2.resetDepth();
		// Pitch has a floor: the scaled pitchLimit divided by 256 with integer division. For
		// example a scaled limit of 102400 gives 400, so a pitch of 300 is raised to 400 while 500
		// is kept.
		int pitch = client.cameraPitch.getAngle(36787057);
		if (client.pitchLimit * 680452267 / 256 > pitch) {
			pitch = client.pitchLimit * 680452267 / 256;
		}
		// While shake slot 4 is on, pitch is also held at 1024 plus that slot's amplitude or more;
		// amplitude 64 lifts any pitch below 1088 to 1088. This runs after the limit floor, so the
		// larger floor wins.
		if (client.shakeEnabled[4] && 1024 + client.shakeAmplitude[4] > pitch) {
			pitch = 1024 + client.shakeAmplitude[4];
		}
		int zoom = client.cameraZoom.getAngle(-1461437314);
		// The camera is set up from the focus point, the clamped pitch and zoom, the value
		// LightMath.fromPitch derives from pitch, and the viewport height, all before the shake
		// loop, so shake does not alter this setup.
		LoadMode.setCamera(-978053915 * SortHelper.focusX, -649225527 * EntryComparator.focusY, -1516925418 * WidgetLayout.focusZ, pitch, zoom, LightMath.fromPitch(pitch, (byte) 17), height, (byte) -46);
		int plane;
		// An unlocked camera takes its plane from PlaneFinder.find, a locked one from the current
		// top-level plane; plane is only used by the scene draw.
		if (!(client.cameraLocked)) {
			byte planeKey = 20;
			plane = PlaneFinder.find(planeKey);
		} else {
			plane = TopLevelPlane.currentPlane(-752585903);
		}
		// Position, yaw and tilt are saved before the shake loop changes them; the same five
		// values are written back once all drawing is done.
		int savedCameraX = -1706605685 * ObjectCache.cameraX;
		int savedCameraY = -90472439 * PaletteResolver.cameraY;
		int savedCameraZ = -1541597223 * PacketType.cameraZ;
		int savedYaw = client.cameraYaw.getAngle(110048467);
		int savedTilt = client.cameraTilt.getAngle(-1244243132);
		// Apply camera shake
		for (int shake = 0; shake < 5; ++shake) {
			// The five shake slots are independent; a disabled slot leaves the camera untouched.
			if (client.shakeEnabled[shake]) {
				// Offset is a random part in [-jitter, jitter + 1) plus sin(phase * speed / 100)
				// times amplitude, truncated toward zero. With jitter 2 and amplitude 0 the random
				// part spans [-2, 3) and truncation yields whole offsets from -2 to 2.
				int offset = (int) (Math.random() * (double) (client.shakeJitter[shake] * 2 + 1) - client.shakeJitter[shake] + Math.sin(client.shakePhase[shake] * (client.shakeSpeed[shake] / 100.0)) * client.shakeAmplitude[shake]);
				// A switch on the constant 1 always enters case 1, so this acts as a plain branch
				// on the slot index.
				switch (1)
				{
				case 1:
					// Slots 0 to 2 add the offset to camera X, Y and Z; slot 3 passes it to tilt's
					// setAngle; slot 4 passes it to yaw's setAngle and then stores the wrapped yaw
					// back through setMasked.
					if (shake == 0) {
						ObjectCache.cameraX += -1657943005 * offset;
					} else if (shake == 1) {
						PaletteResolver.cameraY += 1313384556 * offset;
					} else if (shake == 2) {
						PacketType.cameraZ += 760215657 * offset;
					} else if (shake == 3) {
						client.cameraTilt.setAngle(offset, -2011875850);
					} else if (shake == 4) {
						client.cameraYaw.setAngle(offset, -1371992004);
						client.cameraYaw.setMasked(ValueUtil.wrapAngle(client.cameraYaw.getAngle(-376561135), (byte) 4), 1893846935);
					}
					break;
				}
			}
		}
		int mouseX = 1924109177 * FocusHandler.mouseX;
		int mouseY = 378379891 * FocusHandler.mouseY;
		// Picking runs only with the mouse inside the viewport, lower bounds inclusive and upper
		// bounds exclusive. With left 4 and width 512, mouseX 515 picks at relative x 511 while
		// 516 falls outside.
		if (mouseX >= left && mouseX < left + width && mouseY >= top && mouseY < height + top) {
			int relativeX = mouseX - left;
			int relativeY = mouseY - top;
			// The shared pick state is reset before any scene picks: count zeroed, slot 0 given id
			// -1 and the lock cleared, so nothing from an earlier frame is counted.
			FocusHandler.pickX = relativeX * -1946803965;
			FocusHandler.pickY = relativeY * 856497593;
			FocusHandler.picking = true;
			FocusHandler.pickCount = 0;
			FocusHandler.pickIds[0] = -1L;
			FocusHandler.pickDepths[0] = 74745512;
			FocusHandler.pickLocked = false;
			// Each world view's scene picks at the same viewport-relative point on its own plane,
			// and all of them share the FocusHandler state reset just above.
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				WorldView view = (WorldView) iterator.next();
				view.scene.pick(-342982643 * view.plane, mouseX - left, mouseY - top);
			}
		} else {
			// Outside the viewport picking is switched off and the count zeroed, clearing whatever
			// count an earlier frame left.
			FocusHandler.picking = false;
			FocusHandler.pickCount = 0;
		}
		FrameMarker.mark(-184603676);
		// The viewport is drawn between two frame marks, before the scene draw.
		client.drawViewport(left, top, width, height, 0);
		FrameMarker.mark(-678502291);
		// The level is saved here and restored after the scene draw. Overheads and the hint arrow
		// drawn afterwards therefore see the earlier level, with TriangleRasterizer disabled.
		int savedLevel = TriangleRasterizer.getLevel();
		// The rasterizer follows the client setting only for the scene draw and is disabled again
		// before the debug draw and the overlays.
		TriangleRasterizer.setEnabled(Messages.clientSettings.enabled);
		TriangleRasterizer.state.level = 40234276 * client.viewportZoom;
		// Mode is NORMAL when the scaled activeWorld is 0 and ALTERNATE for any other value.
		RenderModes mode = -1394847997 * client.activeWorld == 0 ? RenderModes.NORMAL : RenderModes.ALTERNATE;
		GameState.topLevelView.scene.setMode(mode);
		// The scene is drawn from the shaken camera position and angles, together with the plane
		// chosen above, the player position and the lock flag.
		GameState.topLevelView.scene.draw(-1706605685 * ObjectCache.cameraX, -90472439 * PaletteResolver.cameraY, -1541597223 * PacketType.cameraZ, client.cameraYaw, client.cameraTilt, plane, 1074683503 * client.playerX, 608030585 * client.playerZ, client.cameraLocked);
		TriangleRasterizer.resetKernels();
		TriangleRasterizer.setEnabled(false);
		// The debug draw runs with the rasterizer already disabled and before the level is written
		// back.
		if (client.debugEnabled) {
			MathUtil2.drawDebug();
		}
		TriangleRasterizer.state.level = savedLevel;
		FrameMarker.mark(-1517959746);
		// Scene entities are drawn after the level is written back, within the same viewport
		// rectangle.
		GameRenderer.drawSceneEntities(GameState.topLevelView, left, top, width, height, -697530639 * client.cycle);
		// The hint arrow block runs only when its state is 2. Its position is made local by
		// subtracting the view's base and shifting left by 7, i.e. times 128, then adding a fine
		// offset: heightOf 3210 with base 3200 gives 10 << 7 = 1280 plus getWidth.
		if (SettingsBlock.stateOf(client.hintArrow, (byte) 47) == 2) {
			WorldView arrowView = WorldViewStore.locateView(client.worldViews, SettingsBlock.heightOf(client.hintArrow, 596410120), client.hintArrow.getOffset((byte) 0), -1727815739);
			GameRenderer.drawMinimapArrow(arrowView, (SettingsBlock.heightOf(client.hintArrow, -1981559857) - -666076609 * arrowView.baseX << 7) + client.hintArrow.getWidth((short) 219), (client.hintArrow.getOffset((byte) 0) - arrowView.baseY * -1830691473 << 7) + client.hintArrow.getDelay((byte) 0), 2 * client.hintArrow.getSlot((short) 23804), 0);
			// The sprite is drawn only when screenX is 0 or more, and then only while cycle % 20
			// is below 10, so for non-negative cycles it shows ten cycles and hides ten. It sits
			// 12 pixels left of and 28 above the computed point.
			if (868913501 * GameRenderer.screenX > -1 && -697530639 * client.cycle % 20 < 10) {
				client.hintArrowSprites[0].draw(left + 868913501 * GameRenderer.screenX - 12, top + 1832324396 * GameRenderer.screenY - 28);
			}
		}
		// The target marker is drawn whatever the hint arrow state is.
		GameRenderer.drawTargetMarker(client.hintArrow, GameState.topLevelView, left, top, -933781708 * client.cycle);
		((EngineGlue) TriangleRasterizer.state.backend).update(2074293677 * client.gameTick, (short) -10173);
		IdConverter.reset(1495855255);
		// Restore the camera from before the shake
		ObjectCache.cameraX = -1657943005 * savedCameraX;
		// These writes undo the shake, yaw and tilt included through setMasked; without them the
		// next frame would start from an already shaken camera.
		PaletteResolver.cameraY = -144699847 * savedCameraY;
		PacketType.cameraZ = 760215657 * savedCameraZ;
		client.cameraYaw.setMasked(savedYaw, 1927256152);
		client.cameraTilt.setMasked(savedTilt, 1825675695);
		// loadingPending is cleared on the first frame the pending count for the current cache
		// file reaches 0; until then the block below draws the viewport again after the scene and
		// puts the message box on it.
		if (client.loadingPending && ResourceFetcher.countPendingWithByte(CacheFileState.current, true, false, (byte) 44) == 0) {
			client.loadingPending = false;
		}
		if (client.loadingPending) {
			client.drawViewport(left, top, width, height, 0);
			ViewportMessageBox.draw(StringConstants.message, false, 1489288734);
		}
		// endFrame runs on the top-level scene, then on the scene of each child entity the index
		// list resolves to; indices resolving to null are skipped.
		GameState.topLevelView.scene.endFrame();
		for (int childIndex = 0; childIndex < GameState.topLevelView.worldEntityIndices.size((byte) 0); ++childIndex) {
			ChildComponent child = (ChildComponent) GameState.topLevelView.worldEntities.get(GameState.topLevelView.worldEntityIndices.get(childIndex, 1331538363));
			if (child != null) {
				child.worldView.scene.endFrame();
			}
		}
	}
	
	/**
	 * Same frame sequence as renderWorld, from origin and viewport through shake, picking,
	 * drawing, camera restore, loading check and endFrame; only constant factors on shared fields
	 * and fixed call arguments differ.
	 */
	@Override
	public void renderWorldAlt(int x, int y, int w, int h) {
		client.originX = 95260049 * x;
		client.originY = 1804782115 * y;
			
		FrameClock.beginFrame(-1132496944);
		Box3D.adjustViewport(x, y, w, h, true, -1675270981);
		int left = client.viewportX * 811650237;
		int top = 818586141 * client.viewportY;
		int width = client.viewportWidth * 922573337;
		int height = -213322983 * client.viewportHeight;
		Drawing2D.setClip(left, top, left + width, top + height);
		TriangleRasterizer.reset();
		MathUtil2.resetDepth();
		int pitch = client.cameraPitch.getAngle(-1208521128);
		if (client.pitchLimit * 680452267 / 256 > pitch) {
			pitch = client.pitchLimit * 680452267 / 256;
		}
		if (client.shakeEnabled[4] && 1024 + client.shakeAmplitude[4] > pitch) {
			pitch = 1024 + client.shakeAmplitude[4];
		}
		int zoom = client.cameraZoom.getAngle(-514585465);
		LoadMode.setCamera(-978053915 * SortHelper.focusX, -244666073 * EntryComparator.focusY, 952855949 * WidgetLayout.focusZ, pitch, zoom, LightMath.fromPitch(pitch, (byte) -78), height, (byte) -67);
		int plane;
		if (!(client.cameraLocked)) {
			byte planeKey = 90;
			plane = PlaneFinder.find(planeKey);
		} else {
			plane = TopLevelPlane.currentPlane(1667387030);
		}
		int savedCameraX = -1706605685 * ObjectCache.cameraX;
		int savedCameraY = -90472439 * PaletteResolver.cameraY;
		int savedCameraZ = -1541597223 * PacketType.cameraZ;
		int savedYaw = client.cameraYaw.getAngle(-1839343878);
		int savedTilt = client.cameraTilt.getAngle(192167134);
		// Apply camera shake
		for (int shake = 0; shake < 5; ++shake) {
			if (client.shakeEnabled[shake]) {
				// A slot with jitter 0 and amplitude 0 always yields 0: the random part lies in
				// [0, 1) and truncates to nothing.
				int offset = (int) (Math.random() * (double) (client.shakeJitter[shake] * 2 + 1) - client.shakeJitter[shake] + Math.sin(client.shakePhase[shake] * (client.shakeSpeed[shake] / 100.0)) * client.shakeAmplitude[shake]);
				switch (1)
				{
				case 1:
					if (shake == 0) {
						ObjectCache.cameraX += -1657943005 * offset;
					} else if (shake == 1) {
						PaletteResolver.cameraY += -144699847 * offset;
					} else if (shake == 2) {
						PacketType.cameraZ += 760215657 * offset;
					} else if (shake == 3) {
						client.cameraTilt.setAngle(offset, -1054865497);
					} else if (shake == 4) {
						client.cameraYaw.setAngle(offset, -712330774);
						client.cameraYaw.setMasked(ValueUtil.wrapAngle(client.cameraYaw.getAngle(-1121135642), (byte) -59), 2080126027);
					}
					break;
				}
			}
		}
		int mouseX = 1924109177 * FocusHandler.mouseX;
		int mouseY = 378379891 * FocusHandler.mouseY;
		// Same half-open test as renderWorld; with top 0 and height 334, mouseY 333 picks and 334
		// does not.
		if (mouseX >= left && mouseX < left + width && mouseY >= top && mouseY < height + top) {
			int relativeX = mouseX - left;
			int relativeY = mouseY - top;
			FocusHandler.pickX = relativeX * -1946803965;
			FocusHandler.pickY = relativeY * 856497593;
			FocusHandler.picking = true;
			FocusHandler.pickCount = 0;
			FocusHandler.pickIds[0] = -1L;
			// Integer.MAX_VALUE is the largest int, so no int depth can exceed the starting value
			// in slot 0.
			FocusHandler.pickDepths[0] = Integer.MAX_VALUE;
			FocusHandler.pickLocked = false;
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				WorldView view = (WorldView) iterator.next();
				view.scene.pick(1013429613 * view.plane, mouseX - left, mouseY - top);
			}
		} else {
			FocusHandler.picking = false;
			FocusHandler.pickCount = 0;
		}
		FrameMarker.mark(-2088533601);
		client.drawViewport(left, top, width, height, 0);
		FrameMarker.mark(512239912);
		// The level read here is written back after the debug draw and before the entities are
		// drawn.
		int savedLevel = TriangleRasterizer.getLevel();
		TriangleRasterizer.setEnabled(Messages.clientSettings.enabled);
		TriangleRasterizer.state.level = 408024243 * client.viewportZoom;
		RenderModes mode = -1394847997 * client.activeWorld == 0 ? RenderModes.NORMAL : RenderModes.ALTERNATE;
		GameState.topLevelView.scene.setMode(mode);
		GameState.topLevelView.scene.draw(-1706605685 * ObjectCache.cameraX, -90472439 * PaletteResolver.cameraY, -1541597223 * PacketType.cameraZ, client.cameraYaw, client.cameraTilt, plane, 1074683503 * client.playerX, 608030585 * client.playerZ, client.cameraLocked);
		TriangleRasterizer.resetKernels();
		TriangleRasterizer.setEnabled(false);
		if (client.debugEnabled) {
			MathUtil2.drawDebug();
		}
		TriangleRasterizer.state.level = savedLevel;
		FrameMarker.mark(1514015634);
		GameRenderer.drawSceneEntities(GameState.topLevelView, left, top, width, height, -697530639 * client.cycle);
		if (SettingsBlock.stateOf(client.hintArrow, (byte) 47) == 2) {
			WorldView arrowView = WorldViewStore.locateView(client.worldViews, SettingsBlock.heightOf(client.hintArrow, -366397924), client.hintArrow.getOffset((byte) 0), -1727815739);
			GameRenderer.drawMinimapArrow(arrowView, (SettingsBlock.heightOf(client.hintArrow, -1351255066) - -906921163 * arrowView.baseX << 7) + client.hintArrow.getWidth((short) 219), (client.hintArrow.getOffset((byte) 0) - arrowView.baseY * -1830691473 << 7) + client.hintArrow.getDelay((byte) 0), 2 * client.hintArrow.getSlot((short) -14050), 0);
			if (868913501 * GameRenderer.screenX > -1 && -697530639 * client.cycle % 20 < 10) {
				client.hintArrowSprites[0].draw(left + 868913501 * GameRenderer.screenX - 12, top + -2039083537 * GameRenderer.screenY - 28);
			}
		}
		GameRenderer.drawTargetMarker(client.hintArrow, GameState.topLevelView, left, top, -697530639 * client.cycle);
		((EngineGlue) TriangleRasterizer.state.backend).update(2074293677 * client.gameTick, (short) -2605);
		IdConverter.reset(1495855255);
		// Restore the camera from before the shake
		ObjectCache.cameraX = -1657943005 * savedCameraX;
		PaletteResolver.cameraY = -144699847 * savedCameraY;
		PacketType.cameraZ = 760215657 * savedCameraZ;
		client.cameraYaw.setMasked(savedYaw, 2023743380);
		client.cameraTilt.setMasked(savedTilt, 1924542655);
		// The && short-circuits, so countPendingWithByte is only called while loading is still
		// pending.
		if (client.loadingPending && ResourceFetcher.countPendingWithByte(CacheFileState.current, true, false, (byte) 73) == 0) {
			client.loadingPending = false;
		}
		if (client.loadingPending) {
			client.drawViewport(left, top, width, height, 0);
			ViewportMessageBox.draw(StringConstants.message, false, 1489288734);
		}
		GameState.topLevelView.scene.endFrame();
		// size is read again on every pass, so the loop follows the current length of
		// worldEntityIndices.
		for (int childIndex = 0; childIndex < GameState.topLevelView.worldEntityIndices.size((byte) 0); ++childIndex) {
			ChildComponent child = (ChildComponent) GameState.topLevelView.worldEntities.get(GameState.topLevelView.worldEntityIndices.get(childIndex, -716371492));
			if (child != null) {
				child.worldView.scene.endFrame();
			}
		}
	}

	/**
	 * Same sequence again as renderWorld and renderWorldAlt, differing only in the constant
	 * factors applied to shared fields and in fixed call arguments.
	 */
	@Override
	public void renderWorldBlend(int x, int y, int w, int h) {
		client.originX = 95260049 * x;
		client.originY = 1804782115 * y;
		
		FrameClock.beginFrame(138776996);
		Box3D.adjustViewport(x, y, w, h, true, -1794323692);
		int left = -484397885 * client.viewportX;
		int top = 818586141 * client.viewportY;
		int width = client.viewportWidth * 922573337;
		int height = -213322983 * client.viewportHeight;
		Drawing2D.setClip(left, top, left + width, top + height);
		TriangleRasterizer.reset();
		MathUtil2.resetDepth();
		int pitch = client.cameraPitch.getAngle(-1856102634);
		if (client.pitchLimit * 680452267 / 256 > pitch) {
			pitch = client.pitchLimit * 680452267 / 256;
		}
		if (client.shakeEnabled[4] && 1024 + client.shakeAmplitude[4] > pitch) {
			pitch = 1024 + client.shakeAmplitude[4];
		}
		int zoom = client.cameraZoom.getAngle(-696333301);
		LoadMode.setCamera(-1418228306 * SortHelper.focusX, -244666073 * EntryComparator.focusY, 952855949 * WidgetLayout.focusZ, pitch, zoom, LightMath.fromPitch(pitch, (byte) 0), height, (byte) -48);
		int plane;
		if (!(client.cameraLocked)) {
			byte planeKey = 72;
			plane = PlaneFinder.find(planeKey);
		} else {
			plane = TopLevelPlane.currentPlane(163922004);
		}
		// Saved before shaking and written back after the overlays, as in the other variants.
		int savedCameraX = -1706605685 * ObjectCache.cameraX;
		int savedCameraY = -90472439 * PaletteResolver.cameraY;
		int savedCameraZ = 1581489465 * PacketType.cameraZ;
		int savedYaw = client.cameraYaw.getAngle(-1572545408);
		int savedTilt = client.cameraTilt.getAngle(-424318607);
		// Apply camera shake
		for (int shake = 0; shake < 5; ++shake) {
			if (client.shakeEnabled[shake]) {
				int offset = (int) (Math.random() * (double) (client.shakeJitter[shake] * 2 + 1) - client.shakeJitter[shake] + Math.sin(client.shakePhase[shake] * (client.shakeSpeed[shake] / 100.0)) * client.shakeAmplitude[shake]);
				switch (1)
				{
				case 1:
					if (shake == 0) {
						ObjectCache.cameraX += 1224826875 * offset;
					} else if (shake == 1) {
						PaletteResolver.cameraY += -144699847 * offset;
					} else if (shake == 2) {
						PacketType.cameraZ += 760215657 * offset;
					} else if (shake == 3) {
						client.cameraTilt.setAngle(offset, -1166080812);
					} else if (shake == 4) {
						client.cameraYaw.setAngle(offset, -979850985);
						client.cameraYaw.setMasked(ValueUtil.wrapAngle(client.cameraYaw.getAngle(-826905218), (byte) 24), 2058665951);
					}
					break;
				}
			}
		}
		int mouseX = 1924109177 * FocusHandler.mouseX;
		int mouseY = 378379891 * FocusHandler.mouseY;
		// A mouse exactly at left + width or top + height counts as outside and turns picking off.
		if (mouseX >= left && mouseX < left + width && mouseY >= top && mouseY < height + top) {
			int relativeX = mouseX - left;
			int relativeY = mouseY - top;
			FocusHandler.pickX = relativeX * -1946803965;
			FocusHandler.pickY = relativeY * 856497593;
			FocusHandler.picking = true;
			FocusHandler.pickCount = 0;
			FocusHandler.pickIds[0] = -1L;
			FocusHandler.pickDepths[0] = Integer.MAX_VALUE;
			FocusHandler.pickLocked = false;
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				WorldView view = (WorldView) iterator.next();
				view.scene.pick(1152915814 * view.plane, mouseX - left, mouseY - top);
			}
		} else {
			FocusHandler.picking = false;
			FocusHandler.pickCount = 0;
		}
		FrameMarker.mark(-84646957);
		client.drawViewport(left, top, width, height, 0);
		FrameMarker.mark(1226440886);
		int savedLevel = TriangleRasterizer.getLevel();
		TriangleRasterizer.setEnabled(Messages.clientSettings.enabled);
		TriangleRasterizer.state.level = 408024243 * client.viewportZoom;
		RenderModes mode = -1394847997 * client.activeWorld == 0 ? RenderModes.NORMAL : RenderModes.ALTERNATE;
		GameState.topLevelView.scene.setMode(mode);
		GameState.topLevelView.scene.draw(364059289 * ObjectCache.cameraX, 1386230486 * PaletteResolver.cameraY, 1970794885 * PacketType.cameraZ, client.cameraYaw, client.cameraTilt, plane, 1074683503 * client.playerX, -1846941544 * client.playerZ, client.cameraLocked);
		TriangleRasterizer.resetKernels();
		TriangleRasterizer.setEnabled(false);
		if (client.debugEnabled) {
			MathUtil2.drawDebug();
		}
		TriangleRasterizer.state.level = savedLevel;
		FrameMarker.mark(-1972076016);
		GameRenderer.drawSceneEntities(GameState.topLevelView, left, top, width, height, 1955082603 * client.cycle);
		if (SettingsBlock.stateOf(client.hintArrow, (byte) 47) == 2) {
			WorldView arrowView = WorldViewStore.locateView(client.worldViews, SettingsBlock.heightOf(client.hintArrow, -558130016), client.hintArrow.getOffset((byte) 0), -1727815739);
			GameRenderer.drawMinimapArrow(arrowView, (SettingsBlock.heightOf(client.hintArrow, 56590024) - -906921163 * arrowView.baseX << 7) + client.hintArrow.getWidth((short) 219), (client.hintArrow.getOffset((byte) 0) - arrowView.baseY * -1830691473 << 7) + client.hintArrow.getDelay((byte) 0), 2 * client.hintArrow.getSlot((short) -10968), 0);
			if (868913501 * GameRenderer.screenX > -1 && -1907550561 * client.cycle % 20 < 10) {
				client.hintArrowSprites[0].draw(left + 868913501 * GameRenderer.screenX - 12, top + -265762538 * GameRenderer.screenY - 28);
			}
		}
		GameRenderer.drawTargetMarker(client.hintArrow, GameState.topLevelView, left, top, -284102621 * client.cycle);
		((EngineGlue) TriangleRasterizer.state.backend).update(-2134923986 * client.gameTick, (short) -18661);
		IdConverter.reset(1495855255);
		// Restore the camera from before the shake
		ObjectCache.cameraX = -1657943005 * savedCameraX;
		PaletteResolver.cameraY = -144699847 * savedCameraY;
		PacketType.cameraZ = 760215657 * savedCameraZ;
		client.cameraYaw.setMasked(savedYaw, 2067736645);
		client.cameraTilt.setMasked(savedTilt, 2087973758);
		// While the pending count stays above 0 the flag stays set, and the next block redraws the
		// viewport with the message box.
		if (client.loadingPending && ResourceFetcher.countPendingWithByte(CacheFileState.current, true, false, (byte) 44) == 0) {
			client.loadingPending = false;
		}
		if (client.loadingPending) {
			client.drawViewport(left, top, width, height, 0);
			ViewportMessageBox.draw(StringConstants.message, false, 1489288734);
		}
		GameState.topLevelView.scene.endFrame();
		// Children are visited in worldEntityIndices order after the top-level scene has ended its
		// frame.
		for (int childIndex = 0; childIndex < GameState.topLevelView.worldEntityIndices.size((byte) 0); ++childIndex) {
			ChildComponent child = (ChildComponent) GameState.topLevelView.worldEntities.get(GameState.topLevelView.worldEntityIndices.get(childIndex, -92303673));
			if (child != null) {
				child.worldView.scene.endFrame();
			}
		}
	}
	
	@Override
	public void drawTriangleFlat(int x1, int y1, int x2, int y2, int c, double a) {
		UiState.overlay.drawTriangle(x1, y1, x2, y2, c, a);
	}
	
	/**
	 * drawSprite, drawSpriteAlt and drawSpriteOverlay all make this identical Drawing2D call with
	 * byte 16.
	 */
	@Override
	public void drawSprite(InterfaceComponent s, int x, int y) {
		Drawing2D.drawSprite(s, x, y, (byte) 16);
	}
	
	@Override
	public void drawSpriteAlt(InterfaceComponent s, int x, int y) {
		Drawing2D.drawSprite(s, x, y, (byte) 16);
	}
	
	@Override
	public void drawSpriteOverlay(InterfaceComponent s, int x, int y) {
		Drawing2D.drawSprite(s, x, y, (byte) 16);
	}
	
	/**
	 * Goes through client.drawWidget instead of Drawing2D; a is not passed on.
	 */
	@Override
	public void drawSpriteClipped(InterfaceComponent s, int x, int y, int a) {
		client.drawWidget(s, x, y);
	}
	
	/**
	 * Package-private and empty; instances carry no state of their own.
	 */
	RenderSurface() {
	}

	@Override
	public void drawTriangleGouraud(int x1, int y1, int x2, int y2, int c, double a) {
		UiState.overlay.drawTriangle(x1, y1, x2, y2, c, a);
	}

	/**
	 * Same frame sequence as renderWorldAlt, but every check of f expects 1504. Any other value
	 * throws IllegalStateException or returns early, depending on which check is hit first.
	 * Runtime exceptions are rethrown through FriendManager.wrapException.
	 */
	@Override
	public void renderWorldChecked(int x, int y, int w, int h, short f) {
		try {
			client.originX = 95260049 * x;
			client.originY = 1804782115 * y;
			
			FrameClock.beginFrame(-643634721);
			Box3D.adjustViewport(x, y, w, h, true, -1687801527);
			int left = client.viewportX * 811650237;
			int top = 818586141 * client.viewportY;
			int width = client.viewportWidth * 922573337;
			int height = -213322983 * client.viewportHeight;
			Drawing2D.setClip(left, top, left + width, top + height);
			TriangleRasterizer.reset();
			MathUtil2.resetDepth();
			int pitch = client.cameraPitch.getAngle(-1694291028);
			if (client.pitchLimit * 680452267 / 256 > pitch) {
				// The f check sits inside the pitch-limit branch, so it only runs when the limit
				// floor actually applies.
				if (f != 1504) {
					throw new IllegalStateException();
				}
				pitch = client.pitchLimit * 680452267 / 256;
			}
			// Here the check comes before the amplitude test, so with slot 4 on it runs even when
			// pitch is already above 1024 plus the amplitude.
			if (client.shakeEnabled[4]) {
				if (f != 1504) {
					throw new IllegalStateException();
				}
				if (1024 + client.shakeAmplitude[4] > pitch) {
					pitch = 1024 + client.shakeAmplitude[4];
				}
			}
			int zoom = client.cameraZoom.getAngle(-169471855);
			LoadMode.setCamera(-978053915 * SortHelper.focusX, -244666073 * EntryComparator.focusY, 952855949 * WidgetLayout.focusZ, pitch, zoom, LightMath.fromPitch(pitch, (byte) 34), height, (byte) -123);
			int plane;
			if (!(client.cameraLocked)) {
				// With the camera unlocked, a wrong f returns here, after the camera setup and
				// before any shake or drawing.
				if (f != 1504) {
					return;
				}
				byte planeKey = 55;
				plane = PlaneFinder.find(planeKey);
			} else {
				plane = TopLevelPlane.currentPlane(-296850885);
			}
			int savedCameraX = -1706605685 * ObjectCache.cameraX;
			int savedCameraY = -90472439 * PaletteResolver.cameraY;
			int savedCameraZ = -1541597223 * PacketType.cameraZ;
			int savedYaw = client.cameraYaw.getAngle(138314318);
			int savedTilt = client.cameraTilt.getAngle(-112424633);
			// Apply camera shake
			for (int shake = 0; shake < 5; ++shake) {
				// The loop always makes its first pass, so a wrong f that got this far throws here
				// at the latest; every f check after the loop therefore only ever sees 1504.
				if (f != 1504) {
					throw new IllegalStateException();
				}
				if (client.shakeEnabled[shake]) {
					int offset = (int) (Math.random() * (double) (client.shakeJitter[shake] * 2 + 1) - client.shakeJitter[shake] + Math.sin(client.shakePhase[shake] * (client.shakeSpeed[shake] / 100.0)) * client.shakeAmplitude[shake]);
					switch (1)
					{
					case 1:
						if (shake == 0) {
							ObjectCache.cameraX += -1657943005 * offset;
						} else if (shake == 1) {
							PaletteResolver.cameraY += -144699847 * offset;
						} else if (shake == 2) {
							PacketType.cameraZ += 760215657 * offset;
						} else if (shake == 3) {
							client.cameraTilt.setAngle(offset, -710067624);
						} else if (shake == 4) {
							client.cameraYaw.setAngle(offset, -1160743510);
							client.cameraYaw.setMasked(ValueUtil.wrapAngle(client.cameraYaw.getAngle(-331283105), (byte) 30), 1896711946);
						}
						break;
					}
				}
			}
			int mouseX = 1924109177 * FocusHandler.mouseX;
			int mouseY = 378379891 * FocusHandler.mouseY;
			// The combined viewport test is split into nested checks with f tested between them;
			// with f equal to 1504 the outcome matches renderWorldAlt, and each failing bound
			// turns picking off.
			if (mouseX >= left) {
				if (f != 1504) {
					throw new IllegalStateException();
				}
				if (mouseX < left + width && mouseY >= top) {
					if (f != 1504) {
						return;
					}
					if (mouseY < height + top) {
						int relativeX = mouseX - left;
						int relativeY = mouseY - top;
						FocusHandler.pickX = relativeX * -1946803965;
						FocusHandler.pickY = relativeY * 856497593;
						FocusHandler.picking = true;
						FocusHandler.pickCount = 0;
						FocusHandler.pickIds[0] = -1L;
						FocusHandler.pickDepths[0] = Integer.MAX_VALUE;
						FocusHandler.pickLocked = false;
						Iterator iterator = client.worldViews.iterator();
						while (iterator.hasNext()) {
							// Tested before each next call on the world view iterator.
							if (f != 1504) {
								return;
							}
							WorldView view = (WorldView) iterator.next();
							view.scene.pick(1013429613 * view.plane, mouseX - left, mouseY - top);
						}
					} else {
						FocusHandler.picking = false;
						FocusHandler.pickCount = 0;
					}
				} else {
					FocusHandler.picking = false;
					FocusHandler.pickCount = 0;
				}
			} else {
				FocusHandler.picking = false;
				FocusHandler.pickCount = 0;
			}
			FrameMarker.mark(1440851203);
			client.drawViewport(left, top, width, height, 0);
			FrameMarker.mark(-1246905724);
			int savedLevel = TriangleRasterizer.getLevel();
			TriangleRasterizer.setEnabled(Messages.clientSettings.enabled);
			TriangleRasterizer.state.level = 408024243 * client.viewportZoom;
			RenderModes mode = -1394847997 * client.activeWorld == 0 ? RenderModes.NORMAL : RenderModes.ALTERNATE;
			GameState.topLevelView.scene.setMode(mode);
			GameState.topLevelView.scene.draw(-1706605685 * ObjectCache.cameraX, -90472439 * PaletteResolver.cameraY, -1541597223 * PacketType.cameraZ, client.cameraYaw, client.cameraTilt, plane, 1074683503 * client.playerX, 608030585 * client.playerZ, client.cameraLocked);
			TriangleRasterizer.resetKernels();
			TriangleRasterizer.setEnabled(false);
			if (client.debugEnabled) {
				if (f != 1504) {
					throw new IllegalStateException();
				}
				MathUtil2.drawDebug();
			}
			TriangleRasterizer.state.level = savedLevel;
			FrameMarker.mark(-788655117);
			GameRenderer.drawSceneEntities(GameState.topLevelView, left, top, width, height, -697530639 * client.cycle);
			// The state test is inverted from renderWorldAlt so the f check falls in the not-2
			// branch; with state 2 the arrow, the visibility test and the blink test run as
			// before.
			if (SettingsBlock.stateOf(client.hintArrow, (byte) 47) != 2) {
				if (f != 1504) {
					throw new IllegalStateException();
				}
			} else {
				WorldView arrowView = WorldViewStore.locateView(client.worldViews, SettingsBlock.heightOf(client.hintArrow, -1357131485), client.hintArrow.getOffset((byte) 0), -1727815739);
				GameRenderer.drawMinimapArrow(arrowView, (SettingsBlock.heightOf(client.hintArrow, -147870965) - -906921163 * arrowView.baseX << 7) + client.hintArrow.getWidth((short) 219), (client.hintArrow.getOffset((byte) 0) - arrowView.baseY * -1830691473 << 7) + client.hintArrow.getDelay((byte) 0), 2 * client.hintArrow.getSlot((short) 13331), 0);
				if (868913501 * GameRenderer.screenX > -1) {
					if (f != 1504) {
						return;
					}
					if (-697530639 * client.cycle % 20 < 10) {
						if (f != 1504) {
							throw new IllegalStateException();
						}
						client.hintArrowSprites[0].draw(left + 868913501 * GameRenderer.screenX - 12, top + -2039083537 * GameRenderer.screenY - 28);
					}
				}
			}
			GameRenderer.drawTargetMarker(client.hintArrow, GameState.topLevelView, left, top, -697530639 * client.cycle);
			((EngineGlue) TriangleRasterizer.state.backend).update(2074293677 * client.gameTick, (short) -2161);
			IdConverter.reset(1495855255);
			// Restore the camera from before the shake
			ObjectCache.cameraX = -1657943005 * savedCameraX;
			PaletteResolver.cameraY = -144699847 * savedCameraY;
			PacketType.cameraZ = 760215657 * savedCameraZ;
			client.cameraYaw.setMasked(savedYaw, 1937866640);
			client.cameraTilt.setMasked(savedTilt, 2099809573);
			// The flag is cleared only when the pending count is 0, as in the other variants, with
			// f tests placed between the two conditions.
			if (client.loadingPending) {
				if (f != 1504) {
					throw new IllegalStateException();
				}
				if (ResourceFetcher.countPendingWithByte(CacheFileState.current, true, false, (byte) 15) == 0) {
					if (f != 1504) {
						return;
					}
					client.loadingPending = false;
				}
			}
			if (client.loadingPending) {
				if (f != 1504) {
					throw new IllegalStateException();
				}
				client.drawViewport(left, top, width, height, 0);
				ViewportMessageBox.draw(StringConstants.message, false, 1489288734);
			}
			GameState.topLevelView.scene.endFrame();
			// Same child loop as the other variants, with an f test at the top of each pass and
			// before each child's endFrame.
			for (int childIndex = 0; childIndex < GameState.topLevelView.worldEntityIndices.size((byte) 0); ++childIndex) {
				if (f != 1504) {
					return;
				}
				ChildComponent child = (ChildComponent) GameState.topLevelView.worldEntities.get(GameState.topLevelView.worldEntityIndices.get(childIndex, 1666817731));
				if (child != null) {
					if (f != 1504) {
						return;
					}
					child.worldView.scene.endFrame();
				}
			}
		} catch (RuntimeException e) { throw FriendManager.wrapException(e, "cm.ag(" + ')'); }
	}

	@Override
	public void drawRectGradient(int x, int y, int w, int h) {
		final byte g = 87;
	    CoordinateOverlay.render(UiState.overlay, x, y, w, h, g);
	}

	/**
	 * Draws one overlay pixel at (x, y) with the fixed value 17586; nothing is stored.
	 */
	@Override
	public void setViewOffset(int x, int y) {
		UiState.overlay.drawPixel(x, y, (short) 17586);
	}

	/**
	 * Evaluates a keyframe curve at time. Time is mapped to a progress value between valueOffset
	 * and tangentIn, progress becomes a parameter t either directly or through a cubic root solve,
	 * and a cubic in t is returned. A null curve yields 0. The three branches that test guard
	 * throw IllegalStateException, wrapped on the way out, unless guard is below -358692776.
	 */
	static float evaluateCurve(KeyframeCurve curve, float time, int guard) {
		try {
			if (curve == null) {
				return 0.0F;
			} else {
				float progress;
				// Time equal to valueOffset gives progress 0 and equal to tangentIn gives 1, both
				// without dividing.
				if (curve.valueOffset == time) {
					if (guard >= -358692776) {
						throw new IllegalStateException();
					}
					progress = 0.0F;
				} else if (time == curve.tangentIn) {
					progress = 1.0F;
				} else {
					// Linear progress: valueOffset 2, tangentIn 6 and time 3 give (3 - 2) / (6 -
					// 2) = 0.25. Times past either end give values below 0 or above 1.
					progress = (time - curve.valueOffset) / (curve.tangentIn - curve.valueOffset);
				}
	
				float t;
				// A reversed curve uses progress itself as t and skips the root solve.
				if (curve.reversed) {
					if (guard >= -358692776) {
						throw new IllegalStateException();
					}
					t = progress;
				} else {
					// Solve the time polynomial for the curve parameter
					float[] coefficients = new float[4];
					// Index 0 holds tangentOut minus progress, so progress only shifts the
					// constant slot while indices 1 to 3 come straight from the curve.
					coefficients[3] = curve.slope;
					coefficients[2] = curve.smoothing;
					coefficients[1] = curve.baseValue;
					coefficients[0] = curve.tangentOut - progress;
					float[] roots = new float[5];
					// The solver gets bounds 0 and 1 with both flags true and a five-slot output
					// array; only a count of exactly one uses its root, and any other count, zero
					// or several, falls back to t = 0.
					int rootCount = AnimMaya.solveCubic(coefficients, 3, 0.0F, true, 1.0F, true, roots);
					if (rootCount == 1) {
						if (guard >= -358692776) {
							throw new IllegalStateException();
						}
						t = roots[0];
					} else {
						t = 0.0F;
					}
				}
	
				// Horner form of sampleStep + speed*t + weight*t^2 + amplitude*t^3; t = 0.5 gives
				// sampleStep + 0.5*speed + 0.25*weight + 0.125*amplitude.
				float result = curve.sampleStep + t * (curve.speed + t * (t * curve.amplitude + curve.weight));
				return result;
			}
		}catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "cm.af(" + ')');
		}
	}

	/**
	 * Returns the VarpDefinition for id from VarpDefinition.cache; on a miss it reads the bytes
	 * with getFile(16, id), decodes them and caches the result under id, so later calls for that
	 * id get the same object.
	 */
	public static VarpDefinition loadModel(int id,int p1) {
		// Hash table lookup
		try {
			VarpDefinition model = (VarpDefinition) VarpDefinition.cache.get(id);
			if (null != model) {
				return model;
			} else {
				// Read failures and decode exceptions are rethrown wrapped by FriendManager.wrapException.
				byte[] data = client.configArchive.getFile(16, id, 852500372);
				model = new VarpDefinition(new Buffer(data));
				// put takes the value first and the key second; storing happens only after the
				// decode succeeds, so a failed read or decode leaves nothing cached.
				VarpDefinition.cache.put(model, id);
				return model;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "cm.ag(" + ')');
		}
	}
}
