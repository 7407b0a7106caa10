/*
 * Evaluates keyframed animation curves at a time x, storing per-segment polynomial coefficients in
 * fields of the KeyframeCurve itself. evaluateCurve handles empty curves, times outside the key
 * range (end value or MapRegion.evaluateCurve) and clamped curves, then the segment found by
 * getKeyframeOrNull: flat, stepped, or cubic. While the curve is dirty, the cubic is rebuilt
 * either as two Bezier polynomials (looping, via initCubicSegment) or as one power polynomial in x
 * (setHermiteSegment), and dirty is then cleared. evalSegment inverts the Bezier x-polynomial with
 * AnimMaya.solveCubic and evaluates the y-polynomial, while evalWithFlag maps out-of-range times
 * back into the key range. The class has only static methods and cannot be instantiated.
 */
package unnamed;

public class CubicCurveMath {

	static final float ONE_THIRD = 1.0F / 3.0F;

	static final float FOUR_THIRDS = 1.3333334F;

	/**
	 * Gap between 1.0F and the next larger float; clampControlPoints and flipAndClamp use it as a
	 * small margin.
	 */
	public static final float ULP_ONE = Math.ulp(1.0F);

	static final float TWO_THIRDS = 2.0F / 3.0F;

	public static final float TWO_ULP = ULP_ONE * 2.0F;

	static final int ITERATION_LIMIT = 0x15;

	/**
	 * Turns Bezier control values P0..P3 into power-basis coefficients: slope = P3-3P2+3P1-P0
	 * (cubic term), smoothing = 3(P0-2P1+P2), baseValue = 3(P1-P0), tangentOut = P0. Example: (0,
	 * 1/3, 2/3, 1) gives 0, 0, 1, 0, so x(u) = u.
	 */
	static void initCubicSegment(float start, float p1, float p2, float p3, KeyframeCurve curve) {
		float d0 = p1 - start;
		float d1 = p2 - p1;
		float d2 = p3 - p2;
		float d3 = d1 - d0;
		curve.slope = d2 - d1 - d3;
		curve.smoothing = d3 + d3 + d3;
		curve.baseValue = d0 + d0 + d0;
		curve.tangentOut = start;
	}

	/**
	 * Normalizes x to t over [valueOffset, tangentIn], testing the endpoints exactly so they map
	 * to exactly 0 and 1. It then finds the Bezier parameter u whose x-polynomial equals t, and
	 * returns the y-polynomial at u.
	 */
	static float evalSegment(KeyframeCurve curve, float x) {
		if (curve == null) {
			return 0.0F;
		}
		float t;
		if (curve.valueOffset == x) {
			t = 0.0F;
		}
		else if (x == curve.tangentIn) {
			t = 1.0F;
		}
		else {
			t = (x - curve.valueOffset) / (curve.tangentIn - curve.valueOffset);
		}
		float u;
		// reversed is set when the normalized handles are exactly 1/3 and 2/3, where x(u) = u, so
		// t is used directly and no solving is needed.
		if (curve.reversed) {
			u = t;
		}
		else {
			float[] coeffs = new float[4];
			coeffs[3] = curve.slope;
			coeffs[2] = curve.smoothing;
			coeffs[1] = curve.baseValue;
			// The constant term minus t makes the root of x(u) - t the wanted parameter. A
			// solveCubic result of 1 takes roots[0], and any other result falls back to u = 0.
			coeffs[0] = curve.tangentOut - t;
			float[] roots = new float[5];
			if (AnimMaya.solveCubic(coeffs, 3, 0.0F, true, 1.0F, true, roots) == 1) {
				u = roots[0];
			}
			else {
				u = 0.0F;
			}
		}
		// Horner form of sampleStep + speed·u + weight·u² + amplitude·u³.
		return curve.sampleStep + u * (curve.speed + u * (curve.amplitude * u + curve.weight));
	}

	static float evaluateCurve(KeyframeCurve curve, float x) {
		// A null curve or one with no keys evaluates to 0.
		if (null == curve || 0 == KeyframeCurve.keyframeCountStatic(curve, -1312531560)) {
			return 0.0F;
		}
		// Before the first key: ZERO holds the first key's value, and any other pre-interpolator
		// is passed on to MapRegion.evaluateCurve with the before-range flag true.
		if (x < curve.keyframes[0].frameTime * 921246731) {
			if (curve.preInterpolator == CurveInterpolator.ZERO) {
				return curve.keyframes[0].value;
			}
			return MapRegion.evaluateCurve(curve, x, true, (byte) -1);
		}
		if (x > curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -796024827) - 1].frameTime * 717099837) {
			if (CurveInterpolator.ZERO == curve.postInterpolator) {
				return curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -630351010) - 1].value;
			}
			return MapRegion.evaluateCurve(curve, x, false, (byte) -1);
		}
		// A clamped curve returns the first key's value for every in-range x.
		if (curve.clamped) {
			return curve.keyframes[0].value;
		}
		Keyframe key = curve.getKeyframeOrNull(x, (byte) -57);
		int i = 0;
		int stepped = 0;
		if (null != key) {
			// A zero out-tangent holds the key's value, and Float.MAX_VALUE in both components
			// marks a stepped key. A key with no next (the last key) also returns its own value.
			if (key.outTangentX == 0.0F && key.outTangentY == 0.0F) {
				i = 1;
			}
			else if (Float.MAX_VALUE == key.outTangentX && Float.MAX_VALUE == key.outTangentY) {
				stepped = 1;
			}
			else if (null != key.next) {
				// Coefficients are only rebuilt while dirty is set; otherwise the values stored on
				// the curve by an earlier call are reused.
				if (curve.dirty) {
					float f = 717099837 * key.frameTime;
					float startValue = key.value;
					// Bezier handles sit one third of the tangent away from each key. Example: a
					// key at time 0, value 0, with out-tangent (3, 6) gives the out handle (1, 2).
					float outX = key.outTangentX * ONE_THIRD + f;
					float outY = ONE_THIRD * key.outTangentY + startValue;
					float endTime = 1865635863 * key.next.frameTime;
					float endValue = key.next.value;
					float inX = endTime - ONE_THIRD * key.next.inTangentX;
					float inY = endValue - ONE_THIRD * key.next.inTangentY;
					if (curve.looping) {
						float x1 = outX;
						float x2 = inX;
						float y1 = outY;
						float y2 = inY;
						if (null != curve) {
							// Handle x positions become fractions of the segment width. Example:
							// segment 0..3 with handles at x = 1 and 2 gives fs = {1/3, 2/3},
							// which sets reversed.
							float width = endTime - f;
							if (width != 0.0F) {
								float dx1 = x1 - f;
								float dx2 = x2 - f;
								float[] fs = new float[2];
								fs[0] = dx1 / width;
								fs[1] = dx2 / width;
								curve.reversed = (fs[0] == ONE_THIRD && TWO_THIRDS == fs[1]);
								float unclampedX1 = fs[0];
								float unclampedX2 = fs[1];
								// fs[0] below 0 is raised to 0 and fs[1] above 1 is lowered to 1.
								// Wider cases go to ClientPlayer.clampHandles, which may move
								// both.
								if (fs[0] < 0.0F) {
									fs[0] = 0.0F;
								}
								if (fs[1] > 1.0F) {
									fs[1] = 1.0F;
								}
								if (fs[0] > 1.0F || fs[1] < -1.0F) {
									ClientPlayer.clampHandles(fs, -1075095587);
								}
								// A moved handle keeps its direction from the key: its y offset is
								// scaled by the same ratio as its x. Example: unclampedX1 = -0.5
								// clamped to 0 puts y1 at startValue. The inner test avoids
								// dividing by zero.
								if (fs[0] != unclampedX1) {
									x1 = f + fs[0] * width;
									if (unclampedX1 != 0.0F) {
										y1 = (startValue + ((y1 - startValue) * fs[0]) / unclampedX1);
									}
								}
								if (fs[1] != unclampedX2) {
									x2 = f + fs[1] * width;
									// Same rescaling for the second handle, measured back from the
									// end key; 1 - unclampedX2 guards the division.
									if (1.0F != unclampedX2) {
										y2 = (endValue - ((endValue - y2) * (1.0F - fs[1])) / (1.0F - unclampedX2));
									}
								}
								// The x-polynomial is built on normalized control points 0, fs[0],
								// fs[1], 1. The y-polynomial uses the same Bezier-to-power formula
								// inline, stored as amplitude, weight, speed and sampleStep.
								curve.valueOffset = f;
								curve.tangentIn = endTime;
								initCubicSegment(0.0F, fs[0], fs[1], 1.0F, curve);
								float dy0 = y1 - startValue;
								float dy1 = y2 - y1;
								float dy2 = endValue - y2;
								float dy3 = dy1 - dy0;
								curve.amplitude = dy2 - dy1 - dy3;
								curve.weight = dy3 + (dy3 + dy3);
								curve.speed = dy0 + (dy0 + dy0);
								curve.sampleStep = startValue;
							}
						}
					}
					else {
						// Non-looping curves get a single power polynomial in x built from the
						// handle slopes.
						setHermiteSegment(curve, f, outX, inX, endTime, startValue, outY, inY, endValue);
					}
					curve.dirty = false;
				}
			}
			else {
				i = 1;
			}
			if (i != 0) {
				return key.value;
			}
			if (stepped != 0) {
				// A stepped key returns the next key's value unless x equals the key's scaled time
				// exactly, where it returns its own value.
				if (717099837 * key.frameTime != x && null != key.next) {
					return key.next.value;
				}
				return key.value;
			}
			if (curve.looping) {
				// Looping curves are evaluated by RenderSurface.evaluateCurve rather than by the
				// power polynomial below.
				return RenderSurface.evaluateCurve(curve, x, -1302741207);
			}
			float result;
			if (null == curve) {
				result = 0.0F;
			}
			else {
				// d = x - valueOffset, and the result is slope + smoothing·d + baseValue·d² +
				// tangentOut·d³, matching the layout setHermiteSegment stores.
				float f = x - curve.valueOffset;
				result = curve.slope + (curve.smoothing + (f * curve.tangentOut + curve.baseValue) * f) * f;
			}
			return result;
		}
		return 0.0F;
	}

	/**
	 * Same steps and formula as evalSegment.
	 */
	static float evalSegmentAlt(KeyframeCurve curve, float x) {
		if (curve == null) {
			return 0.0F;
		}
		float t;
		if (curve.valueOffset == x) {
			t = 0.0F;
		}
		else if (x == curve.tangentIn) {
			t = 1.0F;
		}
		else {
			t = (x - curve.valueOffset) / (curve.tangentIn - curve.valueOffset);
		}
		float u;
		if (curve.reversed) {
			u = t;
		}
		else {
			float[] coeffs = new float[4];
			coeffs[3] = curve.slope;
			coeffs[2] = curve.smoothing;
			coeffs[1] = curve.baseValue;
			coeffs[0] = curve.tangentOut - t;
			float[] roots = new float[5];
			if (AnimMaya.solveCubic(coeffs, 3, 0.0F, true, 1.0F, true, roots) == 1) {
				u = roots[0];
			}
			else {
				u = 0.0F;
			}
		}
		return curve.sampleStep + u * (curve.speed + u * (curve.amplitude * u + curve.weight));
	}

	/**
	 * Same conversion as initCubicSegment.
	 */
	static void initCubicSegmentB(float start, float p1, float p2, float p3, KeyframeCurve curve) {
		float d0 = p1 - start;
		float d1 = p2 - p1;
		float d2 = p3 - p2;
		float d3 = d1 - d0;
		curve.slope = d2 - d1 - d3;
		curve.smoothing = d3 + d3 + d3;
		curve.baseValue = d0 + d0 + d0;
		curve.tangentOut = start;
	}

	// Evaluates outside the keyframe range using the pre- (forward) or post-extrapolation mode.
	static float evalWithFlag(KeyframeCurve curve, float x, boolean forward) {
		float result = 0.0F;
		if (curve != null && 0 != KeyframeCurve.keyframeCountStatic(curve, -143382037)) {
			// A zero span (all keys at one time) returns the first key's value.
			float start = 1608546014 * curve.keyframes[0].frameTime;
			float end = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -590385236) - 1].frameTime
					* 1996569070;
			float span = end - start;
			if (0.0F == span) {
				return curve.keyframes[0].value;
			}
			float unused = 0.0F;
			float cycles;
			// cycles counts spans from the start key, or from the end key once x is past it. The
			// (int) cast truncates toward zero. Example: start 0, end 10, x = 25 gives cycles 1.5,
			// offset 5, abs 2, oddCycle 0; x = -5 gives cycles -0.5, offset 5, abs 1, oddCycle
			// 0.5.
			if (x > end) {
				cycles = (x - end) / span;
			}
			else {
				cycles = (x - start) / span;
			}
			float wholeCycles = (int) cycles;
			float offset = span * Math.abs(cycles - wholeCycles);
			float abs = Math.abs(wholeCycles + 1.0F);
			float halfCycles = abs / 2.0F;
			float oddCycle = halfCycles - (int) halfCycles;
			if (forward) {
				// TWO mirrors on alternate cycles: an odd half-count measures offset from start,
				// otherwise from end. ONE and THREE always measure back from end before the start.
				if (curve.preInterpolator == CurveInterpolator.TWO) {
					if (0.0F != oddCycle) {
						offset = start + offset;
					}
					else {
						offset = end - offset;
					}
				}
				else if (CurveInterpolator.ONE == curve.preInterpolator
						|| CurveInterpolator.THREE == curve.preInterpolator) {
					offset = end - offset;
				}
				else if (CurveInterpolator.FOUR == curve.preInterpolator) {
					// FOUR extends linearly along the first key's in-tangent slope inY/inX; a zero
					// inX holds the first value.
					float distance = start - x;
					float inX = curve.keyframes[0].inTangentX;
					float inY = curve.keyframes[0].inTangentY;
					float value0 = curve.keyframes[0].value;
					if (inX != 0.0F) {
						value0 -= (distance * inY) / inX;
					}
					return value0;
				}
			}
			else if (curve.postInterpolator == CurveInterpolator.TWO) {
				if (oddCycle != 0.0F) {
					offset = end - offset;
				}
				else {
					offset = start + offset;
				}
			}
			else if (curve.postInterpolator == CurveInterpolator.ONE
					|| CurveInterpolator.THREE == curve.postInterpolator) {
				offset += start;
			}
			else if (curve.postInterpolator == CurveInterpolator.FOUR) {
				// FOUR extends from the last key along its out-tangent slope; a zero outX holds
				// the last value.
				float distance = x - end;
				float outX = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -83461323) - 1].outTangentX;
				float outY = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1064867211) - 1].outTangentY;
				float value1 = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1948076132) - 1].value;
				if (outX != 0.0F) {
					value1 += (outY * distance) / outX;
				}
				return value1;
			}
			// The mapped in-range time is evaluated by ClientPlayer.evaluateCurve.
			float ag = ClientPlayer.evaluateCurve(curve, offset, -1657450981);
			// THREE shifts the result by the curve's total rise times abs: subtracted before the
			// start, added after the end. Example: values 0 to 4 with x = 25 (abs 2) adds 8.
			if (forward && curve.preInterpolator == CurveInterpolator.THREE) {
				ag -= ((curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -25487317) - 1].value - curve.keyframes[0].value)
						* abs);
			}
			else if (!forward && curve.postInterpolator == CurveInterpolator.THREE) {
				ag += ((curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -263518162) - 1].value - curve.keyframes[0].value)
						* abs);
			}
			return ag;
		}
		return result;
	}

	/**
	 * Arguments are segment start time, out-handle x (a), in-handle x (b), end time (c), start
	 * value (d), out-handle y (e), in-handle y (f) and end value (g). The end slopes come from the
	 * handles and fall back to 0 when a handle shares its key's time.
	 */
	static void setHermiteSegment(KeyframeCurve curve, float start, float a, float b, float c,
			float d, float e, float f, float g) {
		if (curve == null) {
			return;
		}
		curve.valueOffset = start;
		float width = c - start;
		float rise = g - d;
		float outDx = a - start;
		float startSlope = 0.0F;
		float endSlope = 0.0F;
		if (0.0F != outDx) {
			startSlope = (e - d) / outDx;
		}
		float inDx = c - b;
		if (inDx != 0.0F) {
			endSlope = (g - f) / inDx;
		}
		float invWidthSq = 1.0F / (width * width);
		float startRise = width * startSlope;
		float endRise = endSlope * width;
		// Cubic Hermite coefficients with width w, rise r and end slopes s0 and s1: cubic = (w·s0
		// + w·s1 - 2r)/w³, quadratic = (3r - 2w·s0 - w·s1)/w². Example: w = 2, r = 2, s0 = s1 = 1
		// gives 0 and 0, a straight line.
		curve.tangentOut = invWidthSq * (startRise + endRise - rise - rise) / width;
		curve.baseValue = invWidthSq * (rise + rise + rise - startRise - startRise - endRise);
		curve.smoothing = startSlope;
		curve.slope = d;
	}

	/**
	 * When fs[0] is under 4/3, this takes the roots of z² + (fs[0]-2)z + (fs[0]-1)² and keeps
	 * fs[1] one ULP inside them; otherwise both are set to fixed values just below 4/3 and 1/3.
	 * Example: fs[0] = 1 gives roots 0 and 1, so fs[1] is kept within [ULP, 1-ULP].
	 */
	static void clampControlPoints(float[] fs) {
		if (fs[0] + ULP_ONE < FOUR_THIRDS) {
			float b = fs[0] - 2.0F;
			float sqrtC = fs[0] - 1.0F;
			float sqrtDisc = (float) Math.sqrt(b * b - 4.0F * sqrtC * sqrtC);
			float upperRoot = (-b + sqrtDisc) * 0.5F;
			if (ULP_ONE + fs[1] > upperRoot) {
				fs[1] = upperRoot - ULP_ONE;
			}
			else {
				float lowerRoot = (-b - sqrtDisc) * 0.5F;
				if (fs[1] < lowerRoot + ULP_ONE) {
					fs[1] = lowerRoot + ULP_ONE;
				}
			}
		}
		else {
			fs[0] = FOUR_THIRDS - ULP_ONE;
			fs[1] = ONE_THIRD - ULP_ONE;
		}
	}

	/**
	 * Always throws, so no instance can be created.
	 */
	CubicCurveMath() throws Throwable {
		throw new Error();
	}

	/**
	 * Same steps as evaluateCurve; only the passed constants and key-time multipliers differ.
	 */
	static float evaluateCurveAlt(KeyframeCurve curve, float x) {
		if (null == curve || 0 == KeyframeCurve.keyframeCountStatic(curve, -790312426)) {
			return 0.0F;
		}
		if (x < curve.keyframes[0].frameTime * 717099837) {
			if (curve.preInterpolator == CurveInterpolator.ZERO) {
				return curve.keyframes[0].value;
			}
			return MapRegion.evaluateCurve(curve, x, true, (byte) -1);
		}
		if (x > curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1947110652) - 1].frameTime * 347146715) {
			if (CurveInterpolator.ZERO == curve.postInterpolator) {
				return curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1370547070) - 1].value;
			}
			return MapRegion.evaluateCurve(curve, x, false, (byte) -1);
		}
		if (curve.clamped) {
			return curve.keyframes[0].value;
		}
		Keyframe key = curve.getKeyframeOrNull(x, (byte) -99);
		int i = 0;
		int stepped = 0;
		if (null != key) {
			if (key.outTangentX == 0.0F && key.outTangentY == 0.0F) {
				i = 1;
			}
			else if (Float.MAX_VALUE == key.outTangentX && Float.MAX_VALUE == key.outTangentY) {
				stepped = 1;
			}
			else if (null != key.next) {
				if (curve.dirty) {
					float f = 717099837 * key.frameTime;
					float startValue = key.value;
					float outX = key.outTangentX * ONE_THIRD + f;
					float outY = ONE_THIRD * key.outTangentY + startValue;
					float endTime = 1763160783 * key.next.frameTime;
					float endValue = key.next.value;
					float inX = endTime - ONE_THIRD * key.next.inTangentX;
					float inY = endValue - ONE_THIRD * key.next.inTangentY;
					if (curve.looping) {
						float x1 = outX;
						float x2 = inX;
						float y1 = outY;
						float y2 = inY;
						if (null != curve) {
							float width = endTime - f;
							if (width != 0.0F) {
								float dx1 = x1 - f;
								float dx2 = x2 - f;
								float[] fs = new float[2];
								fs[0] = dx1 / width;
								fs[1] = dx2 / width;
								curve.reversed = (fs[0] == ONE_THIRD && TWO_THIRDS == fs[1]);
								float unclampedX1 = fs[0];
								float unclampedX2 = fs[1];
								if (fs[0] < 0.0F) {
									fs[0] = 0.0F;
								}
								if (fs[1] > 1.0F) {
									fs[1] = 1.0F;
								}
								if (fs[0] > 1.0F || fs[1] < -1.0F) {
									ClientPlayer.clampHandles(fs, 714357595);
								}
								if (fs[0] != unclampedX1) {
									x1 = f + fs[0] * width;
									if (unclampedX1 != 0.0F) {
										y1 = (startValue + ((y1 - startValue) * fs[0]) / unclampedX1);
									}
								}
								if (fs[1] != unclampedX2) {
									x2 = f + fs[1] * width;
									if (1.0F != unclampedX2) {
										y2 = (endValue - ((endValue - y2) * (1.0F - fs[1])) / (1.0F - unclampedX2));
									}
								}
								curve.valueOffset = f;
								curve.tangentIn = endTime;
								initCubicSegment(0.0F, fs[0], fs[1], 1.0F, curve);
								float dy0 = y1 - startValue;
								float dy1 = y2 - y1;
								float dy2 = endValue - y2;
								float dy3 = dy1 - dy0;
								curve.amplitude = dy2 - dy1 - dy3;
								curve.weight = dy3 + (dy3 + dy3);
								curve.speed = dy0 + (dy0 + dy0);
								curve.sampleStep = startValue;
							}
						}
					}
					else {
						setHermiteSegment(curve, f, outX, inX, endTime, startValue, outY, inY, endValue);
					}
					curve.dirty = false;
				}
			}
			else {
				i = 1;
			}
			if (i != 0) {
				return key.value;
			}
			if (stepped != 0) {
				if (1276607318 * key.frameTime != x && null != key.next) {
					return key.next.value;
				}
				return key.value;
			}
			if (curve.looping) {
				return RenderSurface.evaluateCurve(curve, x, -378691035);
			}
			float result;
			if (null == curve) {
				result = 0.0F;
			}
			else {
				float f = x - curve.valueOffset;
				result = curve.slope + (curve.smoothing + (f * curve.tangentOut + curve.baseValue) * f) * f;
			}
			return result;
		}
		return 0.0F;
	}

	/**
	 * Turns fs[1] into a distance from the end, clamps both values below at 0, and calls
	 * ClientPlayer.constrainHandles when one exceeds 1 and the quadratic is above -ULP; fs[1] is
	 * then flipped back. Example: {0.5, 0.8} comes back unchanged.
	 */
	static void flipAndClamp(float[] fs) {
		fs[1] = 1.0F - fs[1];
		if (fs[0] < 0.0F) {
			fs[0] = 0.0F;
		}
		if (fs[1] < 0.0F) {
			fs[1] = 0.0F;
		}
		if (fs[0] > 1.0F || fs[1] > 1.0F) {
			float quadratic = 1.0F + (fs[0] * (fs[0] - 2.0F + fs[1]) + fs[1] * (fs[1] - 2.0F));
			if (ULP_ONE + quadratic > 0.0F) {
				ClientPlayer.constrainHandles(fs, 749910647);
			}
		}
		fs[1] = 1.0F - fs[1];
	}

	// Evaluates outside the keyframe range using the pre- (forward) or post-extrapolation mode.
	static float evalWithFlagAlt(KeyframeCurve curve, float x, boolean forward) {
		// Same mapping as evalWithFlag; only the passed constants and key-time multipliers differ.
		float result = 0.0F;
		if (curve != null && 0 != KeyframeCurve.keyframeCountStatic(curve, -468266591)) {
			float start = 58432960 * curve.keyframes[0].frameTime;
			float end = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -2065804688) - 1].frameTime
					* 717099837;
			float span = end - start;
			if (0.0F == span) {
				return curve.keyframes[0].value;
			}
			float unused = 0.0F;
			float cycles;
			if (x > end) {
				cycles = (x - end) / span;
			}
			else {
				cycles = (x - start) / span;
			}
			float wholeCycles = (int) cycles;
			float offset = span * Math.abs(cycles - wholeCycles);
			float abs = Math.abs(wholeCycles + 1.0F);
			float halfCycles = abs / 2.0F;
			float oddCycle = halfCycles - (int) halfCycles;
			if (forward) {
				if (curve.preInterpolator == CurveInterpolator.TWO) {
					if (0.0F != oddCycle) {
						offset = start + offset;
					}
					else {
						offset = end - offset;
					}
				}
				else if (CurveInterpolator.ONE == curve.preInterpolator
						|| CurveInterpolator.THREE == curve.preInterpolator) {
					offset = end - offset;
				}
				else if (CurveInterpolator.FOUR == curve.preInterpolator) {
					float distance = start - x;
					float inX = curve.keyframes[0].inTangentX;
					float inY = curve.keyframes[0].inTangentY;
					float value0 = curve.keyframes[0].value;
					if (inX != 0.0F) {
						value0 -= (distance * inY) / inX;
					}
					return value0;
				}
			}
			else if (curve.postInterpolator == CurveInterpolator.TWO) {
				if (oddCycle != 0.0F) {
					offset = end - offset;
				}
				else {
					offset = start + offset;
				}
			}
			else if (curve.postInterpolator == CurveInterpolator.ONE
					|| CurveInterpolator.THREE == curve.postInterpolator) {
				offset += start;
			}
			else if (curve.postInterpolator == CurveInterpolator.FOUR) {
				float distance = x - end;
				float outX = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1717420626) - 1].outTangentX;
				float outY = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -847313158) - 1].outTangentY;
				float value1 = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1062025478) - 1].value;
				if (outX != 0.0F) {
					value1 += (outY * distance) / outX;
				}
				return value1;
			}
			float ag = ClientPlayer.evaluateCurve(curve, offset, -1060713703);
			if (forward && curve.preInterpolator == CurveInterpolator.THREE) {
				ag -= ((curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -148092633) - 1].value - curve.keyframes[0].value)
						* abs);
			}
			else if (!forward && curve.postInterpolator == CurveInterpolator.THREE) {
				ag += ((curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -915494083) - 1].value - curve.keyframes[0].value)
						* abs);
			}
			return ag;
		}
		return result;
	}

	/**
	 * Same conversion as initCubicSegment.
	 */
	static void initCubicSegmentC(float start, float p1, float p2, float p3, KeyframeCurve curve) {
		float d0 = p1 - start;
		float d1 = p2 - p1;
		float d2 = p3 - p2;
		float d3 = d1 - d0;
		curve.slope = d2 - d1 - d3;
		curve.smoothing = d3 + d3 + d3;
		curve.baseValue = d0 + d0 + d0;
		curve.tangentOut = start;
	}

	/**
	 * Same conversion as initCubicSegment.
	 */
	static void initCubicSegmentD(float start, float p1, float p2, float p3, KeyframeCurve curve) {
		float d0 = p1 - start;
		float d1 = p2 - p1;
		float d2 = p3 - p2;
		float d3 = d1 - d0;
		curve.slope = d2 - d1 - d3;
		curve.smoothing = d3 + d3 + d3;
		curve.baseValue = d0 + d0 + d0;
		curve.tangentOut = start;
	}

}
