/*
 * Turns a packetized audio stream into 16-bit PCM. A header reader fills the count fields and the
 * packet table. A setup reader uses the shared bitstream to build the two block sizes, their
 * transform tables, and the codebooks, floors, residues and mode tables. A decode loop then runs
 * each packet through decodeBlock or decodePacket, clamps the float output into a short array and
 * wraps it in ModelData. Packet decoding carries state from one call to the next in
 * previousBlockSize, overlapSamples, previousNoOverlap and overlapBuffer, so packets must be fed
 * in order after a loop has reset that state. Both the header and the setup must be read before
 * any decode. The queue drain and the clamp helper do not touch this state.
 */
package unnamed;

import java.util.Arrays;
import java.util.PriorityQueue;

public class VorbisDecoder {

	/**
	 * Each int header field keeps the read value multiplied by a fixed constant, and each use
	 * multiplies the field again, so code that touches these fields directly must use the same
	 * products; this one takes the first header int and becomes ModelData's first argument.
	 */
	int channels;
	/**
	 * Third header int; it is passed on, through a product, as ModelData's third argument.
	 */
	int sampleRate;
	/**
	 * Second header int; read back, it sizes the output short array and caps how many samples the
	 * decode loops write.
	 */
	int sampleCount;
	/**
	 * Fourth header int; when it reads back negative, the header readers replace it with its
	 * complement and set looping.
	 */
	int loopEnd;
	/**
	 * One byte array per packet, in stream order; each decode call wraps entry index in a new
	 * BitReader.
	 */
	byte[][] packets;
	boolean looping;
	/**
	 * Set from a 4-bit exponent in the setup data, so an exponent of 8 gives 1 << 8 = 256 before
	 * the stored product.
	 */
	int shortBlockSize;
	/**
	 * Set from the second 4-bit exponent; overlapBuffer and currentBuffer are both sized from it.
	 */
	int longBlockSize;
	VqCodebook[] codebooks;
	VorbisFloor[] floors;
	ResidueDecoder[] residues;
	/**
	 * Indexed through {@link #modeMappings}.
	 */
	SubmapTable[] modes;
	/**
	 * For each entry of the last setup list, an 8-bit index into modes; a packet's mode number
	 * indexes this array and blockFlags together.
	 */
	int[] modeMappings;
	/**
	 * True makes a packet with that mode number use the long block size and read two neighbor
	 * flags.
	 */
	boolean[] blockFlags;
	/**
	 * Long-block pairs cos(4kπ/n), −sin(4kπ/n) for k below n/4, used by the butterfly stages of
	 * the inverse transform.
	 */
	float[] longTwiddleSlope;
	/**
	 * Long-block pairs cos((2k+1)π/2n), sin((2k+1)π/2n), used in the final rotation that writes
	 * the first half.
	 */
	float[] longTwiddleSlopeB;
	/**
	 * Long-block pairs cos((4k+2)π/n), −sin((4k+2)π/n) for k below n/8, used in the step after the
	 * reordering.
	 */
	float[] longTwiddle;
	/**
	 * Long-block bit-reversal permutation of 0..n/8−1, used to swap groups of eight values.
	 */
	int[] longBitReverse;
	/**
	 * Short-block counterpart of longTwiddleSlope, despite the name.
	 */
	float[] shortTwiddle;
	/**
	 * Short-block counterpart of longTwiddleSlopeB, the (2k+1)π/2n rotation table.
	 */
	float[] shortTwiddleSlope;
	/**
	 * Short-block counterpart of longTwiddle, the (4k+2)π/n table.
	 */
	float[] shortBitTwiddle;
	int[] shortBitReverse;
	/**
	 * Size of the last decoded block, kept as a product; reading back as zero means there is no
	 * earlier block, so the next decode call returns null.
	 */
	int previousBlockSize;
	/**
	 * Set when the last block's mapping.isUsed check came back false; the next block then skips
	 * adding that block's tail.
	 */
	boolean previousNoOverlap;
	/**
	 * rEnd minus half of the last block: how many samples of that block's second half the next
	 * block adds in.
	 */
	int overlapSamples;
	/**
	 * Windowed output of the last block; after each decode it is swapped with currentBuffer, and
	 * it is set to null when a full decode loop ends.
	 */
	float[] overlapBuffer;
	/**
	 * Working buffer of the long block size, allocated anew at the start of every packet decode.
	 */
	float[] currentBuffer;
	/**
	 * Reader that the setup methods position on the setup data; packet decoding builds its own
	 * reader per packet.
	 */
	BitReader bitstream;
	static final int ENCODED_VALUE = 1076101624;
	public static final int BLOCK_LIMIT = 2048;

	/**
	 * Reads the header fields and the packet table into the given decoder.
	 */
	public static void readHeaderInto(VorbisDecoder in, Buffer buffer) {
		if(in == null) {
			in.getLoopEndValue();
		}
		// Fields are read in stream order and stored as products: channels, sampleCount,
		// sampleRate, loopEnd, then the packet count.
		in.channels = Buffer.readIntStaticChecked(buffer, -467393126) * 1955580113;
		in.sampleCount = Buffer.readIntStaticChecked(buffer, -1838802644) * 688626375;
		in.sampleRate = Buffer.readIntStaticChecked(buffer, -976056741) * 117665253;
		in.loopEnd = Buffer.readIntStaticChecked(buffer, -717448633) * -573410335;
		// The sign test multiplies by the same constant getLoopEnd uses; a read-back value of
		// −1001 is complemented to 1000, stored again as a product, and looping is set.
		if(in.loopEnd * 1690374177 < 0) {
			in.loopEnd = -573410335 * ~(1690374177 * in.loopEnd);
			in.looping = true;
		}
		// The table starts at no more than 16 entries and grows as packets arrive, so a large
		// declared count is not allocated up front; a negative count fails at the array
		// allocation.
		int packetCount = Buffer.readIntStaticChecked(buffer, -955616914);
		in.packets = new byte[Math.min(packetCount, 16)][];
		for(int p = 0; p < packetCount; p++) {
			int size = 0;
			int b;
			// A size is a run of bytes summed until the first one below 255: 255, 255, 10 gives
			// 520, and a lone 0 gives an empty packet.
			do {
				b = buffer.readUnsignedByte((byte) -58);
				size += b;
			} while(b >= 255);
			byte[] packet = new byte[size];
			buffer.readBytes(packet, 0, size, 883445045);
			// growPackets must run before the store, because p can equal the current table length.
			in.packets = growPackets(in.packets, p, packetCount);
			in.packets[p] = packet;
		}

	}

	/**
	 * Reads the header fields and the packet table; the packet sizes are stored as runs of bytes ended by one below 255.
	 * Layout: i32 sample rate (kept in channels), i32 sample count, i32 loop start (kept in sampleRate), i32 loop end
	 * (negative: ~end, looping), i32 packet count, then per packet its size as bytes of 255 ended by one below 255 and
	 * its bytes: the audio packets of a mono Vorbis I stream.
	 */
	void parseHeader(Buffer buffer, int check) {
		try {
			this.channels = Buffer.readIntStaticChecked(buffer, -444783107) * 1955580113;
			this.sampleCount = Buffer.readIntStaticChecked(buffer, -616573116) * 688626375;
			this.sampleRate = Buffer.readIntStaticChecked(buffer, -1570640308) * 117665253;
			this.loopEnd = Buffer.readIntStaticChecked(buffer, -1890273457) * -573410335;
			if(this.loopEnd * 1690374177 < 0) {
				this.loopEnd = -573410335 * ~(1690374177 * this.loopEnd);
				this.looping = true;
			}
			int packetCount = Buffer.readIntStaticChecked(buffer, -945699498);
			this.packets = new byte[Math.min(packetCount, 16)][];
			for(int p = 0; p < packetCount; p++) {
				// A check at or below −1278253407 returns before the first packet is read, leaving
				// the header fields set and the table empty.
				if(check <= -1278253407) {
					return;
				}
				int size = 0;
				int b;
				do {
					b = buffer.readUnsignedByte((byte) -121);
					size += b;
				} while(b >= 255);
				if(check <= -1278253407) {
					throw new IllegalStateException();
				}
				byte[] packet = new byte[size];
				buffer.readBytes(packet, 0, size, 184198057);
				this.packets = growPackets(this.packets, p, packetCount);
				this.packets[p] = packet;
			}
		} catch(RuntimeException exception) {

			// Any RuntimeException from reading is rethrown through FriendManager.wrapException
			// with a fixed tag.
			throw FriendManager.wrapException(exception, "ad.aa(" + ')');
		}
	}

	/**
	 * Decodes all packets of the given decoder into 16-bit samples.
	 */
	public static ModelData decodeToPcm(VorbisDecoder in) {
		if(in == null) {
			in.decodeAll();
		}
		// Clearing previousBlockSize makes the first packet only prime the overlap state and yield
		// null.
		in.previousBlockSize = 0;
		in.overlapBuffer = new float[920881093 * in.longBlockSize];
		// Output length is sampleCount as read back; packets that decode to more samples are cut
		// at this length.
		short[] samples = new short[in.sampleCount * 426444535];
		int pos = 0;
		for(int p = 0; p < in.packets.length; p++) {
			float[] block = in.decodeBlock(p, -1997999384);
			if(block != null) {
				int length = block.length;
				// Trims the last block so samples is not overrun: with sampleCount 1000, pos 900
				// and a 576-sample block, 100 samples are written.
				if(length > in.sampleCount * 426444535 - pos) {
					length = -1007697813 * in.sampleCount - pos;
				}
				for(int k = 0; k < length; k++) {
					// Each float is scaled by 32768 and passed to RangeUtil.clamp before being
					// narrowed to short; 0.5 scales to 16384.
					samples[pos++] = (short) RangeUtil.clamp(1815628343, 673143333, (int) (32768.0F * block[k]), 735820662);
				}
			}
		}
		// Dropping the buffer means another decode needs a loop that allocates it again.
		in.overlapBuffer = null;
		return new ModelData(in.channels * -1190231405, samples, in.sampleRate * -1724928340, -1328178016 * in.loopEnd, in.looping, false);
	}

	int getLoopEnd(int in) {
		try {
			// Reads the field back through the same product that the header readers test for sign.
			return this.loopEnd * 1690374177;
		} catch(RuntimeException exception) {

			throw FriendManager.wrapException(exception, "ad.ae(" + ')');
		}
	}

	int getChannels(byte in) {
		try {

			return this.channels * -2005561295;
		} catch(RuntimeException exception) {
			throw FriendManager.wrapException(exception, "ad.ag(" + ')');
		}
	}

	/**
	 * Reads the setup data: block sizes, the transform tables for both block sizes, codebooks, floors, residues,
	 * mappings and modes.
	 */
	public static void readSetupInto(VorbisDecoder in, byte[] setupData, int offset) {
		// Repositions the decoder's own bitstream on setupData at offset; every later field is
		// read from there.
		BitReader reader = in.bitstream;
		reader.setBuffer(setupData, offset, 1303595879);
		// Two 4-bit exponents give the block sizes: exponents 8 and 11 give 256 and 2048.
		in.shortBlockSize = (1 << reader.readBits(4, 2005733520)) * -1175097941;
		in.longBlockSize = (1 << reader.readBits(4, 1744506678)) * 1572929207;
		// Pass 0 builds the short-block tables and pass 1 the long-block ones, from the same
		// formulas with n set to that block size.
		for(int pass = 0; pass < 2; pass++) {
			int blockSize;
			if(pass != 0) {
				blockSize = in.longBlockSize * 1790876326;
			} else {
				blockSize = in.shortBlockSize * -795216768;
			}
			int n = blockSize;
			int half = n >> 1;
			int quarter = n >> 2;
			int eighth = n >> 3;
			float[] twiddle = new float[half];
			// Fills n/4 cos/−sin pairs at angle 4kπ/n; for n = 256 and k = 16 the angle is π/4 and
			// the pair is 0.7071, −0.7071.
			for(int k = 0; k < quarter; k++) {
				twiddle[2 * k] = (float) Math.cos((double) (4 * k) * 3.141592653589793 / (double) n);
				twiddle[2 * k + 1] = (float) (-Math.sin((double) (4 * k) * 3.141592653589793 / (double) n));
			}
			float[] twiddleB = new float[half];
			// Pairs at the odd angle (2k+1)π/2n; for n = 256 and k = 0 the angle is π/512 and the
			// pair is about 0.99998, 0.00614.
			for(int k = 0; k < quarter; k++) {
				twiddleB[k * 2] = (float) Math.cos((double) (2 * k + 1) * 3.141592653589793 / (double) (2 * n));
				twiddleB[2 * k + 1] = (float) Math.sin((double) (k * 2 + 1) * 3.141592653589793 / (double) (2 * n));
			}
			float[] slope = new float[quarter];
			// n/8 pairs at (4k+2)π/n; for n = 256 and k = 0 the angle is π/128 and the pair is
			// about 0.9997, −0.0245.
			for(int k = 0; k < eighth; k++) {
				slope[2 * k] = (float) Math.cos((double) (2 + k * 4) * 3.141592653589793 / (double) n);
				slope[1 + 2 * k] = (float) (-Math.sin((double) (k * 4 + 2) * 3.141592653589793 / (double) n));
			}
			int[] bitRev = new int[eighth];
			// Each index k is reversed over IntMath.ilog(n/8 − 1) bits; if that gives 5 for n =
			// 256, k = 1 (00001) maps to 16 and k = 3 maps to 24.
			int bits = IntMath.ilog(eighth - 1, 2014681276);
			for(int k = 0; k < eighth; k++) {
				bitRev[k] = 0;
				int v = k;
				for(int j = bits; j > 0; --j) {
					bitRev[k] = bitRev[k] << 1 | v & 1;
					v >>>= 1;
				}
			}
			// Field names do not match their contents: the 4kπ/n table goes to longTwiddleSlope or
			// shortTwiddle, the odd-angle table to longTwiddleSlopeB or shortTwiddleSlope, and the
			// (4k+2)π/n table to longTwiddle or shortBitTwiddle.
			if(pass != 0) {
				in.longTwiddleSlope = twiddle;
				in.longTwiddleSlopeB = twiddleB;
				in.longTwiddle = slope;
				in.longBitReverse = bitRev;
			} else {
				in.shortTwiddle = twiddle;
				in.shortTwiddleSlope = twiddleB;
				in.shortBitTwiddle = slope;
				in.shortBitReverse = bitRev;
			}
		}
		// An 8-bit count plus one, so 1 to 256 codebooks, each parsed by its constructor straight
		// from the reader.
		int codebookCount = reader.readBits(8, 1772927089) + 1;
		in.codebooks = new VqCodebook[codebookCount];
		for(int c = 0; c < codebookCount; c++) {
			in.codebooks[c] = new VqCodebook(reader);
		}
		// The time-domain entries are 16-bit values that are read and dropped; reading them keeps
		// the bit position right for the floors that follow.
		int timeCount = reader.readBits(6, 1738712696) + 1;
		for(int t = 0; t < timeCount; t++) {
			reader.readBits(16, 1555188733);
		}
		// 6-bit counts plus one, so each of the following lists holds 1 to 64 entries.
		int floorCount = reader.readBits(6, 2000740639) + 1;
		in.floors = new VorbisFloor[floorCount];
		for(int f = 0; f < floorCount; f++) {
			in.floors[f] = new VorbisFloor(reader);
		}
		int residueCount = reader.readBits(6, 2045737649) + 1;
		in.residues = new ResidueDecoder[residueCount];
		for(int r = 0; r < residueCount; r++) {
			in.residues[r] = new ResidueDecoder(reader);
		}
		int modeCount = reader.readBits(6, 2142385516) + 1;
		in.modes = new SubmapTable[modeCount];
		for(int m = 0; m < modeCount; m++) {
			in.modes[m] = new SubmapTable(reader);
		}
		// Each entry holds one block-flag bit, two 16-bit values that are skipped, and an 8-bit
		// index into modes; the length of this list later sets how many bits a packet's mode
		// number takes.
		int mappingCount = reader.readBits(6, 1591518770) + 1;
		in.blockFlags = new boolean[mappingCount];
		in.modeMappings = new int[mappingCount];
		for(int m = 0; m < mappingCount; m++) {
			in.blockFlags[m] = reader.readBit(415434089) != 0;
			reader.readBits(16, 1994445432);
			reader.readBits(16, 1540000240);
			in.modeMappings[m] = reader.readBits(8, 1692783754);
		}
	}

	/**
	 * Reads the setup data into this decoder. Layout, read least significant bit first: 4 bits each, the exponents of
	 * the short and the long block size (the byte of a Vorbis I identification header that holds them), then the body
	 * of a Vorbis I setup header after its type byte and "vorbis": codebooks, time domain, floors, residues, mappings
	 * and modes.
	 */
	void parseSetup(byte[] setupData, int offset, byte check) {
		// Works like the static setup readers, with check guarding each step: when check is zero
		// or below, the first guard returns after only the block sizes are set.
		try {
			BitReader reader = this.bitstream;
			reader.setBuffer(setupData, offset, 1303595879);
			this.shortBlockSize = (1 << reader.readBits(4, 2146983879)) * 1156791647;
			this.longBlockSize = (1 << reader.readBits(4, 1535471571)) * 1572929207;
			for(int pass = 0; pass < 2; pass++) {
				if(check <= 0) {
					return;
				}
				int blockSize;
				if(pass != 0) {
					if(check <= 0) {
						throw new IllegalStateException();
					}
					blockSize = this.longBlockSize * 222707463;
				} else {
					blockSize = this.shortBlockSize * -1709416801;
				}
				int n = blockSize;
				int half = n >> 1;
				int quarter = n >> 2;
				int eighth = n >> 3;
				float[] twiddle = new float[half];
				for(int k = 0; k < quarter; k++) {
					if(check <= 0) {
						throw new IllegalStateException();
					}
					twiddle[2 * k] = (float) Math.cos((double) (4 * k) * 3.141592653589793 / (double) n);
					twiddle[2 * k + 1] = (float) (-Math.sin((double) (4 * k) * 3.141592653589793 / (double) n));
				}
				float[] twiddleB = new float[half];
				for(int k = 0; k < quarter; k++) {
					if(check <= 0) {
						throw new IllegalStateException();
					}
					twiddleB[k * 2] = (float) Math.cos((double) (2 * k + 1) * 3.141592653589793 / (double) (2 * n));
					twiddleB[2 * k + 1] = (float) Math.sin((double) (k * 2 + 1) * 3.141592653589793 / (double) (2 * n));
				}
				float[] slope = new float[quarter];
				for(int k = 0; k < eighth; k++) {
					if(check <= 0) {
						throw new IllegalStateException();
					}
					slope[2 * k] = (float) Math.cos((double) (2 + k * 4) * 3.141592653589793 / (double) n);
					slope[1 + 2 * k] = (float) (-Math.sin((double) (k * 4 + 2) * 3.141592653589793 / (double) n));
				}
				int[] bitRev = new int[eighth];
				int bits = IntMath.ilog(eighth - 1, -1325099844);
				for(int k = 0; k < eighth; k++) {
					if(check <= 0) {
						return;
					}
					// The reversed index is built in a local variable and stored once per k,
					// giving the same table as the static readers.
					int reversed = 0;
					int v = k;
					for(int j = bits; j > 0; --j) {
						if(check <= 0) {
							throw new IllegalStateException();
						}
						reversed = reversed << 1 | v & 1;
						v >>>= 1;
					}
					bitRev[k] = reversed;
				}
				if(pass != 0) {
					if(check <= 0) {
						throw new IllegalStateException();
					}
					this.longTwiddleSlope = twiddle;
					this.longTwiddleSlopeB = twiddleB;
					this.longTwiddle = slope;
					this.longBitReverse = bitRev;
				} else {
					this.shortTwiddle = twiddle;
					this.shortTwiddleSlope = twiddleB;
					this.shortBitTwiddle = slope;
					this.shortBitReverse = bitRev;
				}
			}
			int codebookCount = reader.readBits(8, 1820011078) + 1;
			this.codebooks = new VqCodebook[codebookCount];
			for(int c = 0; c < codebookCount; c++) {
				if(check <= 0) {
					throw new IllegalStateException();
				}
				this.codebooks[c] = new VqCodebook(reader);
			}
			int timeCount = reader.readBits(6, 1572563511) + 1;
			for(int t = 0; t < timeCount; t++) {
				reader.readBits(16, 1589479448);
			}
			int floorCount = reader.readBits(6, 2124220614) + 1;
			this.floors = new VorbisFloor[floorCount];
			for(int f = 0; f < floorCount; f++) {
				if(check <= 0) {
					return;
				}
				this.floors[f] = new VorbisFloor(reader);
			}
			int residueCount = reader.readBits(6, 1938759740) + 1;
			this.residues = new ResidueDecoder[residueCount];
			for(int r = 0; r < residueCount; r++) {
				if(check <= 0) {
					throw new IllegalStateException();
				}
				this.residues[r] = new ResidueDecoder(reader);
			}
			int modeCount = reader.readBits(6, 1674508289) + 1;
			this.modes = new SubmapTable[modeCount];
			for(int m = 0; m < modeCount; m++) {
				if(check <= 0) {
					return;
				}
				this.modes[m] = new SubmapTable(reader);
			}
			int mappingCount = reader.readBits(6, 2095993366) + 1;
			this.blockFlags = new boolean[mappingCount];
			this.modeMappings = new int[mappingCount];
			for(int m = 0; m < mappingCount; m++) {
				if(check <= 0) {
					return;
				}
				boolean flag;
				if(reader.readBit(-468738145) != 0) {
					if(check <= 0) {
						throw new IllegalStateException();
					}
					flag = true;
				} else {
					flag = false;
				}
				this.blockFlags[m] = flag;
				reader.readBits(16, 1722081247);
				reader.readBits(16, 1836131947);
				this.modeMappings[m] = reader.readBits(8, 1635499282);
			}
			return;
		} catch(RuntimeException exception) {

			// Failures are rethrown through FriendManager.wrapException with a fixed tag.
			throw FriendManager.wrapException(exception, "ad.ap(" + ')');
		}
	}

	/**
	 * Reads the setup data into the given decoder.
	 */
	public static void loadSetup(VorbisDecoder in, byte[] setupData, int offset) {
		// Same sequence as readSetupInto: block sizes, two passes of tables, then codebooks, time
		// values, floors, residues, modes and the per-entry flags.
		BitReader reader = in.bitstream;
		reader.setBuffer(setupData, offset, 1303595879);
		in.shortBlockSize = (1 << reader.readBits(4, 1558536834)) * 1156791647;
		in.longBlockSize = (1 << reader.readBits(4, 1692908584)) * 1572929207;
		for(int pass = 0; pass < 2; pass++) {
			int blockSize;
			if(pass != 0) {
				blockSize = in.longBlockSize * 222707463;
			} else {
				blockSize = in.shortBlockSize * -1709416801;
			}
			int n = blockSize;
			int half = n >> 1;
			int quarter = n >> 2;
			int eighth = n >> 3;
			float[] twiddle = new float[half];
			for(int k = 0; k < quarter; k++) {
				twiddle[2 * k] = (float) Math.cos((double) (4 * k) * 3.141592653589793 / (double) n);
				twiddle[2 * k + 1] = (float) (-Math.sin((double) (4 * k) * 3.141592653589793 / (double) n));
			}
			float[] twiddleB = new float[half];
			for(int k = 0; k < quarter; k++) {
				twiddleB[k * 2] = (float) Math.cos((double) (2 * k + 1) * 3.141592653589793 / (double) (2 * n));
				twiddleB[2 * k + 1] = (float) Math.sin((double) (k * 2 + 1) * 3.141592653589793 / (double) (2 * n));
			}
			float[] slope = new float[quarter];
			for(int k = 0; k < eighth; k++) {
				slope[2 * k] = (float) Math.cos((double) (2 + k * 4) * 3.141592653589793 / (double) n);
				slope[1 + 2 * k] = (float) (-Math.sin((double) (k * 4 + 2) * 3.141592653589793 / (double) n));
			}
			int[] bitRev = new int[eighth];
			// The bit count again comes from IntMath.ilog(eighth − 1), so the reversal spans
			// exactly the index range 0..eighth−1.
			int bits = IntMath.ilog(eighth - 1, -513209988);
			for(int k = 0; k < eighth; k++) {
				bitRev[k] = 0;
				int v = k;
				for(int j = bits; j > 0; --j) {
					bitRev[k] = bitRev[k] << 1 | v & 1;
					v >>>= 1;
				}
			}
			if(pass != 0) {
				in.longTwiddleSlope = twiddle;
				in.longTwiddleSlopeB = twiddleB;
				in.longTwiddle = slope;
				in.longBitReverse = bitRev;
			} else {
				in.shortTwiddle = twiddle;
				in.shortTwiddleSlope = twiddleB;
				in.shortBitTwiddle = slope;
				in.shortBitReverse = bitRev;
			}
		}
		int codebookCount = reader.readBits(8, 2085098978) + 1;
		in.codebooks = new VqCodebook[codebookCount];
		for(int c = 0; c < codebookCount; c++) {
			in.codebooks[c] = new VqCodebook(reader);
		}
		int timeCount = reader.readBits(6, 1957231695) + 1;
		for(int t = 0; t < timeCount; t++) {
			reader.readBits(16, 1958922451);
		}
		int floorCount = reader.readBits(6, 1627913481) + 1;
		in.floors = new VorbisFloor[floorCount];
		for(int f = 0; f < floorCount; f++) {
			in.floors[f] = new VorbisFloor(reader);
		}
		int residueCount = reader.readBits(6, 1917384854) + 1;
		in.residues = new ResidueDecoder[residueCount];
		for(int r = 0; r < residueCount; r++) {
			in.residues[r] = new ResidueDecoder(reader);
		}
		int modeCount = reader.readBits(6, 1945185132) + 1;
		in.modes = new SubmapTable[modeCount];
		for(int m = 0; m < modeCount; m++) {
			in.modes[m] = new SubmapTable(reader);
		}
		int mappingCount = reader.readBits(6, 2005885542) + 1;
		in.blockFlags = new boolean[mappingCount];
		in.modeMappings = new int[mappingCount];
		for(int m = 0; m < mappingCount; m++) {
			in.blockFlags[m] = reader.readBit(1674882127) != 0;
			reader.readBits(16, 1539090304);
			reader.readBits(16, 2024775492);
			in.modeMappings[m] = reader.readBits(8, 1828215468);
		}
	}

	/**
	 * Decodes one packet of the given decoder and returns the samples completed by overlapping it with the
	 * previous block, or null for the first block.
	 */
	public static float[] decodePacket(VorbisDecoder decoder, int index) {
		if(decoder == null) {
			decoder.decodeAudio();
		}
		// A new reader per packet leaves the setup reader's position untouched.
		BitReader reader = new BitReader();
		reader.setBuffer(decoder.packets[index], 0, 1303595879);
		decoder.currentBuffer = new float[decoder.longBlockSize * 222707463];
		// The first packet bit is read and ignored before the mode number.
		reader.readBit(172063180);
		// The mode number takes IntMath.ilog(modeMappings.length − 1) bits and indexes blockFlags
		// and modeMappings.
		int mode = reader.readBits(IntMath.ilog(decoder.modeMappings.length - 1, 1035019000), 1593622957);
		boolean isLong = decoder.blockFlags[mode];
		int n = isLong ? 222707463 * decoder.longBlockSize : -1709416801 * decoder.shortBlockSize;
		int prevFlag = 0;
		int nextFlag = 0;
		// Only long blocks carry the previous and next flags; short blocks keep both at 0 but
		// still take the full-half branches, because both tests require isLong.
		if(isLong) {
			prevFlag = reader.readBit(1126159758) != 0 ? 1 : 0;
			nextFlag = reader.readBit(166904769) != 0 ? 1 : 0;
		}
		int half = n >> 1;
		int lStart;
		int lEnd;
		int lMid;
		// A long block next to a short one narrows its left slope to the short size: with n = 2048
		// and a short size of 256, lStart = 512 − 64 = 448, lEnd = 576, lMid = 128.
		if(isLong && prevFlag == 0) {
			lStart = (n >> 2) - (-1709416801 * decoder.shortBlockSize >> 2);
			lEnd = (decoder.shortBlockSize * -1709416801 >> 2) + (n >> 2);
			lMid = decoder.shortBlockSize * -1709416801 >> 1;
		} else {
			lStart = 0;
			lEnd = half;
			lMid = n >> 1;
		}
		int rStart;
		int rEnd;
		int rMid;
		// With the same sizes on the right, rStart = 2048 − 512 − 64 = 1472, rEnd = 1600, rMid =
		// 128; otherwise the slope spans the whole second half.
		if(isLong && nextFlag == 0) {
			rStart = n - (n >> 2) - (-1709416801 * decoder.shortBlockSize >> 2);
			rEnd = (decoder.shortBlockSize * -1709416801 >> 2) + (n - (n >> 2));
			rMid = -1709416801 * decoder.shortBlockSize >> 1;
		} else {
			rStart = half;
			rEnd = n;
			rMid = n >> 1;
		}
		// The mode number picks a SubmapTable through modeMappings; its firstValues[extraBits]
		// picks the floor that decodes the curve from this packet's bits.
		SubmapTable frame = decoder.modes[decoder.modeMappings[mode]];
		int _tmpidx = frame.extraBits;
		int codebookIdx = frame.firstValues[_tmpidx];
		FloorCurve mapping = decoder.floors[codebookIdx].decode(reader, decoder.codebooks);
		boolean decodeFlag = !mapping.isUsed((short) 8725);
		for(int c = 0; c < frame.count; c++) {
			// Each residue listed in secondValues writes into the first n/2 entries of
			// currentBuffer, with the inverted isUsed result passed in as a flag.
			decoder.residues[frame.secondValues[c]].decodeInterleaved(decoder.currentBuffer, n >> 1, decodeFlag, reader, decoder.codebooks);
		}
		if(mapping.isUsed((short) 8326)) {
			int _tmpidx2 = frame.extraBits;
			int first = frame.firstValues[_tmpidx2];
			// The floor curve is applied to the first n/2 entries only after every residue has
			// been decoded.
			mapping.applyTo(decoder.currentBuffer, n >> 1, 1202412523);
		}
		// When isUsed reports false, the second half is zeroed and the transform and windows are
		// skipped, so the first half keeps the residue output.
		if(!mapping.isUsed((short) 5868)) {
			for(int c = n >> 1; c < n; c++) {
				decoder.currentBuffer[c] = 0.0F;
			}
		} else {
			// inverse MDCT
			int half2 = n >> 1;
			int quarter = n >> 2;
			int eighth = n >> 3;
			float[] buf = decoder.currentBuffer;
			// Halves the n/2 coefficients and mirrors them, negated, into the second half, so the
			// butterflies below work over all n entries.
			for(int k = 0; k < half2; k++) {
				buf[k] *= 0.5F;
			}
			for(int k = half2; k < n; k++) {
				buf[k] = -buf[n - k - 1];
			}
			float[] twiddle = isLong ? decoder.longTwiddleSlope : decoder.shortTwiddle;
			float[] twiddleB = isLong ? decoder.longTwiddleSlopeB : decoder.shortTwiddleSlope;
			float[] slope = isLong ? decoder.longTwiddle : decoder.shortBitTwiddle;
			int[] bitRev = isLong ? decoder.longBitReverse : decoder.shortBitReverse;
			// The first butterfly pairs entries from both ends, 4k with n−4k−1 and 4k+2 with
			// n−4k−3, and rotates their differences by twiddle pair k.
			for(int k = 0; k < quarter; k++) {
				float t0 = buf[4 * k] - buf[n - 4 * k - 1];
				float t1 = buf[4 * k + 2] - buf[n - 4 * k - 3];
				float t2 = twiddle[2 * k];
				float t3 = twiddle[2 * k + 1];
				buf[n - 4 * k - 1] = t2 * t0 - t3 * t1;
				buf[n - k * 4 - 3] = t1 * t2 + t3 * t0;
			}
			// Folds the second half into the first in steps of four, with twiddle pairs taken from
			// the top of the table downward.
			for(int k = 0; k < eighth; k++) {
				float t0 = buf[3 + half2 + k * 4];
				float t1 = buf[1 + half2 + 4 * k];
				float t2 = buf[3 + 4 * k];
				float t3 = buf[1 + k * 4];
				buf[half2 + 3 + 4 * k] = t2 + t0;
				buf[4 * k + (half2 + 1)] = t3 + t1;
				float t4 = twiddle[half2 - 4 - k * 4];
				float t5 = twiddle[half2 - 3 - k * 4];
				buf[3 + 4 * k] = (t0 - t2) * t4 - t5 * (t1 - t3);
				buf[1 + k * 4] = t4 * (t1 - t3) + (t0 - t2) * t5;
			}
			int bits = IntMath.ilog(n - 1, -1044873774);
			// Runs ilog(n − 1) − 3 stages, each halving the span and doubling the twiddle step; if
			// ilog(255) is 8, n = 256 gets 5 stages, and the first has 2 blocks of span 64 with 16
			// butterflies each.
			for(int k = 0; k < bits - 3; k++) {
				int span = n >> 2 + k;
				int step = 8 << k;
				for(int blk = 0; blk < 2 << k; blk++) {
					int p1 = n - span * 2 * blk;
					int p2 = n - (1 + blk * 2) * span;
					for(int q = 0; q < n >> k + 4; q++) {
						int qo = q * 4;
						float t0 = buf[p1 - 1 - qo];
						float t1 = buf[p1 - 3 - qo];
						float t2 = buf[p2 - 1 - qo];
						float t3 = buf[p2 - 3 - qo];
						buf[p1 - 1 - qo] = t0 + t2;
						buf[p1 - 3 - qo] = t1 + t3;
						float t4 = twiddle[q * step];
						float t5 = twiddle[q * step + 1];
						buf[p2 - 1 - qo] = (t0 - t2) * t4 - (t1 - t3) * t5;
						buf[p2 - 3 - qo] = t4 * (t1 - t3) + (t0 - t2) * t5;
					}
				}
			}
			// Swaps the odd entries of eight-value groups k and bitRev[k], only when k is below
			// its partner so each pair swaps once; for k = 1 and partner 16, entries 9, 11, 13 and
			// 15 trade with 129, 131, 133 and 135.
			for(int k = 1; k < eighth - 1; k++) {
				int v = bitRev[k];
				if(k < v) {
					int a = 8 * k;
					int b = v * 8;
					float t0 = buf[1 + a];
					buf[1 + a] = buf[b + 1];
					buf[b + 1] = t0;
					float t1 = buf[a + 3];
					buf[a + 3] = buf[b + 3];
					buf[b + 3] = t1;
					float t2 = buf[a + 5];
					buf[a + 5] = buf[b + 5];
					buf[b + 5] = t2;
					float t3 = buf[7 + a];
					buf[7 + a] = buf[7 + b];
					buf[7 + b] = t3;
				}
			}
			// Ascending order matters: each source 2k+1 lies above every slot already written.
			for(int k = 0; k < half2; k++) {
				buf[k] = buf[1 + k * 2];
			}
			// Scatters the compacted first half, in reversed pairs, over the second half.
			for(int k = 0; k < eighth; k++) {
				buf[n - 1 - k * 2] = buf[4 * k];
				buf[n - 2 - k * 2] = buf[4 * k + 1];
				buf[n - quarter - 1 - k * 2] = buf[2 + 4 * k];
				buf[n - quarter - 2 - 2 * k] = buf[3 + k * 4];
			}
			// Combines mirrored pairs of the second half with the (4k+2)π/n table and halves the
			// sums.
			for(int k = 0; k < eighth; k++) {
				float t0 = slope[2 * k];
				float t1 = slope[2 * k + 1];
				float t2 = buf[half2 + k * 2];
				float t3 = buf[1 + (half2 + 2 * k)];
				float t4 = buf[n - 2 - 2 * k];
				float t5 = buf[n - 1 - 2 * k];
				float t6 = t0 * (t3 + t5) + (t2 - t4) * t1;
				buf[half2 + k * 2] = 0.5F * (t2 + t4 + t6);
				buf[n - 2 - k * 2] = 0.5F * (t2 + t4 - t6);
				float t7 = (t3 + t5) * t1 - (t2 - t4) * t0;
				buf[half2 + 2 * k + 1] = 0.5F * (t3 - t5 + t7);
				buf[n - 1 - 2 * k] = 0.5F * (t7 + (-t3 + t5));
			}
			// Rotates second-half pairs by the odd-angle table into the first half, writing from
			// both of its ends.
			for(int k = 0; k < quarter; k++) {
				buf[k] = buf[half2 + k * 2 + 1] * twiddleB[2 * k + 1] + buf[half2 + k * 2] * twiddleB[2 * k];
				buf[half2 - 1 - k] = buf[half2 + k * 2] * twiddleB[2 * k + 1] - buf[half2 + k * 2 + 1] * twiddleB[2 * k];
			}
			// These four loops must run in this order: the first copies the negated first quarter
			// into the top quarter before the second overwrites it, and the last reads that top
			// quarter back in reverse.
			for(int k = 0; k < quarter; k++) {
				buf[k + (n - quarter)] = -buf[k];
			}
			for(int k = 0; k < quarter; k++) {
				buf[k] = buf[quarter + k];
			}
			for(int k = 0; k < quarter; k++) {
				buf[quarter + k] = -buf[quarter - k - 1];
			}
			for(int k = 0; k < quarter; k++) {
				buf[k + half2] = buf[n - k - 1];
			}
			// window the left and right slopes
			for(int k = lStart; k < lEnd; k++) {
				float t0 = (float) Math.sin(((double) (k - lStart) + 0.5) / (double) lMid * 0.5 * 3.141592653589793);
				decoder.currentBuffer[k] *= (float) Math.sin(1.5707963267948966 * (double) t0 * (double) t0);
			}
			// The right slope uses sin(π/2 + …), which is a cosine, so the factor falls from about
			// 1 to about 0 across rStart..rEnd.
			for(int k = rStart; k < rEnd; k++) {
				float t0 = (float) Math.sin(1.5707963267948966 + 3.141592653589793 * (0.5 * ((0.5 + (double) (k - rStart)) / (double) rMid)));
				decoder.currentBuffer[k] *= (float) Math.sin(1.5707963267948966 * (double) t0 * (double) t0);
			}
		}
		float[] block = null;
		if(decoder.previousBlockSize * -417768331 > 0) {
			// The completed run is a quarter of both sizes: a previous long block of 2048 with
			// nextFlag 0 (576 overlap samples) followed by a short block of 256 gives 576 samples,
			// previous entries 1024..1599 added into 0..575, and current entries 0..127 added into
			// 448..575.
			block = new float[(decoder.previousBlockSize * -417768331 + n) >> 2];
			if(!decoder.previousNoOverlap) {
				for(int k = 0; k < decoder.overlapSamples * -1397135649; k++) {
					block[k] += decoder.overlapBuffer[k + (decoder.previousBlockSize * -417768331 >> 1)];
				}
			}
			if(mapping.isUsed((short) 23212)) {
				for(int k = lStart; k < n >> 1; k++) {
					block[block.length - (n >> 1) + k] += decoder.currentBuffer[k];
				}
			}
		}
		// Swapping keeps this block's windowed output for the next call; the old buffer is not
		// reused, since the next call allocates a new one.
		float[] swap = decoder.overlapBuffer;
		decoder.overlapBuffer = decoder.currentBuffer;
		decoder.currentBuffer = swap;
		decoder.previousBlockSize = -1569418275 * n;
		// rEnd minus n/2 is the tail the next block adds in: 1024 when a long block spans its
		// whole second half, 576 for the narrowed long case, 128 for a short block.
		decoder.overlapSamples = 1688982815 * (rEnd - (n >> 1));
		decoder.previousNoOverlap = !mapping.isUsed((short) 6263);
		return block;
	}

	int getSampleRate(int in) {
		try {

			return -1251342355 * this.sampleRate;
		} catch(RuntimeException exception) {

			throw FriendManager.wrapException(exception, "ad.af(" + ')');
		}
	}

	int getSampleRateCopy() {
		return sampleRate * -11911620;
	}

	/**
	 * Decodes the packet at the given index and returns the samples completed by overlapping it with the
	 * previous block, or null for the first block.
	 *
	 * @param index the packet index
	 * @param guard a check value
	 * @return the completed samples
	 */
	float[] decodeBlock(int index, int guard) {
		try {
			BitReader reader = new BitReader();
			reader.setBuffer(packets[index], 0, 1303595879);
			// Unlike the static form, this method reads this decoder's own fields; the state it
			// changes before returning is the same.
			currentBuffer = new float[this.longBlockSize * 222707463];
			reader.readBit(258000368);
			int mode = reader.readBits(IntMath.ilog(modeMappings.length - 1, -1418691826), 1547084093);
			boolean isLong = blockFlags[mode];
			int n;
			if(isLong) {
				// A guard at or above −1997140282 makes this and the later guarded steps throw
				// IllegalStateException; every caller in this class passes a value below it.
				if(guard >= -1997140282) {
					throw new IllegalStateException();
				}

				n = 222707463 * this.longBlockSize;
			} else {
				n = -1709416801 * this.shortBlockSize;
			}
			// n2 is the block size chosen above, and the rest of the method uses it throughout.
			int n2 = n;
			int prevFlag = 0;
			int nextFlag = 0;
			if(isLong) {
				if(guard >= -1997140282) {
					throw new IllegalStateException();
				}

				int p;
				if(reader.readBit(697138249) != 0) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					p = 1;
				} else {
					p = 0;
				}
				prevFlag = p;

				int q;
				if(reader.readBit(739026316) != 0) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					q = 1;
				} else {
					q = 0;
				}
				nextFlag = q;
			}
			int half = n2 >> 1;
			int lStart;
			int lEnd;
			int lMid;
			if(isLong) {
				if(guard >= -1997140282) {
					throw new IllegalStateException();
				}

				if(prevFlag == 0) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					lStart = (n2 >> 2) - (-1709416801 * this.shortBlockSize >> 2);
					lEnd = (this.shortBlockSize * -1709416801 >> 2) + (n2 >> 2);
					lMid = this.shortBlockSize * -1709416801 >> 1;
				} else {
					lStart = 0;
					lEnd = half;
					lMid = n2 >> 1;
				}
			} else {
				lStart = 0;
				lEnd = half;
				lMid = n2 >> 1;
			}
			int rStart;
			int rEnd;
			int rMid;
			if(isLong) {
				if(guard >= -1997140282) {
					throw new IllegalStateException();
				}

				if(nextFlag == 0) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					rStart = n2 - (n2 >> 2) - (-1709416801 * this.shortBlockSize >> 2);
					rEnd = (this.shortBlockSize * -1709416801 >> 2) + (n2 - (n2 >> 2));
					rMid = -1709416801 * this.shortBlockSize >> 1;
				} else {
					rStart = half;
					rEnd = n2;
					rMid = n2 >> 1;
				}
			} else {
				rStart = half;
				rEnd = n2;
				rMid = n2 >> 1;
			}
			SubmapTable frame = this.modes[this.modeMappings[mode]];
			int _tmpidx = frame.extraBits;
			int codebookIdx = frame.firstValues[_tmpidx];
			// The floor is picked by the frame's firstValues entry at extraBits and decodes its
			// curve from the packet bits that follow the flags.
			FloorCurve mapping = this.floors[codebookIdx].decode(reader, this.codebooks);
			boolean decodeFlag = !mapping.isUsed((short) 2339);
			for(int c = 0; c < frame.count; c++) {
				this.residues[frame.secondValues[c]].decodeInterleaved(currentBuffer, n2 >> 1, decodeFlag, reader, this.codebooks);
			}
			if(mapping.isUsed((short) 24092)) {
				if(guard >= -1997140282) {
					throw new IllegalStateException();
				}

				int _tmpidx2 = frame.extraBits;
				int first = frame.firstValues[_tmpidx2];
				mapping.applyTo(currentBuffer, n2 >> 1, 1202412523);
			}
			if(!mapping.isUsed((short) 11109)) {
				if(guard >= -1997140282) {
					throw new IllegalStateException();
				}

				for(int c = n2 >> 1; c < n2; c++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					currentBuffer[c] = 0.0F;
				}
			} else {
				// inverse MDCT
				int half2 = n2 >> 1;
				int quarter = n2 >> 2;
				int eighth = n2 >> 3;
				float[] buf = currentBuffer;
				for(int k = 0; k < half2; k++) {
					buf[k] *= 0.5F;
				}
				for(int k = half2; k < n2; k++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					buf[k] = -buf[n2 - k - 1];
				}
				float[] twiddle;
				if(isLong) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					twiddle = this.longTwiddleSlope;
				} else {
					twiddle = shortTwiddle;
				}
				float[] twiddleB;
				if(isLong) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					twiddleB = this.longTwiddleSlopeB;
				} else {
					twiddleB = this.shortTwiddleSlope;
				}
				float[] slope = isLong ? this.longTwiddle : this.shortBitTwiddle;
				int[] bitRev;
				if(isLong) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					bitRev = this.longBitReverse;
				} else {
					bitRev = this.shortBitReverse;
				}
				int[] rev = bitRev;
				for(int k = 0; k < quarter; k++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					float t0 = buf[4 * k] - buf[n2 - 4 * k - 1];
					float t1 = buf[4 * k + 2] - buf[n2 - 4 * k - 3];
					float t2 = twiddle[2 * k];
					float t3 = twiddle[2 * k + 1];
					buf[n2 - 4 * k - 1] = t2 * t0 - t3 * t1;
					buf[n2 - k * 4 - 3] = t1 * t2 + t3 * t0;
				}
				for(int k = 0; k < eighth; k++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					float t0 = buf[3 + half2 + k * 4];
					float t1 = buf[1 + half2 + 4 * k];
					float t2 = buf[3 + 4 * k];
					float t3 = buf[1 + k * 4];
					buf[half2 + 3 + 4 * k] = t2 + t0;
					buf[4 * k + (half2 + 1)] = t3 + t1;
					float t4 = twiddle[half2 - 4 - k * 4];
					float t5 = twiddle[half2 - 3 - k * 4];
					buf[3 + 4 * k] = (t0 - t2) * t4 - t5 * (t1 - t3);
					buf[1 + k * 4] = t4 * (t1 - t3) + (t0 - t2) * t5;
				}
				int bits = IntMath.ilog(n2 - 1, 79345656);
				for(int k = 0; k < bits - 3; k++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					int span = n2 >> 2 + k;
					int step = 8 << k;
					for(int blk = 0; blk < 2 << k; blk++) {
						int p1 = n2 - span * 2 * blk;
						int p2 = n2 - (1 + blk * 2) * span;
						for(int q = 0; q < n2 >> k + 4; q++) {
							if(guard >= -1997140282) {
								throw new IllegalStateException();
							}

							int qo = q * 4;
							float t0 = buf[p1 - 1 - qo];
							float t1 = buf[p1 - 3 - qo];
							float t2 = buf[p2 - 1 - qo];
							float t3 = buf[p2 - 3 - qo];
							buf[p1 - 1 - qo] = t0 + t2;
							buf[p1 - 3 - qo] = t1 + t3;
							float t4 = twiddle[q * step];
							float t5 = twiddle[q * step + 1];
							buf[p2 - 1 - qo] = (t0 - t2) * t4 - (t1 - t3) * t5;
							buf[p2 - 3 - qo] = t4 * (t1 - t3) + (t0 - t2) * t5;
						}
					}
				}
				for(int k = 1; k < eighth - 1; k++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					int v = rev[k];
					if(k < v) {
						if(guard >= -1997140282) {
							throw new IllegalStateException();
						}

						int a = 8 * k;
						int b = v * 8;
						float t0 = buf[1 + a];
						buf[1 + a] = buf[b + 1];
						buf[b + 1] = t0;
						float t1 = buf[a + 3];
						buf[a + 3] = buf[b + 3];
						buf[b + 3] = t1;
						float t2 = buf[a + 5];
						buf[a + 5] = buf[b + 5];
						buf[b + 5] = t2;
						float t3 = buf[7 + a];
						buf[7 + a] = buf[7 + b];
						buf[7 + b] = t3;
					}
				}
				for(int k = 0; k < half2; k++) {
					buf[k] = buf[1 + k * 2];
				}
				for(int k = 0; k < eighth; k++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					buf[n2 - 1 - k * 2] = buf[4 * k];
					buf[n2 - 2 - k * 2] = buf[4 * k + 1];
					buf[n2 - quarter - 1 - k * 2] = buf[2 + 4 * k];
					buf[n2 - quarter - 2 - 2 * k] = buf[3 + k * 4];
				}
				for(int k = 0; k < eighth; k++) {
					float t0 = slope[2 * k];
					float t1 = slope[2 * k + 1];
					float t2 = buf[half2 + k * 2];
					float t3 = buf[1 + (half2 + 2 * k)];
					float t4 = buf[n2 - 2 - 2 * k];
					float t5 = buf[n2 - 1 - 2 * k];
					float t6 = t0 * (t3 + t5) + (t2 - t4) * t1;
					buf[half2 + k * 2] = 0.5F * (t2 + t4 + t6);
					buf[n2 - 2 - k * 2] = 0.5F * (t2 + t4 - t6);
					float t7 = (t3 + t5) * t1 - (t2 - t4) * t0;
					buf[half2 + 2 * k + 1] = 0.5F * (t3 - t5 + t7);
					buf[n2 - 1 - 2 * k] = 0.5F * (t7 + (-t3 + t5));
				}
				for(int k = 0; k < quarter; k++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					buf[k] = buf[half2 + k * 2 + 1] * twiddleB[2 * k + 1] + buf[half2 + k * 2] * twiddleB[2 * k];
					buf[half2 - 1 - k] = buf[half2 + k * 2] * twiddleB[2 * k + 1] - buf[half2 + k * 2 + 1] * twiddleB[2 * k];
				}
				for(int k = 0; k < quarter; k++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					buf[k + (n2 - quarter)] = -buf[k];
				}
				for(int k = 0; k < quarter; k++) {
					buf[k] = buf[quarter + k];
				}
				for(int k = 0; k < quarter; k++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					buf[quarter + k] = -buf[quarter - k - 1];
				}
				for(int k = 0; k < quarter; k++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					buf[k + half2] = buf[n2 - k - 1];
				}
				// window the left and right slopes
				for(int k = lStart; k < lEnd; k++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					float t0 = (float) Math.sin((((double) (k - lStart) + 0.5) / (double) lMid) * 0.5 * 3.141592653589793);
					currentBuffer[k] *= (float) Math.sin(1.5707963267948966 * (double) t0 * (double) t0);
				}
				for(int k = rStart; k < rEnd; k++) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					float t0 = (float) Math.sin(1.5707963267948966 + 3.141592653589793 * (0.5 * ((0.5 + (double) (k - rStart)) / (double) rMid)));
					currentBuffer[k] *= (float) Math.sin(1.5707963267948966 * (double) t0 * (double) t0);
				}
			}
			float[] block = null;
			if(this.previousBlockSize * -417768331 > 0) {
				if(guard >= -1997140282) {
					throw new IllegalStateException();
				}

				// For two long blocks of 2048 with full slopes, the block holds (2048 + 2048) >> 2
				// = 1024 samples, and the previous block's second half lines up with this block's
				// first half.
				block = new float[(this.previousBlockSize * -417768331 + n2) >> 2];
				if(!this.previousNoOverlap) {
					for(int k = 0; k < this.overlapSamples * -1397135649; k++) {
						if(guard >= -1997140282) {
							throw new IllegalStateException();
						}

						block[k] += this.overlapBuffer[k + (this.previousBlockSize * -417768331 >> 1)];
					}
				}
				if(mapping.isUsed((short) 24217)) {
					if(guard >= -1997140282) {
						throw new IllegalStateException();
					}

					// After a short block of 256, a long block with prevFlag 0 adds its entries
					// 448..1023 into block 0..575, so its rising slope at 448..575 meets the short
					// block's falling tail.
					for(int k = lStart; k < n2 >> 1; k++) {
						if(guard >= -1997140282) {
							throw new IllegalStateException();
						}

						block[block.length - (n2 >> 1) + k] += this.currentBuffer[k];
					}
				}
			}
			float[] swap = this.overlapBuffer;
			this.overlapBuffer = currentBuffer;
			currentBuffer = swap;
			this.previousBlockSize = -1569418275 * n2;
			// Stored as a product, like previousBlockSize; the next call multiplies it back before
			// using it as a loop bound.
			this.overlapSamples = 1688982815 * (rEnd - (n2 >> 1));
			boolean noOverlap;
			if(!mapping.isUsed((short) 6767)) {
				if(guard >= -1997140282) {
					throw new IllegalStateException();
				}

				noOverlap = true;
			} else {
				noOverlap = false;
			}
			this.previousNoOverlap = noOverlap;
			return block;
		} catch(RuntimeException exception) {

			// Any RuntimeException, including the guard throws above, is rethrown through
			// FriendManager.wrapException with a fixed tag.
			throw FriendManager.wrapException(exception, "ad.ax(" + ')');
		}
	}

	public static int getSampleRateOf(VorbisDecoder in) {
		if(in == null) {
			return in.getSampleRateAlt();
		} else {
			return -606176668 * in.sampleRate;
		}
	}

	/**
	 * Takes requests from the queue and processes them until the queue is empty or the task is cancelled.
	 *
	 * @param in the task
	 * @return always null
	 */
	public static Object drainQueue(RequestWorker in) {
		// The worker reads the queue through its outer object; only the test and the removal run
		// while holding the queue's lock.
		PriorityQueue queue = in.outer.pending;
		while(true) {
			PendingRequest node;
			synchronized(queue) {

				// An empty queue is checked before cancellation; either one ends the drain with
				// null.
				if(queue.isEmpty()) {
					return null;
				} else if(in.cancelled.get()) {
					return null;
				}

				node = (PendingRequest) queue.remove();
			}

			// Runs outside the synchronized block, so the queue lock is not held while a request
			// is processed.
			RequestProcessor.process(node.payload, 208896042);
		}
	}

	int getChannelsValue() {
		return this.channels * -2005561295;
	}

	int getSampleRateAlt() {

		return -1251342355 * this.sampleRate;
	}

	int getSampleRateValue() {

		return -1597352464 * this.sampleRate;
	}

	public static int getChannelsOf(VorbisDecoder in) {
		return in.channels * -2005561295;
	}

	int getLongBlockSize() {

		// Long block size read back; the decode paths use this product to size overlapBuffer and
		// currentBuffer.
		return this.longBlockSize * 222707463;
	}

	public static int getLoopEndOf(VorbisDecoder in) {
		if(in == null) {
			return in.getLongBlockSize();
		} else {
			return in.loopEnd * 1690374177;
		}
	}

	int getLoopEndValue() {

		return this.loopEnd * 1690374177;
	}

	int getLoopEndRaw() {

		return this.loopEnd * 1690374177;
	}

	int getLoopEndCopy() {

		return this.loopEnd * 1690374177;
	}


	/**
	 * Stores the reader that the setup methods use; the header and table fields stay unset until
	 * the header and setup readers run.
	 */
	VorbisDecoder(BitReader in) {
		this.bitstream = in;
	}

	void readHeaderFrom(Buffer in) {

		this.channels = Buffer.readIntStaticChecked(in, -423967670) * 1955580113;
		this.sampleCount = Buffer.readIntStaticChecked(in, -1419022385) * 688626375;
		this.sampleRate = Buffer.readIntStaticChecked(in, -2018968902) * 117665253;
		// The fourth int is checked for a negative read-back value and complemented, as in the
		// other header readers.
		this.loopEnd = Buffer.readIntStaticChecked(in, -1718695367) * -573410335;
		if(this.loopEnd * 1690374177 < 0) {
			this.loopEnd = -573410335 * ~(1690374177 * this.loopEnd);
			this.looping = true;
		}
		int packetCount = Buffer.readIntStaticChecked(in, -916027296);
		// Packets are read into a table that starts at no more than 16 entries and grows through
		// growPackets.
		this.packets = new byte[Math.min(packetCount, 16)][];
		for(int p = 0; p < packetCount; p++) {
			int size = 0;
			int b;
			do {
				b = in.readUnsignedByte((byte) -50);
				size += b;
			} while(b >= 255);
			byte[] packet = new byte[size];
			in.readBytes(packet, 0, size, -1921000823);
			this.packets = growPackets(this.packets, p, packetCount);
			this.packets[p] = packet;
		}
	}

	ModelData decodeAudio() {

		// Resets the overlap state and allocates the long-size overlap buffer before the first
		// packet.
		this.previousBlockSize = 0;
		this.overlapBuffer = new float[222707463 * this.longBlockSize];
		short[] samples = new short[this.sampleCount * 426444535];
		int pos = 0;
		for(int p = 0; p < this.packets.length; p++) {
			float[] block = decodeBlock(p, -2095215167);
			if(block != null) {
				int length = block.length;
				if(length > this.sampleCount * 426444535 - pos) {
					length = this.sampleCount * 1475117727 - pos;
				}
				for(int k = 0; k < length; k++) {
					samples[pos++] = (short) RangeUtil.clamp(361337438, 526625412, (int) (32768.0F * block[k]), -1401619196);
				}
			}
		}
		this.overlapBuffer = null;
		return new ModelData(this.channels * -2005561295, samples, this.sampleRate * -1102655784, -725426308 * this.loopEnd, this.looping, false);
	}

	/**
	 * Decodes all packets into 16-bit samples.
	 */
	ModelData decodeAll() {

		// The null returned for the first packet is skipped, so output starts with the overlap
		// between packets 0 and 1.
		this.previousBlockSize = 0;
		this.overlapBuffer = new float[222707463 * this.longBlockSize];
		short[] samples = new short[this.sampleCount * 426444535];
		int pos = 0;
		for(int p = 0; p < this.packets.length; p++) {
			float[] block = decodeBlock(p, -2123136606);
			if(block != null) {
				int length = block.length;
				if(length > this.sampleCount * 426444535 - pos) {
					length = this.sampleCount * 426444535 - pos;
				}
				for(int k = 0; k < length; k++) {
					// Bounds −32768 and 32767 fit a short: a block value of 1.2 scales to 39321
					// and becomes 32767 here.
					samples[pos++] = (short) RangeUtil.clamp(-32768, 32767, (int) (32768.0F * block[k]), -989719027);
				}
			}
		}
		this.overlapBuffer = null;
		// ModelData gets the first header int, the samples, the sample rate, the loop end, the
		// looping flag and false, each int read back through a product.
		return new ModelData(this.channels * -2005561295, samples, this.sampleRate * -1251342355, 1690374177 * this.loopEnd, this.looping, false);
	}

	/**
	 * Decodes all packets into 16-bit samples.
	 */
	ModelData decodeSamples() {

		// Same loop as decodeAll, each block clamped to the 16-bit range before the narrowing
		// cast.
		this.previousBlockSize = 0;
		this.overlapBuffer = new float[222707463 * this.longBlockSize];
		short[] samples = new short[this.sampleCount * 426444535];
		int pos = 0;
		for(int p = 0; p < this.packets.length; p++) {
			float[] block = decodeBlock(p, -2022809956);
			if(block != null) {
				int length = block.length;
				if(length > this.sampleCount * 426444535 - pos) {
					length = this.sampleCount * 426444535 - pos;
				}
				for(int k = 0; k < length; k++) {
					samples[pos++] = (short) RangeUtil.clamp(-32768, 32767, (int) (32768.0F * block[k]), -933828342);
				}
			}
		}
		this.overlapBuffer = null;
		return new ModelData(this.channels * -2005561295, samples, this.sampleRate * -1251342355, 1690374177 * this.loopEnd, this.looping, false);
	}

	/**
	 * Decodes all packets into 16-bit samples.
	 *
	 * @param check a check value
	 * @return the decoded sound
	 */
	ModelData decodeAudioChecked(int check) {
		try {
			this.previousBlockSize = 0;
			this.overlapBuffer = new float[222707463 * this.longBlockSize];
			short[] samples = new short[this.sampleCount * 426444535];
			int pos = 0;
			for(int p = 0; p < this.packets.length; p++) {
				float[] block = decodeBlock(p, -2024300098);
				if(block != null) {
					// Once any packet yields a block, check must equal 329547727 or
					// IllegalStateException is thrown and then wrapped.
					if(check != 329547727) {
						throw new IllegalStateException();
					}

					int length = block.length;
					if(length > this.sampleCount * 426444535 - pos) {
						if(check != 329547727) {
							throw new IllegalStateException();
						}

						length = this.sampleCount * 426444535 - pos;
					}
					for(int k = 0; k < length; k++) {
						if(check != 329547727) {
							throw new IllegalStateException();
						}

						samples[pos++] = (short) RangeUtil.clamp(-32768, 32767, (int) (32768.0F * block[k]), -1934685062);
					}
				}
			}
			this.overlapBuffer = null;
			return new ModelData(this.channels * -2005561295, samples, this.sampleRate * -1251342355, 1690374177 * this.loopEnd, this.looping, false);
		} catch(RuntimeException exception) {
			throw FriendManager.wrapException(exception, "ad.as(" + ')');
		}
	}

	void readHeaderStream(Buffer in) {

		// Reads the same five-int header and size-prefixed packets as readHeaderFrom.
		this.channels = Buffer.readIntStaticChecked(in, -1137656390) * 1955580113;
		this.sampleCount = Buffer.readIntStaticChecked(in, -1459274462) * 688626375;
		this.sampleRate = Buffer.readIntStaticChecked(in, 38551040) * 117665253;
		this.loopEnd = Buffer.readIntStaticChecked(in, -705576736) * -573410335;
		if(this.loopEnd * 1690374177 < 0) {
			this.loopEnd = -573410335 * ~(1690374177 * this.loopEnd);
			this.looping = true;
		}
		int packetCount = Buffer.readIntStaticChecked(in, -638278374);
		this.packets = new byte[Math.min(packetCount, 16)][];
		for(int p = 0; p < packetCount; p++) {
			int size = 0;
			int b;
			do {
				b = in.readUnsignedByte((byte) -84);
				size += b;
			} while(b >= 255);
			byte[] packet = new byte[size];
			in.readBytes(packet, 0, size, 1472395988);
			this.packets = growPackets(this.packets, p, packetCount);
			this.packets[p] = packet;
		}
	}

	void readHeaderBlock(Buffer in) {

		// Another reader of the same header layout; like the others, it also sets looping for a
		// negative loop end.
		this.channels = Buffer.readIntStaticChecked(in, 13090951) * 1955580113;
		this.sampleCount = Buffer.readIntStaticChecked(in, -706501033) * 688626375;
		this.sampleRate = Buffer.readIntStaticChecked(in, -2147257237) * 117665253;
		this.loopEnd = Buffer.readIntStaticChecked(in, -1908840526) * -573410335;
		if(this.loopEnd * 1690374177 < 0) {
			this.loopEnd = -573410335 * ~(1690374177 * this.loopEnd);
			this.looping = true;
		}
		int packetCount = Buffer.readIntStaticChecked(in, -244622418);
		this.packets = new byte[Math.min(packetCount, 16)][];
		for(int p = 0; p < packetCount; p++) {
			int size = 0;
			int b;
			do {
				b = in.readUnsignedByte((byte) -84);
				size += b;
			} while(b >= 255);
			byte[] packet = new byte[size];
			in.readBytes(packet, 0, size, -1153868734);
			this.packets = growPackets(this.packets, p, packetCount);
			this.packets[p] = packet;
		}
	}

	ModelData decodeAudioShort() {

		// Per packet, the block is decoded, trimmed to the space left and narrowed into the short
		// array.
		this.previousBlockSize = 0;
		this.overlapBuffer = new float[222707463 * this.longBlockSize];
		short[] samples = new short[this.sampleCount * -147283362];
		int pos = 0;
		for(int p = 0; p < this.packets.length; p++) {
			float[] block = decodeBlock(p, -2133208454);
			if(block != null) {
				int length = block.length;
				if(length > this.sampleCount * 426444535 - pos) {
					length = this.sampleCount * 279798607 - pos;
				}
				for(int k = 0; k < length; k++) {
					samples[pos++] = (short) RangeUtil.clamp(-497279027, 32767, (int) (32768.0F * block[k]), -1865364548);
				}
			}
		}
		this.overlapBuffer = null;
		return new ModelData(this.channels * -2005561295, samples, this.sampleRate * 107672266, 2081275985 * this.loopEnd, this.looping, false);
	}

	ModelData decodeAudioPadded() {

		// The overlap state is reset before the loop so the first packet yields no samples.
		this.previousBlockSize = 0;
		this.overlapBuffer = new float[-576061832 * this.longBlockSize];
		short[] samples = new short[this.sampleCount * 284556062];
		int pos = 0;
		for(int p = 0; p < this.packets.length; p++) {
			float[] block = decodeBlock(p, -2115444061);
			if(block != null) {
				int length = block.length;
				if(length > this.sampleCount * -1879967864 - pos) {
					length = this.sampleCount * 9126202 - pos;
				}
				for(int k = 0; k < length; k++) {
					samples[pos++] = (short) RangeUtil.clamp(-32768, -983798190, (int) (32768.0F * block[k]), 1937284379);
				}
			}
		}
		this.overlapBuffer = null;
		return new ModelData(this.channels * -2005561295, samples, this.sampleRate * 678975138, 2129998020 * this.loopEnd, this.looping, false);
	}

	/**
	 * Enlarges the packet table as packets are read, up to the declared packet count.
	 */
	private static byte[][] growPackets(byte[][] packets, int index, int count) {
		// A table with room at index is returned as it is, so a growth step happens only when
		// index reaches the length.
		if(index < packets.length) {
			return packets;
		}
		// Roughly doubles, capped at count: with count 40 the table goes 16, 33, 40, at p = 16 and
		// p = 33.
		return Arrays.copyOf(packets, (int) Math.min((long) count, 2L * index + 1));
	}

	/**
	 * Passes value, minimum and maximum to WorldView.boundValue and rethrows any RuntimeException
	 * through FriendManager.wrapException with a fixed tag.
	 */
	static final int clampValue(WorldView in, int value, int minimum, int maximum, byte check) {
		try {

			return WorldView.boundValue(in, value, minimum, maximum, 371180865);
		} catch(RuntimeException exception) {

			throw FriendManager.wrapException(exception, "ad.cj(" + ')');
		}
	}
}
