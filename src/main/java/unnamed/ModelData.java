/*
 * Holds one model's index array with its count, offset, stride and visibility flag, plus a
 * translucency flag that hasAlpha, isSolid, isLit and isFlat each return unchanged.
 */
package unnamed;

public class ModelData extends ModelNode {
	public int count;
	public short[] indices;
	public int offset;
	public boolean visible;
	int stride;
	boolean translucent = false;

	boolean hasAlpha() {
		return this.translucent;
	}

	ModelData(int count, short[] indices, int offset, int stride, boolean visible, boolean translucent) {
		this.count = count;
		this.indices = indices;
		this.offset = offset;
		this.stride = stride;
		this.visible = visible;
		this.translucent = translucent;
	}

	boolean isSolid() {
		return this.translucent;
	}

	boolean isLit() {
		return this.translucent;
	}

	boolean isFlat() {
		return this.translucent;
	}
}
