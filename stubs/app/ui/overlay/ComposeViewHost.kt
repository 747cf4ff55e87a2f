// Stand-in, not first-commit code: app.ui.overlay.ComposeViewHost is a view that hosts a composition (Android's
// AbstractComposeView, which Compose desktop lacks) as app.timetable.CallbackDisposer (kind 7) ends it.
package app.ui.overlay

interface ComposeViewHost {
    fun disposeComposition()
}
