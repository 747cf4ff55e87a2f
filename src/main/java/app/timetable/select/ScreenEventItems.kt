package app.timetable.select

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.compose.TimetableComposablesKt
import app.map.CategoryChip
import app.route.compose.RouteSummary
import com.altezo.android.model.TimetableTrainDataDTO
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.TransitResultViewModel

// The list items that ScreenEventHandler's list kinds (1, 7, 15) add to a LazyColumn/LazyRow.

/** The gap before the first train column. */
@Composable
internal fun TimetableColumnsStart() = Spacer(Modifier.height(8.dp))

/** Train [index] of [data] as a timetable column, sharing the row's horizontal [state]; a tap on an annexed train goes to [onClick]. */
@Composable
internal fun TimetableColumn(data: SnapshotStateList<*>, index: Int, state: ScrollState, onClick: (Any?) -> Unit) =
    TimetableComposablesKt.TrainColumn(data[index] as TimetableTrainDataDTO?, null, state, index, onClick)

/** The gap after the last train column. */
@Composable
internal fun TimetableColumnsEnd() = Spacer(Modifier.height(8.dp))

/** The gap before the first amenity category chip. */
@Composable
internal fun AmenityCategoriesStart() = Spacer(Modifier.height(4.dp))

/** Category [index] of [items] (label, key) as a chip; choosing it marks it selected and hands its key on. */
@Composable
internal fun AmenityCategoryItem(items: List<*>, index: Int, onCategorySelected: (Any?) -> Unit, selectedCategory: MutableState<Any?>) {
    val category = items[index] as Pair<*, *>
    CategoryChip(category.first.toString(), selectedCategory.value == category.first) {
        selectedCategory.value = category.first
        onCategorySelected(category.second)
    }
}

/** The gap after the last amenity category chip. */
@Composable
internal fun AmenityCategoriesEnd() = Spacer(Modifier.height(4.dp))

/** Route [index] of [routeList] as its summary row with its fare; a tap hands the index on. */
@Composable
internal fun TransitRouteItem(routeList: EKNorikaeRouteModel, index: Int, density: Density, onCallback: (Any?) -> Unit) {
    val header = routeList.getCellList().filterIsInstance<EKNorikaeRouteCellHeader>().firstOrNull()
    RouteSummary(routeList, { onCallback(index) }, index, header?.let { it.basicFare + it.charge } ?: 0, 0, false)
}

/** Room below the last route for the navigation bar (edge to edge from API 35). */
@Composable
internal fun TransitRouteListEnd() = Spacer(Modifier.height(48.dp))

/** Shows route page [index] of the result's pager. */
internal suspend fun showResultPage(pagerState: PagerState, index: Int, viewModel: TransitResultViewModel) =
    pagerState.animateScrollToPage(index)
