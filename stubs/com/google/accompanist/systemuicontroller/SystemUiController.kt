// Stand-in for Accompanist's system UI controller (an Android AAR this build can't use): colours the status bar
// of the activity that hosts the composition.
package com.google.accompanist.systemuicontroller

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext

interface SystemUiController {
    fun setStatusBarColor(color: Color, darkIcons: Boolean = color.luminance() > 0.5f)
}

/**
 * Weighs the stored sRGB components directly, unlike Compose's luminance(), which linearises them
 * first: a grey of 0.6 gives 0.6 here, so dark icons, but about 0.32 there.
 */
private fun Color.luminance(): Float = 0.2126f * red + 0.7152f * green + 0.0722f * blue

private class ActivitySystemUiController(private val activity: Activity?) : SystemUiController {
    @Suppress("DEPRECATION")
    override fun setStatusBarColor(color: Color, darkIcons: Boolean) {
        val window = activity?.window ?: return
        window.statusBarColor = color.toArgb()
        val decor = window.decorView
        decor.systemUiVisibility = if (darkIcons) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}

@Composable
fun rememberSystemUiController(): SystemUiController {
    val context = LocalContext.current
    return remember(context) { ActivitySystemUiController(context.findActivity()) }
}

private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
