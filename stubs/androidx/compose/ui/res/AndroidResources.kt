// Stand-in for Compose UI's Android resource functions (Compose for Android is an AAR this build can't use):
// they read the app's resources through LocalContext, as the Android ones do.
@file:JvmName("AndroidResources_androidKt")

package androidx.compose.ui.res

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.asComposeImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import org.jetbrains.skia.Image

@Composable
fun stringResource(id: Int): String = LocalContext.current.resources.getString(id)

@Composable
fun stringResource(id: Int, vararg formatArgs: Any): String = LocalContext.current.resources.getString(id, *formatArgs)

@Composable
fun dimensionResource(id: Int): Dp {
    val context = LocalContext.current
    val density = LocalDensity.current
    return with(density) { context.resources.getDimension(id).toDp() }
}

/** The drawable as a painter: a PNG or JPEG resource decoded, any other drawable drawn at its own size. */
@Composable
fun painterResource(id: Int): Painter {
    val resources = LocalContext.current.resources
    return remember(id) { loadPainter(resources, id) }
}

private fun loadPainter(resources: android.content.res.Resources, id: Int): Painter {
    val value = android.util.TypedValue()
    resources.getValue(id, value, true)
    val path = value.string?.toString().orEmpty()
    if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".webp")) {
        val bytes = resources.openRawResource(id).use { it.readBytes() }
        return BitmapPainter(Image.makeFromEncoded(bytes).toComposeImageBitmap())
    }
    // A vector drawable is drawn here into a bitmap at its intrinsic size, so it does not scale
    // without loss, unlike Compose for Android's painterResource, which loads an XML vector as a
    // vector painter.
    val drawable = resources.getDrawable(id, null)
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    if (drawable is android.graphics.drawable.ColorDrawable) {
        return ColorPainter(androidx.compose.ui.graphics.Color(drawable.color))
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(Canvas(bitmap))
    return BitmapPainter(bitmap.toImageBitmap())
}

private fun Bitmap.toImageBitmap(): ImageBitmap {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    val skia = org.jetbrains.skia.Bitmap()
    skia.allocN32Pixels(width, height)
    val bytes = ByteArray(pixels.size * 4)
    pixels.forEachIndexed { i, argb ->
        bytes[i * 4] = (argb and 0xff).toByte()
        bytes[i * 4 + 1] = (argb shr 8 and 0xff).toByte()
        bytes[i * 4 + 2] = (argb shr 16 and 0xff).toByte()
        bytes[i * 4 + 3] = (argb ushr 24).toByte()
    }
    skia.installPixels(bytes)
    return skia.asComposeImageBitmap()
}
