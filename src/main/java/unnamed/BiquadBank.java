/*
 * Holds, for each of two channels, up to four bands of pole frequency and attenuation read from a
 * Buffer, and turns them into the coefficients of one recursive filter polynomial per channel.
 * readParameters or readParametersB fills bandCount, gainRange and the start and end rows of
 * frequencyTable and attenuationTable. A blend value then weights every parameter between its two
 * rows: 0 gives the start row and 1 gives the end row. The compute methods turn each band into a
 * second-order factor through attenuation and an angular frequency, and multiply the factors
 * together in the static coefficients array. Each also mirrors the result in 16.16 fixed point.
 * Because coefficients, coefficientsFixed, scale and scaleFixed are static, all instances write
 * into the same arrays, so results must be read before the next compute call.
 */
package unnamed;

public class BiquadBank {
    /**
     * Same value that toAngular and toAngularB use as a literal for the frequency at octave 0.
     */
    static final float baseFrequency = 32.703197F;
    static final float fullScale = 100.0F;
    static final float rangeFactor = 8.0F;
    /**
     * Per channel, up to eight polynomial coefficients, two per band for at most four bands. Entry
     * k is the coefficient of the term delayed by k+1 samples, and the leading 1 is implied and
     * never stored.
     */
    static float[][] coefficients = new float[2][8];
    /**
     * Indexed [channel][0 = start, 1 = end][band]; raw 16-bit values that attenuation turns into a
     * pole radius.
     */
    int[][][] attenuationTable;
    /**
     * Entries of coefficients times 65536, truncated toward zero, so 1.0 is stored as 65536.
     */
    static int[][] coefficientsFixed = new int[2][8];
    /**
     * Gain for channel 0. It is set only when channel 0 is computed and is applied only to channel
     * 0 coefficients.
     */
    static float scale;
    static int scaleFixed;
    /**
     * Bands per channel, each 0 to 4, as enforced when the parameters are read.
     */
    int[] bandCount = new int[2];
    /**
     * Raw start and end gain; both are set to 0 when the stream declares no bands.
     */
    int[] gainRange;
    /**
     * Indexed [channel][0 = start, 1 = end][band]; raw frequency values in 1/8192 octave steps
     * above baseFrequency.
     */
    int[][][] frequencyTable = new int[2][2][4];
    /**
     * Keeps 2 * bandCount within the eight coefficient slots and within the band dimension of both
     * tables.
     */
    static final int BAND_SLOTS = 4;

    // Expands the per-band pole pairs into polynomial coefficients, also kept in 16.16 fixed point.
    int computeCoefficients(int channel, float blend, int sampleRate) {
        // The gain is computed even when channel 0 has no bands, so scale is refreshed before the
        // early return. Example: an interpolated gain of 6554 gives 6554 * 0.0030517578 ≈ 20, and
        // 0.1^(20/20) = 0.1.
        if (channel == 0) {
            scale
                = (float) Math.pow(0.1D, ((float) gainRange[0]
                    + ((float) (gainRange[1] - gainRange[0])
                        * blend))
                    * 0.0030517578F / 20.0F);
            scaleFixed = (int) (scale * 65536.0F);
        }
        // With no bands nothing is written and 0 is returned. The shared arrays keep their earlier
        // contents, so callers must read only as many entries as are returned.
        if (bandCount[channel] == 0) return 0;
        // The first band seeds the product as 1 + c1·z^-1 + c2·z^-2, with c1 = -2r·cos(w) and c2 =
        // r². Here r is the attenuation and w is the angular frequency.
        float atten = attenuation(channel, 0, blend);
        coefficients[channel][0]
            = -2.0F * atten
            * (float) Math.cos(angularFrequencyA
            (channel, 0, blend, sampleRate));
        coefficients[channel][1] = atten * atten;
        // Each further band multiplies the stored polynomial of degree 2*band, in place, by its
        // own factor 1 + c1·z^-1 + c2·z^-2.
        for (int band = 1; band < bandCount[channel]; band++) {
            float atten2 = attenuation(channel, band, blend);
            float c1 = (-2.0F * atten2
                * (float) Math.cos(angularFrequencyA
                (channel, band, blend, sampleRate)));
            float c2 = atten2 * atten2;
            // The two new highest entries are written first, because they only need the old values
            // at band*2-1 and band*2-2.
            coefficients[channel][band * 2 + 1]
                = coefficients[channel][band * 2 - 1] * c2;
            coefficients[channel][band * 2]
                = (coefficients[channel][band * 2 - 1] * c1
                + coefficients[channel][band * 2 - 2] * c2);
            // The loop must run downward: each entry k needs the old values at k-1 and k-2, which
            // a rising loop would already have overwritten.
            for (
                int k = band * 2 - 1; k >= 2; k--)
                coefficients[channel][k]
                    += (coefficients[channel][k - 1] * c1
                    + coefficients[channel][k - 2] * c2);
            // Entry 1 gains a bare c2 because the implied leading 1 times c2 lands there; entry 0
            // likewise gains c1. Example for two bands with first factor (a, b): the entries
            // become a+c1, b+a·c1+c2, a·c2+b·c1 and b·c2.
            coefficients[channel][1]
                += coefficients[channel][0] * c1 + c2;
            coefficients[channel][0] += c1;
        }
        // Only channel 0 is scaled by the gain; channel 1 coefficients stay unscaled.
        if (channel == 0) {
            for (int k = 0; k < bandCount[0] * 2; k++)
                coefficients[0][k] *= scale;
        }
        // The cast truncates toward zero, so 0.49999 becomes 32767 and -0.5 becomes -32768.
        for (int k = 0; k < bandCount[channel] * 2; k++)
            coefficientsFixed[channel][k]
                = (int) (coefficients[channel][k] * 65536.0F);
        // Two coefficients per band, for example 6 for three bands.
        return bandCount[channel] * 2;
    }

    /**
     * Converts an octave offset above baseFrequency into radians per sample as f·π/(count/2),
     * which equals 2πf/count when count is even. count/2 is integer division. Example: octave 2
     * and count 22050 give 130.81·π/11025 ≈ 0.0373.
     */
    static float toAngular(float octave, int count) {
        return (32.703197F * (float) Math.pow(2.0, (double) octave)
            * 3.1415927F / (float) (count / 2));
    }

    /**
     * Interpolates the band's raw frequency between its start and end rows by blend, then scales
     * by 1/8192 so that 8192 units make one octave, and passes sampleRate to toAngular. Example:
     * start 8192, end 16384 and blend 0.5 give 12288, which is 1.5 octaves.
     */
    float angularFrequencyA
        (int channel, int band, float blend, int sampleRate) {
        return toAngular
            (((float) frequencyTable[channel][0][band]
                + ((float) (frequencyTable[channel][1][band]
                - frequencyTable[channel][0][band]))
                * blend) * 0.00012207031F,
                sampleRate);
    }

    /**
     * Same steps and results as computeCoefficients, writing into the same static arrays.
     */
    int computeCoefficientsCopy
        (int channel, float blend, int sampleRate) {
        if (channel == 0) {
            scale
                = (float) Math.pow(0.1D, ((float) gainRange[0]
                    + ((float) (gainRange[1] - gainRange[0])
                        * blend))
                    * 0.0030517578F / 20.0F);
            scaleFixed = (int) (scale * 65536.0F);
        }
        if (bandCount[channel] == 0) return 0;
        float atten = attenuation(channel, 0, blend);
        coefficients[channel][0]
            = -2.0F * atten
            * (float) Math.cos(angularFrequencyA
            (channel, 0, blend, sampleRate));
        coefficients[channel][1] = atten * atten;
        for (int band = 1; band < bandCount[channel]; band++) {
            float atten2 = attenuation(channel, band, blend);
            float c1 = (-2.0F * atten2
                * (float) Math.cos(angularFrequencyA
                (channel, band, blend, sampleRate)));
            float c2 = atten2 * atten2;
            coefficients[channel][band * 2 + 1]
                = coefficients[channel][band * 2 - 1] * c2;
            coefficients[channel][band * 2]
                = (coefficients[channel][band * 2 - 1] * c1
                + coefficients[channel][band * 2 - 2] * c2);
            for (
                int k = band * 2 - 1; k >= 2; k--)
                coefficients[channel][k]
                    += (coefficients[channel][k - 1] * c1
                    + coefficients[channel][k - 2] * c2);
            coefficients[channel][1]
                += coefficients[channel][0] * c1 + c2;
            coefficients[channel][0] += c1;
        }
        if (channel == 0) {
            for (int k = 0; k < bandCount[0] * 2; k++)
                coefficients[0][k] *= scale;
        }
        for (int k = 0; k < bandCount[channel] * 2; k++)
            coefficientsFixed[channel][k]
                = (int) (coefficients[channel][k] * 65536.0F);
        return bandCount[channel] * 2;
    }

    /**
     * Reads one filter description from the buffer in a fixed order; the byte and short reads must
     * match the stream layout exactly.
     */
    final void readParameters
        (Buffer buffer, Envelope envelope) {
        int packedCounts = buffer.readUnsignedByte((byte) -102);
        // High nibble is channel 0, low nibble is channel 1; for example 0x32 gives three and two
        // bands. A count above BAND_SLOTS throws before any table is touched.
        if ((packedCounts >> 4) > BAND_SLOTS || (packedCounts & 0xf) > BAND_SLOTS)
            throw new IllegalArgumentException("band count out of range: " + packedCounts);
        bandCount[0] = packedCounts >> 4;
        bandCount[1] = packedCounts & 0xf;
        // A zero byte means no bands. Nothing more is read, both gains become 0, and the frequency
        // and attenuation tables keep their old values.
        if (packedCounts != 0) {
            gainRange[0]
                = Buffer.readUnsignedShortStatic
                (buffer, 848147612);
            gainRange[1]
                = Buffer.readUnsignedShortStatic
                (buffer, 1295187183);
            // Bit channel*4+band says whether that band has its own end values. For example, mask
            // 0x21 marks channel 0 band 0 and channel 1 band 1.
            int changedMask = buffer.readUnsignedByte((byte) -81);
            // All start values come first, channel 0 bands before channel 1 bands, and each band
            // gives its frequency and then its attenuation.
            for (int channel = 0; channel < 2; channel++) {
                for (int band = 0; band < bandCount[channel]; band++) {
                    frequencyTable[channel][0][band]
                        = Buffer.readUnsignedShortStatic
                        (buffer, -1616539798);
                    attenuationTable[channel][0][band]
                        = Buffer.readUnsignedShortStatic
                        (buffer, -1214781658);
                }
            }
            for (int channel = 0; channel < 2; channel++) {
                for (int band = 0; band < bandCount[channel]; band++) {
                    if ((changedMask & 1 << channel * 4 << band) != 0) {
                        frequencyTable[channel][1][band]
                            = Buffer.readUnsignedShortStatic
                            (buffer, -1594356080);
                        attenuationTable[channel][1][band]
                            = Buffer.readUnsignedShortStatic
                            (buffer, 748255255);
                    } else {
                        // A band without its mask bit copies its start values into the end row, so
                        // blend has no effect on it.
                        frequencyTable[channel][1][band]
                            = frequencyTable[channel][0][band];
                        attenuationTable[channel][1][band]
                            = attenuationTable[channel][0][band];
                    }
                }
            }
            // Envelope points follow in the stream only when some band or the gain differs between
            // start and end.
            if (changedMask != 0 || gainRange[1] != gainRange[0])
                envelope.readPoints(buffer);
        } else
            gainRange[1] = gainRange[0] = 0;
    }

    /**
     * Same computation as computeCoefficients, but it reads parameters from the given instance; it
     * still writes the shared static arrays.
     */
    public static int computeStatic
        (BiquadBank biquad, int channel, float blend, int sampleRate) {
        if (biquad == null)
            biquad.computeInstance(channel, blend, channel);
        if (channel == 0) {
            scale
                = (float) Math.pow(0.1D, ((float) biquad.gainRange[0]
                    + ((float) (biquad.gainRange[1]
                        - biquad.gainRange[0]) * blend))
                    * 0.0030517578F / 20.0F);
            scaleFixed = (int) (scale * 65536.0F);
        }
        if (biquad.bandCount[channel] == 0) return 0;
        float atten = biquad.attenuation(channel, 0, blend);
        coefficients[channel][0]
            = -2.0F * atten
            * (float) Math.cos(biquad.angularFrequencyA
            (channel, 0, blend, sampleRate));
        coefficients[channel][1] = atten * atten;
        for (int band = 1; band < biquad.bandCount[channel]; band++) {
            float atten2 = biquad.attenuation(channel, band, blend);
            float c1 = (-2.0F * atten2
                * (float) Math.cos(biquad.angularFrequencyA
                (channel, band, blend, sampleRate)));
            float c2 = atten2 * atten2;
            coefficients[channel][band * 2 + 1]
                = coefficients[channel][band * 2 - 1] * c2;
            coefficients[channel][band * 2]
                = (coefficients[channel][band * 2 - 1] * c1
                + coefficients[channel][band * 2 - 2] * c2);
            for (
                int k = band * 2 - 1; k >= 2; k--)
                coefficients[channel][k]
                    += (coefficients[channel][k - 1] * c1
                    + coefficients[channel][k - 2] * c2);
            coefficients[channel][1]
                += coefficients[channel][0] * c1 + c2;
            coefficients[channel][0] += c1;
        }
        if (channel == 0) {
            for (int k = 0; k < biquad.bandCount[0] * 2; k++)
                coefficients[0][k] *= scale;
        }
        for (int k = 0; k < biquad.bandCount[channel] * 2; k++)
            coefficientsFixed[channel][k]
                = (int) (coefficients[channel][k] * 65536.0F);
        return biquad.bandCount[channel] * 2;
    }

    /**
     * Only attenuationTable and gainRange are allocated here; the other arrays come from field
     * initialisers, so every table starts at zero.
     */
    BiquadBank() {
        attenuationTable = new int[2][2][4];
        gainRange = new int[2];
    }

    /**
     * Turns the interpolated raw attenuation into a pole radius r = 1 - 10^(-x/20), where x =
     * raw·0.0015258789. Raw 0 gives r = 0; raw 13107 gives x ≈ 20, 10^-1 = 0.1 and r = 0.9. Larger
     * raw values push r toward 1.
     */
    float attenuation(int channel, int band, float blend) {
        return (1.0F
            - (float) Math.pow
            (10.0,
                -(((float) attenuationTable[channel][0][band]
                    + ((float) (attenuationTable[channel][1][band]
                    - attenuationTable[channel][0][band])
                    * blend))
                    * 0.0015258789F) / 20.0F));
    }

    /**
     * Same formula and result as attenuation; computeInstance uses it for every band after the
     * first.
     */
    float attenuationB(int channel, int band, float blend) {
        return (1.0F
            - (float) Math.pow
            (10.0,
                -(((float) attenuationTable[channel][0][band]
                    + ((float) (attenuationTable[channel][1][band]
                    - attenuationTable[channel][0][band])
                    * blend))
                    * 0.0015258789F) / 20.0F));
    }

    /**
     * Same formula and result as attenuation.
     */
    float attenuationC(int channel, int band, float blend) {
        return (1.0F
            - (float) Math.pow
            (10.0,
                -(((float) attenuationTable[channel][0][band]
                    + ((float) (attenuationTable[channel][1][band]
                    - attenuationTable[channel][0][band])
                    * blend))
                    * 0.0015258789F) / 20.0F));
    }

    /**
     * Same formula and result as attenuation; computeInstance uses it for band 0.
     */
    float attenuationD(int channel, int band, float blend) {
        return (1.0F
            - (float) Math.pow
            (10.0,
                -(((float) attenuationTable[channel][0][band]
                    + ((float) (attenuationTable[channel][1][band]
                    - attenuationTable[channel][0][band])
                    * blend))
                    * 0.0015258789F) / 20.0F));
    }

    /**
     * Same conversion as angularFrequencyA; computeInstance uses it for band 0.
     */
    float angularFrequency
        (int channel, int band, float blend, int sampleRate) {
        return toAngular
            (((float) frequencyTable[channel][0][band]
                + ((float) (frequencyTable[channel][1][band]
                - frequencyTable[channel][0][band])
                * blend)) * 0.00012207031F,
                sampleRate);
    }

    /**
     * Same conversion as angularFrequencyA.
     */
    float angularFrequencyB
        (int channel, int band, float blend, int sampleRate) {
        return toAngular
            (((float) frequencyTable[channel][0][band]
                + ((float) (frequencyTable[channel][1][band]
                - frequencyTable[channel][0][band])
                * blend)) * 0.00012207031F,
                sampleRate);
    }

    /**
     * Same conversion as angularFrequencyA; computeInstance uses it for every band after the
     * first.
     */
    float angularFrequencyC
        (int channel, int band, float blend, int sampleRate) {
        return toAngular
            (((float) frequencyTable[channel][0][band]
                + ((float) (frequencyTable[channel][1][band]
                - frequencyTable[channel][0][band])
                * blend)) * 0.00012207031F,
                sampleRate);
    }

    /**
     * Reads the same layout in the same order as readParameters, with the same range check and the
     * same zero-gain default.
     */
    final void readParametersB
        (Buffer buffer, Envelope envelope) {
        int packedCounts = buffer.readUnsignedByte((byte) -95);
        if ((packedCounts >> 4) > BAND_SLOTS || (packedCounts & 0xf) > BAND_SLOTS)
            throw new IllegalArgumentException("band count out of range: " + packedCounts);
        bandCount[0] = packedCounts >> 4;
        bandCount[1] = packedCounts & 0xf;
        if (packedCounts != 0) {
            gainRange[0]
                = Buffer.readUnsignedShortStatic
                (buffer, -1534780166);
            gainRange[1]
                = Buffer.readUnsignedShortStatic
                (buffer, -608538765);
            int changedMask = buffer.readUnsignedByte((byte) -21);
            for (int channel = 0; channel < 2; channel++) {
                for (int band = 0; band < bandCount[channel]; band++) {
                    frequencyTable[channel][0][band]
                        = Buffer.readUnsignedShortStatic
                        (buffer, 1995981394);
                    attenuationTable[channel][0][band]
                        = Buffer.readUnsignedShortStatic
                        (buffer, -2065701590);
                }
            }
            for (int channel = 0; channel < 2; channel++) {
                for (int band = 0; band < bandCount[channel]; band++) {
                    if ((changedMask & 1 << channel * 4 << band) != 0) {
                        frequencyTable[channel][1][band]
                            = Buffer.readUnsignedShortStatic
                            (buffer, -274360001);
                        attenuationTable[channel][1][band]
                            = Buffer.readUnsignedShortStatic
                            (buffer, -2102300619);
                    } else {
                        frequencyTable[channel][1][band]
                            = frequencyTable[channel][0][band];
                        attenuationTable[channel][1][band]
                            = attenuationTable[channel][0][band];
                    }
                }
            }
            if (changedMask != 0 || gainRange[1] != gainRange[0])
                envelope.readPoints(buffer);
        } else
            gainRange[1] = gainRange[0] = 0;
    }

    /**
     * Computes the same pole radius as attenuation, taken from the given instance's table.
     */
    public static float attenuationStatic(BiquadBank biquad, int channel, int band, float blend) {
        if (biquad == null) {
            return biquad.angularFrequency(channel, channel, blend, channel);
        }
        return (1.0F - (float) Math.pow(
                10.0,
                -(((float) biquad.attenuationTable[channel][0][band]
                        + ((float) (biquad.attenuationTable[channel][1][band]
                        - biquad.attenuationTable[channel][0][band])
                        * blend)) * 0.0015258789F) / 20.0F));
    }

    /**
     * Same conversion as toAngular.
     */
    static float toAngularB(float octave, int count) {
        return (32.703197F * (float) Math.pow(2.0, (double) octave) * 3.1415927F
                / (float) (count / 2));
    }

    /**
     * Same polynomial expansion as computeCoefficients, built from the lettered helper variants,
     * which give identical values. Results land in the shared static arrays, and the return value
     * is the coefficient count.
     */
    int computeInstance(int channel, float blend, int sampleRate) {
        if (channel == 0) {
            scale = (float) Math.pow
                (0.1D, ((float) gainRange[0]
                    + ((float) (gainRange[1] - gainRange[0])
                    * blend)) * 0.0030517578F / 20.0F);
            scaleFixed = (int) (scale * 65536.0F);
        }

        if (bandCount[channel] == 0)
            return 0;

        float first = attenuationD(channel, 0, blend);
        coefficients[channel][0] = (-2.0F * first
                * (float) Math.cos(angularFrequency(channel, 0, blend, sampleRate)));
        coefficients[channel][1] = first * first;

        for (int band = 1; band < bandCount[channel]; band++) {
            float second = attenuationB(channel, band, blend);
            float c1 = (-2.0F * second
                    * (float) Math.cos(angularFrequencyC(channel, band, blend, sampleRate)));
            float c2 = second * second;
            coefficients[channel][band * 2 + 1] = coefficients[channel][band * 2 - 1] * c2;
            coefficients[channel][band * 2] = (coefficients[channel][band * 2 - 1] * c1
                    + coefficients[channel][band * 2 - 2] * c2);
            for (int k = band * 2 - 1; k >= 2; k--)
                coefficients[channel][k] += (coefficients[channel][k - 1] * c1
                        + coefficients[channel][k - 2] * c2);
            coefficients[channel][1] += coefficients[channel][0] * c1 + c2;
            coefficients[channel][0] += c1;
        }

        if (channel == 0) {
            for (int k = 0; k < bandCount[0] * 2; k++)
                coefficients[0][k] *= scale;
        }

        for (int k = 0; k < bandCount[channel] * 2; k++)
            coefficientsFixed[channel][k] = (int) (coefficients[channel][k] * 65536.0F);

        return bandCount[channel] * 2;
    }
}
