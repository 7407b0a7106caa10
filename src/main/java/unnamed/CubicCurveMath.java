package unnamed;

/**
 * Static helpers for keyframe curves. The constructor always throws, so the class cannot be
 * instantiated.
 */
public class CubicCurveMath {

	static final float ONE_THIRD = 1.0F / 3.0F;

	static final float FOUR_THIRDS = 1.3333334F;

	/**
	 * Float spacing at 1.0, used as a one-step margin when pulling control points inside a bound.
	 */
	public static final float ULP_ONE = Math.ulp(1.0F);

	static final float TWO_THIRDS = 2.0F / 3.0F;

	public static final float TWO_ULP = ULP_ONE * 2.0F;

	static final int ITERATION_LIMIT = 0x15;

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
	 * Maps x to t over valueOffset..tangentIn, solves the x curve for u, then evaluates the value
	 * cubic at u. Exact endpoints map straight to 0 or 1 instead of going through the division.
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
		// When reversed is set, x is linear in u, so root finding is skipped.
		if (curve.reversed) {
			u = t;
		}
		else {
			float[] coeffs = new float[4];
			coeffs[3] = curve.slope;
			coeffs[2] = curve.smoothing;
			coeffs[1] = curve.baseValue;
			// Subtracting t means the root is where the x curve equals t.
			coeffs[0] = curve.tangentOut - t;
			float[] roots = new float[5];
			// A root is used only when exactly one is reported. With none or several, u falls back
			// to 0.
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
	 * Evaluates the curve at x. A null or empty curve gives 0. Outside the key range the pre or
	 * post mode applies, and ZERO holds the end key's value.
	 */
	static float evaluateCurve(KeyframeCurve curve, float x) {
		if (null == curve || 0 == KeyframeCurve.keyframeCountStatic(curve, -1312531560)) {
			return 0.0F;
		}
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
		if (curve.clamped) {
			return curve.keyframes[0].value;
		}
		Keyframe key = curve.getKeyframeOrNull(x, (byte) -57);
		int i = 0;
		int i_10_ = 0;
		if (null != key) {
			// A zero out-tangent, or a key with no successor, holds key.value across the segment.
			if (key.outTangentX == 0.0F && key.outTangentY == 0.0F) {
				i = 1;
			}
			else if (Float.MAX_VALUE == key.outTangentX && Float.MAX_VALUE == key.outTangentY) {
				i_10_ = 1;
			}
			else if (null != key.next) {
				// Coefficients are rebuilt only while dirty, and the flag is cleared afterwards.
				// Later lookups reuse them until dirty is set again.
				if (curve.dirty) {
					float f = 717099837 * key.frameTime;
					float f_11_ = key.value;
					float f_12_ = key.outTangentX * ONE_THIRD + f;
					float f_13_ = ONE_THIRD * key.outTangentY + f_11_;
					float f_14_ = 1865635863 * key.next.frameTime;
					float f_15_ = key.next.value;
					float f_16_ = f_14_ - ONE_THIRD * key.next.inTangentX;
					float f_17_ = f_15_ - ONE_THIRD * key.next.inTangentY;
					if (curve.looping) {
						float f_18_ = f_12_;
						float f_19_ = f_16_;
						float f_20_ = f_13_;
						float f_21_ = f_17_;
						if (null != curve) {
							float f_22_ = f_14_ - f;
							if (f_22_ != 0.0F) {
								float f_23_ = f_18_ - f;
								float f_24_ = f_19_ - f;
								float[] fs = new float[2];
								// Handle x positions as fractions of the segment width. For
								// example, a key at 0, the next at 3 and a handle at 1 gives 1/3.
								fs[0] = f_23_ / f_22_;
								fs[1] = f_24_ / f_22_;
								// Handles at exactly 1/3 and 2/3 make the x Bezier equal to u.
								curve.reversed = (fs[0] == ONE_THIRD && TWO_THIRDS == fs[1]);
								float f_25_ = fs[0];
								float f_26_ = fs[1];
								if (fs[0] < 0.0F) {
									fs[0] = 0.0F;
								}
								if (fs[1] > 1.0F) {
									fs[1] = 1.0F;
								}
								if (fs[0] > 1.0F || fs[1] < -1.0F) {
									ClientPlayer.clampHandles(fs, -1075095587);
								}
								// When clamping moved an x handle, its value handle is scaled by
								// the same ratio so the handle keeps its direction. A handle
								// clamped to 0 collapses onto the key value.
								if (fs[0] != f_25_) {
									f_18_ = f + fs[0] * f_22_;
									if (f_25_ != 0.0F) {
										f_20_ = (f_11_ + ((f_20_ - f_11_) * fs[0]) / f_25_);
									}
								}
								if (fs[1] != f_26_) {
									f_19_ = f + fs[1] * f_22_;
									if (1.0F != f_26_) {
										f_21_ = (f_15_ - ((f_15_ - f_21_) * (1.0F - fs[1])) / (1.0F - f_26_));
									}
								}
								curve.valueOffset = f;
								curve.tangentIn = f_14_;
								initCubicSegment(0.0F, fs[0], fs[1], 1.0F, curve);
								float f_27_ = f_20_ - f_11_;
								float f_28_ = f_21_ - f_20_;
								float f_29_ = f_15_ - f_21_;
								float f_30_ = f_28_ - f_27_;
								curve.amplitude = f_29_ - f_28_ - f_30_;
								curve.weight = f_30_ + (f_30_ + f_30_);
								curve.speed = f_27_ + (f_27_ + f_27_);
								curve.sampleStep = f_11_;
							}
						}
					}
					else {
						setHermiteSegment(curve, f, f_12_, f_16_, f_14_, f_11_, f_13_, f_17_, f_15_);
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
			if (i_10_ != 0) {
				if (717099837 * key.frameTime != x && null != key.next) {
					return key.next.value;
				}
				return key.value;
			}
			if (curve.looping) {
				return RenderSurface.evaluateCurve(curve, x, -1302741207);
			}
			float result;
			// Here slope is the constant term and tangentOut the cubic one, which is the reverse
			// of the layout initCubicSegment writes.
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
	 * Same computation as evalSegment.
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
	 * Same computation as initCubicSegment.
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
			float start = 1608546014 * curve.keyframes[0].frameTime;
			float end = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -590385236) - 1].frameTime
					* 1996569070;
			float span = end - start;
			// All keys share one time, so there is nothing to repeat.
			if (0.0F == span) {
				return curve.keyframes[0].value;
			}
			float f_4_ = 0.0F;
			float f_5_;
			if (x > end) {
				f_5_ = (x - end) / span;
			}
			else {
				f_5_ = (x - start) / span;
			}
			float f_6_ = (int) f_5_;
			float f_7_ = span * Math.abs(f_5_ - f_6_);
			float abs = Math.abs(f_6_ + 1.0F);
			float f_9_ = abs / 2.0F;
			float f_10_ = f_9_ - (int) f_9_;
			if (forward) {
				if (curve.preInterpolator == CurveInterpolator.TWO) {
					if (0.0F != f_10_) {
						f_7_ = start + f_7_;
					}
					else {
						f_7_ = end - f_7_;
					}
				}
				else if (CurveInterpolator.ONE == curve.preInterpolator
						|| CurveInterpolator.THREE == curve.preInterpolator) {
					f_7_ = end - f_7_;
				}
				else if (CurveInterpolator.FOUR == curve.preInterpolator) {
					float f_11_ = start - x;
					float inX = curve.keyframes[0].inTangentX;
					float inY = curve.keyframes[0].inTangentY;
					float value0 = curve.keyframes[0].value;
					if (inX != 0.0F) {
						value0 -= (f_11_ * inY) / inX;
					}
					return value0;
				}
			}
			else if (curve.postInterpolator == CurveInterpolator.TWO) {
				if (f_10_ != 0.0F) {
					f_7_ = end - f_7_;
				}
				else {
					f_7_ = start + f_7_;
				}
			}
			else if (curve.postInterpolator == CurveInterpolator.ONE
					|| CurveInterpolator.THREE == curve.postInterpolator) {
				f_7_ += start;
			}
			else if (curve.postInterpolator == CurveInterpolator.FOUR) {
				float f_11_ = x - end;
				float outX = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -83461323) - 1].outTangentX;
				float outY = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1064867211) - 1].outTangentY;
				float value1 = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1948076132) - 1].value;
				if (outX != 0.0F) {
					value1 += (outY * f_11_) / outX;
				}
				return value1;
			}
			float ag = ClientPlayer.evaluateCurve(curve, f_7_, -1657450981);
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
	 * Hermite segment in (x - start), running from value d at start to g at c. Slopes come from
	 * the handles, and a zero-width handle gives slope 0. For example, start 0, c 2, d 0, g 2 with
	 * both slopes 1 gives zero quadratic and cubic terms, so the value is simply x.
	 */
	static void setHermiteSegment(KeyframeCurve curve, float start, float a, float b, float c,
			float d, float e, float f, float g) {
		if (curve == null) {
			return;
		}
		curve.valueOffset = start;
		float f_21_ = c - start;
		float f_22_ = g - d;
		float f_23_ = a - start;
		float f_24_ = 0.0F;
		float f_25_ = 0.0F;
		if (0.0F != f_23_) {
			f_24_ = (e - d) / f_23_;
		}
		float f_26_ = c - b;
		if (f_26_ != 0.0F) {
			f_25_ = (g - f) / f_26_;
		}
		float f_27_ = 1.0F / (f_21_ * f_21_);
		float f_28_ = f_21_ * f_24_;
		float f_29_ = f_25_ * f_21_;
		curve.tangentOut = f_27_ * (f_28_ + f_29_ - f_22_ - f_22_) / f_21_;
		curve.baseValue = f_27_ * (f_22_ + f_22_ + f_22_ - f_28_ - f_28_ - f_29_);
		curve.smoothing = f_24_;
		curve.slope = d;
	}

	/**
	 * Keeps fs[1] between the roots of y^2 + (fs0 - 2)y + (fs0 - 1)^2, pulled in by one ulp. Once
	 * fs[0] reaches 4/3 minus one ulp, both values are pinned just below 4/3 and 1/3.
	 */
	static void clampControlPoints(float[] fs) {
		if (fs[0] + ULP_ONE < FOUR_THIRDS) {
			float f_31_ = fs[0] - 2.0F;
			float f_32_ = fs[0] - 1.0F;
			float f_33_ = (float) Math.sqrt(f_31_ * f_31_ - 4.0F * f_32_ * f_32_);
			float f_34_ = (-f_31_ + f_33_) * 0.5F;
			if (ULP_ONE + fs[1] > f_34_) {
				fs[1] = f_34_ - ULP_ONE;
			}
			else {
				float f_35_ = (-f_31_ - f_33_) * 0.5F;
				if (fs[1] < f_35_ + ULP_ONE) {
					fs[1] = f_35_ + ULP_ONE;
				}
			}
		}
		else {
			fs[0] = FOUR_THIRDS - ULP_ONE;
			fs[1] = ONE_THIRD - ULP_ONE;
		}
	}

	CubicCurveMath() throws Throwable {
		throw new Error();
	}

	/**
	 * Same flow as evaluateCurve, differing only in the time scale factors.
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
		int i_55_ = 0;
		if (null != key) {
			if (key.outTangentX == 0.0F && key.outTangentY == 0.0F) {
				i = 1;
			}
			else if (Float.MAX_VALUE == key.outTangentX && Float.MAX_VALUE == key.outTangentY) {
				i_55_ = 1;
			}
			else if (null != key.next) {
				if (curve.dirty) {
					float f = 717099837 * key.frameTime;
					float f_56_ = key.value;
					float f_57_ = key.outTangentX * ONE_THIRD + f;
					float f_58_ = ONE_THIRD * key.outTangentY + f_56_;
					float f_59_ = 1763160783 * key.next.frameTime;
					float f_60_ = key.next.value;
					float f_61_ = f_59_ - ONE_THIRD * key.next.inTangentX;
					float f_62_ = f_60_ - ONE_THIRD * key.next.inTangentY;
					if (curve.looping) {
						float f_63_ = f_57_;
						float f_64_ = f_61_;
						float f_65_ = f_58_;
						float f_66_ = f_62_;
						if (null != curve) {
							float f_67_ = f_59_ - f;
							if (f_67_ != 0.0F) {
								float f_68_ = f_63_ - f;
								float f_69_ = f_64_ - f;
								float[] fs = new float[2];
								fs[0] = f_68_ / f_67_;
								fs[1] = f_69_ / f_67_;
								curve.reversed = (fs[0] == ONE_THIRD && TWO_THIRDS == fs[1]);
								float f_70_ = fs[0];
								float f_71_ = fs[1];
								if (fs[0] < 0.0F) {
									fs[0] = 0.0F;
								}
								if (fs[1] > 1.0F) {
									fs[1] = 1.0F;
								}
								if (fs[0] > 1.0F || fs[1] < -1.0F) {
									ClientPlayer.clampHandles(fs, 714357595);
								}
								if (fs[0] != f_70_) {
									f_63_ = f + fs[0] * f_67_;
									if (f_70_ != 0.0F) {
										f_65_ = (f_56_ + ((f_65_ - f_56_) * fs[0]) / f_70_);
									}
								}
								if (fs[1] != f_71_) {
									f_64_ = f + fs[1] * f_67_;
									if (1.0F != f_71_) {
										f_66_ = (f_60_ - ((f_60_ - f_66_) * (1.0F - fs[1])) / (1.0F - f_71_));
									}
								}
								curve.valueOffset = f;
								curve.tangentIn = f_59_;
								initCubicSegment(0.0F, fs[0], fs[1], 1.0F, curve);
								float f_72_ = f_65_ - f_56_;
								float f_73_ = f_66_ - f_65_;
								float f_74_ = f_60_ - f_66_;
								float f_75_ = f_73_ - f_72_;
								curve.amplitude = f_74_ - f_73_ - f_75_;
								curve.weight = f_75_ + (f_75_ + f_75_);
								curve.speed = f_72_ + (f_72_ + f_72_);
								curve.sampleStep = f_56_;
							}
						}
					}
					else {
						setHermiteSegment(curve, f, f_57_, f_61_, f_59_, f_56_, f_58_, f_62_, f_60_);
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
			if (i_55_ != 0) {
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
	 * Mirrors fs[1] so both handles are measured from their own key, clamps them, then mirrors
	 * back. For example, 1.2 and 1.2 give 0.52 in the quadratic test, so limitControlPoints is
	 * called.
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
			float f_78_ = 1.0F + (fs[0] * (fs[0] - 2.0F + fs[1]) + fs[1] * (fs[1] - 2.0F));
			if (ULP_ONE + f_78_ > 0.0F) {
				ClientPlayer.constrainHandles(fs, 749910647);
			}
		}
		fs[1] = 1.0F - fs[1];
	}

	// Evaluates outside the keyframe range using the pre- (forward) or post-extrapolation mode.
	static float evalWithFlagAlt(KeyframeCurve curve, float x, boolean forward) {
		float result = 0.0F;
		if (curve != null && 0 != KeyframeCurve.keyframeCountStatic(curve, -468266591)) {
			float start = 58432960 * curve.keyframes[0].frameTime;
			float end = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -2065804688) - 1].frameTime
					* 717099837;
			float span = end - start;
			if (0.0F == span) {
				return curve.keyframes[0].value;
			}
			float f_4_ = 0.0F;
			float f_5_;
			if (x > end) {
				f_5_ = (x - end) / span;
			}
			else {
				f_5_ = (x - start) / span;
			}
			float f_6_ = (int) f_5_;
			float f_7_ = span * Math.abs(f_5_ - f_6_);
			float abs = Math.abs(f_6_ + 1.0F);
			float f_9_ = abs / 2.0F;
			float f_10_ = f_9_ - (int) f_9_;
			if (forward) {
				if (curve.preInterpolator == CurveInterpolator.TWO) {
					if (0.0F != f_10_) {
						f_7_ = start + f_7_;
					}
					else {
						f_7_ = end - f_7_;
					}
				}
				else if (CurveInterpolator.ONE == curve.preInterpolator
						|| CurveInterpolator.THREE == curve.preInterpolator) {
					f_7_ = end - f_7_;
				}
				else if (CurveInterpolator.FOUR == curve.preInterpolator) {
					float f_11_ = start - x;
					float inX = curve.keyframes[0].inTangentX;
					float inY = curve.keyframes[0].inTangentY;
					float value0 = curve.keyframes[0].value;
					if (inX != 0.0F) {
						value0 -= (f_11_ * inY) / inX;
					}
					return value0;
				}
			}
			else if (curve.postInterpolator == CurveInterpolator.TWO) {
				if (f_10_ != 0.0F) {
					f_7_ = end - f_7_;
				}
				else {
					f_7_ = start + f_7_;
				}
			}
			else if (curve.postInterpolator == CurveInterpolator.ONE
					|| CurveInterpolator.THREE == curve.postInterpolator) {
				f_7_ += start;
			}
			else if (curve.postInterpolator == CurveInterpolator.FOUR) {
				float f_11_ = x - end;
				float outX = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1717420626) - 1].outTangentX;
				float outY = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -847313158) - 1].outTangentY;
				float value1 = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -1062025478) - 1].value;
				if (outX != 0.0F) {
					value1 += (outY * f_11_) / outX;
				}
				return value1;
			}
			float ag = ClientPlayer.evaluateCurve(curve, f_7_, -1060713703);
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
	 * Same computation as initCubicSegment.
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
	 * Same computation as initCubicSegment.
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
