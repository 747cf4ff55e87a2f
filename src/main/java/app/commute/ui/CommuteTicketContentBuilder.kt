/*
 * Builds the rows of the commute ticket list as a function of LazyListScope. The page container is
 * always the first row and the form buttons are always the last. Between them, isAdviceVisible
 * picks either the tab menu plus one tab-dependent row, or a single error row.
 */
package app.commute.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.analytics.TrackScreenView
import app.compose.theme.SchoolLevelFareSection

class CommuteTicketContentBuilder(
    private val isAdviceVisible: Boolean,
    private val tabContentMap: HashMap<Int, @Composable () -> Unit>,
    private val selectedTab: Int,
    private val onTabSelected: (index: Int) -> Unit,
    private val isSchoolLevelVisible: Boolean,
    private val schoolLevels: List<String>,
    private val onAdvice: (value: String) -> Unit,
    private val schoolLevelList: List<String?>,
    private val ticketList: List<String>,
    private val schoolLevelIndex: Int,
    private val onSchoolLevelSelected: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { PageContainerView(tabContentMap) }
        if (isAdviceVisible) {
            scope.item { PageTabsMenu(selectedTab, onTabSelected) }
        }
        // The flag is tested again so that the menu and the content become separate items in the
        // list.
        if (isAdviceVisible) {
            scope.item {
                // Tab 0 shows the advice section; any other tab index shows the fare section, and
                // that row renders nothing when schoolLevelList is empty.
                if (selectedTab == 0) {
                    TrackScreenView("transit_function-pass", "CommuteTicketScreen")
                    CommuteAdviceSection(isSchoolLevelVisible, schoolLevels, onAdvice)
                } else {
                    TrackScreenView("transit_function-pass", "CommuteTicketScreen")
                    if (schoolLevelList.isNotEmpty()) {
                        SchoolLevelFareSection(
                            ticketList,
                            schoolLevelList,
                            schoolLevelIndex,
                            onSchoolLevelSelected,
                        )
                    }
                }
            }
        } else {
            scope.item { CommuterFeeErrorView() }
        }
        scope.item { TransitFareSearchFormButtons() }
    }
}
