package app.bitmap

import android.graphics.Bitmap

/**
 * A store of bitmaps for reuse: getBitmap hands out a cleared bitmap of the size and config,
 * getDirtyBitmap one whose pixels may hold old content; putBitmap hands one back.
 */
interface BitmapStore {
    fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun getDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun putBitmap(bitmap: Bitmap)

    fun clearMemory()

    fun trimMemory(level: Int)
}
