/*
 * Immutable bounds of a view in pixels; width and height come from subtracting opposite edges.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

/**
 * A view's bounds on screen, in pixels.
 */
public class ViewRect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public ViewRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * For left 10 and right 330 this gives 320.
     */
    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }
}
