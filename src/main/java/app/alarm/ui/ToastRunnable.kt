/*
 * Leaves the current screen, optionally with a message. Kind 0 stores a non-empty message under
 * callbackShowToast in the previous back stack entry's saved state (skipped when there is no
 * previous entry) and then pops. Other kinds call showToastAndGoBack, which needs a non-null
 * message, since null throws NullPointerException.
 */
package app.alarm.ui

import U.*

import app.alarm2.showToastAndGoBack
import app.text.ComposeUtils

class ToastRunnable(
    private val navController: androidx.navigation.NavController,
    private val toastMsg: String?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (!toastMsg.isNullOrEmpty()) {
                    navController.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("callbackShowToast", toastMsg)
                }
                ComposeUtils.popIfNotRoot(navController)
            }
            else -> showToastAndGoBack(navController, toastMsg!!)
        }
    }
}
