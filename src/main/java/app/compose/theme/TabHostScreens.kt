package app.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.altezo.android.viewmodel.SharedViewModel
import navhost.TabNavHost

// The main screen's timetable, traffic and my-data tabs (app.maintab.ShowcaseContent's pages 1 to 3):
// each hosts the tab graph from its own start route, as SupportTabHost (CommuteScreensKt) does for page 4.

@Composable
fun TimeTableTabScreen(rootController: NavController, tabNavController: NavHostController, sharedViewModel: SharedViewModel) {
    DisposableEffect(tabNavController) { onDispose { } }
    TabNavHost(rootController, tabNavController, "TabTimeTableRoute", sharedViewModel)
}

@Composable
fun TrafficTabScreen(rootController: NavController, tabNavController: NavHostController, sharedViewModel: SharedViewModel) {
    DisposableEffect(tabNavController) { onDispose { } }
    TabNavHost(rootController, tabNavController, "TabTrafficRoute", sharedViewModel)
}

@Composable
fun MyDataTabScreen(rootController: NavController, tabNavController: NavHostController, sharedViewModel: SharedViewModel) {
    DisposableEffect(tabNavController) { onDispose { } }
    TabNavHost(rootController, tabNavController, "TabMyDataRoute", sharedViewModel)
}
