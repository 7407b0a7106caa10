/*
 * Recolours the packed 16-bit HSL colours of each triangle toward the tint held in the viewport's
 * state, then hands them to drawing primitives that concrete subclasses implement. Each
 * non-abstract draw wrapper reads amount, hue, saturation and brightness from viewport.state at
 * call time, blends only when amount is positive, and forwards the nine coordinates unchanged. The
 * single-colour wrappers then use the blended value as an index into the shared palette array,
 * while the three-colour wrappers pass the HSL values on directly. A static ambient value shared
 * by every instance sits behind several setters, and most static methods simply forward to
 * Drawing2D or TriangleRasterizer.
 */
package unnamed;

import net.runelite.api.Rasterizer;

public abstract class PolygonRenderer extends Drawing2D {
    /**
     * Read on every wrapper call rather than cached, so a change to viewport.state takes effect
     * from the next face drawn.
     */
    Viewport viewport;
    /**
     * Indexed by the 16-bit blended HSL value in drawTexturedFace, drawFaceSimple and
     * drawTexturedPolygon; those results are masked with 0xFFFF, so any index from 0 to 65535 can
     * reach this array.
     */
    int[] pixels;
    /**
     * Static, so one value is shared by all renderers; setAmbient, setShade, setBrightness and
     * setTint all write it, and getAmbient and getBrightness both read it.
     */
    static int ambient;
    static final int BLEND_SHIFT = 14;
    static final int MAX_SHADE = 50;
    static final int EDGE_WIDTH = 3;
    static final int DEPTH_LIMIT = 3500;
    static final float SCALE_FACTOR = 1.5f;
    /**
     * setShadeAlt, setSaturationPercent and setContrastPercent multiply by the literal 210 rather
     * than by this constant, so changing this value alone leaves them as they are.
     */
    static final int ANGLE_UNIT = 210;
    boolean textured;
    /**
     * Built once when the class loads and shared through this public static field by every caller,
     * not by each instance.
     */
    public static final Rasterizer rasterizer = new SoftwareRasterizer();

    /**
     * Every renderer starts untextured and shares the palette reference, so only the viewport
     * differs between instances at construction.
     */
    PolygonRenderer(Viewport viewport) {
        this.textured = false;
        // This assigns a reference to the shared palette array without copying it, so any change
        // to TriangleRasterizer.colourPalette is seen through pixels.
        this.pixels = TriangleRasterizer.colourPalette;
        this.viewport = viewport;
    }

    abstract boolean isOpaque();

    abstract boolean hasAlpha();

    abstract boolean isTextured();

    abstract boolean isAnimated();

    /**
     * Defined through hasAlpha, so a subclass that overrides hasAlpha decides both answers at
     * once.
     */
    public boolean isTranslucent() {
        return this.hasAlpha();
    }

    /**
     * Target of drawFaceShaded, drawFaceTextured, drawFaceAlt and drawShadedFaceStatic; it
     * receives three per-vertex HSL colours that have already been tinted when the viewport's
     * amount is positive.
     */
    abstract void drawFlatTriangle(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int colour0, final int colour1, final int colour2);

    abstract void drawTriangleSimple(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int colour);

    /**
     * Called by drawFaceSimple with a palette entry when tinting applies, and with the caller's
     * raw colour otherwise.
     */
    abstract void drawTriangleAlt(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int colour);

    abstract void drawTriangleBasic(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int colour);

    static final int shadeColour(final int colour, final int factor) {
        int shade = factor * (colour & 0x26CDE98C) >> 7;
        if (shade < 2) {
            shade = 2;
        }
        else if (shade > 1133579226) {
            shade = 126;
        }
        return (colour & 0xFF80) + shade;
    }

    static final int maskShade(final int colour, final int factor) {
        int shade = factor * (colour & 0xA50B9137) >> 7;
        if (shade < 2) {
            shade = 2;
        }
        else if (shade > 522736880) {
            shade = 1342669871;
        }
        return (colour & 0xD7EA3643) + shade;
    }

    /**
     * Scales only the low 7 brightness bits by factor/128 and keeps bits 7 to 15 unchanged. For
     * example, colour 0x1234 has brightness 52, and factor 64 gives 52*64>>7 = 26, so the result
     * is 0x1200 + 26 = 0x121A. Factor 512 gives 208, which is clamped to 126; factor 0 gives 0,
     * which is raised to 2. Because * binds tighter than >>, the product is formed before the
     * shift.
     */
    static final int clampShadeColour(final int colour, final int factor) {
        int shade = factor * (colour & 0x7F) >> 7;
        if (shade < 2) {
            shade = 2;
        }
        else if (shade > 126) {
            shade = 126;
        }
        return (colour & 0xFF80) + shade;
    }

    /**
     * Because amount is a signed byte, the positive branch only sees 1 to 127, so each component
     * moves part of the way toward its target and never reaches it; zero or negative amounts leave
     * all three colours untouched.
     */
    void drawFaceShaded(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, int colour0, int colour1, int colour2) {
        final byte amount = this.viewport.state.amount;
        if (amount > 0) {
            final byte hue = this.viewport.state.hue;
            final byte saturation = this.viewport.state.saturation;
            final byte brightness = this.viewport.state.brightness;
            colour0 = interpolateColour(colour0, hue, saturation, brightness, amount);
            colour1 = interpolateColour(colour1, hue, saturation, brightness, amount);
            colour2 = interpolateColour(colour2, hue, saturation, brightness, amount);
        }
        // Coordinates are never altered by tinting; only the three colour arguments may differ
        // from what the caller passed.
        this.drawFlatTriangle(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, colour0, colour1, colour2);
    }

    abstract void drawLitTriangle(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int colour0, final int colour1, final int colour2);

    abstract void drawSolidPolygon(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int colour);

    abstract void drawTexturedTriangle(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int attr0, final int attr1, final int attr2, final int attr3, final int attr4, final int attr5, final int attr6, final int attr7, final int attr8, final int attr9, final int attr10, final int attr11, final int attr12);

    /**
     * The palette lookup happens only inside the tint branch, so with amount zero or negative the
     * caller's colour reaches drawSolidPolygon as given, and with a positive amount the palette
     * entry for the blended HSL value is passed instead.
     */
    void drawTexturedFace(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, int colour) {
        if (this.viewport.state.amount > 0) {
            colour = this.pixels[interpolateColour(colour, this.viewport.state.hue, this.viewport.state.saturation, this.viewport.state.brightness, this.viewport.state.amount)];
        }
        this.drawSolidPolygon(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, colour);
    }

    /**
     * Performs the same blending as drawFaceShaded and ends in the same drawFlatTriangle call, so
     * for equal arguments both produce identical output.
     */
    void drawFaceTextured(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, int colour0, int colour1, int colour2) {
        final byte amount = this.viewport.state.amount;
        if (amount > 0) {
            final byte hue = this.viewport.state.hue;
            final byte saturation = this.viewport.state.saturation;
            final byte brightness = this.viewport.state.brightness;
            colour0 = interpolateColour(colour0, hue, saturation, brightness, amount);
            colour1 = interpolateColour(colour1, hue, saturation, brightness, amount);
            colour2 = interpolateColour(colour2, hue, saturation, brightness, amount);
        }
        this.drawFlatTriangle(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, colour0, colour1, colour2);
    }

    /**
     * The first vertex goes through lerpBrightness and the other two through interpolateColour,
     * but the two methods have identical bodies, so all three vertices blend the same way.
     */
    void drawFaceAlt(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, int colour0, int colour1, int colour2) {
        final byte amount = this.viewport.state.amount;
        if (amount > 0) {
            final byte saturation = this.viewport.state.saturation;
            final byte brightness = this.viewport.state.brightness;
            final byte hue = this.viewport.state.hue;
            colour0 = lerpBrightness(colour0, hue, saturation, brightness, amount);
            colour1 = interpolateColour(colour1, hue, saturation, brightness, amount);
            colour2 = interpolateColour(colour2, hue, saturation, brightness, amount);
        }
        this.drawFlatTriangle(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, colour0, colour1, colour2);
    }

    /**
     * Follows the same pattern as drawTexturedFace, with a palette lookup only when tinting
     * applies, but it draws through drawTriangleAlt instead of drawSolidPolygon.
     */
    void drawFaceSimple(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, int colour) {
        if (this.viewport.state.amount > 0) {
            colour = this.pixels[lerpBrightness(colour, this.viewport.state.hue, this.viewport.state.saturation, this.viewport.state.brightness, this.viewport.state.amount)];
        }
        this.drawTriangleAlt(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, colour);
    }

    // Moves each packed HSL component (6, 3 and 7 bits) towards its target by amount/128; a target of -1 keeps the component.
    static int lerpColour(final int colour, final byte targetHue, final byte targetSaturation, final byte targetBrightness, final byte amount) {
        int hue;
        final int baseHue = hue = (colour >> 10 & 0x3F);
        final int baseSaturation = colour >> 7 & 0x7;
        final int baseBrightness = colour & 0x7F;
        // Masking turns the signed byte into 0 to 255. Weight 128 would land exactly on the
        // target, and weights above 128, which come from negative bytes, would carry a component
        // past it.
        final int weight = amount & 0xFF;
        int saturation = baseSaturation;
        int brightness = baseBrightness;
        if (targetHue != -1) {
            // Worked example: hue 10, target 40, amount 64 gives 10 + (30*64>>7) = 25. The shift
            // is arithmetic and rounds toward negative infinity, so a difference of -1 at weight
            // 64 moves one step, while +1 moves none.
            hue += (targetHue - baseHue) * weight >> 7;
        }
        if (targetSaturation != -1) {
            saturation += (targetSaturation - baseSaturation) * weight >> 7;
        }
        if (targetBrightness != -1) {
            brightness += (targetBrightness - baseBrightness) * weight >> 7;
        }
        // Components are repacked without clamping, so a blended value wider than its field (hue 6
        // bits, saturation 3, brightness 7) spills into the neighbouring field. The final mask
        // then drops anything above bit 15.
        return (hue << 10 | saturation << 7 | brightness) & 0xFFFF;
    }

    /**
     * Same arithmetic as lerpColour, step for step, so both return equal results for equal
     * arguments.
     */
    static int lerpShade(final int colour, final byte targetHue, final byte targetSaturation, final byte targetBrightness, final byte amount) {
        int hue;
        final int baseHue = hue = (colour >> 10 & 0x3F);
        final int baseSaturation = colour >> 7 & 0x7;
        final int baseBrightness = colour & 0x7F;
        final int weight = amount & 0xFF;
        int saturation = baseSaturation;
        int brightness = baseBrightness;
        if (targetHue != -1) {
            hue += (targetHue - baseHue) * weight >> 7;
        }
        if (targetSaturation != -1) {
            saturation += (targetSaturation - baseSaturation) * weight >> 7;
        }
        if (targetBrightness != -1) {
            brightness += (targetBrightness - baseBrightness) * weight >> 7;
        }
        return (hue << 10 | saturation << 7 | brightness) & 0xFFFF;
    }

    /**
     * Same arithmetic as lerpColour; this is the variant the three-colour wrappers,
     * drawTexturedFace and the static face helpers call.
     */
    static int interpolateColour(final int colour, final byte targetHue, final byte targetSaturation, final byte targetBrightness, final byte amount) {
        int hue;
        final int baseHue = hue = (colour >> 10 & 0x3F);
        final int baseSaturation = colour >> 7 & 0x7;
        final int baseBrightness = colour & 0x7F;
        final int weight = amount & 0xFF;
        int saturation = baseSaturation;
        int brightness = baseBrightness;
        if (targetHue != -1) {
            hue += (targetHue - baseHue) * weight >> 7;
        }
        if (targetSaturation != -1) {
            saturation += (targetSaturation - baseSaturation) * weight >> 7;
        }
        if (targetBrightness != -1) {
            brightness += (targetBrightness - baseBrightness) * weight >> 7;
        }
        return (hue << 10 | saturation << 7 | brightness) & 0xFFFF;
    }

    /**
     * Despite the name, this blends hue and saturation as well as brightness, exactly as
     * interpolateColour does.
     */
    static int lerpBrightness(final int colour, final byte targetHue, final byte targetSaturation, final byte targetBrightness, final byte amount) {
        int hue;
        final int baseHue = hue = (colour >> 10 & 0x3F);
        final int baseSaturation = colour >> 7 & 0x7;
        final int baseBrightness = colour & 0x7F;
        final int weight = amount & 0xFF;
        int saturation = baseSaturation;
        int brightness = baseBrightness;
        if (targetHue != -1) {
            hue += (targetHue - baseHue) * weight >> 7;
        }
        if (targetSaturation != -1) {
            saturation += (targetSaturation - baseSaturation) * weight >> 7;
        }
        if (targetBrightness != -1) {
            brightness += (targetBrightness - baseBrightness) * weight >> 7;
        }
        return (hue << 10 | saturation << 7 | brightness) & 0xFFFF;
    }

    abstract void drawTriangleTextured(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int attr0, final int attr1, final int attr2, final int attr3, final int attr4, final int attr5, final int attr6, final int attr7, final int attr8, final int attr9, final int attr10, final int attr11, final int attr12);

    abstract void drawTriangleMapped(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int attr0, final int attr1, final int attr2, final int attr3, final int attr4, final int attr5, final int attr6, final int attr7, final int attr8, final int attr9, final int attr10, final int attr11, final int attr12);

    abstract void drawTriangleBlended(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int attr0, final int attr1, final int attr2, final int attr3, final int attr4, final int attr5, final int attr6, final int attr7, final int attr8, final int attr9, final int attr10, final int attr11, final int attr12);

    abstract void drawTriangleDepth(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int attr0, final int attr1, final int attr2, final int attr3, final int attr4, final int attr5, final int attr6, final int attr7, final int attr8, final int attr9, final int attr10, final int attr11, final int attr12);

    abstract void drawWireTriangle(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int colour0, final int colour1, final int colour2);

    abstract void drawShadedTriangle(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int colour0, final int colour1, final int colour2);

    abstract void drawGradientTriangle(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int colour0, final int colour1, final int colour2);

    abstract void drawAlphaTriangle(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int colour0, final int colour1, final int colour2);

    abstract void drawPerspectiveTriangle(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int attr0, final int attr1, final int attr2, final int attr3, final int attr4, final int attr5, final int attr6, final int attr7, final int attr8, final int attr9, final int attr10, final int attr11, final int attr12);

    abstract void drawTriangleLayered(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int attr0, final int attr1, final int attr2, final int attr3, final int attr4, final int attr5, final int attr6, final int attr7, final int attr8, final int attr9, final int attr10, final int attr11, final int attr12);

    abstract void drawTriangleTiled(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int attr0, final int attr1, final int attr2, final int attr3, final int attr4, final int attr5, final int attr6, final int attr7, final int attr8, final int attr9, final int attr10, final int attr11, final int attr12);

    /**
     * All the plain setters below overwrite the same static field, so whichever is called last
     * wins for every renderer.
     */
    static void setAmbient(final int ambient) {
        PolygonRenderer.ambient = ambient;
    }

    static int getAmbient() {
        return PolygonRenderer.ambient;
    }

    static int getBrightness() {
        return PolygonRenderer.ambient;
    }

    static void setShade(final int ambient) {
        PolygonRenderer.ambient = ambient;
    }

    static void setBrightness(final int ambient) {
        PolygonRenderer.ambient = ambient;
    }

    static void setTint(final int ambient) {
        PolygonRenderer.ambient = ambient;
    }

    /**
     * Scales its argument by 210 before storing it, so an input of 5 stores 1050. The product
     * wraps on int overflow once the value exceeds about 10.2 million.
     */
    static void setShadeAlt(final int value) {
        setAmbient(value * 210);
    }

    /**
     * Identical to setShadeAlt; the stored value is the input times 210.
     */
    static void setSaturationPercent(final int value) {
        setAmbient(value * 210);
    }

    /**
     * Identical to setShadeAlt and setSaturationPercent.
     */
    static void setContrastPercent(final int value) {
        setAmbient(value * 210);
    }

    /**
     * Ignores instance state and passes the range and depth array straight to blitPixels;
     * renderPixelsAlt below does exactly the same.
     */
    void renderPixels(final int[] buffer, final int start, final int end, final float[] depths) {
        blitPixels(buffer, start, end, depths);
    }

    void renderPixelsAlt(final int[] buffer, final int start, final int end, final float[] depths) {
        blitPixels(buffer, start, end, depths);
    }

    /**
     * These static methods forward their arguments unchanged to the Drawing2D methods of the same
     * name, so they add no checks or state of their own.
     */
    public static void drawRectOutline(final int value0, final int value1, final int value2, final int value3, final int value4, final int value5) {
        Drawing2D.drawRectOutline(value0, value1, value2, value3, value4, value5);
    }

    public static void drawCircleOutline(final int x, final int y, final int radius, final int lineColor, final int alpha) {
        Drawing2D.drawCircleOutline(x, y, radius, lineColor, alpha);
    }

    public static void drawArc(final int value0, final int value1, final int value2, final int value3, final int value4) {
        Drawing2D.drawArc(value0, value1, value2, value3, value4);
    }

    public static void drawLineSegment(final int value0, final int value1, final int value2, final int value3, final int value4) {
        Drawing2D.drawLineSegment(value0, value1, value2, value3, value4);
    }

    public static void drawQuad(final int value0, final int value1, final int value2, final int value3, final int value4, final int value5) {
        Drawing2D.drawQuad(value0, value1, value2, value3, value4, value5);
    }

    public static void fillRect(final int value0, final int value1, final int value2, final int value3) {
        Drawing2D.fillRect(value0, value1, value2, value3);
    }

    public static void fillCircle(final int value0, final int value1, final int value2, final int value3) {
        Drawing2D.fillCircle(value0, value1, value2, value3);
    }

    /**
     * Computes 1.0100503 + 150.75377 / ((value - 75) * 1.0100503). For value 225 the denominator
     * is about 151.51, giving about 2.005. For value 0 it gives about -0.98. At exactly 75 the
     * float division by zero returns positive infinity rather than throwing.
     */
    public static float computeGamma(final float value) {
        return 1.0100503f + 150.75377f / ((value - 75.0f) * 1.0100503f);
    }

    /**
     * When a renderer is given, the renderer object itself is not used; the buffer, range and
     * depths go straight to blitPixels.
     */
    public static void renderPixelsWith(final PolygonRenderer polygonRenderer, final int[] buffer, final int start, final int end, final float[] depths) {
        if (polygonRenderer == null) {
            polygonRenderer.renderPixelsAlt(buffer, start, start, depths);
            return;
        }
        blitPixels(buffer, start, end, depths);
    }

    /**
     * Forwards to TriangleRasterizer and changes no state on this class.
     */
    public static void resetKernels() {
        TriangleRasterizer.resetKernels();
    }

    /**
     * Draws through TriangleRasterizer's static path, so no viewport tint is applied to these
     * colours.
     */
    public static void drawPolygonBatch(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int colour0, final int colour1, final int colour2) {
        TriangleRasterizer.drawPolygonBatch(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, colour0, colour1, colour2);
    }

    /**
     * Static counterpart of drawFaceShaded: it blends with the given renderer's viewport state and
     * draws through that renderer's drawFlatTriangle.
     */
    public static void drawShadedFaceStatic(final PolygonRenderer polygonRenderer, final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, int colour0, int colour1, int colour2) {
        if (polygonRenderer == null) {
            polygonRenderer.drawFaceAlt(coord0, coord0, coord0, coord0, coord0, coord0, coord0, coord0, coord0, colour0, colour0, colour0);
        }
        // The tint parameters come from the supplied renderer's viewport, not from any shared
        // state, so different renderers can tint the same face differently.
        final byte amount = polygonRenderer.viewport.state.amount;
        if (amount > 0) {
            final byte hue = polygonRenderer.viewport.state.hue;
            final byte saturation = polygonRenderer.viewport.state.saturation;
            final byte brightness = polygonRenderer.viewport.state.brightness;
            colour0 = interpolateColour(colour0, hue, saturation, brightness, amount);
            colour1 = interpolateColour(colour1, hue, saturation, brightness, amount);
            colour2 = interpolateColour(colour2, hue, saturation, brightness, amount);
        }
        polygonRenderer.drawFlatTriangle(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, colour0, colour1, colour2);
    }

    /**
     * Like drawPolygonBatch, this bypasses the viewport tint and hands the single colour to
     * TriangleRasterizer unchanged.
     */
    public static void drawPolygonSimple(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int colour) {
        TriangleRasterizer.drawPolygonSimple(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, colour);
    }

    /**
     * Passes all nine coordinates and thirteen attributes through unchanged, with no tinting.
     */
    public static void drawComplexPolygon(final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, final int attr0, final int attr1, final int attr2, final int attr3, final int attr4, final int attr5, final int attr6, final int attr7, final int attr8, final int attr9, final int attr10, final int attr11, final int attr12) {
        TriangleRasterizer.drawComplexPolygon(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, attr0, attr1, attr2, attr3, attr4, attr5, attr6, attr7, attr8, attr9, attr10, attr11, attr12);
    }

    /**
     * Static counterpart of drawTexturedFace: with a positive amount the colour becomes the
     * palette entry of the blended HSL value before drawSolidPolygon is called on the given
     * renderer.
     */
    public static void drawTexturedPolygon(final PolygonRenderer polygonRenderer, final float coord0, final float coord1, final float coord2, final float coord3, final float coord4, final float coord5, final float coord6, final float coord7, final float coord8, int colour) {
        if (polygonRenderer == null) {
            polygonRenderer.drawFaceSimple(coord0, coord0, coord0, coord0, coord0, coord0, coord0, coord0, coord0, colour);
            return;
        }
        if (polygonRenderer.viewport.state.amount > 0) {
            colour = polygonRenderer.pixels[interpolateColour(colour, polygonRenderer.viewport.state.hue, polygonRenderer.viewport.state.saturation, polygonRenderer.viewport.state.brightness, polygonRenderer.viewport.state.amount)];
        }
        polygonRenderer.drawSolidPolygon(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, colour);
    }

    public static void drawHorizontalLine(final int value0, final int value1, final int value2, final int value3) {
        Drawing2D.drawHorizontalLine(value0, value1, value2, value3);
    }

    /**
     * Reads the static EntityCache.cachedModel at call time, so that field must hold a model
     * before this is called or the call throws NullPointerException.
     */
    public static void refreshHost() {
        EntityCache.cachedModel.refresh();
    }

    /**
     * Forwards to Drawing2D.resetRasterizer; the static rasterizer field above is not replaced.
     */
    public static void resetRasterizer() {
        Drawing2D.resetRasterizer();
    }

    public static void drawSpan(final int value0, final int value1, final int value2, final int value3, final int value4) {
        Drawing2D.drawSpan(value0, value1, value2, value3, value4);
    }

    /**
     * The starts and ends arrays are handed to Drawing2D as given, so no copy is taken here.
     */
    public static void renderSpans(final int value0, final int value1, final int value2, final int[] starts, final int[] ends) {
        Drawing2D.renderSpans(value0, value1, value2, starts, ends);
    }

    public static void drawBlockFill(final int value0, final int value1, final int value2, final int value3, final int value4) {
        Drawing2D.drawBlockFill(value0, value1, value2, value3, value4);
    }

    public static void drawFilledBox(final int value0, final int value1, final int value2, final int value3, final int value4, final int value5, final int value6, final int value7) {
        Drawing2D.drawFilledBox(value0, value1, value2, value3, value4, value5, value6, value7);
    }

    public static void drawPixelRun(final int value0, final int value1, final int value2, final int value3, final int value4) {
        Drawing2D.drawPixelRun(value0, value1, value2, value3, value4);
    }
}
