package app.wiring

import D.a0_2

import G0.N0_2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import app.analytics.LocalAnalyticsHelper
import app.screens.AppComposeScreens
import app.screens.LoadingScreenCompact
import app.ui.ScreenContainer

import com.altezo.android.EKMainActivity

class ActivityContent(
    private val activity: EKMainActivity,
    private val contentId: Int
) {

    @Composable
    fun Content() {
        // The ids nest outward: any other id wraps 2, 2 wraps 1, 1 wraps 0. Only an id outside 0
        // to 2 renders the full tree.
        when (contentId) {
            1 -> {
                // Read through the provider's value on every recomposition, not captured once.
                val isLoading by activity.loadingViewModelProvider.value.isLoading().collectAsState()
                Box(modifier = Modifier.fillMaxSize()) {
                    CompositionLocalProvider(LocalAnalyticsHelper provides activity.analyticsHelper) {
                        ActivityContent(activity, 0).Content()
                    }
                    // Drawn after the content inside the same Box, so the spinner sits on top of
                    // it.
                    if (isLoading) {
                        LoadingScreenCompact({}, f1.q_2(1, false, false, false)) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
            2 -> {
                val showLoginBrisavio by activity.sharedViewModel.showLoginBrisavio.collectAsState()
                Surface(
                    modifier = g0.a_2.b(Modifier.fillMaxSize(), N0_2.a, a0_2(3, 5)),
                    color = Q.x0_2.a.current.a()
                ) {
                    ActivityContent(activity, 1).Content()
                }
                // Placed outside the Surface, so the login screen is not clipped or colored by it.
                if (showLoginBrisavio) {
                    AppComposeScreens.LoginBrisavio(activity.sharedViewModel, null)
                }
            }
            0 -> {
                // Level 0 is the innermost content and holds only the end-premium dialog.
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
