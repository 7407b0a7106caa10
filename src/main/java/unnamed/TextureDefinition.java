/*
 * Describes one texture read from a Buffer record and turns its sprite file into a square
 * ARGB-style pixel array that can be animated frame by frame. Loading runs in a fixed order: the
 * sprite file is checked in a FileStore, pixels is allocated at size*size, loadSprite decodes the
 * file into SpriteDecoder, KeyStream.createSprite builds a MapSprite from that decoder state, and
 * a decodePixels variant brightens the palette and resamples it. Animation scrolls or rotates
 * pixels and swaps the array with the static scratchPixels buffer shared by every instance. The
 * RuneLite Texture methods expose the pixels, the animation settings and the u/v offsets.
 */
package unnamed;

import net.runelite.api.Texture;

public class TextureDefinition extends KeyedNode implements Texture {
	public float vOffset;
	int alphaFileId;
	static final int ANIM_SCROLL_VERTICAL = 2;
	static final int ANIM_ROTATE_REVERSE = 3;
	boolean hasAlpha;
	/**
	 * Shared by all instances: after each animation step it holds the texture's previous array, so
	 * the next step reuses it when it is long enough instead of allocating.
	 */
	static int[] scratchPixels;
	int animationSpeed;
	static final int ANIM_ROTATE_FORWARD = 4;
	int spriteFileId;
	public float uOffset;
	int animationDirection;
	static final int ANIM_SCROLL_HORIZONTAL = 1;
	int[] pixels;
	boolean loaded = false;

	/**
	 * Like resetPixels, releasePixels and discardPixels, this drops the pixels; animation then
	 * does nothing until the texture is loaded again.
	 */
	void clearPixels() {
		this.pixels = null;
	}

	/**
	 * Brightens the sprite's palette in place, then writes size*size colours into pixels. Equal
	 * widths copy count entries directly; a 64-wide sprite into size 128 repeats each source pixel
	 * 2x2; a 128-wide sprite into size 64 keeps every other pixel of every other row. Any other
	 * pairing throws RuntimeException. It returns true whenever it does not throw.
	 */
	boolean decodePixels(double brightness, int size, MapSprite sprite, int count) {
		sprite.prepare();
		int[] palette = sprite.palette;
		int k;
		// The palette array belongs to the sprite, so its colours stay adjusted after this call;
		// adjusting it once per colour is cheaper than once per pixel.
		for (k = 0; k < palette.length; k++) {
			palette[k] = TriangleRasterizer.adjustBrightness(palette[k], brightness);
		}
		byte[] indices = sprite.pixelIndices;
		if (sprite.width == size) {
			for (k = 0; k < count; k++) {
				// The & 0xff treats the signed byte index as 0..255.
				this.pixels[k] = palette[indices[k] & 0xff];
			}
		} else if (sprite.width == 64 && size == 128) {
			// upscale a 64x64 sprite to 128x128
			k = 0;
			for (int row = 0; row < size; row++) {
				for (int col = 0; col < size; col++) {
					// Example: row 3, col 5 reads index (5>>1) + (1<<6) = 2 + 64 = 66, which is
					// source pixel (2, 1) of the 64-wide sprite.
					this.pixels[k++] = palette[indices[(col >> 1) + (row >> 1 << 6)] & 0xff];
				}
			}
		} else {
			if (sprite.width != 128 || size != 64) {
				throw new RuntimeException();
			}
			// downscale a 128x128 sprite to 64x64
			k = 0;
			for (int row = 0; row < size; row++) {
				for (int col = 0; col < size; col++) {
					// Example: row 3, col 5 reads index 10 + (6<<7) = 10 + 768 = 778, which is
					// source pixel (10, 6) of the 128-wide sprite.
					this.pixels[k++] = palette[indices[(col << 1) + (row << 1 << 7)] & 0xff];
				}
			}
		}
		return true;
	}

	/**
	 * Static form of animateFrame. Only directions 1 to 4 and loaded pixels are handled.
	 * Directions 1 and 2 scroll whole rows; directions 3 and 4 rotate within each row. The shift
	 * is applied to the current pixels, so repeated calls add up.
	 */
	public static void animateStatic(TextureDefinition texture, int frame) {
		if (texture.pixels != null && (texture.animationDirection >= 1 && texture.animationDirection <= 4)) {
			if (scratchPixels == null || scratchPixels.length < texture.pixels.length) {
				scratchPixels = new int[texture.pixels.length];
			}
			int tileSize;
			// 4096 pixels means a 64x64 tile; any other length is treated as 128 wide.
			if (texture.pixels.length == 4096) {
				tileSize = 64;
			} else {
				tileSize = 128;
			}
			int length = texture.pixels.length;
			int idx;
			int shift;
			int mask;
			if (texture.animationDirection == 1 || texture.animationDirection == 2) {
				// Example: tileSize 64, frame 2, speed 3 gives shift 384, which is six full rows.
				// The & mask wraps negative and overflowing indices only because the length is a
				// power of two, as 4096 and 16384 are.
				shift = tileSize * frame * texture.animationSpeed;
				mask = length - 1;
				if (texture.animationDirection == 1) {
					shift = -shift;
				}
				for (idx = 0; idx < length; idx++) {
					scratchPixels[idx] = texture.pixels[idx + shift & mask];
				}
			}

			if (texture.animationDirection == 3 || texture.animationDirection == 4) {
				shift = frame * texture.animationSpeed;
				// Rotation stays within one row: with tileSize 64 and shift -5, column 2 reads (2
				// - 5) & 63 = 61.
				mask = tileSize - 1;
				if (texture.animationDirection == 3) {
					shift = -shift;
				}
				for (idx = 0; idx < length; idx += tileSize) {
					for (int sub = 0; sub < tileSize; sub++) {
						scratchPixels[idx + sub] = texture.pixels[idx + (sub + shift & mask)];
					}
				}
			}

			// swap the shifted buffer in and keep the old one for reuse
			int[] original = texture.pixels;
			texture.pixels = scratchPixels;
			// The texture now owns a different array object, so an array obtained earlier from
			// getPixels becomes the scratch buffer and is overwritten by the next step.
			scratchPixels = original;
		}
	}

	@Override
	public void setU(float u) {
		this.uOffset = u;
	}

	/**
	 * Same steps and result as decodePixels.
	 */
	boolean decodePixelsCopy(double brightness, int size, MapSprite sprite, int count) {
		sprite.prepare();
		int[] palette = sprite.palette;
		int k;
		for (k = 0; k < palette.length; k++) {
			palette[k] = TriangleRasterizer.adjustBrightness(palette[k], brightness);
		}
		byte[] indices = sprite.pixelIndices;
		if (sprite.width == size) {
			for (k = 0; k < count; k++) {
				this.pixels[k] = palette[indices[k] & 0xff];
			}
		} else if (sprite.width == 64 && size == 128) {
			k = 0;
			for (int row = 0; row < size; row++) {
				for (int col = 0; col < size; col++) {
					this.pixels[k++] = palette[indices[(col >> 1) + (row >> 1 << 6)] & 0xff];
				}
			}
		} else {
			if (sprite.width != 128 || size != 64) {
				throw new RuntimeException();
			}
			k = 0;
			for (int row = 0; row < size; row++) {
				for (int col = 0; col < size; col++) {
					this.pixels[k++] = palette[indices[(col << 1) + (row << 1 << 7)] & 0xff];
				}
			}
		}
		return true;
	}

	/**
	 * Same steps and result as decodePixels.
	 */
	boolean decodePixelsWithMask(double brightness, int size, MapSprite sprite, int count) {
		sprite.prepare();
		int[] palette = sprite.palette;
		int k;
		for (k = 0; k < palette.length; k++) {
			palette[k] = TriangleRasterizer.adjustBrightness(palette[k], brightness);
		}
		byte[] indices = sprite.pixelIndices;
		if (sprite.width == size) {
			for (k = 0; k < count; k++) {
				this.pixels[k] = palette[indices[k] & 0xff];
			}
		} else if (sprite.width == 64 && size == 128) {
			k = 0;
			for (int row = 0; row < size; row++) {
				for (int col = 0; col < size; col++) {
					this.pixels[k++] = palette[indices[(col >> 1) + (row >> 1 << 6)] & 0xff];
				}
			}
		} else {
			if (sprite.width != 128 || size != 64) {
				throw new RuntimeException();
			}
			k = 0;
			for (int row = 0; row < size; row++) {
				for (int col = 0; col < size; col++) {
					this.pixels[k++] = palette[indices[(col << 1) + (row << 1 << 7)] & 0xff];
				}
			}
		}
		return true;
	}

	/**
	 * Fields are read in record order: sprite file id and alpha file id as unsigned shorts, then
	 * an alpha flag (true only for byte value 1), the animation direction and the animation speed
	 * as unsigned bytes.
	 */
	TextureDefinition(Buffer buffer) {
		this.spriteFileId = Buffer.readUnsignedShortStatic(buffer, -1523766733);
		this.alphaFileId = Buffer.readUnsignedShortStatic(buffer, -1105450575);
		this.hasAlpha = buffer.readUnsignedByte((byte) -71) == 1;
		this.animationDirection = buffer.readUnsignedByte((byte) -101);
		this.animationSpeed = buffer.readUnsignedByte((byte) -70);
		this.pixels = null;
	}

	/**
	 * Same steps and result as decodePixels; loadPixelsFromArchive decodes through this variant.
	 */
	boolean decodePixelsRemapped(double brightness, int size, MapSprite sprite, int count) {
		sprite.prepare();
		int[] palette = sprite.palette;
		int k;
		for (k = 0; k < palette.length; k++) {
			palette[k] = TriangleRasterizer.adjustBrightness(palette[k], brightness);
		}
		byte[] indices = sprite.pixelIndices;
		if (sprite.width == size) {
			for (k = 0; k < count; k++) {
				this.pixels[k] = palette[indices[k] & 0xff];
			}
		} else if (sprite.width == 64 && size == 128) {
			k = 0;
			for (int row = 0; row < size; row++) {
				for (int col = 0; col < size; col++) {
					this.pixels[k++] = palette[indices[(col >> 1) + (row >> 1 << 6)] & 0xff];
				}
			}
		} else {
			if (sprite.width != 128 || size != 64) {
				throw new RuntimeException();
			}
			k = 0;
			for (int row = 0; row < size; row++) {
				for (int col = 0; col < size; col++) {
					this.pixels[k++] = palette[indices[(col << 1) + (row << 1 << 7)] & 0xff];
				}
			}
		}
		return true;
	}

	@Override
	public int getAnimationDirection() {
		return this.animationDirection;
	}

	/**
	 * Decodes sprite file id of archive into the sprite decoder's buffers, where
	 * KeyStream.createSprite takes its first frame from; false when the file is not there.
	 */
	static boolean loadSprite(FileStore archive, int id, byte guard) {
		// A null result means the file is not in the archive, and SpriteDecoder is left untouched.
		byte[] data = FileStore.getFile(archive, id, guard);
		if (data == null) {
			return false;
		}
		SpriteDecoder.decodeSprite(data, -1303024533);
		return true;
	}

	public static boolean loadTexture(TextureDefinition texture, double brightness, int size, FileStore archive) {
		if (texture == null) {
			texture.resetPixels();
		}
		// This first check returns false before any pixel array is allocated.
		if (FileStore.getFile(archive, texture.spriteFileId, (byte) 1) == null) {
			return false;
		}
		// Size 64 gives 4096 pixels, which the animation code reads as a 64 tile; size 128 gives
		// 16384.
		int pixelCount = size * size;
		texture.pixels = new int[pixelCount];
		MapSprite sprite;
		if (!loadSprite(archive, texture.spriteFileId, (byte) 3)) {
			sprite = null;
		} else {
			// createSprite is reached only after loadSprite has filled the decoder buffers it
			// reads.
			sprite = KeyStream.createSprite(971051231);
		}

		return texture.decodePixels(brightness, size, sprite, pixelCount);
	}

	@Override
	public int[] getPixels() {
		return this.pixels;
	}

	/**
	 * Same steps and result as decodePixels.
	 */
	boolean decodePixelsKeyed(double brightness, int size, MapSprite sprite, int count) {
		sprite.prepare();
		int[] palette = sprite.palette;
		int k;
		for (k = 0; k < palette.length; k++) {
			palette[k] = TriangleRasterizer.adjustBrightness(palette[k], brightness);
		}
		byte[] indices = sprite.pixelIndices;
		if (sprite.width == size) {
			for (k = 0; k < count; k++) {
				this.pixels[k] = palette[indices[k] & 0xff];
			}
		} else if (sprite.width == 64 && size == 128) {
			k = 0;
			for (int row = 0; row < size; row++) {
				for (int col = 0; col < size; col++) {
					this.pixels[k++] = palette[indices[(col >> 1) + (row >> 1 << 6)] & 0xff];
				}
			}
		} else {
			if (sprite.width != 128 || size != 64) {
				throw new RuntimeException();
			}
			k = 0;
			for (int row = 0; row < size; row++) {
				for (int col = 0; col < size; col++) {
					this.pixels[k++] = palette[indices[(col << 1) + (row << 1 << 7)] & 0xff];
				}
			}
		}
		return true;
	}

	public static boolean loadTextureOrFallback(TextureDefinition texture, double brightness, int size, FileStore archive) {
		if (texture == null) {
			return texture.loadPixelsFromArchive(brightness, size, archive);
		}
		// For a non-null texture this follows the same steps as loadTexture.
		if (FileStore.getFile(archive, texture.spriteFileId, (byte) 1) == null) {
			return false;
		}
		int pixelCount = size * size;
		texture.pixels = new int[pixelCount];
		MapSprite sprite;
		if (!loadSprite(archive, texture.spriteFileId, (byte) 3)) {
			sprite = null;
		} else {
			sprite = KeyStream.createSprite(541933850);

		}

		return texture.decodePixels(brightness, size, sprite, pixelCount);

	}

	void resetPixels() {
		this.pixels = null;
	}

	@Override
	public int getAnimationSpeed() {
		return this.animationSpeed;
	}

	@Override
	public float getU() {
		return this.uOffset;
	}

	@Override
	public float getV() {
		return this.vOffset;
	}

	void releasePixels() {
		this.pixels = null;
	}

	@Override
	public void setV(float v) {
		this.vOffset = v;
	}

	@Override
	public boolean isLoaded() {
		return this.loaded;
	}

	/**
	 * Instance form of animateStatic with the same shifting and buffer swap, using this texture's
	 * direction and speed.
	 */
	void animateFrame(int frame) {
		if (this.pixels != null && (animationDirection >= 1 && animationDirection <= 4)) {
			if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}
			int tileSize;
			if (this.pixels.length == 4096) {
				tileSize = 64;
			} else {
				tileSize = 128;
			}
			int length = this.pixels.length;
			int idx;
			int shift;
			int mask;
			if (animationDirection == 1 || animationDirection == 2) {
				shift = tileSize * frame * animationSpeed;
				mask = length - 1;
				if (animationDirection == 1) {
					shift = -shift;
				}
				for (idx = 0; idx < length; idx++) {
					scratchPixels[idx] = this.pixels[idx + shift & mask];
				}
			}

			if (animationDirection == 3 || animationDirection == 4) {
				shift = frame * animationSpeed;
				mask = tileSize - 1;
				if (animationDirection == 3) {
					shift = -shift;
				}
				for (idx = 0; idx < length; idx += tileSize) {
					for (int sub = 0; sub < tileSize; sub++) {
						scratchPixels[idx + sub] = this.pixels[idx + (sub + shift & mask)];
					}
				}
			}

			int[] original = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = original;
		}
	}

	/**
	 * Same behaviour as animateFrame.
	 */
	void animateSized(int frame) {
		if (this.pixels != null && (animationDirection >= 1 && animationDirection <= 4)) {
			if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}
			int tileSize;
			if (this.pixels.length == 4096) {
				tileSize = 64;
			} else {
				tileSize = 128;
			}
			int length = this.pixels.length;
			int idx;
			int shift;
			int mask;
			if (animationDirection == 1 || animationDirection == 2) {
				shift = tileSize * frame * animationSpeed;
				mask = length - 1;
				if (animationDirection == 1) {
					shift = -shift;
				}
				for (idx = 0; idx < length; idx++) {
					scratchPixels[idx] = this.pixels[idx + shift & mask];
				}
			}

			if (animationDirection == 3 || animationDirection == 4) {
				shift = frame * animationSpeed;
				mask = tileSize - 1;
				if (animationDirection == 3) {
					shift = -shift;
				}
				for (idx = 0; idx < length; idx += tileSize) {
					for (int sub = 0; sub < tileSize; sub++) {
						scratchPixels[idx + sub] = this.pixels[idx + (sub + shift & mask)];
					}
				}
			}

			int[] original = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = original;
		}
	}

	void discardPixels() {
		this.pixels = null;
	}

	/**
	 * Same load order as loadTexture, applied to this instance, but the pixels are filled by
	 * decodePixelsRemapped.
	 */
	boolean loadPixelsFromArchive(double brightness, int size, FileStore archive) {
		if (FileStore.getFile(archive, spriteFileId, (byte) 1) == null) {
			return false;
		}
		int pixelCount = size * size;
		pixels = new int[pixelCount];
		MapSprite sprite;
		if (!loadSprite(archive, spriteFileId, (byte) 3)) {
			sprite = null;
		} else {
			sprite = KeyStream.createSprite(541933850);
		}

		return decodePixelsRemapped(brightness, size, sprite, pixelCount);
	}

}
