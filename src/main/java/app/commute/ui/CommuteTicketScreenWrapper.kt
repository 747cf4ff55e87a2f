/*
 * Holds the ticket screen's flags, lists, selections and callbacks. When it is invoked from
 * composition, it passes all of them unchanged in a single call to
 * TransitResultUtils.schoolLevelTabsContent.
 */
package app.commute.ui

import androidx.compose.runtime.Composable
import app.compose.theme.TransitResultUtils

class CommuteTicketScreenWrapper(
    private val isAdviceVisible: Boolean,
    private val isSchoolLevelVisible: Boolean,
    private val tabContentMap: HashMap<Int, @Composable () -> Unit>,
    private val tabs: List<String>,
    private val schoolLevels: List<String>,
    private val schoolLevelList: List<String>,
    private val selectedTab: Int,
    private val schoolLevelIndex: Int,
    private val onTabSelected: (index: Int) -> Unit,
    private val onSchoolLevelSelected: () -> Unit,
    private val onAdvice: (value: String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Several arguments share a type: tabs, schoolLevels and schoolLevelList are all
        // List<String>, and selectedTab and schoolLevelIndex are both Int. Reordering them still
        // compiles but passes the wrong value.
        TransitResultUtils.schoolLevelTabsContent(
            isAdviceVisible,
            isSchoolLevelVisible,
            tabContentMap,
            tabs,
            schoolLevels,
            schoolLevelList,
            selectedTab,
            schoolLevelIndex,
            onTabSelected,
            onSchoolLevelSelected,
            onAdvice,
        )
    }
}
