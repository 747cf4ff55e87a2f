// Stand-in for Compose for Android's ComposeView (an AAR this build can't use): a View whose content composes in
// Compose desktop's ImageComposeScene, on the thread of the view (Robolectric's main looper), with LocalContext
// provided. It measures to the content's size within the width it is given (composing what changed first), and
// drawing the view draws the scene's picture, so a view captured into a Bitmap shows its content.
package androidx.compose.ui.platform

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.EncodedImageFormat

@OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var content: (@Composable () -> Unit)? = null
    private var scene: ImageComposeScene? = null
    private var strategy: ViewCompositionStrategy = ViewCompositionStrategy.Default
    // the width the view is measured at exactly: the content is measured within it, as Android's ComposeView measures it
    // (the scene's content size is measured unconstrained)
    private val exactWidth = mutableIntStateOf(0)

    init {
        setWillNotDraw(false)
    }

    val hasComposition: Boolean get() = scene != null

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        disposeComposition()
        requestLayout()
        invalidate()
    }

    /** Content as lowered code hands it: a composable lambda object (run with a plain checkcast, as E.w_2 does). */
    @Suppress("UNCHECKED_CAST")
    fun setContent(content: androidx.compose.runtime.internal.ComposableLambda) = setContent((content as Any) as @Composable () -> Unit)

    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {
        this.strategy = strategy
    }

    fun disposeComposition() {
        scene?.close()
        scene = null
    }

    private fun scene(width: Int, height: Int): ImageComposeScene {
        val current = scene
        if (current != null) {
            current.constraints = Constraints(maxWidth = width, maxHeight = height)
            return current
        }
        val metrics = resources.displayMetrics
        val created = ImageComposeScene(
            width,
            height,
            Density(metrics.density, resources.configuration.fontScale),
            Dispatchers.Main,
        ) {
            CompositionLocalProvider(LocalContext provides context) {
                Box(Modifier.layout { measurable, constraints ->
                    val width = exactWidth.intValue
                    val placeable = measurable.measure(if (width > 0) constraints.copy(minWidth = 0, maxWidth = width) else constraints)
                    layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                }) { content?.invoke() }
            }
        }
        scene = created
        return created
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val metrics = resources.displayMetrics
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) metrics.widthPixels else MeasureSpec.getSize(widthMeasureSpec)
        // unbounded (in a scroll view): up to fifty screens, as tall as a day's departures (the scene's picture has this height)
        val maxHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) metrics.heightPixels * 50 else MeasureSpec.getSize(heightMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && exactWidth.intValue != maxWidth) {
            exactWidth.intValue = maxWidth
            Snapshot.sendApplyNotifications()
        }
        val scene = scene(maxOf(1, maxWidth), maxOf(1, maxHeight))
        // the frame that composes what changed since (an effect's state, as Android's frames do before the layout)
        if (scene.hasInvalidations()) scene.render()
        val size = scene.calculateContentSize()
        setMeasuredDimension(resolveSize(size.width, widthMeasureSpec), resolveSize(size.height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (content == null || width == 0 || height == 0) return
        val image = scene(width, height).render()
        val bytes = image.encodeToData(EncodedImageFormat.PNG)?.bytes ?: return
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        bitmap.recycle()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (strategy === ViewCompositionStrategy.DisposeOnDetachedFromWindow) {
            disposeComposition()
        }
    }
}
