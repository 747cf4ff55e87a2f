/*
 * Builds the activity's Compose tree by recursion on contentId: any id other than 0, 1 or 2 wraps
 * level 2 in ScreenContainer, level 2 wraps level 1 in a padded background Surface, level 1 wraps
 * level 0 in a full-size Box, and level 0 shows the end-premium dialog. Levels 1 and 2 each
 * collect a view-model state flow, so a change in isLoading or showLoginBrisavio recomposes from
 * that level down and adds a progress dialog or the login screen on top.
 */
package app.wiring

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import app.analytics.LocalAnalyticsHelper
import app.compose.theme.ComposeScreens
import app.ui.ScreenContainer

import com.altezo.android.EKMainActivity
import com.altezo.android.showEndPremiumDialog

class ActivityContent(
    private val activity: EKMainActivity,
    private val contentId: Int
) {

    @Composable
    fun Content() {
        when (contentId) {
            1 -> {
                val isLoading by activity.loadingViewModelProvider.value.isLoading.collectAsState()
                Box(modifier = Modifier.fillMaxSize()) {
                    // Providing the helper here makes it readable through LocalAnalyticsHelper by
                    // everything the level-0 content composes.
                    CompositionLocalProvider(LocalAnalyticsHelper provides activity.analyticsHelper) {
                        ActivityContent(activity, 0).Content()
                    }
                    if (isLoading) {
                        // The empty dismiss callback and both dismiss flags set to false mean the
                        // user cannot close the spinner; it leaves only when isLoading turns
                        // false.
                        Dialog({}, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
            2 -> {
                val showLoginBrisavio by activity.sharedViewModel.showLoginBrisavio.collectAsState()
                Surface(
                    modifier = Modifier.fillMaxSize().systemBarsPadding(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    ActivityContent(activity, 1).Content()
                }
                // The login screen is composed after the Surface, so it draws over the lower
                // levels while the flag is true.
                if (showLoginBrisavio) {
                    ComposeScreens.loginBrisavioScreen(activity.sharedViewModel, null)
                }
            }
            0 -> {
                activity.showEndPremiumDialog(activity.sharedViewModel)
            }
            else -> {
                ScreenContainer {
                    ActivityContent(activity, 2).Content()
                }
            }
        }
    }
}
