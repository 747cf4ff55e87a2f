/*
 * When the observed premium state is true, it asks the activity's shared view model to show the
 * premium-end popup, if an activity exists, and then sets authCheckFlow to false.
 */
package app.push2

import androidx.compose.runtime.State
import com.altezo.android.EKMainActivity
import com.altezo.android.ui.splash.SplashViewModel

class ShowPremiumPopup(

    private val activity: EKMainActivity?,

    private val viewModel: SplashViewModel,

    private val premiumFlow: State<Boolean>

) {

    fun execute() {

        if (premiumFlow.value) {

            if (activity != null) {

                activity.sharedViewModel.setShowPopupEndPremium(true)
            }

            viewModel.authCheckFlow.value = false
        }
    }
}
