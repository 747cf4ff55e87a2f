/*
 * A no-argument action whose navigation depends on kind. stateHolder holds a different type in
 * each case: a flag, a transit setting, or a WebView. The cases either clear the flag and go back,
 * open the alarm screen, pass a reload result to the previous screen before popping, or step back
 * through web history before leaving the screen.
 */
package app.alarm2

import U.*

import util.StringFormatter
import androidx.compose.runtime.MutableState
import android.webkit.WebView
import app.text.ComposeUtils
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.model.TransitSettingDetailDTO
import androidx.navigation.NavController
import androidx.navigation.put
import androidx.navigation.savedState

class NavActionLambda(
    private val kind: Int,
    private val navController: NavController,
    private val stateHolder: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The flag is cleared before going back, whereas kind 1 clears it only after
                // calling navigate.
                stateHolder.value = false
                showToastAndGoBack(navController, null)
            }
            1 -> {
                navController.navigate(
                    StringFormatter.format(arrayOf(-1), 1, "TransitAlarmScreen?indexRoute=%s", "format(...)")
                )
                stateHolder.value = false
            }
            2 -> {
                val data = stateHolder.value as TransitSettingDTO?
                navController.previousBackStackEntry?.savedState()?.put(TransitSettingDetailDTO(true, data), "reloadData")
                ComposeUtils.popIfNotRoot(navController)
            }
            3 -> {
                val data = stateHolder.value as TransitSettingDTO?
                navController.previousBackStackEntry?.savedState()?.put(TransitSettingDetailDTO(true, data), "reloadData")
                ComposeUtils.popIfNotRoot(navController)
            }
            else -> {
                // Web history comes first. A null WebView, or one with no back history, falls
                // through to popping the screen.
                val w = stateHolder.value as WebView?
                if (w?.canGoBack() == true) (stateHolder.value as WebView?)?.goBack()
                else ComposeUtils.popIfNotRoot(navController)
            }
        }
    }
}
