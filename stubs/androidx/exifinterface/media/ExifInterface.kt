// Stand-in for AndroidX's ExifInterface (an AAR this build can't use): the platform's android.media.ExifInterface,
// which reads the same tags from a stream.
package androidx.exifinterface.media

import java.io.InputStream

class ExifInterface(stream: InputStream) {
    private val exif = android.media.ExifInterface(stream)

    fun getAttributeInt(tag: String, defaultValue: Int): Int = exif.getAttributeInt(tag, defaultValue)

    companion object {
        const val TAG_ORIENTATION = android.media.ExifInterface.TAG_ORIENTATION
        const val ORIENTATION_NORMAL = android.media.ExifInterface.ORIENTATION_NORMAL
    }
}
