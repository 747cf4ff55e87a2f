/*
 * Shows the splash image while the view model's start-up work runs, and leaves once that work
 * signals readiness. The first effect runs SplashInitAction once. The second runs NavigateIfReady
 * again whenever authStateFlow or loginStateFlow changes, and navigates once both are true. The
 * third runs ShowPremiumPopup again whenever authCheckStateFlow changes. A transparent list lays
 * out one station row so its height reaches preferences.
 */
package app.push2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.ui.splash.SplashViewModel
import kotlin.jvm.internal.Ref

@Composable
fun SplashScreen(
    mNavController: NavController,
    model: SplashViewModel = hiltViewModel()
) {
    val authStateFlow = model.authCheckStateFlow.collectAsState()
    val showSplashFlow = model.authStateFlow.collectAsState()
    val showMainFlow = model.loginStateFlow.collectAsState()
    var doneSetHeight = remember { false }

    // The same ref goes to the list content and, through it, to the row's position callback, so
    // both read and set one flag.
    val doneSetHeightRef = Ref.BooleanRef()
    doneSetHeightRef.element = doneSetHeight

    val density = LocalDensity.current
    val livingscreen = LocalContext.current as? EKMainActivity

    LaunchedEffect(Unit) {
        SplashInitAction(model).execute()
    }

    // Keyed on both values, so the readiness check repeats whenever either flow emits a new value.
    LaunchedEffect(showSplashFlow.value, showMainFlow.value) {
        NavigateIfReady(showSplashFlow, showMainFlow, mNavController).execute()
    }

    LaunchedEffect(authStateFlow.value) {
        ShowPremiumPopup(livingscreen, model, authStateFlow).execute()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        // Invisible list, only used to measure the height of one station item
        LazyColumn(
            modifier = Modifier.alpha(0f),
            content = SplashLazyColumnContent(doneSetHeightRef, model, density, 0)
        )

        Image(
            painter = painterResource(R.drawable.ic_app_splash),
            contentDescription = null
        )
    }
}
