/*
 * Takes a pending voice-search string from the current back stack entry's saved state, copies it
 * into the search query and starts a line search.
 */
package app.traffic.compose

import U.*

import com.altezo.android.viewmodel.TrafficViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.MutableState

class VoiceSearchHandler(val navController: NavController, val viewModel: TrafficViewModel, val searchQuery: MutableState<String>) {
    operator fun invoke() {
        val entry = navController.currentBackStackEntry
        val bundle = entry?.savedStateHandle?.get<String>("voiceSearchData")
        if (bundle != null) {
            searchQuery.value = bundle
            viewModel.searchLines(searchQuery.value)
        }
        // The voice search result is consumed once
        entry?.savedStateHandle?.remove<String>("voiceSearchData")
    }
}
