/*
 * Suspending effect that loads data once and then watches the current navigation entry for a
 * reload signal. When loadingState is false it calls dataSet. If the current back stack entry has
 * a SavedStateHandle, it reads the "reloadData" entry through c. It then registers, owned by the
 * current entry, a FunctionObserver around a LambdaDispatcher of kind 20 built with the view model
 * and host.
 */
package app.mydata.ui

import U.*

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle as W_2
import androidx.lifecycle.c
import androidx.lifecycle.d
import com.altezo.android.viewmodel.BookmarkDetailViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry

class ReloadDataEffect(val loadingState: MutableState<Boolean>, val viewModel: BookmarkDetailViewModel, val screenHost: NavHostController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // loadingState is only read here, so dataSet runs again on every launch of this effect
        // while the value stays false.
        val loaded = loadingState.value
        if (!loaded) {
            viewModel.dataSet()
        }
        val host: NavController = screenHost
        val entry: NavBackStackEntry? = host.currentBackStackEntry
        if (entry != null) {
            val savedHandle: W_2? = entry.savedStateHandle
            if (savedHandle != null) {
                // Reload the data whenever the "reloadData" entry is set.
                val reloadData = savedHandle.c("reloadData")
                // currentBackStackEntry is read again here, and !! throws a NullPointerException
                // if it is null at this point.
                val owner = host.currentBackStackEntry!!
                val observer = app.screens.LambdaDispatcher(20, viewModel, host)
                reloadData.d(owner, app.wiring.FunctionObserver(observer, '\u0000'))
            }
        }
    }
}
