/*
 * Immutable pair of a transparency flag and a rotation; DEFAULT has transparent false and rotation
 * 0.
 */
package app.cache2;

public final class ImageInfo {

    public static final ImageInfo DEFAULT = new ImageInfo(false, 0);

    public final boolean transparent;
    public final int rotation;

    public ImageInfo(boolean transparent, int rotation) {
        this.transparent = transparent;
        this.rotation = rotation;
    }

}
