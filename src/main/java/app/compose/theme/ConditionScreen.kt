package app.compose.theme

import androidx.navigation.NavBackStackEntry
import androidx.savedstate.getString
import com.altezo.android.model.TransitSettingDTO
import com.google.gson.Gson
import lowered.call
import okhttp3.MediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The condition screens' holder, an open class: the image cache's results (app.cache2 DefaultResult,
 * ErrorResult) extend it. Its helper that the network layer calls: a response body made from text
 * (RedirectInterceptor rebuilds a consumed body with it).
 */
open class ConditionScreen {
    companion object {
        @JvmStatic
        fun createResponseBody(text: String, contentType: MediaType?): ResponseBody = text.toResponseBody(contentType)

        /**
         * The voice input of a station search (app.timetable.select.NavigationAction's other kinds; no first-commit
         * body): the keyboard is hidden and VoiceSearchRoute opens, as kind 0 does in place.
         */
        @JvmStatic
        fun open(keyboard: androidx.compose.ui.platform.SoftwareKeyboardController?, navController: androidx.navigation.NavController) {
            keyboard?.hide()
            navController.navigate("VoiceSearchRoute")
        }

        /** The search settings a route hands on as JSON in its "transitSetting" argument; none when empty. */
        @JvmStatic
        fun transitSettingFrom(navBackStackEntry: NavBackStackEntry): TransitSettingDTO? =
            navBackStackEntry.arguments?.getString("transitSetting")?.takeIf { it.isNotEmpty() }
                ?.let { Gson().fromJson(it, TransitSettingDTO::class.java) }

        @JvmStatic
        fun transitSettingOf(navBackStackEntry: NavBackStackEntry): TransitSettingDTO? = transitSettingFrom(navBackStackEntry)

        /** CommuteTicketScreen's commuter pass (the screen TransitComposables holds). */
        @JvmStatic
        fun showCommuteTicketScreen(
            navController: androidx.navigation.NavController, sharedViewModel: com.altezo.android.viewmodel.SharedViewModel?,
            viewModel: com.altezo.android.viewmodel.CommuteTicketViewModel?, composer: androidx.compose.runtime.Composer, changed: Int,
        ) = TransitComposables.showCommuteTicketScreen(navController, sharedViewModel, viewModel, composer, changed)

        /** MyData_Station_Screen?type_station: the saved stations or spots of one kind (common.MyDataStationScreen). */
        @JvmStatic
        fun conditionDetailScreen(
            navController: androidx.navigation.NavController, typeStation: Int, sharedViewModel: com.altezo.android.viewmodel.SharedViewModel,
            viewModel: com.altezo.android.viewmodel.MyDataStationViewModel?, owner: androidx.lifecycle.ViewModelStoreOwner?,
            composer: androidx.compose.runtime.Composer, changed: Int,
        ) = composer.call(changed) {
            common.MyDataStationScreen(navController, typeStation, sharedViewModel, viewModel ?: androidx.hilt.navigation.compose.hiltViewModel())
        }

        @JvmStatic
        fun MyDataStationScreen(
            navController: androidx.navigation.NavController, typeStation: Int, sharedViewModel: com.altezo.android.viewmodel.SharedViewModel,
            viewModel: com.altezo.android.viewmodel.MyDataStationViewModel?, owner: androidx.lifecycle.ViewModelStoreOwner?,
            composer: androidx.compose.runtime.Composer, changed: Int,
        ) = conditionDetailScreen(navController, typeStation, sharedViewModel, viewModel, owner, composer, changed)

        /** AccountRegisterScreen: the account's registration (common.AccountRegisterScreen). */
        @JvmStatic
        fun ConditionContent(
            navController: androidx.navigation.NavController, viewModel: com.altezo.android.viewmodel.AccountRegisterViewModel?,
            composer: androidx.compose.runtime.Composer, changed: Int,
        ) = composer.call(changed) { common.AccountRegisterScreen(navController, viewModel ?: androidx.hilt.navigation.compose.hiltViewModel()) }

        /**
         * NavRouteContent 7: the route after HowToCancelScreen in the root graph's order, AccountRegisterScreen, which
         * the tab graph shows through [ConditionContent] with the same arguments.
         */
        @JvmStatic
        fun showCondition(
            navController: androidx.navigation.NavController, viewModel: com.altezo.android.viewmodel.AccountRegisterViewModel?,
            composer: androidx.compose.runtime.Composer, changed: Int,
        ) = ConditionContent(navController, viewModel, composer, changed)
    }
}
