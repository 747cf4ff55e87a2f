// Stand-in for Compose for Android's Bitmap.asImageBitmap() (an AAR this build can't use): the Android bitmap is
// handed to the desktop scene through its PNG encoding.
package androidx.compose.ui.graphics

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.asImageBitmap(): ImageBitmap {
    val png = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, png)
    return org.jetbrains.skia.Image.makeFromEncoded(png.toByteArray()).toComposeImageBitmap()
}
