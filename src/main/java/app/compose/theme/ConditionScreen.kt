package app.compose.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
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
        /** Whether the saved list of [type] is the spots' (type 0, as MyDataStationViewModel reads it), not the stations'. */
        @JvmStatic
        fun isFavoriteType(type: Int): Boolean = type == 0

        /**
         * A searched-before route's row (app.transit.ui2.BookMarkRouteItem): the route's texts
         * ([content]) and its transfer stations on a white card ([modifier] rounds the list's first and last), a tap
         * ([onClick]) searches it again; in edit mode [onDelete] removes it, else a route not yet bookmarked
         * ([isBookMark]) can be ([onAction], premium members only). A divider parts it from the next row ([hasNext]).
         */
        @JvmStatic
        fun routeBookMarkItem(
            modifier: androidx.compose.ui.Modifier, content: androidx.compose.runtime.internal.ComposableLambda, transferStation: String,
            hasNext: Boolean, isEditMode: Boolean, isBookMark: Boolean, onClick: () -> Unit, onDelete: () -> Unit, onAction: (() -> Unit)?,
            composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
        ) = composer.call(changed) {
            androidx.compose.foundation.layout.Column(modifier) {
                app.transit.ui2.SavedItemRowWith(isEditMode, onClick, onDelete, if (isBookMark) null else onAction) {
                    content(androidx.compose.runtime.currentComposer, 0)
                    if (transferStation.isNotEmpty()) androidx.compose.material.Text(transferStation, color = app.compose.color.ColorPalette.TextSecondary)
                }
                if (hasNext) androidx.compose.material.Divider(
                    androidx.compose.ui.Modifier.padding(horizontal = 12.dp), color = app.compose.color.ColorPalette.divider,
                )
            }
        }

        @JvmStatic
        fun createResponseBody(text: String, contentType: MediaType?): ResponseBody = text.toResponseBody(contentType)

        /**
         * The voice input of a station search (app.timetable.select.NavigationAction's other kinds):
         * the keyboard is hidden and VoiceSearchRoute opens, as kind 0 does in place.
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
