/*
 * Holds a byte value that moves linearly from startValue to endValue over the time window from
 * start up to end, caching the last sampled value in current. A configure-style call sets the
 * window and the target. It either takes the given from value or continues from current, so a new
 * segment can pick up where the previous one stopped. Interpolation treats bytes as unsigned
 * values from 0 to 255. Several instance methods share identical bodies, and the static forms take
 * the ramp as an argument.
 */
package unnamed;

public class ByteRamp {

	/**
	 * start and end both default to -1, so a fresh ramp sampled at any time of at least -1 returns
	 * endValue, which is 0.
	 */
	int start = -1;

	int end = -1;

	/**
	 * Last sampled value. The sample methods return it unchanged while time is before start.
	 */
	byte current;

	byte startValue = 0;

	byte endValue = 0;

	public static byte sampleStatic(ByteRamp byteRamp, int time) {
		if (byteRamp == null) {
			byteRamp.sampleFromStart(time);
		} else if (time < byteRamp.start) {
			return byteRamp.current;
		}

		// The interpolation branch runs only when start <= time < end, so end - start is positive
		// and the division cannot be by zero. Example: start 0, end 10, startValue 0, endValue
		// (byte)200, time 5 gives 200 * 0.5 + 0 = 100.
		if (time >= byteRamp.end) {
			byteRamp.current = byteRamp.endValue;
		} else {
			int startIntValue = byteRamp.startValue & 255;
			// A result above 127 is stored as a negative byte, for example 160 becomes -96. The &
			// 255 on the next read turns it back into 160.
			byteRamp.current = (byte) (int) (((byteRamp.endValue & 255) - startIntValue) * ((float) (time - byteRamp.start) / (float) (byteRamp.end - byteRamp.start)) + startIntValue);
		}
		return byteRamp.current;
	}

	public static void configureStatic(ByteRamp byteRamp, int now, int newStart, int newEnd, byte from, byte to, boolean forced) {
		if (byteRamp == null) {
			byteRamp.setSegment(now, now, now, from, from, forced);
		}
		byteRamp.start = newStart;
		byteRamp.end = newEnd;
		byteRamp.endValue = to;
		// Example: now 50, newStart 60, not forced. The window has not begun yet, so startValue
		// takes current and the ramp continues smoothly from the last sampled value.
		if (forced || byteRamp.start < now) {
			byteRamp.startValue = from;
		} else {
			byteRamp.startValue = byteRamp.current;
		}
	}

	public byte sampleAt(int time) {
		if (time < this.start) {
			return this.current;
		}
		if (time >= this.end) {
			this.current = this.endValue;
		} else {
			int from = this.startValue & 255;
			this.current = (byte) (int) (((this.endValue & 255) - from) * ((float) (time - this.start) / (float) (this.end - this.start)) + from);
		}
		return this.current;
	}

	/**
	 * current is not copied and starts at 0. The copy therefore returns 0 before start until it is
	 * sampled.
	 */
	public ByteRamp(ByteRamp byteRamp) {
		this.start = byteRamp.start;
		this.end = byteRamp.end;
		this.startValue = byteRamp.startValue;
		this.endValue = byteRamp.endValue;
	}

	public byte sampleUnsigned(int time) {
		if (time < this.start) {
			return this.current;
		}

		if (time >= this.end) {
			this.current = this.endValue;
		} else {
			int from = this.startValue & 255;
			this.current = (byte) (int) (((this.endValue & 255) - from) * ((float) (time - this.start) / (float) (this.end - this.start)) + from);
		}
		return this.current;
	}

	public void configure(int now, int newStart, int newEnd, byte from, byte to, boolean forced) {
		this.start = newStart;
		this.end = newEnd;
		this.endValue = to;
		if (forced || this.start < now) {
			this.startValue = from;
		} else {
			this.startValue = this.current;
		}
	}

	public ByteRamp() {
	}

	/**
	 * Tells whether the value is or may be nonzero at the given time, without sampling and without
	 * updating current.
	 */
	public static boolean isActiveStatic(ByteRamp byteRamp, int time) {
		if (byteRamp == null) {
			byteRamp.isActive(time);
		}
		if (time < byteRamp.start) {
			return byteRamp.current != 0;
		}

		if (time >= byteRamp.end) {
			return byteRamp.endValue != 0;
		}
		// Inside the window, the result is true if either endpoint is nonzero, even if the
		// interpolated value at that time would round to 0.
		return byteRamp.startValue != 0 || byteRamp.endValue != 0;
	}

	public void configureAlt(int now, int newStart, int newEnd, byte from, byte to, boolean forced) {
		this.start = newStart;
		this.end = newEnd;
		this.endValue = to;
		if (forced || this.start < now) {
			this.startValue = from;
		} else {
			this.startValue = this.current;
		}
	}

	public byte interpolate(int time) {
		if (time < this.start) {
			return this.current;
		}
		if (time >= this.end) {
			this.current = this.endValue;
		} else {
			int from = this.startValue & 255;
			this.current = (byte) (int) (((this.endValue & 255) - from) * ((float) (time - this.start) / (float) (this.end - this.start)) + from);
		}
		return this.current;
	}

	public void configureRange(int now, int newStart, int newEnd, byte from, byte to, boolean forced) {
		this.start = newStart;
		this.end = newEnd;
		this.endValue = to;
		if (forced || this.start < now) {
			this.startValue = from;
		} else {
			this.startValue = this.current;
		}
	}

	public void setSegment(int now, int newStart, int newEnd, byte from, byte to, boolean forced) {
		this.start = newStart;
		this.end = newEnd;
		this.endValue = to;
		if (forced || this.start < now) {
			this.startValue = from;
		} else {
			this.startValue = this.current;
		}
	}

	public boolean isActive(int time) {
		if (time < this.start) {
			return this.current != 0;
		}

		if (time >= this.end) {
			return this.endValue != 0;
		}
		return this.startValue != 0 || this.endValue != 0;
	}

	/**
	 * Unlike the other sample methods, before start this returns startValue and leaves current
	 * untouched.
	 */
	public byte sampleFromStart(int time) {
		if (time < this.start) {
			return this.startValue;
		}
		if (time >= this.end) {
			this.current = this.endValue;
			return this.current;
		}
		int from = this.startValue & 255;
		this.current = (byte) (int) (((this.endValue & 255) - from) * ((float) (time - this.start) / (float) (this.end - this.start)) + from);
		return this.current;
	}
}
