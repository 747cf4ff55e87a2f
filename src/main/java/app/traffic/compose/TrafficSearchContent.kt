/*
 * Builds the line search screen: a banner, a query field and the list of matching lines. Each edit
 * stores the text and restarts a delayed search job, so only the last edit in a burst reaches
 * viewModel.searchLines. The results arrive through searchLines and are drawn row by row with
 * LineItemRenderer. While on screen, it holds the window in resize mode for the keyboard and
 * focuses the field once.
 */
package app.traffic.compose

import U.*

import android.app.Activity
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.altezo.android.R
import app.ui.dialog.BannerAdViews
import theme.BackgroundColor as ScreenBackgroundColor
import com.altezo.android.model.response.SearchLinesResponse
import com.altezo.android.viewmodel.TrafficViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun TrafficSearchContent(
    viewModel: TrafficViewModel,
    keyboardController: SoftwareKeyboardController,
    navController: NavController,
    searchLines: SnapshotStateList<SearchLinesResponse.Line>,
    focusManager: FocusManager,
    detailNavController: NavController,
    searchQuery: MutableState<String>
) {
    // Pending delayed search, replaced on every query change
    val searchJob = remember { mutableStateOf<Job?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current

    // If context is not an Activity, window is null and neither the change nor the restore
    // happens; otherwise the previous mode returns on dispose.
    DisposableEffect(Unit) {
        val window = (context as? Activity)?.window
        val previousSoftInputMode = window?.attributes?.softInputMode
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        onDispose {
            if (window != null && previousSoftInputMode != null) {
                window.setSoftInputMode(previousSoftInputMode)
            }
        }
    }

    // Keyed on Unit, so focus is requested once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column {
        BannerAdViews(viewModel.shouldShowAds(), adUnitIdResId = R.string.top_banner_ad_id)

        // imePadding shrinks the column by the keyboard height so the list stays above it.
        Column(
            modifier = Modifier
                .background(ScreenBackgroundColor)
                .padding(12.dp)
                .weight(1f)
                .imePadding()
        ) {
            // Reading value here makes this composable recompose when the query changes.
            val query = searchQuery.value
            val enterRouteToSearchHint = stringResource(R.string.enter_the_route_to_search_hint)

            // Delayed search logic - runs SearchLinesDelayCoroutine after each change
            val onValueChange: (String) -> Unit = remember(coroutineScope, viewModel) {
                { text: String ->
                    searchQuery.value = text
                    // Example: typing a, then ab within 500 ms cancels the first job during its
                    // wait, so only ab is searched.
                    searchJob.value?.cancel()
                    searchJob.value = coroutineScope.launch {
                        SearchLinesDelayCoroutine(viewModel, searchQuery).run()
                    }
                }
            }
            val onKeyboardAction: (KeyboardActionScope) -> Unit = remember(keyboardController) {
                { _: KeyboardActionScope -> keyboardController.hide() }
            }
            // Sets the query directly, so unlike onValueChange it neither cancels nor starts a
            // search job.
            val onClear: () -> Unit = remember { { searchQuery.value = "" } }
            // Back uses navController, while row taps navigate with detailNavController.
            val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }

            BulletedTextBlock(
                query,
                enterRouteToSearchHint,
                onValueChange = onValueChange,
                onKeyboardAction = onKeyboardAction,
                onClear = onClear,
                onBack = onBack,
                focusRequester = focusRequester
            )

            val listContent: LazyListScope.() -> Unit =
                remember(searchLines, focusManager, keyboardController, detailNavController) {
                    {
                        // A new renderer is built for each row, and all of them read the same
                        // searchLines by index.
                        items(searchLines.size) { index ->
                            LineItemRenderer(searchLines, focusManager, keyboardController, detailNavController)
                                .Render(index)
                        }
                    }
                }
            // LazyColumn composes only the rows that are visible.
            LazyColumn(modifier = Modifier.padding(top = 16.dp), content = listContent)
        }
    }
}
