package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.traffic.compose.TrafficSearchContent
import app.traffic.compose.VoiceSearchHandler
import com.altezo.android.viewmodel.TrafficViewModel
import lowered.call

object Screens {
    /**
     * The traffic tab's line-name search (route "traffic_search_line_name"): the query field and the lines the
     * view model finds for it; [navController] goes back, [detailNavController] opens a line's traffic detail.
     */
    @Composable
    fun TrafficSearchLineNameScreen(
        navController: NavController,
        detailNavController: NavController,
        viewModel: TrafficViewModel = hiltViewModel(),
    ) {
        val searchQuery = remember { mutableStateOf("") }
        // back from the voice input, its text (voiceSearchData on [navController]'s entry) fills the query and is searched
        LaunchedEffect(Unit) { VoiceSearchHandler(navController, viewModel, searchQuery)() }
        TrafficSearchContent(
            viewModel, LocalSoftwareKeyboardController.current ?: NoKeyboard, navController, viewModel.getSearchLines(),
            LocalFocusManager.current, detailNavController, searchQuery,
        )
    }

    /** [TrafficSearchLineNameScreen] as lowered code calls it (a null view model = the default one). */
    @JvmStatic
    fun screen(
        navController: NavController, detailNavController: NavController, viewModel: TrafficViewModel?,
        composer: Composer, changed: Int,
    ) = composer.call(changed) {
        if (viewModel == null) TrafficSearchLineNameScreen(navController, detailNavController)
        else TrafficSearchLineNameScreen(navController, detailNavController, viewModel)
    }

    /** Where the window has no software keyboard, showing and hiding it do nothing. */
    private object NoKeyboard : SoftwareKeyboardController {
        override fun show() {}
        override fun hide() {}
    }
}
