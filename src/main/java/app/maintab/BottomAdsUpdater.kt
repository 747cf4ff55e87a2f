/*
 * Copies the main tab view model's ad decision into the shared view model. Invoking it suspends
 * until shouldShowAds returns, then sets the bottom ads flag.
 */
package app.maintab

import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel

class BottomAdsUpdater(private val sharedViewModel: SharedViewModel, private val mainTabHostViewModel: MainTabHostViewModel, ) {
    suspend operator fun invoke() {
        /** 広告表示可否を取得 */
        val shouldShowAds: Boolean = mainTabHostViewModel.shouldShowAds()

        /** 共有ViewModelに広告表示フラグを設定 */
        sharedViewModel.enableBottomAds(shouldShowAds)
    }
}
