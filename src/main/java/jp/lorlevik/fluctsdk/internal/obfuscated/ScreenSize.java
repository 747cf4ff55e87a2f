/*
 * Immutable pair of a width and a height in pixels.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

/**
 * A display size in pixels.
 */
public class ScreenSize {
    public final int width;
    public final int height;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
