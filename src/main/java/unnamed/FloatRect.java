package unnamed;

/** A rectangle in float coordinates. */
public class FloatRect {
    float x;
    float y;
    float width;
    float height;
}
