// Alias, not first-commit code: app.ui.overlay.Cancellable and Callback are the on-screen keyboard of a text field
// (Compose's SoftwareKeyboardController, served) under the names the screens hand it on by: they hide it before
// clearing focus and leaving a screen (dismiss, cancel), and show it and hide it as a text field gains and loses
// focus (acquire, release). Kotlin callers import the member they call (import app.ui.overlay.dismiss).
package app.ui.overlay

import androidx.compose.ui.platform.SoftwareKeyboardController

typealias Cancellable = SoftwareKeyboardController

typealias Callback = SoftwareKeyboardController

fun SoftwareKeyboardController.dismiss() = hide()

fun SoftwareKeyboardController.cancel() = hide()

fun SoftwareKeyboardController.acquire() = show()

fun SoftwareKeyboardController.release() = hide()
