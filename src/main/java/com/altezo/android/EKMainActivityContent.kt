package com.altezo.android

import androidx.activity.compose.setContent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import app.navigation.SplashScreen
import app.wiring.ActionCallback
import app.wiring.ActivityContent
import app.wiring.AppLifecycleObserver
import app.wiring.DispatchingLambda
import app.wiring.LambdaDispatcher
import app.wiring.NavListenerCoroutine
import com.altezo.android.viewmodel.SharedViewModel

/**
 * EKMainActivity's content and its foreground observer, which wait on the root navigation (SplashScreen's NavHost and
 * the screens it registers) and on the R8-merged lambda classes; onCreate calls showContent once they compile.
 */
fun EKMainActivity.showContent() {
    setContent {
        ActivityContent(this, 3).Content()
    }
    // The cache list is checked again each time the app comes back to the foreground.
    val onForeground = LambdaDispatcher(this, 0)
    AppLifecycleObserver.foregroundState.observe(this) { onForeground(it) }
}

/**
 * The root content: the app's navigation (splash first), with the dialog that tells the user
 * that the premium membership has ended on top of it while the shared flag asks for it.
 */
@Composable
fun EKMainActivity.showEndPremiumDialog(sharedViewModel: SharedViewModel) {
    val navController = rememberNavController()
    // Each destination the root navigation reaches is logged.
    LaunchedEffect(navController) { NavListenerCoroutine(navController).start() }
    SplashScreen(navController, sharedViewModel)
    val requested by sharedViewModel.isDisplayPopupEndPremium.collectAsState()
    val showDialog = remember { mutableStateOf(true) }
    if (requested && showDialog.value) {
        val dismiss = DispatchingLambda(0, this, showDialog)
        AlertDialog(
            onDismissRequest = { dismiss() },
            title = { Text(stringResource(R.string.end_premium_title)) },
            text = { Text(stringResource(R.string.end_premium_message)) },
            confirmButton = {
                val join = ActionCallback(showDialog, this, navController, 0)
                TextButton(onClick = { join() }) { Text(stringResource(R.string.end_premium_join)) }
            },
            dismissButton = {
                TextButton(onClick = { dismiss() }) { Text(stringResource(R.string.end_premium_close)) }
            }
        )
    } else if (!requested) {
        showDialog.value = true
    }
}
