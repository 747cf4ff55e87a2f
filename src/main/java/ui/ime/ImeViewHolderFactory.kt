/*
 * Supplies a function that wraps a given View in a new ErrorCallback.
 */
package ui.ime

import U.*

import android.view.View

object ImeViewHolderFactory {
    val factory: (View) -> ErrorCallback = { ErrorCallback(it) }
}
