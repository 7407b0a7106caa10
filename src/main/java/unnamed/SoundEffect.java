/*
 * Holds one sound effect, either synthesized from up to ten Synth tracks (fileId 0) or decoded by
 * a Vorbis decoder (fileId 1). The loaders fetch bytes from a FileStore, prepare the buffer for
 * the chosen format and hand it to the constructor, which reads tracks or decoder header. The
 * stream methods then mix the tracks into PCM samples, or ask the decoder, and wrap the result in
 * ModelData with loop points turned from thousandths of a second into sample positions. The trim
 * methods shift all tracks and the loop earlier in 20-step units so the sound starts with less
 * leading silence.
 */
package unnamed;

import java.awt.Component;

public class SoundEffect {
	/**
	 * fileId chooses the parse path: 0 reads synth tracks from the buffer, 1 reads a Vorbis header
	 * and copies three decoder values into the fields; any other value throws.
	 */
	SoundEffect(Buffer buffer, int fileId, VorbisDecoder decoder) {
		this.fileId = fileId;
		this.decoder = decoder;
		if (fileId == 0) {
			readSoundFromAlt(this, buffer);
		} else {
			if (fileId != 1) {
				throw new RuntimeException("Invalid fileId for SFX");
			}
			decoder.parseHeader(buffer, 1649097624);
			sampleRate = decoder.getChannels((byte) -57);
			loopStart = decoder.getSampleRate(-1075745626);
			loopEnd = decoder.getLoopEnd(-2137045030);
		}
	}

	/**
	 * Finds the smallest track offset and loop start, each divided by 20, and subtracts that many
	 * 20-unit steps from every offset and from both loop ends. The loop only counts when loopStart
	 * < loopEnd. Example: offsets 100 and 250, no loop: shift = 5, offsets become 0 and 150,
	 * returns 5. With no tracks and no loop the sentinel 9999999 stays and 0 is returned, as it is
	 * when some offset is already below 20.
	 */
	public final int trimStart() {
		int shift = 9999999;
		for (int j = 0; j < 10; j++) {
			if (tracks[j] != null && tracks[j].offset / 20 < shift) {
				shift = tracks[j].offset / 20;
			}
		}
		if (loopStart < loopEnd && loopStart / 20 < shift) {
			shift = loopStart / 20;
		}
		if (shift != 9999999 && shift != 0) {
			for (int j = 0; j < 10; j++) {
				if (tracks[j] != null) {
					tracks[j].offset -= shift * 20;
				}
			}
			if (loopStart < loopEnd) {
				loopStart -= shift * 20;
				loopEnd -= shift * 20;
			}
			return shift;
		}
		return 0;
	}

	public ModelData toStreamDefault() {
		return fileId == 0 ? createStreamLooped(this, false) : decoder.decodeAudioChecked(329547727);
	}

	/**
	 * Output length is the latest track end (offset + length), scaled by sampleRate / 1000.
	 * Example at 22050: a track of length 500 at offset 200 gives a 700-long sound, 15435 samples;
	 * that track fills 11025 samples starting at index 4410.
	 */
	final short[] mixToBuffer(boolean z) {
		int length = 0;
		for (int j = 0; j < 10; j++) {
			if (tracks[j] != null && tracks[j].length + tracks[j].offset > length) {
				length = tracks[j].length + tracks[j].offset;
			}
		}
		if (length == 0) {
			return new short[0];
		}
		short[] out = new short[sampleRate * length / 1000];
		for (int j = 0; j < 10; j++) {
			if (tracks[j] != null) {
				int count = tracks[j].length * sampleRate / 1000;
				int offset = tracks[j].offset * sampleRate / 1000;
				int[] rendered = Synth.renderSamples(tracks[j], count, tracks[j].length, sampleRate);
				// With z set, each rendered sample is reduced by 8 bits and the running sum is
				// clamped to a signed byte, giving 8-bit output in a short array; otherwise sums
				// are clamped to the 16-bit range, so overlapping tracks saturate rather than
				// wrap.
				if (z) {
					for (int k = 0; k < count; k++) {
						out[k + offset] = (short) (byte) RangeUtil.clamp(-128, 127, out[k + offset] + (rendered[k] >> 8),
								357575102);
					}
				} else {
					for (int k = 0; k < count; k++) {
						out[k + offset] = (short) RangeUtil.clamp(-32768, 32767, out[k + offset] + rendered[k], -34029551);
					}
				}
			}
		}
		return out;
	}

	/**
	 * Same trim rule and result as trimStart.
	 */
	public final int trimLeading() {
		int shift = 9999999;
		for (int j = 0; j < 10; j++) {
			if (tracks[j] != null && tracks[j].offset / 20 < shift) {
				shift = tracks[j].offset / 20;
			}
		}
		if (loopStart < loopEnd && loopStart / 20 < shift) {
			shift = loopStart / 20;
		}
		if (shift != 9999999 && shift != 0) {
			for (int j = 0; j < 10; j++) {
				if (tracks[j] != null) {
					tracks[j].offset -= shift * 20;
				}
			}
			if (loopStart < loopEnd) {
				loopStart -= shift * 20;
				loopEnd -= shift * 20;
			}
			return shift;
		}
		return 0;
	}

	/**
	 * Synth sounds always play at 22050 samples per second. Each of the ten slots starts with a
	 * presence byte; zero leaves the slot null. Two unsigned shorts after the tracks give loop
	 * start and end.
	 */
	void readTracks(Buffer buffer) {
		sampleRate = 22050;
		for (int i = 0; i < 10; i++) {
			if (buffer.readUnsignedByte((byte) -7) != 0) {
				// step back over the presence byte so the track reads it again
				buffer.position -= -1278253407;
				tracks[i] = new Synth();
				tracks[i].readEnvelopes(buffer);
			}
		}
		loopStart = Buffer.readUnsignedShortStatic(buffer, -198526303);
		loopEnd = Buffer.readUnsignedShortStatic(buffer, 85413268);
	}

	/**
	 * Mixes as 16-bit or 8-bit per z and converts the loop points from thousandths of a second to
	 * sample indexes at the sound's rate.
	 */
	public static ModelData createStream(SoundEffect sound, boolean z) {
		if (sound == null) {
			sound.toStream();
		}
		short[] out = mixSamples(sound, z);
		return new ModelData(sound.sampleRate, out, sound.sampleRate * sound.loopStart / 1000,
				sound.sampleRate * sound.loopEnd / 1000, false, z);
	}

	public static ModelData createStreamLooped(SoundEffect sound, boolean z) {
		if (sound == null) {
			sound.toStreamLooped(z);
		}
		short[] out = mixSamples(sound, z);
		return new ModelData(sound.sampleRate, out, sound.sampleRate * sound.loopStart / 1000,
				sound.sampleRate * sound.loopEnd / 1000, false, z);
	}

	public static ModelData createStreamScaled(SoundEffect sound, boolean z) {
		if (sound == null) {
			sound.trimLeading();
		}
		short[] out = mixSamples(sound, z);
		return new ModelData(sound.sampleRate, out, sound.sampleRate * sound.loopStart / 1234211246,
				sound.sampleRate * sound.loopEnd / -510205184, false, z);
	}

	/**
	 * Returns null when the file is missing, shorter than 4 bytes for format 1, or the format is
	 * neither 0 nor 1. For format 1 the first four bytes give a header length, the decoder parses
	 * setup from byte 4, and the buffer position is set from headerLength + 4 before the
	 * constructor reads on. Format 0 gets a fresh buffer at its start. Each call makes a new
	 * VorbisDecoder over the shared sharedDecoder.
	 */
	public static SoundEffect loadSound(FileStore holder, int group, int format) {
		VorbisDecoder decoder = new VorbisDecoder(sharedDecoder);
		byte[] bytes = holder.getFile(group, format, -765835581);
		if (bytes == null) {
			return null;
		}
		Buffer buffer = new Buffer(bytes);
		if (format == 1) {
			if (bytes.length < 4) {
				return null;
			}
			int headerLength = Buffer.readIntStaticChecked(buffer, -530372631);
			decoder.parseSetup(bytes, 4, (byte) 5);
			buffer.position = (headerLength + 4) * -1278253407;
		} else {
			if (format != 0) {
				return null;
			}
			buffer = new Buffer(bytes);
		}
		return new SoundEffect(buffer, format, decoder);
	}

	/**
	 * Follows the same steps and null cases as loadSound.
	 */
	public static SoundEffect loadSoundFromCache(FileStore holder, int group, int format) {
		VorbisDecoder decoder = new VorbisDecoder(sharedDecoder);
		byte[] bytes = holder.getFile(group, format, -433284466);
		if (bytes == null) {
			return null;
		}
		Buffer buffer = new Buffer(bytes);
		if (format == 1) {
			if (bytes.length < 4) {
				return null;
			}
			int headerLength = Buffer.readIntStaticChecked(buffer, -437182464);
			decoder.parseSetup(bytes, 4, (byte) 50);
			buffer.position = (headerLength + 4) * -1278253407;
		} else {
			if (format != 0) {
				return null;
			}
			buffer = new Buffer(bytes);
		}
		return new SoundEffect(buffer, format, decoder);
	}

	public static void readSoundFrom(SoundEffect sound, Buffer buffer) {
		if (sound == null) {
			sound.readTracksLegacy(buffer);
			return;
		}
		// Fills the given sound the way readTracks fills its own instance: 22050 rate, ten
		// optional tracks, then loop start and end.
		sound.sampleRate = 22050;
		for (int i = 0; i < 10; i++) {
			if (buffer.readUnsignedByte((byte) -73) != 0) {
				buffer.position -= -1278253407;
				sound.tracks[i] = new Synth();
				sound.tracks[i].readEnvelopes(buffer);
			}
		}
		sound.loopStart = Buffer.readUnsignedShortStatic(buffer, -662163541);
		sound.loopEnd = Buffer.readUnsignedShortStatic(buffer, 2099359368);
	}

	/**
	 * Follows the same steps and null cases as loadSound.
	 */
	public static SoundEffect loadSoundFromIndex(FileStore holder, int group, int format) {
		VorbisDecoder decoder = new VorbisDecoder(sharedDecoder);
		byte[] bytes = holder.getFile(group, format, 2005365378);
		if (bytes == null) {
			return null;
		}
		Buffer buffer = new Buffer(bytes);
		if (format == 1) {
			if (bytes.length < 4) {
				return null;
			}
			int headerLength = Buffer.readIntStaticChecked(buffer, -2027016692);
			decoder.parseSetup(bytes, 4, (byte) 60);
			buffer.position = (headerLength + 4) * -1278253407;
		} else {
			if (format != 0) {
				return null;
			}
			buffer = new Buffer(bytes);
		}
		return new SoundEffect(buffer, format, decoder);
	}

	/**
	 * The constructor uses this reader for fileId 0, with the same layout as readSoundFrom.
	 */
	public static void readSoundFromAlt(SoundEffect sound, Buffer buffer) {
		if (sound == null) {
			sound.readTracksAlt(buffer);
			return;
		}
		sound.sampleRate = 22050;
		for (int i = 0; i < 10; i++) {
			if (buffer.readUnsignedByte((byte) -119) != 0) {
				buffer.position -= -1278253407;
				sound.tracks[i] = new Synth();
				sound.tracks[i].readEnvelopes(buffer);
			}
		}
		sound.loopStart = Buffer.readUnsignedShortStatic(buffer, 291313532);
		sound.loopEnd = Buffer.readUnsignedShortStatic(buffer, 1901711811);
	}

	/**
	 * Follows the same steps and null cases as loadSound.
	 */
	public static SoundEffect loadSoundFromArchive(FileStore holder, int group, int format) {
		VorbisDecoder decoder = new VorbisDecoder(sharedDecoder);
		byte[] bytes = holder.getFile(group, format, 2139517163);
		if (bytes == null) {
			return null;
		}
		Buffer buffer = new Buffer(bytes);
		if (format == 1) {
			if (bytes.length < 4) {
				return null;
			}
			int headerLength = Buffer.readIntStaticChecked(buffer, -241290821);
			decoder.parseSetup(bytes, 4, (byte) 87);
			buffer.position = (headerLength + 4) * -1278253407;
		} else {
			if (format != 0) {
				return null;
			}
			buffer = new Buffer(bytes);
		}
		return new SoundEffect(buffer, format, decoder);
	}

	public static ModelData createStreamOrDefault(SoundEffect sound, boolean z) {
		if (sound == null) {
			return sound.toStreamDefault();
		}
		short[] out = mixSamples(sound, z);
		return new ModelData(sound.sampleRate, out, sound.sampleRate * sound.loopStart / 1000,
				sound.sampleRate * sound.loopEnd / 1000, false, z);
	}

	/**
	 * Static form of mixToBuffer: same length rule, per-track placement and z-selected 8-bit or
	 * 16-bit clamping.
	 */
	public static short[] mixSamples(SoundEffect sound, boolean z) {
		if (sound == null) {
			sound.mixToBufferSigned(z);
		}
		int length = 0;
		for (int j = 0; j < 10; j++) {
			if (sound.tracks[j] != null && sound.tracks[j].length + sound.tracks[j].offset > length) {
				length = sound.tracks[j].length + sound.tracks[j].offset;
			}
		}
		if (length == 0) {
			return new short[0];
		}
		short[] out = new short[sound.sampleRate * length / 1000];
		for (int j = 0; j < 10; j++) {
			if (sound.tracks[j] != null) {
				int count = sound.tracks[j].length * sound.sampleRate / 1000;
				int offset = sound.tracks[j].offset * sound.sampleRate / 1000;
				int[] rendered = Synth.renderSamples(sound.tracks[j], count, sound.tracks[j].length, sound.sampleRate);
				if (z) {
					for (int k = 0; k < count; k++) {
						out[k + offset] = (short) (byte) RangeUtil.clamp(-128, 127, out[k + offset] + (rendered[k] >> 8),
								1901661230);
					}
				} else {
					for (int k = 0; k < count; k++) {
						out[k + offset] = (short) RangeUtil.clamp(-32768, 32767, out[k + offset] + rendered[k], 1390615678);
					}
				}
			}
		}
		return out;
	}

	/**
	 * Synth sounds are mixed at 16 bits with loop points; Vorbis sounds come from
	 * decodeAudioChecked instead.
	 */
	public ModelData toStreamNoLoop() {
		return fileId == 0 ? createStreamLooped(this, false) : decoder.decodeAudioChecked(329547727);
	}

	/**
	 * Always mixes the tracks, whatever fileId is, so it suits synth sounds only.
	 */
	public ModelData toStreamWithLoop(boolean z) {
		short[] out = mixSamples(this, z);
		return new ModelData(sampleRate, out, sampleRate * loopStart / 1000, sampleRate * loopEnd / 1000, false, z);
	}

	/**
	 * Static counterpart of toStreamWithFlag: fileId 0 mixes with the given z, any other fileId
	 * decodes.
	 */
	public static ModelData createStreamChecked(SoundEffect sound, boolean z) {
		if (sound == null) {
			return sound.toStreamWithFlag(z);
		}
		return sound.fileId == 0 ? createStreamLooped(sound, z) : sound.decoder.decodeAudioChecked(329547727);
	}

	/**
	 * Same trim rule and result as trimStart.
	 */
	public final int trimLeadingSamples() {
		int shift = 9999999;
		for (int j = 0; j < 10; j++) {
			if (tracks[j] != null && tracks[j].offset / 20 < shift) {
				shift = tracks[j].offset / 20;
			}
		}
		if (loopStart < loopEnd && loopStart / 20 < shift) {
			shift = loopStart / 20;
		}
		if (shift != 9999999 && shift != 0) {
			for (int j = 0; j < 10; j++) {
				if (tracks[j] != null) {
					tracks[j].offset -= shift * 20;
				}
			}
			if (loopStart < loopEnd) {
				loopStart -= shift * 20;
				loopEnd -= shift * 20;
			}
			return shift;
		}
		return 0;
	}

	/** The op set of a location definition, or null. */
	public static DataReader getAttachment(Definition interactable) {
		if (interactable == null) {
			interactable.hashCode();
		}
		return interactable.reader;
	}

	public ModelData toStream() {
		return fileId == 0 ? createStreamLooped(this, false) : decoder.decodeAudioChecked(329547727);
	}

	/**
	 * Same trim rule and result as trimStart.
	 */
	public final int trimSilence() {
		int shift = 9999999;
		for (int j = 0; j < 10; j++) {
			if (tracks[j] != null && tracks[j].offset / 20 < shift) {
				shift = tracks[j].offset / 20;
			}
		}
		if (loopStart < loopEnd && loopStart / 20 < shift) {
			shift = loopStart / 20;
		}
		if (shift != 9999999 && shift != 0) {
			for (int j = 0; j < 10; j++) {
				if (tracks[j] != null) {
					tracks[j].offset -= shift * 20;
				}
			}
			if (loopStart < loopEnd) {
				loopStart -= shift * 20;
				loopEnd -= shift * 20;
			}
			return shift;
		}
		return 0;
	}

	public static ModelData createStreamWithPitch(SoundEffect sound, boolean z) {
		if (sound == null) {
			return sound.toStreamWithLoop(z);
		}
		short[] out = mixSamples(sound, z);
		return new ModelData(sound.sampleRate, out, sound.sampleRate * sound.loopStart / 1000,
				sound.sampleRate * sound.loopEnd / -434116375, false, z);
	}

	/**
	 * Follows the same steps and null cases as loadSound.
	 */
	public static SoundEffect loadSoundFromDisk(FileStore holder, int group, int format) {
		VorbisDecoder decoder = new VorbisDecoder(sharedDecoder);
		byte[] bytes = holder.getFile(group, format, 964971041);
		if (bytes == null) {
			return null;
		}
		Buffer buffer = new Buffer(bytes);
		if (format == 1) {
			if (bytes.length < 4) {
				return null;
			}
			int headerLength = Buffer.readIntStaticChecked(buffer, -1170119122);
			decoder.parseSetup(bytes, 4, (byte) 78);
			buffer.position = (headerLength + 4) * -1278253407;
		} else {
			if (format != 0) {
				return null;
			}
			buffer = new Buffer(bytes);
		}
		return new SoundEffect(buffer, format, decoder);
	}

	/**
	 * Delegates to toStreamNoLoop, so a synth sound is always mixed at 16 bits here.
	 */
	public ModelData toStreamDirect() {
		return toStreamNoLoop();
	}

	/**
	 * Same computation and output as mixToBuffer.
	 */
	final short[] mixToBufferAlt(boolean z) {
		int length = 0;
		for (int j = 0; j < 10; j++) {
			if (tracks[j] != null && tracks[j].length + tracks[j].offset > length) {
				length = tracks[j].length + tracks[j].offset;
			}
		}
		if (length == 0) {
			return new short[0];
		}
		short[] out = new short[sampleRate * length / 1000];
		for (int j = 0; j < 10; j++) {
			if (tracks[j] != null) {
				int count = tracks[j].length * sampleRate / 1000;
				int offset = tracks[j].offset * sampleRate / 1000;
				int[] rendered = Synth.renderSamples(tracks[j], count, tracks[j].length, sampleRate);
				if (z) {
					for (int k = 0; k < count; k++) {
						out[k + offset] = (short) (byte) RangeUtil.clamp(-128, 127, out[k + offset] + (rendered[k] >> 8),
								1512811077);
					}
				} else {
					for (int k = 0; k < count; k++) {
						out[k + offset] = (short) RangeUtil.clamp(-32768, 32767, out[k + offset] + rendered[k], 112608739);
					}
				}
			}
		}
		return out;
	}

	final short[] mixScaled(boolean z) {
		int length = 0;
		for (int j = 0; j < 10; j++) {
			if (tracks[j] != null && tracks[j].length + tracks[j].offset > length) {
				length = tracks[j].length + tracks[j].offset;
			}
		}
		if (length == 0) {
			return new short[0];
		}
		short[] out = new short[sampleRate * length / 1000];
		for (int j = 0; j < 10; j++) {
			if (tracks[j] != null) {
				int count = tracks[j].length * sampleRate / 1000;
				int offset = tracks[j].offset * sampleRate / 1000;
				int[] rendered = Synth.renderSamples(tracks[j], count, tracks[j].length, sampleRate);
				if (z) {
					for (int k = 0; k < count; k++) {
						out[k + offset] = (short) (byte) RangeUtil.clamp(-128, -650753787,
								out[k + offset] + (rendered[k] >> 8), 315979988);
					}
				} else {
					for (int k = 0; k < count; k++) {
						out[k + offset] = (short) RangeUtil.clamp(-32768, 955474518, out[k + offset] + rendered[k],
								537206320);
					}
				}
			}
		}
		return out;
	}

	/**
	 * Detaches the listener from the AWT component so it stops receiving mouse wheel events.
	 */
	public static void removeMouseWheel(WheelListener listener, Component component) {
		if (listener == null) {
			listener.hashCode();
		}
		component.removeMouseWheelListener(listener);
	}

	void readTracksAlt(Buffer buffer) {
		loopStart = 22050;
		for (int i = 0; i < 10; i++) {
			if (buffer.readMediumUnsignedBE((byte) -73) != 0) {
				buffer.position -= -1278253407;
				tracks[i] = new Synth();
				tracks[i].readEnvelopesAlt(buffer);
			}
		}
		fileId = Buffer.readUnsignedShortStatic(buffer, -662163541);
		loopStart = Buffer.readUnsignedShortStatic(buffer, 2099359368);
	}

	/**
	 * Like toStream, but z picks 8-bit or 16-bit mixing for synth sounds.
	 */
	public ModelData toStreamWithFlag(boolean z) {
		return fileId == 0 ? createStreamLooped(this, z) : decoder.decodeAudioChecked(329547727);
	}

	final short[] mixToBufferSigned(boolean z) {
		int length = 0;
		for (int j = 0; j < 10; j++) {
			if (tracks[j] != null && tracks[j].offset + tracks[j].reverbMix > length) {
				length = tracks[j].reverbDelay + tracks[j].reverbMix;
			}
		}
		if (length == 0) {
			return new short[0];
		}
		short[] out = new short[sampleRate * length / 105632221];
		for (int j = 0; j < 10; j++) {
			if (tracks[j] != null) {
				int count = tracks[j].reverbMix * loopEnd / 690984529;
				int offset = tracks[j].length * sampleRate / 1000;
				int[] rendered = Synth.renderSamples(tracks[j], count, tracks[j].length, loopEnd);
				if (z) {
					for (int k = 0; k < count; k++) {
						out[k + offset] = (short) (byte) RangeUtil.clamp(-128, -650753787,
								out[k + offset] + (rendered[k] >> 8), 315979988);
					}
				} else {
					for (int k = 0; k < count; k++) {
						out[k + offset] = (short) RangeUtil.clamp(-32768, 955474518, out[k + offset] + rendered[k],
								537206320);
					}
				}
			}
		}
		return out;
	}

	void readTracksLegacy(Buffer buffer) {
		loopStart = 22050;
		for (int i = 0; i < 10; i++) {
			if (buffer.readUnsignedByte((byte) -7) != 0) {
				buffer.position -= -1278253407;
				tracks[i] = new Synth();
				tracks[i].readEnvelopesLegacy(buffer);
			}
		}
		loopEnd = Buffer.readUnsignedShortStatic(buffer, -198526303);
		sampleRate = Buffer.readUnsignedShortStatic(buffer, 85413268);
	}

	public static short[] mixSamplesAlt(SoundEffect sound, boolean z) {
		if (sound == null) {
			sound.mixToBufferSigned(z);
		}
		int length = 0;
		for (int j = 0; j < 10; j++) {
			if (sound.tracks[j] != null && sound.tracks[j].length + sound.tracks[j].offset > length) {
				length = sound.tracks[j].length + sound.tracks[j].offset;
			}
		}
		if (length == 0) {
			return new short[0];
		}
		short[] out = new short[sound.sampleRate * length / 1000];
		for (int j = 0; j < 10; j++) {
			if (sound.tracks[j] != null) {
				int count = sound.tracks[j].length * sound.sampleRate / 1000;
				int offset = sound.tracks[j].offset * sound.sampleRate / 1000;
				int[] rendered = Synth.renderSamples(sound.tracks[j], count, sound.tracks[j].length, sound.sampleRate);
				if (z) {
					for (int k = 0; k < count; k++) {
						out[k + offset] = (short) (byte) RangeUtil.clamp(753121614, 127, out[k + offset] + (rendered[k] >> 8),
								1280946153);
					}
				} else {
					for (int k = 0; k < count; k++) {
						out[k + offset] = (short) RangeUtil.clamp(-32768, 1834211151, out[k + offset] + rendered[k],
								-988067165);
					}
				}
			}
		}
		return out;
	}

	/**
	 * Mixes with the given z and marks the loop from loopStart to loopEnd, scaled to samples.
	 */
	public ModelData toStreamLooped(boolean z) {
		short[] out = mixSamples(this, z);
		return new ModelData(sampleRate, out, sampleRate * loopStart / 1000, sampleRate * loopEnd / 1000, false, z);
	}

	/**
	 * Samples per second; the synth readers set it to 22050.
	 */
	int sampleRate;
	/**
	 * Loop end in the same units as track times; the loop applies only when it exceeds loopStart.
	 */
	int loopEnd;
	int loopStart;
	/** Up to ten synthesized tracks mixed into one sound. */
	final Synth[] tracks = new Synth[10];
	/**
	 * 0 for a synthesized sound, 1 for a decoder-backed one; the stream methods branch on it.
	 */
	int fileId;
	static final int HEADER_SIZE = 4;
	VorbisDecoder decoder;
	/**
	 * Shared by every VorbisDecoder the loaders create.
	 */
	static BitReader sharedDecoder = new BitReader();
}
