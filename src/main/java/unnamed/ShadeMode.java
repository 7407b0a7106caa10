/*
 * Defines three Indexed instances, NONE, FIRST and SECOND, whose getters return the stored value
 * times a constant, plus two static helpers. rasterizeFaces draws a FaceModel's projected
 * triangles. It drops faces by winding, turns on edge clipping for faces that leave the clip
 * range, and records the face under the scene pointer with the greatest depth. It then chooses a
 * textured, texture-tinted or plain shaded fill for each face.
 */
package unnamed;

public class ShadeMode implements Indexed {

	public static final ShadeMode FIRST;

	@Override
	public int getValue3() {
		return this.value * -1813165271;
	}

	public static void resetState(ChatMember member) {
		if (member == null) {
			member.getRank();
		}

		member.status = DefaultValue.UNSET;
	}

	/**
	 * Screen and view coordinates come from FaceModel's static arrays, indexed by the vertex ids
	 * in facesA, facesB and facesC, so those arrays must be longer than the largest vertex id.
	 * raster.alpha is set to 0 once for the whole model.
	 */
	public static void rasterizeFaces(FaceRasterizer rasterizer, Scene scene, FaceModel model, int id, int index) {
		if (rasterizer == null) {
			rasterizer.rasterize(scene, model, id, id);
		}

		TriangleRasterizer.raster.alpha = 0;
		int faceCount = model.facesA.length;

		for(int face = 0; face < faceCount; ++face) {
			int vertexA = model.facesA[face];
			int vertexB = model.facesB[face];
			int vertexC = model.facesC[face];
			float xA = FaceModel.screenX[vertexA];
			float xB = FaceModel.screenX[vertexB];
			float xC = FaceModel.screenX[vertexC];
			float yA = FaceModel.screenY[vertexA];
			float yB = FaceModel.screenY[vertexB];
			float yC = FaceModel.screenY[vertexC];
			float zA = FaceModel.screenZ[vertexA];
			float zB = FaceModel.screenZ[vertexB];
			float zC = FaceModel.screenZ[vertexC];
			// only faces wound toward the viewer are drawn
			if ((xA - xB) * (yC - yB) - (xC - xB) * (yA - yB) > 0.0F) {
				// clipEdges is reset for each face and set only when some vertex x is below 0 or
				// beyond getClipRight, so faces that are fully inside skip clipping.
				TriangleRasterizer.raster.clipEdges = false;
				int clipRight = TriangleRasterizer.getClipRight();
				if (xA < 0.0F || xB < 0.0F || xC < 0.0F || xA > clipRight || xB > clipRight || xC > clipRight) {
					TriangleRasterizer.raster.clipEdges = true;
				}

				// Picking runs for every front-facing face, whether or not it is filled later.
				// Because the test is strictly greater, the earlier face wins when depths are
				// equal.
				if (Scene.containsPoint(scene.pointerX, scene.pointerY, (int)yA, (int)yB, (int)yC, (int)xA, (int)xB, (int)xC)) {
					float depth = Scene.interpolateDepth(scene.pointerX, scene.pointerY, (int)xA, (int)xB, (int)xC, (int)yA, (int)yB, (int)yC, zA, zB, zC, 1236101724);
					if (depth > scene.hoveredDepth) {
						scene.hoveredId = id;
						scene.hoveredIndex = index;
						scene.hoveredDepth = depth;
					}
				}

				// A texture id of -1 marks an untextured face. With fixedTextureSpace, every face
				// takes the view coordinates of vertices 0, 1 and 3 instead of its own. With
				// Scene.flatTextures set, the texture's single colour from getColor is blended
				// into each vertex colour and drawn shaded.
				if (null != model.faceTextures && -1 != model.faceTextures[face]) {
					if (!Scene.flatTextures) {
						if (model.fixedTextureSpace) {
							TriangleRasterizer.drawTexturedTriangle(yA, yB, yC, xA, xB, xC, zA, zB, zC, model.colorsA[face], model.colorsB[face], model.colorsC[face], FaceModel.viewX[0], FaceModel.viewX[1], FaceModel.viewX[3], FaceModel.viewY[0], FaceModel.viewY[1], FaceModel.viewY[3], FaceModel.viewZ[0], FaceModel.viewZ[1], FaceModel.viewZ[3], model.faceTextures[face]);
						} else {
							TriangleRasterizer.drawTexturedTriangle(yA, yB, yC, xA, xB, xC, zA, zB, zC, model.colorsA[face], model.colorsB[face], model.colorsC[face], FaceModel.viewX[vertexA], FaceModel.viewX[vertexB], FaceModel.viewX[vertexC], FaceModel.viewY[vertexA], FaceModel.viewY[vertexB], FaceModel.viewY[vertexC], FaceModel.viewZ[vertexA], FaceModel.viewZ[vertexB], FaceModel.viewZ[vertexC], model.faceTextures[face]);
						}
					} else {
						int textureColor = TriangleRasterizer.raster.textures.getColor(model.faceTextures[face], -2074949965);
						TriangleRasterizer.drawShadedTriangle(yA, yB, yC, xA, xB, xC, zA, zB, zC, TriangleRasterizer.blend(textureColor, model.colorsA[face]), TriangleRasterizer.blend(textureColor, model.colorsB[face]), TriangleRasterizer.blend(textureColor, model.colorsC[face]));
					}
				} else if (model.colorsA[face] != -1469962610) {
					TriangleRasterizer.drawShadedTriangle(yA, yB, yC, xA, xB, xC, zA, zB, zC, model.colorsA[face], model.colorsB[face], model.colorsC[face]);
				}
			}
		}

	}

	final int group;

	final int value;

	/**
	 * NONE is set in its initializer and FIRST and SECOND in the static block. Class
	 * initialization finishes before any static method runs, so values() never sees a null entry.
	 */
	static final ShadeMode NONE = new ShadeMode(0, 0);

	public static final ShadeMode SECOND;

	/**
	 * Each call returns a new array, so a caller that changes it does not affect other callers.
	 * valuesCopy behaves the same way.
	 */
	public static ShadeMode[] values() {
		return new ShadeMode[]{NONE, FIRST, SECOND};
	}

	static {
		FIRST = new ShadeMode(1, 1);
		SECOND = new ShadeMode(2, 2);
	}

	@Override
	public int getValue() {
		return this.value * -1813165271;
	}

	public static ShadeMode[] valuesCopy() {
		return new ShadeMode[]{NONE, FIRST, SECOND};
	}

	/**
	 * Both arguments are multiplied by constants before storage. The getters multiply value by
	 * another constant, so read value only through a getter.
	 */
	ShadeMode(int group, int id) {
		this.group = group * 846376831;
		this.value = id * 1976860953;
	}

	@Override
	public int getValue4() {
		return this.value * -1813165271;
	}

	@Override
	public int getValue2() {
		return this.value * -1813165271;
	}

	@Override
	public int getValue(int unused) {
		try {
			return this.value * -1813165271;
		} catch (RuntimeException ex) {
			throw FriendManager.wrapException(ex, "sg.af(" + ')');
		}
	}

	static final int LIMIT = 42;

	static final int MAGIC = 2301979;
}
