package navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.navigation.MainNavHost
import com.altezo.android.viewmodel.SharedViewModel

/**
 * The transit tab's navigation host under the name that its tab screen calls (TabTransitScreen, with the
 * showcase's modifiers): app.navigation.MainNavHost.
 */
@Composable
fun TabTransitRoute(
    rootController: NavController, tabNavController: NavController, startDestination: String, sharedViewModel: SharedViewModel,
    modifier: Modifier, modifier2: Modifier, modifier3: Modifier, modifier4: Modifier,
) = MainNavHost(rootController, tabNavController as NavHostController, startDestination, sharedViewModel, modifier, modifier2, modifier3, modifier4)
