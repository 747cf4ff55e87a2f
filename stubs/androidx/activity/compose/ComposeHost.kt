// Stand-in for AndroidX Activity Compose's setContent (Compose for Android is an AAR this build can't use):
// the activity's composition really runs, in Compose desktop's ImageComposeScene at the display's size and
// density, on the thread of the activity (Robolectric's main looper, where AWT's events are handed too), with LocalContext, LocalConfiguration,
// LocalLifecycleOwner, LocalViewModelStoreOwner and the activity's back dispatchers (LocalBackGestureDispatcher, which NavHost listens on, and LocalNavigationEventDispatcherOwner, which a dialog listens on) provided, and LocalUriHandler as Android's (a link opens a view intent). A caller can read the screen's text, a text's place and a toggle's state, click a text, scroll, type into a field
// and save the screen as a PNG.
package androidx.activity.compose

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.EncodedImageFormat
import java.io.File
import java.util.WeakHashMap

fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    ComposeHost.attach(this, content)
}

class ComposeHost private constructor(private val scene: ImageComposeScene) {

    /** Every text on the screen, in the order of the semantics tree (merged, as a screen reader reads it). */
    fun texts(): List<String> {
        render()
        val out = ArrayList<String>()
        scene.semanticsOwners.forEach { collect(it.unmergedRootSemanticsNode, out) }
        return out
    }

    /**
     * Clicks the first clickable element that shows [text] or holds it among its children, in the topmost window first
     * (a sheet or dialog above the screen, as a tap would); false when none.
     */
    fun click(text: String): Boolean {
        render()
        for (owner in scene.semanticsOwners.reversed()) {
            for (node in find(owner.unmergedRootSemanticsNode, text)) {
                var current: SemanticsNode? = node
                while (current != null) {
                    val action = current.config.getOrNull(SemanticsActions.OnClick)?.action
                    if (action != null) {
                        action.invoke()
                        render()
                        return true
                    }
                    current = current.parent
                }
            }
        }
        return false
    }

    /** Where the first element that shows [text] stands, in the screen's pixels, unclipped (off the screen too); null when none. */
    fun bounds(text: String): Rect? {
        render()
        val node = scene.semanticsOwners.flatMap { find(it.unmergedRootSemanticsNode, text) }.firstOrNull() ?: return null
        return Rect(node.positionInRoot, node.size.toSize())
    }

    /** Whether the toggle (a check box, a switch) that shows [text] or holds it among its children is on; null when none. */
    fun checked(text: String): Boolean? {
        render()
        return scene.semanticsOwners.reversed().flatMap { find(it.unmergedRootSemanticsNode, text) }.firstNotNullOfOrNull { node ->
            generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
        }?.let { it == androidx.compose.ui.state.ToggleableState.On }
    }

    /** Scrolls the nearest scrollable element around the first element that shows [text] by [dy] pixels; false when none. */
    fun scroll(text: String, dy: Float): Boolean {
        render()
        val node = scene.semanticsOwners.flatMap { find(it.unmergedRootSemanticsNode, text) }.firstNotNullOfOrNull { node ->
            generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        } ?: return false
        node.config[SemanticsActions.ScrollBy].action?.invoke(0f, dy)
        render()
        return true
    }

    /** Types [text] into the first text field on the screen (its SetText action); false when none. */
    fun type(text: String): Boolean {
        render()
        for (owner in scene.semanticsOwners) {
            val field = findField(owner.unmergedRootSemanticsNode) ?: continue
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
            render()
            return true
        }
        return false
    }

    /** Taps the text field that shows [hint] among its children (its placeholder) and types [text] into it; false when none. */
    fun type(text: String, hint: String): Boolean {
        render()
        for (owner in scene.semanticsOwners) {
            val field = find(owner.unmergedRootSemanticsNode, hint).firstNotNullOfOrNull { node ->
                generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            } ?: continue
            field.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
            render()
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
            render()
            return true
        }
        return false
    }

    /** Draws the screen and writes it to [file] as a PNG. */
    fun savePng(file: File) {
        val data = scene.render(System.nanoTime()).encodeToData(EncodedImageFormat.PNG) ?: return
        file.parentFile?.mkdirs()
        file.writeBytes(data.bytes)
    }

    /** Draws a frame at the current time, so that animations (navigation transitions among them) move on and end. */
    fun render() {
        scene.render(System.nanoTime())
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotEmpty()) out.add(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out.add(it.text) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { if (it.isNotEmpty()) out.add(it) }
        node.children.forEach { collect(it, out) }
    }

    /** The nodes that show [text], in the order of the tree. */
    private fun find(node: SemanticsNode, text: String): List<SemanticsNode> {
        val here = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it == text } == true
        return (if (here) listOf(node) else emptyList()) + node.children.flatMap { find(it, text) }
    }

    private fun findField(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.SetText) != null) node
        else node.children.firstNotNullOfOrNull { findField(it) }

    companion object {
        private val hosts = WeakHashMap<Activity, ComposeHost>()
        private var awtOnMain = false

        /** The host of [activity]'s Compose content, or null when it set none. */
        @JvmStatic
        fun of(activity: Activity): ComposeHost? = hosts[activity]

        @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
        internal fun attach(activity: ComponentActivity, content: @Composable () -> Unit) {
            hosts.remove(activity)?.scene?.close()
            if (!awtOnMain) {
                // Compose desktop posts its RectManager's delayed work (which rearranges the list of the nodes' places) to AWT's
                // event thread; on a device it goes to the main looper with the composition and layout, so AWT's events go there too
                awtOnMain = true
                java.awt.Toolkit.getDefaultToolkit().systemEventQueue.push(object : java.awt.EventQueue() {
                    override fun dispatchEvent(event: java.awt.AWTEvent) {
                        if (event is java.awt.ActiveEvent) android.os.Handler(android.os.Looper.getMainLooper()).post { event.dispatch() } else super.dispatchEvent(event)
                    }
                })
            }
            val metrics = activity.resources.displayMetrics
            val scene = ImageComposeScene(
                metrics.widthPixels,
                metrics.heightPixels,
                Density(metrics.density, activity.resources.configuration.fontScale),
                Dispatchers.Main,
            ) {
                CompositionLocalProvider(
                    LocalContext provides activity,
                    LocalConfiguration provides activity.resources.configuration,
                    LocalLifecycleOwner provides activity,
                    LocalViewModelStoreOwner provides activity,
                    androidx.compose.ui.backhandler.LocalBackGestureDispatcher provides activity.backDispatcher,
                    androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner provides activity,
                    androidx.compose.ui.platform.LocalUriHandler provides object : androidx.compose.ui.platform.UriHandler {
                        override fun openUri(uri: String) = activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri)))
                    },
                ) {
                    content()
                }
            }
            hosts[activity] = ComposeHost(scene).also { it.render() }
        }

        internal fun release(activity: Activity) {
            hosts.remove(activity)?.scene?.close()
        }
    }
}
