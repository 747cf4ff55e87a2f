/*
 * Passes the account's ads decision to the shared view model's bottom ads; nothing happens without
 * a shared model.
 */
package app.login

import com.altezo.android.viewmodel.AccountViewModel
import com.altezo.android.viewmodel.SharedViewModel

internal class AdsVisibilityCoroutine(
    private val sharedViewModel: SharedViewModel?,
    private val accountViewModel: AccountViewModel,
) {
    operator fun invoke() {
        sharedViewModel?.enableBottomAds(accountViewModel.shouldShowAds())
    }
}
