/*
 * Draws each player button image fresh on every call as a 48-pixel ARGB bitmap whose untouched
 * pixels stay transparent, with one anti-aliased shape per button.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The video player's button images. Placeholders, drawn here: one solid shape each, in a colour per button
 * (close a red square, mute a grey circle, unmute a green circle, replay a blue triangle).
 */
final class GNSVideoPlayerIcon {

    /**
     * Width and height in pixels of every button bitmap; the shapes' insets are computed from it.
     */
    private static final int SIZE = 48;

    private GNSVideoPlayerIcon() {
    }

    private static Bitmap circle(int color) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Centre 24 and radius 22 leave a 2-pixel margin on each side.
        new Canvas(bitmap).drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f - 2, paint);
        return bitmap;
    }

    static Bitmap getBitmapClose() {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        // Inset 4 on each side gives a 40-pixel square from 4 to 44.
        new Canvas(bitmap).drawRect(4, 4, SIZE - 4, SIZE - 4, paint);
        return bitmap;
    }

    static Bitmap getBitmapMute() {
        return circle(Color.rgb(0x75, 0x75, 0x75));
    }

    static Bitmap getBitmapUmmute() {
        return circle(Color.rgb(0x38, 0x8E, 0x3C));
    }

    static Bitmap getBitmapReplay() {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x19, 0x76, 0xD2));
        android.graphics.Path path = new android.graphics.Path();
        // The triangle (8,4), (42,24), (8,44) points right, its tip at mid-height 6 pixels from
        // the edge.
        path.moveTo(8, 4);
        path.lineTo(SIZE - 6, SIZE / 2f);
        path.lineTo(8, SIZE - 4);
        path.close();
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }
}
