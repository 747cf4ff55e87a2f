/*
 * Static image constants: four MIME type strings and one Paint instance shared by every user of
 * this class.
 */
package app.cache2;

import android.graphics.Paint;

public abstract class ImageUtils {

    public static final String[] SUPPORTED_MIME_TYPES = new String[]{"image/jpeg", "image/webp", "image/heic", "image/heif"};

    /** Anti-aliased paint with bitmap filtering. */
    public static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

}
