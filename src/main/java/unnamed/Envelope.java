package unnamed;

public class Envelope {

	/**
	 * Resets all state used during envelope interpolation point index, held
	 * value, slope, and elapsed time
	 */
	final void resetAll() {
		this.holdTime = 0;
		this.segmentIndex = 0;
		this.slope = 0;
		this.value = 0;
		this.elapsed = 0;
	}

	/**
	 * Reads a count into nameB and fills a value table sized from nameA,
	 * reading each entry twice
	 */
	final void readSteps(Buffer buf) {
		this.nameB = buf.readMediumUnsignedBE((byte) -8);
		int size = this.segmentIndex;
		this.valueTable = new int[size];
		size = this.nameA;
		this.valueTable = new int[size];

		for (int i = 0; i < this.nameB; ++i) {
			this.valueTable[i] = Buffer.readUnsignedShortStatic(buf, 85018940);
			this.valueTable[i] = Buffer.readUnsignedShortStatic(buf, -228101016);
		}

	}

	/**
	 * Reads the point count, then a time and a value for each point
	 */
	public static void readPointsStatic(Envelope envelope, Buffer buf) {
		if (envelope == null)
			envelope.readSteps(buf);
		envelope.pointTotal = buf.readUnsignedByte((byte) -105);
		envelope.timeTable = new int[envelope.pointTotal];
		envelope.valueTable = new int[envelope.pointTotal];

		for (int i = 0; i < envelope.pointTotal; ++i) {
			envelope.timeTable[i] = Buffer.readUnsignedShortStatic(buf, -817955175);
			envelope.valueTable[i] = Buffer.readUnsignedShortStatic(buf, -312215505);
		}
	}

	/**
	 * Reads the point count, then a time and a value for each point
	 */
	public static void readPointsStaticAlt(Envelope envelope, Buffer buf) {
		if (envelope == null)
			envelope.readSteps(buf);
		envelope.pointTotal = buf.readUnsignedByte((byte) -8);
		envelope.timeTable = new int[envelope.pointTotal];
		envelope.valueTable = new int[envelope.pointTotal];

		for (int i = 0; i < envelope.pointTotal; ++i) {
			envelope.timeTable[i] = Buffer.readUnsignedShortStatic(buf, 85018940);
			envelope.valueTable[i] = Buffer.readUnsignedShortStatic(buf, -228101016);
		}
	}

	/**
	 * Sets the entry's state depending on whether its key is known
	 */
	public static void refreshState(ChatMember entry) {
		entry.status = client.friendManager.friends.containsChecked(entry.name, (byte) 1)
				? DefaultValue.TRUE : DefaultValue.FALSE;
	}

	/**
	 * Resets the interpolation state of the given envelope
	 */
	public static void resetStatic(Envelope envelope) {
		if (envelope == null) {
			envelope.resetTimers();
			return;
		}
		envelope.holdTime = 0;
		envelope.segmentIndex = 0;
		envelope.slope = 0;
		envelope.value = 0;
		envelope.elapsed = 0;
	}

	/**
	 * Returns the flag stored at the given index
	 */
	public static boolean getFlag(ResourceGroup group, int index) {
		// The index is not range checked; a value outside the array throws.
		return group.valid[index];
	}

	/**
	 * Advances the envelope by one step over the given duration and returns
	 * the linearly interpolated value; updates elapsed time and segment index
	 */
	final int readSmartValue(int duration) {
		// A new segment starts once elapsed reaches holdTime; the first call after a reset always
		// starts one, because both are 0.
		if (this.elapsed >= this.holdTime) {
			// Values are kept as fixed point with 15 fractional bits; 65535 << 15 is 2147450880,
			// which still fits in an int.
			this.value = this.valueTable[this.segmentIndex++] << 15;
			// Past the last point the index stays on it, so the value then holds at the final
			// point's level.
			if (this.segmentIndex >= this.pointTotal)
				this.segmentIndex = this.pointTotal - 1;
			// Times are fractions of the duration out of 65536; time 32768 with duration 1000
			// gives holdTime 500.
			this.holdTime = (int) (this.timeTable[this.segmentIndex] / 65536.0D * duration);
			// The slope is only recomputed when holdTime is ahead of elapsed, which keeps the
			// divisor positive.
			if (this.holdTime > this.elapsed)
				this.slope = ((this.valueTable[this.segmentIndex] << 15)
						- this.value) / (this.holdTime - this.elapsed);
		}

		this.value += this.slope;
		++this.elapsed;
		// Returns the value from before this step's increment, so the first sample of a segment is
		// its start point exactly.
		return (this.value - this.slope) >> 15;
	}

	/**
	 * Advances the envelope by one step over the given duration and returns
	 * the linearly interpolated value; updates elapsed time and segment index
	 */
	final int nextValue(int duration) {
		// Same stepping as readSmartValue; needs at least one point, because valueTable[0] is read
		// on the first call.
		if (this.elapsed >= this.holdTime) {
			this.value = this.valueTable[this.segmentIndex++] << 15;
			if (this.segmentIndex >= this.pointTotal)
				this.segmentIndex = this.pointTotal - 1;
			this.holdTime = (int) (this.timeTable[this.segmentIndex] / 65536.0D * duration);
			if (this.holdTime > this.elapsed)
				this.slope = ((this.valueTable[this.segmentIndex] << 15)
						- this.value) / (this.holdTime - this.elapsed);
		}

		this.value += this.slope;
		++this.elapsed;
		return (this.value - this.slope) >> 15;
	}

	/**
	 * Reads the mode and the two header values, then the point tables
	 */
	final void readHeaderA(Buffer buf) {
		// Mode, the two header values and the points must be read in this order to match the
		// stream.
		this.mode = buf.readUnsignedByte((byte) -111);
		this.nameA = Buffer.readIntStaticChecked(buf, -1953245307);
		this.nameB = Buffer.readIntStaticChecked(buf, -1951705909);
		this.readPoints(buf);
	}

	/**
	 * Resets elapsed and segment state used in linear interpolation sets
	 * holdTime, segmentIndex, slope, value and elapsed to 0
	 */
	final void resetTimers() {
		// Needed before stepping again with a new duration, because holdTime was scaled by the old
		// one.
		this.holdTime = 0;
		this.segmentIndex = 0;
		this.slope = 0;
		this.value = 0;
		this.elapsed = 0;
	}

	final void resetState() {
		this.holdTime = 0;
		this.segmentIndex = 0;
		this.slope = 0;
		this.value = 0;
		this.elapsed = 0;
	}

	/**
	 * Reads the mode and the two header values, then the point tables
	 */
	final void readHeaderB(Buffer buf) {
		this.mode = buf.readUnsignedByte((byte) -5);
		this.nameA = Buffer.readIntStaticChecked(buf, -907570928);
		this.nameB = Buffer.readIntStaticChecked(buf, -1482585265);
		this.readPoints(buf);
	}

	/**
	 * Reads the point count, then a time and a value for each point
	 */
	final void readPoints(Buffer buf) {
		// The count is one unsigned byte, so at most 255 points; each point then takes two
		// unsigned shorts.
		this.pointTotal = buf.readUnsignedByte((byte) -63);
		this.timeTable = new int[this.pointTotal];
		this.valueTable = new int[this.pointTotal];

		for (int i = 0; i < this.pointTotal; ++i) {
			this.timeTable[i] = Buffer.readUnsignedShortStatic(buf, 615491816);
			this.valueTable[i] = Buffer.readUnsignedShortStatic(buf, 769305075);
		}

	}

	void readLevels(Buffer buf) {
		this.pointTotal = buf.readUnsignedByte((byte) -24);
		this.timeTable = new int[this.pointTotal];
		this.valueTable = new int[this.pointTotal];

		for (int i = 0; i < this.pointTotal; ++i) {
			this.timeTable[i] = Buffer.readUnsignedShortStatic(buf, -1142892832);
			this.valueTable[i] = Buffer.readUnsignedShortStatic(buf, -1447194041);
		}
	}

	void readRanges(Buffer buf) {
		this.pointTotal = buf.readUnsignedByte((byte) 2);
		this.timeTable = new int[this.pointTotal];
		this.valueTable = new int[this.pointTotal];

		for (int i = 0; i < this.pointTotal; ++i) {
			this.timeTable[i] = Buffer.readUnsignedShortStatic(buf, 810982635);
			this.valueTable[i] = Buffer.readUnsignedShortStatic(buf, -371148479);
		}
	}

	int nameB;
	int nameA;
	Envelope() {
		// The default is a straight ramp from 0 to 65535 over the whole duration.
		this.pointTotal = 2;
		this.timeTable = new int[2];
		this.valueTable = new int[2];
		this.timeTable[0] = 0;
		this.timeTable[1] = 65535;
		this.valueTable[0] = 0;
		this.valueTable[1] = 65535;
	}

	int[] valueTable;
	int[] timeTable;
	int segmentIndex;
	int slope;
	int value;
	int elapsed;
	int mode;
	int holdTime;
	int pointTotal;
}
