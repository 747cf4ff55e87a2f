package app.animation.keyframe;

/** Size for 2D.
 * Wrapper class for size
 * */
public final class Size2D {
    public float width;
    public float height;

    /**
     * Holds a mutable width and height; toString prints them as "WxH".
     */
    public Size2D(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
