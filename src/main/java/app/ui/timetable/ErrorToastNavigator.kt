/*
 * For any error code other than -1, resolves the code as a string resource, shows it as a toast,
 * waits one second and then pops the back stack.
 */
package app.ui.timetable

import U.*

import androidx.compose.runtime.State
import app.compose.theme.TransitComposables
import com.altezo.android.viewmodel.TimetableViewModel
import kotlinx.coroutines.delay
import androidx.navigation.NavController

internal class ErrorToastNavigator(
    private val errorCode: State<Number>,
    private val viewModel: TimetableViewModel,
    private val navController: NavController
) {
    suspend fun run() {
        if (errorCode.value.toInt() != -1) {
            // A null application throws IllegalStateException before any toast is shown.
            val message = TransitComposables.application?.getString(errorCode.value.toInt())
                ?: throw IllegalStateException("Context not initialized")
            viewModel.showToast(message)
            delay(1000L)
            navController.popBackStack()
        }
    }
}
