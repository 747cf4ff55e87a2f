// Stand-in for Compose for Android's ViewCompositionStrategy (see ComposeView.kt): when a ComposeView
// releases its composition.
package androidx.compose.ui.platform

interface ViewCompositionStrategy {
    /** Releases the composition when the view leaves its window. */
    object DisposeOnDetachedFromWindow : ViewCompositionStrategy

    companion object {
        val Default: ViewCompositionStrategy = DisposeOnDetachedFromWindow
    }
}
