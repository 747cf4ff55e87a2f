/*
 * Runs one of two navigations on invoke, chosen by which public constructor built it: a date-time
 * selection route, or a transit settings route after clearing results. Each route string goes to
 * NavController.r with null and 6.
 */
package app.home.screen

import U.*

import com.altezo.android.viewmodel.TransitViewModel
import androidx.navigation.NavController
import p3.r

class DateTimeNavigationAction private constructor(
    private val action: Int,
    private val viewModel: TransitViewModel,
    private val navController: NavController
) : Function0<Unit> {
    /**
     * Parameter order picks the action: view model first gives action 1, the settings branch.
     */
    constructor(
        viewModel: TransitViewModel,
        navController: NavController
    ) : this(1, viewModel, navController)
    /**
     * Nav controller first gives action 0, the date-time branch.
     */
    constructor(
        navController: NavController,
        viewModel: TransitViewModel
    ) : this(0, viewModel, navController)

    override fun invoke() {
        when (action) {
            0 -> {
                val selectType = viewModel.getDateSelectType()
                // A null current time becomes an empty string, giving currentTime=&selectType=…;
                // showActionPickDateTime is always true.
                val currentTime = viewModel.getCurrentTime().value
                NavController.r(
                    navController,
                    String.format(
                        "SelectDateTimeDepartureScreen?currentTime=%s&selectType=%s&showActionPickDateTime=%s",
                        currentTime ?: "",
                        selectType,
                        true
                    ),
                    null,
                    6
                )
            }
            else -> {
                // Results are cleared before the settings route is built with type 0 and an empty
                // setting.
                viewModel.clearAllResult()
                NavController.r(
                    navController,
                    String.format("TransitSettingScreen?transitSettingType=%s&transitSetting=%s", 0, ""),
                    null,
                    6
                )
            }
        }
    }
}
