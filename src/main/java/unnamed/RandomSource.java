/*
 * Builds a SecureRandom on a background thread and hands it out once it is ready, beside three
 * static helpers for rotated sprite overlays, colour blending and fixed-point slopes. The
 * constructor submits a Task to a private single-thread executor and keeps the returned Future.
 * The isReady, isFinished, isComplete, isDone and isFutureDone methods only poll that Future.
 * getSecureRandom and getRandom block on it and fall back to ScriptStack.createSecureRandom when
 * get fails. Every shutdown method stops the executor and then sets the field to null.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RandomSource
{
	public static final int HASH_SEED = 31;
	/**
	 * Set once by the constructor and read by every readiness check and getter; Future.isDone also
	 * turns true when the task failed or was cancelled, so a true result does not promise that get
	 * will return the task's generator.
	 */
	Future randomFuture;
	/**
	 * Each shutdown method calls shutdown and then nulls this field; shutdown still lets the
	 * already submitted task run to completion, so randomFuture still finishes, but the field must
	 * not be used after one shutdown.
	 */
	ExecutorService executor = Executors.newSingleThreadExecutor();
	static final float SCALE = 200.0F;
	static Model cachedModel;
	static String cacheName;
	static final int MIN_LEVEL = 7;

	/**
	 * Blocks until the background task finishes and returns its result cast to SecureRandom; any
	 * exception from get or the cast, including interruption or a failed task, is caught and
	 * replaced by a generator from ScriptStack.createSecureRandom, and only a RuntimeException
	 * raised by that fallback reaches the outer handler, which rewraps it.
	 */
	SecureRandom getSecureRandom(int guard)
	{
		try
		{
			SecureRandom random;
			try
			{
				random = (SecureRandom) this.randomFuture.get();
			}
			catch (Exception e)
			{
				random = ScriptStack.createSecureRandom((byte) 16);
			}

			return random;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bu.ae(" + ')');
		}
	}

	/**
	 * Non-blocking; isFinished, isComplete and isDone return the same value, and only isDone and
	 * isFutureDone rewrap runtime failures.
	 */
	boolean isReady()
	{
		return this.randomFuture.isDone();
	}

	public static boolean isFutureDone(RandomSource source, int guard)
	{
		if (source == null)
		{
			source.isDone(guard);
		}

		try
		{
			return source.randomFuture.isDone();
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bu.af(" + ')');
		}
	}

	void shutdown()
	{
		this.executor.shutdown();
		this.executor = null;
	}

	boolean isFinished()
	{
		return this.randomFuture.isDone();
	}

	boolean isComplete()
	{
		return this.randomFuture.isDone();
	}

	/**
	 * Same blocking fetch and fallback as getSecureRandom, with a different argument to the
	 * fallback and no rewrapping of its exceptions.
	 */
	SecureRandom getRandom()
	{
		SecureRandom random;
		try
		{
			random = (SecureRandom) this.randomFuture.get();
		}
		catch (Exception e)
		{
			random = ScriptStack.createSecureRandom((byte) -45);
		}

		return random;
	}

	/**
	 * Submitting here starts building the generator as soon as the object exists, so callers can
	 * poll isReady before choosing to block in getRandom.
	 */
	RandomSource()
	{
		this.randomFuture = this.executor.submit(new Task());
	}

	public static void shutdownExecutor(RandomSource source, byte guard)
	{
		if (source == null)
		{
			source.stopExecutor(guard);
		}
		else
		{
			try
			{
				source.executor.shutdown();
				source.executor = null;
			}
			catch (RuntimeException e)
			{
				throw FriendManager.wrapException(e, "bu.ag(" + ')');
			}
		}
	}

	/**
	 * Draws a sprite at an offset rotated by the angle, placed relative to the centre of the
	 * span's area; offsets more than 80 units away (squared distance over 6400) are not drawn at
	 * all.
	 */
	static void drawEntityOverlay(int x, int y, int dx, int dy, Angle angle, Sprite sprite, Span span, int guard)
	{
		try
		{
			Span currentSpan = span;
			Sprite currentSprite = sprite;
			Angle currentAngle = angle;
			int offsetY = dy;
			int offsetX = dx;
			int drawY = y;
			int drawX = x;
			int check = -816555365;

			try
			{
				if (null != currentSprite)
				{
					// Example: offset (30, 40) gives 2500 and is drawn unclipped; (60, 0) gives
					// 3600 and takes the clipped path; (90, 0) gives 8100 and returns without
					// drawing.
					int distanceSq = offsetX * offsetX + offsetY * offsetY;
					if (distanceSq > 6400)
					{
						if (check <= -1259448618)
						{
							throw new IllegalStateException();
						}

						return;
					}

					int sine = currentAngle.getSineInt(38302280);
					int cosine = Angle.getIntFrom(currentAngle, (byte) -65);
					// Rotates in fixed point: the >> 16 treats sine and cosine as values scaled by
					// 65536, so with cosine 65536 and sine 0 the offset passes through unchanged.
					int rotatedX = (cosine * offsetX + sine * offsetY) >> 16;
					int rotatedY = (cosine * offsetY - sine * offsetX) >> 16;
					// Beyond 50 units the sprite goes through drawClipped, which gets the draw
					// origin and the span's starts and spans arrays separately; nearer sprites are
					// drawn directly with the origin added into the position.
					if (distanceSq > 2500)
					{
						currentSprite.drawClipped(rotatedX + -119948239 * currentSpan.baseIndex / 2 - currentSprite.width / 2, currentSpan.offset * -79767073 / 2 - rotatedY - currentSprite.height / 2, drawX, drawY, -119948239 * currentSpan.baseIndex, -79767073 * currentSpan.offset, currentSpan.starts, currentSpan.spans);
					}
					else
					{
						currentSprite.drawAt(rotatedX + (drawX + -119948239 * currentSpan.baseIndex / 2) - currentSprite.width / 2, drawY + currentSpan.offset * -79767073 / 2 - rotatedY - currentSprite.height / 2);
					}
				}
			}
			catch (RuntimeException e)
			{
				throw FriendManager.wrapException(e, "bu.ap(" + ')');
			}
		}
		catch (Exception e)
		{
			// drawing failures are ignored
		}

	}

	/**
	 * Blends two 0xRRGGBB colours channel by channel with the factor counted in 64ths: each
	 * channel becomes c1 + (c2 - c1 + 1) * factor / 64, capped at 255, and any bits above the low
	 * 24 are dropped.
	 */
	static int interpolateColor(int color1, int color2, int factor, int guard)
	{
		try
		{
			int red1 = color1 >> 16 & 255;
			int green1 = color1 >> 8 & 255;
			int blue1 = color1 & 255;
			int red2 = color2 >> 16 & 255;
			int green2 = color2 >> 8 & 255;
			int blue2 = color2 & 255;
			int red = red2 - red1 + 1;
			int green = green2 - green1 + 1;
			int blue = blue2 - blue1 + 1;
			// Example: red 100 to 200 at factor 32 gives 100 + 101 * 32 / 64 = 150; red 0 to 255
			// at factor 64 gives 256, which the cap turns into 255.
			red = Math.min(255, red1 + red * factor / 64);
			green = Math.min(255, green1 + green * factor / 64);
			blue = Math.min(255, blue1 + blue * factor / 64);
			return (red & 255) << 16 | (green & 255) << 8 | blue & 255;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bu.af(" + ')');
		}
	}

	/**
	 * Returns dy/dx as a fixed-point value with 15 fractional bits, clamped to plus or minus 2^30;
	 * for a vertical segment the sign follows the direction of y, and two identical points give
	 * the positive limit.
	 */
	static long computeSlope(int x1, int y1, int x2, int y2, byte guard)
	{
		try
		{
			long maxSlope = 1073741824L;
			long minSlope = -1073741824L;
			long slope;
			if (x2 != x1)
			{
				if (guard <= 0)
				{
					throw new IllegalStateException();
				}

				// Example: (0, 0) to (2, 1) gives (1 << 15) / 2 = 16384, a slope of one half;
				// widening to long before the shift keeps a large dy from overflowing.
				slope = Math.min(1073741824L, Math.max(-1073741824L, ((long) (y2 - y1) << 15) / (x2 - x1)));
			}
			else if (y1 > y2)
			{
				slope = -1073741824L;
			}
			else
			{
				slope = 1073741824L;
			}

			return slope;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bu.aa(" + ')');
		}
	}

	public static void shutdownStatic(RandomSource source)
	{
		source.executor.shutdown();
		source.executor = null;
	}

	void stopExecutor(byte guard)
	{
		try
		{
			this.executor.shutdown();
			this.executor = null;
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bu.ag(" + ')');
		}
	}

	boolean isDone(int guard)
	{
		boolean done;
		try
		{
			done = this.randomFuture.isDone();
		}
		catch (RuntimeException e)
		{
			throw FriendManager.wrapException(e, "bu.af(" + ')');
		}

		return done;
	}

}
