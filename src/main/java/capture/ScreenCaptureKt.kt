/*
 * Shows a header, content and footer stacked vertically inside an AndroidView and captures the
 * content part as a bitmap with a logo band added below it. ScreenCaptureComposable builds the
 * views through createComposeView and keeps a reference only to the content view. Its update block
 * hands that view to captureViewToBitmap, either at once or after the next layout. The finished
 * bitmap goes to onCapturedScreen together with the saved scroll value. Two DisposableEffects tie
 * the lifecycle observer and the ComposeView compositions to the composable's lifetime.
 */
package capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleEventObserver
import com.altezo.android.R
import source.CaptureSource

@Composable
fun ScreenCaptureComposable(
    captureSource: CaptureSource?,
    modifier: Modifier?,
    screenCaptureController: ScreenCaptureController,
    onCapturedScreen: (Bitmap, Int) -> Unit,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) {
    // View は保存できないため remember で保持する
    val contentViewState = remember { mutableStateOf<ComposeView?>(null) }
    // This is only read on dispose here, to release a ComposeView that other code may have stored
    // in it.
    val contentTimeViewState = remember { mutableStateOf<ComposeView?>(null) }
    // It survives configuration changes and is passed as the second argument of every
    // onCapturedScreen call.
    val scrollViewState = rememberSaveable {
        mutableIntStateOf(0)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleEventCount = remember { mutableIntStateOf(0) }

    // ComposeView の可視状態を管理
    val composeViewVisibility = remember { mutableStateOf(false) }

    // The effect is keyed on lifecycleOwner, so if the owner changes, the observer is removed from
    // the old lifecycle and added to the new one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, _ ->
            lifecycleEventCount.intValue += 1
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The key is Unit, so this registers once and disposes only when the composable leaves the
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            // UI破棄時に ComposeView のコンポジションも解除
            contentViewState.value?.disposeComposition()
            contentTimeViewState.value?.disposeComposition()
        }
    }

    // composeViewVisibility の状態に応じて alpha を変更
    val alphaValue = if (composeViewVisibility.value) 1f else 0f
    // The layout starts at alpha 0 and becomes visible only after update has set
    // composeViewVisibility to true. Only the content view is captured; the header and footer are
    // shown but never drawn into the bitmap.
    AndroidView(
        factory = { context ->
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(createComposeView(context, header))
                val contentView = createComposeView(context, content)
                contentViewState.value = contentView
                addView(contentView)
                addView(createComposeView(context, footer))
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .graphicsLayer(alpha = alphaValue),
        update = {
            contentViewState.value?.let { view ->
                if (view.isLaidOut) {
                    captureViewToBitmap(view) { bitmap ->
                        onCapturedScreen(bitmap, scrollViewState.intValue)
                    }
                } else {
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            // The listener removes itself first, so it captures once rather than
                            // on every later layout change.
                            v.removeOnLayoutChangeListener(this)
                            captureViewToBitmap(view) { bitmap ->
                                onCapturedScreen(bitmap, scrollViewState.intValue)
                            }
                        }
                    })
                }
            }
            composeViewVisibility.value = true
        },
    )
}

/**
 * Draws the view into a new ARGB_8888 bitmap and appends the logo scaled to the view width.
 * Example: a 1080x1500 view and a 540x90 logo give a ratio of 6.0, 180 extra rows and a 1080x1680
 * bitmap.
 */
fun captureViewToBitmap(view: ComposeView, onCaptured: (Bitmap) -> Unit) {
    // The logo is decoded again on every call.
    val logoSrc = BitmapFactory.decodeResource(view.resources, R.drawable.logo_footer)
    // Both sizes are clamped to at least 1 because Bitmap.createBitmap rejects zero width or
    // height.
    val viewWidth = kotlin.math.max(1, view.width)
    val viewHeight = kotlin.math.max(1, view.height)
    // Extra rows are reserved below the view for the logo scaled to the view width, keeping its
    // aspect ratio.
    val bitmapHeight = viewHeight + (viewWidth / (logoSrc.width.toFloat() / logoSrc.height)).toInt()
    val bitmap = Bitmap.createBitmap(
        viewWidth, bitmapHeight,
        Bitmap.Config.ARGB_8888, false
    )
    try {
        val canvas = Canvas(bitmap)
        // The view paints from the origin, so it fills the top viewHeight rows.
        view.draw(canvas)

        // ロゴのアスペクト比を維持して、縮小サイズを計算
        val logoWidth = bitmap.width
        //縮小後のサイズ
        val logoHeight =
            (logoWidth / (logoSrc.width.toFloat() / logoSrc.height)).toInt()

        // 下端に配置するための座標を計算
        val top = bitmap.height.toFloat() - logoHeight

        val destRect = Rect(
            0, top.toInt(),
            logoWidth, bitmap.height
        )
        val srcRect = Rect(
            0, 0,
            logoSrc.width, logoSrc.height
        )
        canvas.drawBitmap(logoSrc, srcRect, destRect, null)
        // The callback runs inside the try. If it throws, the bitmap is recycled and the exception
        // is rethrown.
        onCaptured(bitmap)
    } catch (e: Exception) {
        bitmap.recycle() // 例外が発生したらできるだけ早くビットマップを開放する
        throw e
    }
}


/**
 * Each view gets a fresh id and fills the parent's width with content height, so the views stack
 * vertically. DisposeOnDetachedFromWindow releases the composition when the view is detached.
 */
fun createComposeView(
    context: Context,
    content: @Composable () -> Unit
): ComposeView {

    val composeView = ComposeView(context)
    val id = View.generateViewId()
    composeView.setId(id)
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    val lpms = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    composeView.setLayoutParams(lpms)

    composeView.setContent {
        content()
    }
    return composeView
}
