package app.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.mydata.ui.ReloadDataEffect
import com.altezo.android.viewmodel.BookmarkDetailViewModel
import com.altezo.android.viewmodel.SharedViewModel
import lowered.call

/**
 * The bookmark (my data) tabs under the name their callers use: the route table (tabScreen) and the
 * screen's restart lambda (BookmarkDetailTab) both open the screen of this file's package,
 * BookmarkDetailContent(tabController, sharedViewModel, model, index); a null view model takes the
 * screen's own; the lists are loaded when the screen opens and when "reloadData" comes back (ReloadDataEffect).
 */
object BookmarkDetailContent {

    fun tabScreen(
        tabController: NavHostController,
        sharedViewModel: SharedViewModel,
        viewModel: BookmarkDetailViewModel?,
        index: Int,
        composer: Composer,
        changed: Int
    ) = composer.call(changed) {
        val model = viewModel ?: hiltViewModel()
        // The lists are read from the stores each time the screen is opened, and again whenever a screen over it hands
        // back "reloadData" on its entry (ReloadDataEffect).
        val loaded = remember { mutableStateOf(false) }
        LaunchedEffect(model) { ReloadDataEffect(loaded, model, tabController).invoke(this) }
        BookmarkDetailContent(tabController, sharedViewModel, model, index)
    }

    fun BookmarkDetailTab(
        tabController: NavHostController,
        sharedViewModel: SharedViewModel,
        viewModel: BookmarkDetailViewModel?,
        index: Int,
        composer: Composer,
        changed: Int
    ) = tabScreen(tabController, sharedViewModel, viewModel, index, composer, changed)
}
