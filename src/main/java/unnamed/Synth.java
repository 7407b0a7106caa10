/*
 * Synthesizes a sound into a shared int buffer of 16-bit range. readEnvelopes, or one of its two
 * twins, fills an instance from a Buffer; renderSamples or renderSamplesRemapped then turns it
 * into up to 220500 samples. Rendering passes through the static samples array in stages: up to
 * five detuned voices under pitch and amplitude envelopes with optional vibrato and tremolo, an
 * optional on/off gate, a feedback echo, a block-updated filter driven through BiquadBank, and a
 * final clamp. A Synth must be read before it is rendered, because rendering dereferences
 * pitchEnv, ampEnv, filter and resonanceEnv. The per-voice scratch arrays and lookup tables are
 * static, so all instances and calls share them; offsetPosition separately shifts a Transform3D's
 * position entries.
 */
package unnamed;

import java.util.Random;

public class Synth {

    // 2^(1/120): one tenth of a semitone per detune step
    static final double PITCH_RATIO = 1.0057929410678534;
    /**
     * Shared output buffer of 220500 ints. Each render zeroes and reuses only its first duration
     * entries and returns this array itself, so a caller must copy the result before the next
     * render overwrites it.
     */
    static int[] samples;
    /**
     * 32768 entries, each -1 or +1, drawn from a fixed-seed Random, so the noise pattern is the
     * same on every run.
     */
    static int[] noiseTable;
    /**
     * One sine period spread over 32768 entries and scaled to ±16384, so callers multiply by an
     * amplitude and shift right by 14.
     */
    static int[] sineTable;
    /**
     * Per-voice scratch for renderSamples, indexed 0 to 4: oscillator phase in units where 32768
     * is one cycle, since the waveform helpers mask with 0x7fff.
     */
    static int[] voicePhase = new int[5];
    /**
     * Per-voice start offset in samples, from voiceStart in milliseconds times samples per
     * millisecond.
     */
    static int[] voiceDelay = new int[5];
    /**
     * Per-voice gain in 14-bit fixed point: a volume of 100 gives 16384.
     */
    static int[] voiceGain = new int[5];
    static {
        noiseTable = new int[32768];
        // Seed 0 makes java.util.Random return the same sequence on every run.
        Random r = new Random(0L);
        // (nextInt() & 2) keeps only bit 1 of each draw, giving 0 or 2, so subtracting 1 gives -1
        // or +1.
        for (int i = 0; i < 32768; i++)
            noiseTable[i] = (r.nextInt() & 2) - 1;
        sineTable = new int[32768];
        // i / 5215.1903 runs from 0 to just under 2π across the 32768 entries (2π × 5215.1903 ≈
        // 32768), so the table holds exactly one period.
        for (int i = 0; i < 32768; i++)
            sineTable[i] = (int)(Math.sin((double)i / 5215.1903D) * 16384D);

        // 220500 is the largest duration renderSamples accepts; a larger request throws.
        samples = new int[220500];
    }
    int offset;
    /**
     * Per-voice detune in PITCH_RATIO steps, read as a signed smart value. It scales only the
     * envelope-driven part of the voice's phase step.
     */
    int[] voiceDetune;
    /**
     * Holds 500 until readEnvelopes replaces it with an unsigned short read near the end of the
     * stream.
     */
    int length;
    /**
     * Second envelope of the gate pair: its value sets the length of passing stretches, while
     * filterEnv's value sets muted ones.
     */
    Envelope filterDepthEnv;
    /**
     * Drives the filter. It is sampled once per output sample, and its value divided by 65536 is
     * handed to computeCoefficientsCopy at the start and after each 128-sample block.
     */
    Envelope resonanceEnv;
    /**
     * Tremolo rate envelope. Its nameA and nameB give the rate span and its mode picks the tremolo
     * waveform; it is null when its stream flag was zero.
     */
    Envelope tremoloEnv;
    /**
     * Per-voice phase increment for the envelope-driven part of the pitch, multiplied by the pitch
     * value and shifted right by 16 each sample.
     */
    static int[] voiceStep = new int[5];
    /**
     * Vibrato depth: this is the amplitude passed to waveform, and half of that output is added to
     * the pitch value.
     */
    Envelope vibratoDepthEnv;
    /**
     * Per-voice constant phase increment from pitchEnv.nameA, added every sample whatever the
     * pitch envelope value is.
     */
    static int[] voiceStepGain = new int[5];
    /**
     * Tremolo depth. Half the waveform output at this depth shifts the amplitude factor around
     * 0x8000.
     */
    Envelope tremoloDepthEnv;
    /**
     * Muted-stretch envelope of the gate. Its nameA and nameB bound the threshold for both muted
     * and passing stretches.
     */
    Envelope filterEnv;
    /**
     * Base pitch envelope. nameA and nameB set each voice's phase steps, and mode selects the
     * waveform every voice uses.
     */
    Envelope pitchEnv;
    /**
     * Per-voice volume, where 100 maps to gain 16384. A volume of 0 marks a voice that rendering
     * skips.
     */
    int[] voiceVolume;
    /**
     * Amplitude envelope, sampled once per output sample and shared by all five voices.
     */
    Envelope ampEnv;
    /**
     * Per-voice start time in milliseconds, turned into a sample delay at render time.
     */
    int[] voiceStart;
    /**
     * Echo delay in milliseconds; 0 disables the echo stage.
     */
    int reverbDelay;
    /**
     * Echo feedback as a percentage; it starts at 100, and 0 disables the echo.
     */
    int reverbMix;
    /**
     * Supplies bandCount and the tap counts returned by computeCoefficientsCopy for the filter
     * stage.
     */
    BiquadBank filter;
    /**
     * Vibrato rate envelope. Its mode picks the vibrato waveform, and it is null when its flag
     * byte was zero.
     */
    Envelope vibratoEnv;

    /**
     * Maps a phase, wrapped to 32768 units per cycle by the 0x7fff mask, to a sample of peak
     * amplitude. Type 1 gives a square wave, 2 a sine, 3 a rising sawtooth, and 4 noise that holds
     * each table value for 2607 phase units; any other type gives silence. Sawtooth example: phase
     * 8192 with amplitude 100 gives (8192 × 100 >> 14) - 100 = -50.
     */
    final int oscillate(int phase, int amplitude, int type)
    {
        if (type == 1)
            if ((phase & 0x7fff) < 16384)
                return amplitude;
            else
                return -amplitude;
        if (type == 2)
            return sineTable[phase & 0x7fff] * amplitude >> 14;
        if (type == 3)
            return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
        if (type == 4)
            return noiseTable[phase / 2607 & 0x7fff] * amplitude;
        else
            return 0;
    }

    /**
     * Every voice starts silent, with no echo delay and reverbMix 100. The envelope and filter
     * fields stay null until readEnvelopes fills them.
     */
    Synth()
    {
        length = 500;
        offset = 0;
        voiceVolume = new int[] {
            0, 0, 0, 0, 0
        };
        voiceDetune = new int[] {
            0, 0, 0, 0, 0
        };
        voiceStart = new int[] {
            0, 0, 0, 0, 0
        };
        reverbDelay = 0;
        reverbMix = 100;
    }

    /**
     * Same mapping as oscillate. renderSamples uses this one for the voices and for the vibrato
     * and tremolo modulators.
     */
    final int waveform(int phase, int amplitude, int type)
    {
        if (type == 1)
        {
            if ((phase & 0x7fff) < 16384)
                return amplitude;
            return -amplitude;
        }
        if (type == 2)
            return sineTable[phase & 0x7fff] * amplitude >> 14;
        if (type == 3)
            return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
        if (type == 4)
            return noiseTable[phase / 2607 & 0x7fff] * amplitude;
        else
            return 0;
    }

    /**
     * Returns the same value as waveform for every phase, amplitude and type; renderVoices calls
     * it.
     */
    final int waveformMasked(int phase, int amplitude, int type)
    {
        if (type == 1)
        {
            if ((phase & 0x7fff) < 16384)
                return amplitude;
            return -amplitude;
        }
        if (type == 2)
            return sineTable[phase & 0x7fff] * amplitude >> 14;
        if (type == 3)
            return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
        if (type == 4)
            return noiseTable[phase / 2607 & 0x7fff] * amplitude;
        else
            return 0;
    }

    /**
     * Renders duration samples into the shared buffer and returns it. durationMs is the sound's
     * length in milliseconds, so duration / durationMs is the samples-per-millisecond factor that
     * converts every time and rate parameter. pitchClass is passed through to each coefficient
     * computation.
     */
    public static int[] renderSamples(Synth synth, int duration, int durationMs, int pitchClass)
    {
        if (synth == null) {
            return synth.renderVoices(duration, duration, duration);
        }

        // A larger request throws here rather than writing past the end of the shared buffer.
        if (duration > samples.length) {
            throw new IllegalArgumentException("duration " + duration + " exceeds sample buffer size " + samples.length);
        }

        // Only the span being rendered is cleared; entries past duration keep whatever an earlier
        // render left there.
        java.util.Arrays.fill(samples, 0, duration, 0);

        // Under 10 ms, the zeroed span comes back as silence.
        if (durationMs < 10) {
            return samples;
        }

        // Samples per millisecond: duration 22050 with durationMs 1000 gives 22.05.
        double durationFactor = duration / (durationMs + 0.0D);
        synth.pitchEnv.resetTimers();
        synth.ampEnv.resetTimers();

        int vibratoIterationStep = 0;
        int vibratoInitialPhaseStep = 0;
        int vibratoPhase = 0;

        if (synth.vibratoEnv != null)
        {
            synth.vibratoEnv.resetTimers();
            synth.vibratoDepthEnv.resetTimers();

            // Running at nameA cycles per second needs nameA × 32768 / (1000 × factor) = nameA ×
            // 32.768 / factor phase units per sample. For example, nameA 100 at 22.05 samples/ms
            // gives 148, about 221 samples per cycle. The span term is scaled each sample by the
            // rate envelope value shifted right by 16.
            vibratoIterationStep = (int) ((synth.vibratoEnv.nameB - synth.vibratoEnv.nameA) * 32.768D / durationFactor);
            vibratoInitialPhaseStep = (int) (synth.vibratoEnv.nameA * 32.768D / durationFactor);
        }

        int tremoloIterationStep = 0;
        int tremoloInitialPhaseStep = 0;
        int tremoloPhase = 0;

        if (synth.tremoloEnv != null)
        {
            synth.tremoloEnv.resetTimers();
            synth.tremoloDepthEnv.resetTimers();

            tremoloIterationStep = (int) ((synth.tremoloEnv.nameB - synth.tremoloEnv.nameA) * 32.768D / durationFactor);
            tremoloInitialPhaseStep = (int) (synth.tremoloEnv.nameA * 32.768D / durationFactor);
        }

        // Only voices with a nonzero volume get their state set up; the others keep stale static
        // values, but the mixing loop skips them too.
        for (int voice = 0; voice < 5; voice++)
        {
            if (synth.voiceVolume[voice] != 0)
            {
                voicePhase[voice] = 0;
                // Converts voiceStart from ms to samples: 10 ms at 22.05 samples/ms delays the
                // voice by 220 samples.
                voiceDelay[voice] = (int) (synth.voiceStart[voice] * durationFactor);
                // Volume 100 gives 16384. The mix multiplies amplitude by this and shifts right by
                // 15, so a full-volume voice contributes half the amplitude value.
                voiceGain[voice] = (synth.voiceVolume[voice] << 14) / 100;
                // Detune scales only the nameB - nameA span term. The nameA part in voiceStepGain
                // is not detuned.
                voiceStep[voice] = (int) ((synth.pitchEnv.nameB - synth.pitchEnv.nameA) * 32.768D * Math.pow(PITCH_RATIO, synth.voiceDetune[voice]) / durationFactor);
                voiceStepGain[voice] = (int) (synth.pitchEnv.nameA * 32.768D / durationFactor);
            }
        }

        // Synthesis loop: each sample takes one value from each envelope, applies the modulation,
        // and adds every active voice at its delayed position.
        for (int sample = 0; sample < duration; sample++) {
            int pitch = synth.pitchEnv.nextValue(duration);
            int amplitude = synth.ampEnv.nextValue(duration);

            if (synth.vibratoEnv != null)
            {
                int vibratoRate = synth.vibratoEnv.nextValue(duration);
                int vibratoDepth = synth.vibratoDepthEnv.nextValue(duration);
                // Half the vibrato waveform output at the current depth is added to the pitch
                // value before the voices advance.
                int vibratoOffset = synth.waveform(vibratoPhase, vibratoDepth, synth.vibratoEnv.mode) >> 1;

                pitch += vibratoOffset;
                vibratoPhase += (vibratoRate * vibratoIterationStep >> 16) + vibratoInitialPhaseStep;
            }

            if (synth.tremoloEnv != null)
            {
                int tremoloRate = synth.tremoloEnv.nextValue(duration);
                int tremoloDepth = synth.tremoloDepthEnv.nextValue(duration);
                int tremoloOffset = synth.waveform(tremoloPhase, tremoloDepth, synth.tremoloEnv.mode) >> 1;

                // Scales amplitude by (offset + 32768) / 32768. Amplitude 1000 with offset 16384
                // gives 1000 × 49152 >> 15 = 1500, and offset -16384 gives 500.
                amplitude = amplitude * (tremoloOffset + 0x8000) >> 15;
                tremoloPhase += (tremoloRate * tremoloIterationStep >> 16) + tremoloInitialPhaseStep;
            }

            for (int voice = 0; voice < 5; voice++)
            {
                if (synth.voiceVolume[voice] != 0)
                {
                    // A voice delayed by d writes positions d to duration - 1. Its phase advances
                    // only while it writes, so it starts at phase 0 at its own start.
                    int voiceSample = sample + voiceDelay[voice];

                    if (voiceSample < duration)
                    {
                        // Writes at amplitude (amplitude × gain) >> 15 in the pitchEnv.mode
                        // waveform, adding into the buffer so overlapping voices sum.
                        samples[voiceSample] += synth.waveform(voicePhase[voice], (amplitude * voiceGain[voice]) >> 15, synth.pitchEnv.mode);
                        // The phase grows by the envelope-driven step (pitch × voiceStep >> 16)
                        // plus the constant nameA step.
                        voicePhase[voice] += ((pitch * voiceStep[voice]) >> 16) + voiceStepGain[voice];
                    }
                }
            }
        }

        // Gate: alternately mutes and passes the signal
        if (synth.filterEnv != null)
        {
            synth.filterEnv.resetTimers();
            synth.filterDepthEnv.resetTimers();

            int phase = 0;
            int counter = 0;
            // A nonzero mode means muted, so the gate opens its first stretch muted.
            int mode = 1;

            for (int sample = 0; sample < duration; sample++) {
                int filterEnvValue = synth.filterEnv.nextValue(duration);
                int filterDepthValue = synth.filterDepthEnv.nextValue(duration);

                int cutoffAtSample;
                // Threshold in 1/256-sample units, interpolated between filterEnv.nameA and nameB
                // by filterEnv's value while muted and by filterDepthEnv's value while passing.
                // With nameA 512, nameB 2560 and value 128, it is 512 + (2048 × 128 >> 8) = 1536,
                // so the state flips on the sixth sample.
                if (mode != 0)
                    cutoffAtSample = synth.filterEnv.nameA + ((synth.filterEnv.nameB - synth.filterEnv.nameA) * filterEnvValue >> 8);
                else {
                    cutoffAtSample = synth.filterEnv.nameA + ((synth.filterEnv.nameB - synth.filterEnv.nameA) * filterDepthValue >> 8);
                }

                counter += 256;

                // The flip happens before the mute test, so the sample that reaches the threshold
                // already takes the new state.
                if (counter >= cutoffAtSample) {
                    counter = 0;
                    mode = mode != 0 ? 0 : 1;
                }

                if (mode != 0)
                    samples[sample] = 0;
            }
        }

        if (synth.reverbDelay > 0 && synth.reverbMix > 0) {
            // Converts the echo delay from milliseconds to samples.
            int delay = (int)(synth.reverbDelay * durationFactor);
            // Runs forward in place, so echoed samples are echoed again. With mix 50, an impulse
            // repeats every delay samples at about 1/2, 1/4 and 1/8 of its size.
            for (int sample = delay; sample < duration; sample++) {
                samples[sample] += samples[sample - delay] * synth.reverbMix / 100;
            }
        }

        // The filter stage runs only when at least one of the two bands has entries.
        if (synth.filter.bandCount[0] > 0 || synth.filter.bandCount[1] > 0)
        {
            synth.resonanceEnv.resetTimers();

            // This first value plus one per output sample makes duration + 1 calls in total,
            // matching the count passed here.
            int sourceSample = synth.resonanceEnv.nextValue(duration + 1);

            // The resonance value divided by 65536 is passed for index 0, whose taps are used
            // feed-forward below, and index 1, whose taps are used as feedback. Each call returns
            // its tap count.
            int lowPassBandCount = synth.filter.computeCoefficientsCopy(0, (float)sourceSample / 65536.0F, pitchClass);
            int highPassBandCount = synth.filter.computeCoefficientsCopy(1, (float)sourceSample / 65536.0F, pitchClass);

            // When the sound is shorter than the two tap counts together, filtering is skipped and
            // the output keeps the unfiltered samples.
            if (duration >= lowPassBandCount + highPassBandCount)
            {
                int sample = 0;
                int cutoff = highPassBandCount;

                // Clamped so that n + L, where L is the feed-forward count, never passes the last
                // sample.
                if (cutoff > duration - lowPassBandCount)
                    cutoff = duration - lowPassBandCount;

                // Output n reads inputs n to n + L and earlier outputs below n. Writes only ever
                // reach index n, so the inputs it reads are still unfiltered, which lets the
                // filter run in place. This warm-up covers the first outputs, where fewer earlier
                // outputs exist than feedback taps, so the feedback sum stops at sample.
                for (; sample < cutoff; sample++) {
                    // Fixed point with 16 fractional bits: a factor of 65536 passes the sample
                    // unchanged. The product is formed as a long so it cannot overflow int before
                    // the shift.
                    int val = (int)((long)samples[sample + lowPassBandCount] * BiquadBank.scaleFixed >> 16);

                    for (int j = 0; j < lowPassBandCount; j++)
                        val += (int)((long)samples[(sample + lowPassBandCount) - 1 - j] * BiquadBank.coefficientsFixed[0][j] >> 16);

                    for (int j = 0; j < sample; j++)
                        val -= (int)((long)samples[sample - 1 - j] * BiquadBank.coefficientsFixed[1][j] >> 16);

                    samples[sample] = val;
                    sourceSample = synth.resonanceEnv.nextValue(duration + 1);
                }

                int blockSize = 128;
                // End of the current block. Tap counts are recomputed from the resonance envelope
                // after every 128 samples, at 128, 256, 384 and so on.
                int duplicateValue = 128;

                do {
                    if (duplicateValue > duration - lowPassBandCount)
                        duplicateValue = duration - lowPassBandCount;

                    for (; sample < duplicateValue; sample++) {
                        int val = (int)((long)samples[sample + lowPassBandCount] * BiquadBank.scaleFixed >> 16);

                        for (int j = 0; j < lowPassBandCount; j++)
                            val += (int)((long)samples[(sample + lowPassBandCount) - 1 - j] * BiquadBank.coefficientsFixed[0][j] >> 16);

                        for (int j = 0; j < highPassBandCount; j++)
                            val -= (int)((long)samples[sample - 1 - j] * BiquadBank.coefficientsFixed[1][j] >> 16);

                        samples[sample] = val;
                        sourceSample = synth.resonanceEnv.nextValue(duration + 1);
                    }

                    // Exits once outputs reach duration - L, the last index whose input n + L
                    // still exists.
                    if (sample >= duration - lowPassBandCount) {
                        break;
                    }

                    duplicateValue += 128;
                    // Takes new tap counts for the next block from the resonance value reached at
                    // this point.
                    lowPassBandCount = synth.filter.computeCoefficientsCopy(0, (float)sourceSample / 65536.0F, pitchClass);
                    highPassBandCount = synth.filter.computeCoefficientsCopy(1, (float)sourceSample / 65536.0F, pitchClass);

                } while (true);

                // Tail: for the last L outputs, the loop starts at tap (n + L) - duration and
                // drops the scale term, which treats inputs past the end as zero. For example,
                // duration 1000, L 4 and n 998 start at tap 2, which reads indices 999 and then
                // 998.
                for (; sample < duration; sample++) {
                    int val = 0;
                    int firstFilterIdx = (sample + lowPassBandCount) - duration;

                    for (int fir = firstFilterIdx; fir < lowPassBandCount; fir++)
                        val += (int)((long)samples[(sample + lowPassBandCount) - 1 - fir] * BiquadBank.coefficientsFixed[0][fir] >> 16);

                    for (int iir = 0; iir < highPassBandCount; iir++)
                        val -= (int)((long)samples[sample - 1 - iir] * BiquadBank.coefficientsFixed[1][iir] >> 16);

                    samples[sample] = val;
                    sourceSample = synth.resonanceEnv.nextValue(duration + 1);
                }
            }
        }

        // Clamps to the signed 16-bit range after all stages, since voice sums, the echo and the
        // filter can exceed it.
        for (int sample = 0; sample < duration; sample++) {
            if (samples[sample] < -32768) {
                samples[sample] = -32768;
            }
            if (samples[sample] > 32767) {
                samples[sample] = 32767;
            }
        }

        return samples;
    }

    /**
     * Reads a sound definition in a fixed order: pitch and amplitude envelopes, three flagged
     * optional pairs (vibrato, tremolo, gate), up to ten voice entries, echo delay and mix, length
     * and offset, then the filter parameters. Each field is read at the current position, so this
     * order must match the stream exactly.
     */
    final void readEnvelopes(Buffer data)
    {
        pitchEnv = new Envelope();
        pitchEnv.readHeaderB(data);
        ampEnv = new Envelope();
        ampEnv.readHeaderB(data);

        // A zero flag skips the pair and leaves both fields as they were, which is null on a fresh
        // Synth.
        if (data.readUnsignedByte((byte) -22) != 0)
        {
            data.position -= -1278253407;
            vibratoEnv = new Envelope();
            vibratoEnv.readHeaderB(data);
            vibratoDepthEnv = new Envelope();
            vibratoDepthEnv.readHeaderB(data);
        }

        if (data.readUnsignedByte((byte) -77) != 0)
        {
            data.position -= -1278253407;
            tremoloEnv = new Envelope();
            tremoloEnv.readHeaderB(data);
            tremoloDepthEnv = new Envelope();
            tremoloDepthEnv.readHeaderB(data);
        }

        if (data.readUnsignedByte((byte) -58) != 0)
        {
            data.position -= -1278253407;
            filterEnv = new Envelope();
            filterEnv.readHeaderB(data);
            filterDepthEnv = new Envelope();
            filterDepthEnv.readHeaderB(data);
        }

        // The list ends at the first zero volume. Entries past the fifth are still read to keep
        // the stream aligned, but they are discarded, and voices after an early end keep their
        // earlier values.
        for (int v = 0; v < 10; v++)
        {
            int volume = data.readUnsignedShortSmart(-160125822);

            if (volume == 0)
                break;
            int detune = data.readSmart((byte) 1);
            int start = data.readUnsignedShortSmart(-160125822);
            if (v < voiceVolume.length)
            {
                voiceVolume[v] = volume;
                voiceDetune[v] = detune;
                voiceStart[v] = start;
            }
        }

        reverbDelay = data.readUnsignedShortSmart(-160125822);
        reverbMix = data.readUnsignedShortSmart(-160125822);

        length = Buffer.readUnsignedShortStatic(data, -1048716607);
        offset = Buffer.readUnsignedShortStatic(data, -2061309332);

        // filter is rebuilt on each read, and resonanceEnv is created empty and handed to
        // filter.readParameters along with the stream.
        filter = new BiquadBank();
        resonanceEnv = new Envelope();
        filter.readParameters(data, resonanceEnv);
    }

    /**
     * Same mapping as waveform, with noise indexed by (phase / 2607) & 0x7fff; renderVoices calls
     * it for voice output.
     */
    final int waveformShifted(int phase, int amplitude, int mode) {
        if (mode == 1) {
            if ((phase & 0x7fff) < 16384) {
                return amplitude;
            }
            return -amplitude;
        }
        if (mode == 2) {
            return sineTable[phase & 0x7fff] * amplitude >> 14;
        }
        if (mode == 3) {
            return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
        }
        if (mode == 4) {
            return noiseTable[(phase / 2607) & 0x7fff] * amplitude;
        }
        return 0;
    }

    /**
     * Runs the same stages as renderSamples, in the same order and with the same arithmetic, so
     * for a non-null synth the two return identical buffers. The notes there on units, fixed point
     * and in-place filtering apply here too.
     */
    public static int[] renderSamplesRemapped(Synth synth, int duration, int durationMs, int pitchClass) {
        if (synth == null) {
            synth.oscillate(duration, duration, duration);
        }

        if (duration > samples.length) {
            throw new IllegalArgumentException("duration " + duration + " exceeds sample buffer size " + samples.length);
        }

        java.util.Arrays.fill(samples, 0, duration, 0);

        if (durationMs < 10) {
            return samples;
        }

        // Samples per millisecond, which converts every millisecond and per-second parameter
        // below.
        double durationFactor = duration / (durationMs + 0.0D);
        synth.pitchEnv.resetTimers();
        synth.ampEnv.resetTimers();

        int vibratoIterationStep = 0;
        int vibratoInitialPhaseStep = 0;
        int vibratoPhase = 0;

        if (synth.vibratoEnv != null) {
            synth.vibratoEnv.resetTimers();
            synth.vibratoDepthEnv.resetTimers();

            vibratoIterationStep = (int) ((synth.vibratoEnv.nameB - synth.vibratoEnv.nameA) * 32.768D / durationFactor);
            vibratoInitialPhaseStep = (int) (synth.vibratoEnv.nameA * 32.768D / durationFactor);
        }

        int tremoloIterationStep = 0;
        int tremoloInitialPhaseStep = 0;
        int tremoloPhase = 0;

        if (synth.tremoloEnv != null) {
            synth.tremoloEnv.resetTimers();
            synth.tremoloDepthEnv.resetTimers();

            tremoloIterationStep = (int) ((synth.tremoloEnv.nameB - synth.tremoloEnv.nameA) * 32.768D / durationFactor);
            tremoloInitialPhaseStep = (int) (synth.tremoloEnv.nameA * 32.768D / durationFactor);
        }

        // Voice setup matches renderSamples: delay in samples, volume 100 giving gain 16384, and
        // detune scaling only the span term.
        for (int voice = 0; voice < 5; voice++) {
            if (synth.voiceVolume[voice] != 0) {
                voicePhase[voice] = 0;
                voiceDelay[voice] = (int) (synth.voiceStart[voice] * durationFactor);
                voiceGain[voice] = (synth.voiceVolume[voice] << 14) / 100;
                voiceStep[voice] = (int) ((synth.pitchEnv.nameB - synth.pitchEnv.nameA) * 32.768D * Math.pow(PITCH_RATIO, synth.voiceDetune[voice]) / durationFactor);
                voiceStepGain[voice] = (int) (synth.pitchEnv.nameA * 32.768D / durationFactor);
            }
        }

        for (int sample = 0; sample < duration; sample++) {
            int pitch = synth.pitchEnv.nextValue(duration);
            int amplitude = synth.ampEnv.nextValue(duration);

            if (synth.vibratoEnv != null) {
                int vibratoRate = synth.vibratoEnv.nextValue(duration);
                int vibratoDepth = synth.vibratoDepthEnv.nextValue(duration);
                int vibratoOffset = synth.waveform(vibratoPhase, vibratoDepth, synth.vibratoEnv.mode) >> 1;

                pitch += vibratoOffset;
                vibratoPhase += (vibratoRate * vibratoIterationStep >> 16) + vibratoInitialPhaseStep;
            }

            if (synth.tremoloEnv != null) {
                int tremoloRate = synth.tremoloEnv.nextValue(duration);
                int tremoloDepth = synth.tremoloDepthEnv.nextValue(duration);
                int tremoloOffset = synth.waveform(tremoloPhase, tremoloDepth, synth.tremoloEnv.mode) >> 1;

                amplitude = amplitude * (tremoloOffset + 0x8000) >> 15;
                tremoloPhase += (tremoloRate * tremoloIterationStep >> 16) + tremoloInitialPhaseStep;
            }

            for (int voice = 0; voice < 5; voice++) {
                if (synth.voiceVolume[voice] != 0) {
                    int voiceSample = sample + voiceDelay[voice];

                    if (voiceSample < duration) {
                        samples[voiceSample] += synth.waveform(voicePhase[voice], (amplitude * voiceGain[voice]) >> 15, synth.pitchEnv.mode);
                        voicePhase[voice] += ((pitch * voiceStep[voice]) >> 16) + voiceStepGain[voice];
                    }
                }
            }
        }

        // Gate stage: the counter gains 256 per sample and the state flips at the interpolated
        // threshold, starting muted.
        if (synth.filterEnv != null) {
            synth.filterEnv.resetTimers();
            synth.filterDepthEnv.resetTimers();

            int phase = 0;
            int counter = 0;
            int mode = 1;

            for (int sample = 0; sample < duration; sample++) {
                int filterEnvValue = synth.filterEnv.nextValue(duration);
                int filterDepthValue = synth.filterDepthEnv.nextValue(duration);

                int cutoffAtSample;
                if (mode != 0) {
                    cutoffAtSample = synth.filterEnv.nameA + ((synth.filterEnv.nameB - synth.filterEnv.nameA) * filterEnvValue >> 8);
                } else {
                    cutoffAtSample = synth.filterEnv.nameA + ((synth.filterEnv.nameB - synth.filterEnv.nameA) * filterDepthValue >> 8);
                }
                counter += 256;

                if (counter >= cutoffAtSample) {
                    counter = 0;
                    mode = (mode != 0) ? 0 : 1;
                }

                if (mode != 0) {
                    samples[sample] = 0;
                }
            }
        }
        // Forward in-place echo, so each repeat is fed back again at reverbMix percent.
        if (synth.reverbDelay > 0 && synth.reverbMix > 0) {
            int delay = (int) (synth.reverbDelay * durationFactor);
            for (int sample = delay; sample < duration; sample++) {
                samples[sample] += samples[sample - delay] * synth.reverbMix / 100;
            }
        }
        // Filter over the buffer in place, with tap counts recomputed from the resonance envelope
        // every 128 samples.
        if (synth.filter.bandCount[0] > 0 || synth.filter.bandCount[1] > 0) {
            synth.resonanceEnv.resetTimers();
            int sourceSample = synth.resonanceEnv.nextValue(duration + 1);
            int lowPassBandCount = synth.filter.computeCoefficientsCopy(0, sourceSample / 65536.0F, pitchClass);
            int highPassBandCount = synth.filter.computeCoefficientsCopy(1, sourceSample / 65536.0F, pitchClass);
            if (duration >= lowPassBandCount + highPassBandCount) {
                int sample = 0;
                int cutoff = highPassBandCount;
                if (cutoff > duration - lowPassBandCount) {
                    cutoff = duration - lowPassBandCount;
                }
                // Warm-up outputs, where the feedback sum is limited to the outputs that already
                // exist.
                for (; sample < cutoff; sample++) {
                    int val = (int) ((long) samples[sample + lowPassBandCount] * BiquadBank.scaleFixed >> 16);
                    for (int j = 0; j < lowPassBandCount; j++) {
                        val += (int) ((long) samples[(sample + lowPassBandCount) - 1 - j] * BiquadBank.coefficientsFixed[0][j] >> 16);
                    }
                    for (int j = 0; j < sample; j++) {
                        val -= (int) ((long) samples[sample - 1 - j] * BiquadBank.coefficientsFixed[1][j] >> 16);
                    }
                    samples[sample] = val;
                    sourceSample = synth.resonanceEnv.nextValue(duration + 1);
                }
                int blockSize = 128;
                int duplicateValue = 128;
                do {
                    if (duplicateValue > duration - lowPassBandCount) {
                        duplicateValue = duration - lowPassBandCount;
                    }
                    for (; sample < duplicateValue; sample++) {
                        int val = (int) ((long) samples[sample + lowPassBandCount] * BiquadBank.scaleFixed >> 16);
                        for (int j = 0; j < lowPassBandCount; j++) {
                            val += (int) ((long) samples[(sample + lowPassBandCount) - 1 - j] * BiquadBank.coefficientsFixed[0][j] >> 16);
                        }
                        for (int j = 0; j < highPassBandCount; j++) {
                            val -= (int) ((long) samples[sample - 1 - j] * BiquadBank.coefficientsFixed[1][j] >> 16);
                        }
                        samples[sample] = val;
                        sourceSample = synth.resonanceEnv.nextValue(duration + 1);
                    }
                    if (sample >= duration - lowPassBandCount) {
                        break;
                    }
                    duplicateValue += 128;
                    lowPassBandCount = synth.filter.computeCoefficientsCopy(0, sourceSample / 65536.0F, pitchClass);
                    highPassBandCount = synth.filter.computeCoefficientsCopy(1, sourceSample / 65536.0F, pitchClass);
                } while (true);
                // Tail outputs, where taps reaching past the end are skipped.
                for (; sample < duration; sample++) {
                    int val = 0;
                    int firstFilterIdx = (sample + lowPassBandCount) - duration;
                    for (int fir = firstFilterIdx; fir < lowPassBandCount; fir++) {
                        val += (int) ((long) samples[(sample + lowPassBandCount) - 1 - fir] * BiquadBank.coefficientsFixed[0][fir] >> 16);
                    }
                    for (int iir = 0; iir < highPassBandCount; iir++) {
                        val -= (int) ((long) samples[sample - 1 - iir] * BiquadBank.coefficientsFixed[1][iir] >> 16);
                    }
                    samples[sample] = val;
                    sourceSample = synth.resonanceEnv.nextValue(duration + 1);
                }
            }
        }
        // Final clamp to the signed 16-bit range.
        for (int sample = 0; sample < duration; sample++) {
            if (samples[sample] < -32768) {
                samples[sample] = -32768;
            }
            if (samples[sample] > 32767) {
                samples[sample] = 32767;
            }
        }

        return samples;
    }

    /**
     * Reads the same layout as readEnvelopes in the same order; only the numeric arguments passed
     * to the Buffer reads differ.
     */
    final void readEnvelopesLegacy(Buffer data) {
        pitchEnv = new Envelope();
        pitchEnv.readHeaderB(data);
        ampEnv = new Envelope();
        ampEnv.readHeaderB(data);
        if (data.readUnsignedByte((byte) -117) != 0) {
            data.position -= -1278253407;
            vibratoEnv = new Envelope();
            vibratoEnv.readHeaderB(data);
            vibratoDepthEnv = new Envelope();
            vibratoDepthEnv.readHeaderB(data);
        }
        if (data.readUnsignedByte((byte) -58) != 0) {
            data.position -= -1278253407;
            tremoloEnv = new Envelope();
            tremoloEnv.readHeaderB(data);
            tremoloDepthEnv = new Envelope();
            tremoloDepthEnv.readHeaderB(data);
        }
        if (data.readUnsignedByte((byte) -63) != 0) {
            data.position -= -1278253407;
            filterEnv = new Envelope();
            filterEnv.readHeaderB(data);
            filterDepthEnv = new Envelope();
            filterDepthEnv.readHeaderB(data);
        }
        for (int v = 0; v < 10; v++) {
            int volume = data.readUnsignedShortSmart(-160125822);
            if (volume == 0)
                break;
            int detune = data.readSmart((byte) 1);
            int start = data.readUnsignedShortSmart(-160125822);
            if (v < voiceVolume.length) {
                voiceVolume[v] = volume;
                voiceDetune[v] = detune;
                voiceStart[v] = start;
            }
        }
        reverbDelay = data.readUnsignedShortSmart(-160125822);
        reverbMix = data.readUnsignedShortSmart(-160125822);
        length = Buffer.readUnsignedShortStatic(data, 221630079);
        offset = Buffer.readUnsignedShortStatic(data, 1812242772);
        filter = new BiquadBank();
        resonanceEnv = new Envelope();
        filter.readParameters(data, resonanceEnv);
    }

    /**
     * Reads the same layout as readEnvelopes in the same order; only the numeric arguments passed
     * to the Buffer reads differ.
     */
    final void readEnvelopesAlt(Buffer data) {
        pitchEnv = new Envelope();
        pitchEnv.readHeaderB(data);
        ampEnv = new Envelope();
        ampEnv.readHeaderB(data);
        if (data.readUnsignedByte((byte) -9) != 0) {
            data.position -= -1278253407;
            vibratoEnv = new Envelope();
            vibratoEnv.readHeaderB(data);
            vibratoDepthEnv = new Envelope();
            vibratoDepthEnv.readHeaderB(data);
        }
        if (data.readUnsignedByte((byte) -113) != 0) {
            data.position -= -1278253407;
            tremoloEnv = new Envelope();
            tremoloEnv.readHeaderB(data);
            tremoloDepthEnv = new Envelope();
            tremoloDepthEnv.readHeaderB(data);
        }
        if (data.readUnsignedByte((byte) -34) != 0) {
            data.position -= -1278253407;
            filterEnv = new Envelope();
            filterEnv.readHeaderB(data);
            filterDepthEnv = new Envelope();
            filterDepthEnv.readHeaderB(data);
        }
        for (int v = 0; v < 10; v++) {
            int volume = data.readUnsignedShortSmart(-160125822);
            if (volume == 0)
                break;
            int detune = data.readSmart((byte) 1);
            int start = data.readUnsignedShortSmart(-160125822);
            if (v < voiceVolume.length) {
                voiceVolume[v] = volume;
                voiceDetune[v] = detune;
                voiceStart[v] = start;
            }
        }
        reverbDelay = data.readUnsignedShortSmart(-160125822);
        reverbMix = data.readUnsignedShortSmart(-160125822);
        length = Buffer.readUnsignedShortStatic(data, 911372303);
        offset = Buffer.readUnsignedShortStatic(data, 1618199534);
        filter = new BiquadBank();
        resonanceEnv = new Envelope();
        filter.readParameters(data, resonanceEnv);
    }

    /**
     * Adds dx, dy and dz to m03, m13 and m23, the fourth-column entries that hold translation in a
     * 4x4 matrix. No other entry changes, so rotation and scale are kept.
     */
    public static void offsetPosition(Transform3D tf, float dx, float dy, float dz) {
        if (tf == null) {
            tf.rotateZ(dx);
        } else {
            tf.m03 += dx;
            tf.m13 += dy;
            tf.m23 += dz;
        }
    }

    /**
     * Another render into the shared static buffers, with the same stage layout as renderSamples:
     * silence under 10 ms, per-voice setup, a per-sample synthesis loop, a toggling gate, an echo,
     * a block-updated filter and a final clamp. Each stage reads its own selection of this
     * instance's envelopes and of the static arrays and tables.
     */
    final int[] renderVoices(int duration, int durationMs, int resonance) {
        // Clears the first duration entries and returns the buffer early when durationMs is under
        // 10.
        java.util.Arrays.fill(samples, 0, duration, 0);

        if (durationMs < 10) {
            return samples;
        }

        double durationFactor = duration / (durationMs + 0.0D);

        pitchEnv.resetTimers();
        filterEnv.resetAll();

        int vibratoStep = 0;
        int vibratoIncrement = 0;
        int vibratoPhase = 0;

        if (tremoloEnv != null) {
            vibratoEnv.resetTimers();
            ampEnv.resetTimers();

            vibratoStep = (int)((pitchEnv.nameA - filterDepthEnv.nameA) * 32.768D / durationFactor);
            vibratoIncrement = (int)(filterDepthEnv.segmentIndex * 32.768D / durationFactor);
        }

        int tremoloIncrement = 0;
        int tremoloBaseValue = 0;
        int tremoloPhase = 0;

        if (pitchEnv != null) {
            vibratoEnv.resetAll();
            resonanceEnv.resetTimers();

            tremoloIncrement = (int)((pitchEnv.pointTotal - vibratoEnv.pointTotal) * 32.768D / durationFactor);
            tremoloBaseValue = (int)(ampEnv.nameB * 32.768D / durationFactor);
        }

        // Sets up voices whose voiceStart is nonzero, writing voiceStep, voicePhase, voiceGain and
        // voiceDelay and the first five samples entries.
        for (int phase = 0; phase < 5; phase++) {
            if (voiceStart[phase] != 0) {
                voiceStep[phase] = 0;
                voicePhase[phase] = (int)(voiceStart[phase] * durationFactor);

                voiceGain[phase] = (voiceDetune[phase] << 14) / 100;

                samples[phase] = (int)((pitchEnv.mode - ampEnv.elapsed) * 32.768D * Math.pow(Synth.PITCH_RATIO, voiceStart[phase]) / durationFactor);
                voiceDelay[phase] = (int)(filterEnv.nameA * 32.768D / durationFactor);
            }
        }

        for (int sample = 0; sample < duration; sample++) {
            int pitchEnvelopeValue = pitchEnv.nextValue(duration);
            int filterEnvValue = filterEnv.nextValue(duration);

            if (filterDepthEnv != null) {
                int vibratoRate = vibratoEnv.nextValue(duration);

                int vibratoValue = waveformMasked(vibratoPhase, resonanceEnv.nextValue(duration), tremoloEnv.segmentIndex) >> 1;
                pitchEnvelopeValue += vibratoValue;
                vibratoPhase += (vibratoRate * vibratoStep >> 16) + vibratoIncrement;
            }

            if (vibratoDepthEnv != null) {
                int tremoloRate = pitchEnv.nextValue(duration);

                int tremoloValue = waveformMasked(tremoloPhase, filterDepthEnv.nextValue(duration), filterEnv.nameB) >> 1;
                filterEnvValue = filterEnvValue * (tremoloValue + 0x8000) >> 15;
                tremoloPhase += (tremoloRate * tremoloIncrement >> 16) + tremoloBaseValue;
            }

            // Mix loop: each voice with a nonzero volume adds waveformShifted output at sample +
            // voiceStep and grows its voiceDelay entry.
            for (int voiceIndex = 0; voiceIndex < 5; voiceIndex++) {
                if (voiceVolume[voiceIndex] != 0) {
                    int targetSample = sample + voiceStep[voiceIndex];

                    if (targetSample < duration) {
                        samples[targetSample] += waveformShifted(noiseTable[voiceIndex],
                                (filterEnvValue * voiceStepGain[voiceIndex]) >> 15,
                                pitchEnv.mode);

                        voiceDelay[voiceIndex] += ((pitchEnvelopeValue * sineTable[voiceIndex]) >> 16) + voiceDelay[voiceIndex];
                    }
                }
            }
        }

        if (pitchEnv != null) {
            ampEnv.resetAll();
            pitchEnv.resetAll();

            int filterCounter = 0;
            int samplesSinceLastChange = 0;
            int currentFilterState = 1;

            // Uses the counter scheme of renderSamples' gate (256 per sample, flipping at the
            // threshold), writing zeros into voicePhase while the state is nonzero.
            for (int sample = 0; sample < duration; sample++) {
                int currentFilterEnvValue = filterDepthEnv.nextValue(duration);
                int nextFilterEnvValue = pitchEnv.nextValue(duration);

                int threshold;
                if (currentFilterState != 0) {
                    threshold = pitchEnv.nameA + ((vibratoEnv.nameB - tremoloDepthEnv.nameA) * currentFilterEnvValue >> 8);
                } else {
                    threshold = pitchEnv.mode + ((resonanceEnv.nameA - pitchEnv.elapsed) * nextFilterEnvValue >> 8);
                }

                samplesSinceLastChange += 256;

                if (samplesSinceLastChange >= threshold) {
                    samplesSinceLastChange = 0;
                    currentFilterState = (currentFilterState != 0) ? 0 : 1;
                }

                if (currentFilterState != 0) {
                    voicePhase[sample] = 0;
                }
            }
        }

        // Echo stage, gated on reverbMix and length, with reverbMix converted to a delay in
        // samples.
        if (reverbMix > 0 && length > 0) {
            int delaySamples = (int)(reverbMix * durationFactor);

            for (int i = delaySamples; i < duration; i++) {
                voiceGain[i] += voiceStep[i - delaySamples] * reverbDelay / 100;
            }
        }

        // Filter stage with renderSamples' three-part layout: warm-up, 128-sample blocks that
        // recompute tap counts, and a tail.
        if (filter.gainRange[0] > 0 || filter.gainRange[1] > 0) {
            filterDepthEnv.resetTimers();

            int currentResonance = vibratoDepthEnv.nextValue(duration + 1);

            int coeffCount1 = filter.computeCoefficients(0, currentResonance / 65536.0F, resonance);
            int coeffCount2 = filter.computeInstance(1, currentResonance / 65536.0F, resonance);

            if (duration >= coeffCount1 + coeffCount2) {
                int sample = 0;
                int endSample = coeffCount2;

                if (endSample > duration - coeffCount1) {
                    endSample = duration - coeffCount1;
                }

                for (; sample < endSample; sample++) {
                    int filterOutput = (int)((long)sineTable[sample + coeffCount1] * BiquadBank.scaleFixed >> 16);

                    for (int j = 0; j < coeffCount1; j++) {
                        filterOutput += (int)((long)voiceStepGain[(sample + coeffCount1) - 1 - j] * BiquadBank.coefficientsFixed[0][j] >> 16);
                    }

                    for (int j = 0; j < sample; j++) {
                        filterOutput -= (int)((long)voiceStep[sample - 1 - j] * BiquadBank.coefficientsFixed[1][j] >> 16);
                    }

                    samples[sample] = filterOutput;
                    currentResonance = tremoloDepthEnv.nextValue(duration + 1);
                }

                int blockSize = 128;
                int currentEndSample = 128;

                // The continue and the final break give the same flow as renderSamples' do-while
                // followed by its tail loop.
                while (true) {
                    if (currentEndSample > duration - coeffCount1) {
                        currentEndSample = duration - coeffCount1;
                    }

                    for (; sample < currentEndSample; sample++) {
                        int filterOutput = (int)((long)voicePhase[sample + coeffCount1] * BiquadBank.scaleFixed >> 16);

                        for (int j = 0; j < coeffCount1; j++) {
                            filterOutput += (int)((long)voicePhase[(sample + coeffCount1) - 1 - j] * BiquadBank.coefficientsFixed[0][j] >> 16);
                        }

                        for (int j = 0; j < coeffCount2; j++) {
                            filterOutput -= (int)((long)voiceStep[sample - 1 - j] * BiquadBank.coefficientsFixed[1][j] >> 16);
                        }

                        voicePhase[sample] = filterOutput;
                        currentResonance = ampEnv.nextValue(duration + 1);
                    }

                    if (sample < duration - coeffCount1) {
                        currentEndSample += 128;
                        coeffCount1 = filter.computeInstance(0, currentResonance / 65536.0F, resonance);
                        coeffCount2 = filter.computeCoefficientsCopy(1, currentResonance / 65536.0F, resonance);
                        continue;
                    }

                    for (; sample < duration; sample++) {
                        int filterOutput = 0;
                        int firstCoeffStart = (sample + coeffCount1) - duration;

                        for (int j = firstCoeffStart; j < coeffCount1; j++) {
                            filterOutput += (int)((long)sineTable[(sample + coeffCount1) - 1 - j] * BiquadBank.coefficientsFixed[0][j] >> 16);
                        }

                        for (int j = 0; j < coeffCount2; j++) {
                            filterOutput -= (int)((long)samples[sample - 1 - j] * BiquadBank.coefficientsFixed[1][j] >> 16);
                        }

                        samples[sample] = filterOutput;
                        tremoloEnv.nextValue(duration + 1);
                    }
                    break;
                }
            }
        }

        // Writes the 16-bit bounds into samples wherever the matching noiseTable or sineTable
        // entry lies outside them.
        for (int sample = 0; sample < duration; sample++) {
            if (noiseTable[sample] < -32768) {
                samples[sample] = -32768;
            }
            if (sineTable[sample] > 32767) {
                samples[sample] = 32767;
            }
        }

        return samples;
    }

}
