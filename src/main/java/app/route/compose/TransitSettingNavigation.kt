/*
 * Navigation action for the transit settings flow. Kinds 0 to 2 clear the view model's saved data
 * and pop the back stack. The public constructor always sets kind 3, which opens the settings
 * screen with the current search parameters.
 */
package app.route.compose

import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.TransitSummaryViewModel
import com.google.gson.Gson
import app.route.select.popBackStackIfNotRoot
import androidx.navigation.NavController
import android.net.Uri

class TransitSettingNavigation(
    private val viewModel: TransitSummaryViewModel,
    private val navController: NavController, private val kind: Int
) : () -> Unit {

    /**
     * Takes its first two arguments in the opposite order from the primary constructor and fixes
     * kind to 3.
     */
    constructor(navController: NavController, viewModel: TransitSummaryViewModel) : this(
        viewModel, navController, 3
    )

    override fun invoke() {
        when (this.kind) {
            0, 1, 2 -> {
                val navController1 = this.navController
                val viewModel = this.viewModel
                viewModel.clearDataSave()
                navController1.popBackStackIfNotRoot()
            }
            else -> {
                val navController1 = this.navController
                val finalStr: String
                val bundle = this.viewModel.getParamSearch()
                if (bundle == null) {
                    // With no search parameters, the transitSetting query value is left empty.
                    finalStr = ""
                } else {
                    val data = TransitSettingDTO.generateData(bundle)
                    // Parameters are serialized to JSON and URL-encoded before being inserted into
                    // the route.
                    finalStr = Uri.encode(Gson().toJson(data))
                }
                // The transitSettingType value is always 1. For example, data serialized as
                // {"a":1} is inserted as %7B%22a%22%3A1%7D, so the JSON cannot break the query
                // string.
                navController1.navigate(
                    "TransitSettingScreen?transitSettingType=%s&transitSetting=%s".format(1, finalStr)
                )
            }
        }
    }
}
