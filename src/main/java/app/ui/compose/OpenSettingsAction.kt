package app.ui.compose

import android.app.Activity
import android.content.Context
import com.bumptech.glide.d_2
import androidx.compose.runtime.MutableState

/**
 * Hides the intro dialog, marks that the app settings were opened and opens them.
 * Both kinds behave the same.
 */
class OpenSettingsAction(
    val context: Context,
    val isShowIntroOpenSettingDialog: MutableState<Boolean>,
    val isOpenAppSetting: MutableState<Boolean>,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        isShowIntroOpenSettingDialog.value = false
        // Set before opening settings so the resume observer knows to call onNext on return.
        isOpenAppSetting.value = true
        // Context must be an Activity or the cast throws.
        d_2.X(context as Activity)
    }
}
