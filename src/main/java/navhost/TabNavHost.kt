package navhost

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.navigation.MainNavHost
import com.altezo.android.viewmodel.SharedViewModel

/** A tab's navigation host under the name that the tab screens call (SupportTabHost): app.navigation.MainNavHost. */
@Composable
fun TabNavHost(rootController: NavController, tabNavController: NavHostController, startDestination: String, sharedViewModel: SharedViewModel) =
    MainNavHost(rootController, tabNavController, startDestination, sharedViewModel)
