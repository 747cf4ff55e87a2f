/*
 * Observes results sent back to the transit summary screen and works in one of two modes, set by
 * the constructor used. Kind 0 takes a SelectDateTimeTransitDTO and updates the view model's date
 * and time. Kind 1 takes a TransitSettingSearchDTO, stores its config, moves selectedTab to the
 * matching search index and loads data. Both modes then look up their saved-state key on the
 * navigation controller's back stack entry.
 */
package app.route.compose

import androidx.lifecycle.G_2
import com.altezo.android.model.SelectDateTimeTransitDTO
import com.altezo.android.model.TransitSettingSearchDTO
import com.altezo.android.viewmodel.TransitSummaryViewModel
import app.ui2.AppUiUtils
import androidx.navigation.NavController
import androidx.navigation.backStackEntry
import androidx.navigation.savedState
import androidx.lifecycle.d
import androidx.compose.runtime.MutableIntState

class ResultObserver private constructor(
    private val kind: Int,
    private val viewModel: TransitSummaryViewModel,
    private val navController: NavController,
    private val selectedTab: MutableIntState
) : G_2<Any> {
    /**
     * Argument order alone picks the mode: view model first gives kind 1, navigation controller
     * first gives kind 0. Swapping the first two arguments changes which DTO the observer expects.
     */
    constructor(
        viewModel: TransitSummaryViewModel,
        navController: NavController,
        selectedTab: MutableIntState
    ) : this(1, viewModel, navController, selectedTab)

    constructor(
        navController: NavController,
        viewModel: TransitSummaryViewModel,
        selectedTab: MutableIntState
    ) : this(0, viewModel, navController, selectedTab)

    override fun a(value: Any) {
        when (this.kind) {
            0 -> {
                // A value of the other DTO type fails this cast with ClassCastException, so each
                // observer must only receive results of its own mode.
                val selectDateTimeTransitDTO = value as SelectDateTimeTransitDTO
                val navController2 = this.navController
                val mutableIntState = this.selectedTab
                AppUiUtils.requireStringSelfAlt("Date time config: ${selectDateTimeTransitDTO.currentTime}. -- ${selectDateTimeTransitDTO.selectTypeTransit}")
                // The date and time change only when currentTime is non-null. The tab index is
                // read from selectedTab but not changed here.
                selectDateTimeTransitDTO.currentTime?.let { timeLong ->
                    this.viewModel.updateDateTime(mutableIntState.intValue, selectDateTimeTransitDTO.selectTypeTransit, timeLong.toLong())
                }
                val navBackStackEntry = navController2.backStackEntry()
                if (navBackStackEntry != null) {
                    val savedState = navBackStackEntry.savedState()
                    if (savedState != null) {
                        // the stored entry is looked up, its value is not used
                        val result = savedState.d("selectDateTimeData") as SelectDateTimeTransitDTO?
                    }
                }
            }
            else -> {
                val transitSettingSearchDTO = value as TransitSettingSearchDTO
                val navController2 = this.navController
                val mutableIntState = this.selectedTab
                // The config is stored before the index is derived and loading starts; data may be
                // null and is passed through as it is.
                this.viewModel.setValueConfig(transitSettingSearchDTO.data)
                val navBackStackEntry = navController2.backStackEntry()
                if (navBackStackEntry != null) {
                    val savedState = navBackStackEntry.savedState()
                    if (savedState != null) {
                        // the stored entry is looked up, its value is not used
                        val result = savedState.d("callbackDataTransitSetting") as TransitSettingSearchDTO?
                    }
                }
                // The index derived from the config's RP value is written to selectedTab first,
                // and then the same index is passed to loadDataFromConfig, so both hold one value.
                val indexSearch = this.viewModel.getIndexSearch(transitSettingSearchDTO.data?.RP)
                mutableIntState.intValue = indexSearch
                this.viewModel.loadDataFromConfig(transitSettingSearchDTO.data, indexSearch)
            }
        }
    }
}
