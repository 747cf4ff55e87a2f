package app.route.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lowered.call

// The transit summary's header pieces (their one caller: the summary variant of
// app.login.MyPageItemLambda, in the lowered form it calls).

/** The searched stations of [model] (keyed 1 departure, 2 arrival, 3 to 5 the vias) in the route's order, joined by arrows. */
fun RouteSummaryHeader(model: EKNorikaeModel?, composer: Composer, changed: Int) = composer.call(changed) {
    val names = model?.stations?.toSortedMap(compareBy { if (it == 2) 6 else it })?.values?.joinToString(" → ") { it.nameFinal } ?: ""
    Text(names, Modifier.fillMaxWidth().padding(12.dp), fontWeight = FontWeight.Bold)
}

/**
 * One train earlier ([onPrevious]), the search's time of kind [timeType] (departure, arrival, first, last: a tap
 * changes it through [onSearch]) and one train later ([onNext]); [stepCount] is how far the steps went.
 */
fun SearchTimeShifter(
    time: Long, timeType: Int, stepCount: Int, onPrevious: Function0<*>, onNext: Function0<*>, onSearch: Function0<*>,
    composer: Composer, changed: Int,
) = composer.call(changed) {
    val kind = when (timeType) {
        1 -> R.string.label_transit_arrival
        2 -> R.string.label_trainsit_first
        3 -> R.string.label_transit_last
        else -> R.string.label_trainsit_start
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { onPrevious() }) { Text(stringResource(R.string.departing_1_train_early)) }
        Text(
            SimpleDateFormat("M/d HH:mm", Locale.JAPAN).format(Date(time)) + " " + stringResource(kind),
            Modifier.clickable { onSearch() },
        )
        TextButton(onClick = { onNext() }) { Text(stringResource(R.string.departing_1_train_later)) }
    }
}

/** The sort tabs of the routes (fastest, cheapest, fewest transfers); a tap hands its index to [onTabSelected]. */
@Suppress("UNCHECKED_CAST")
fun SummaryTabRow(onTabSelected: Function1<*, *>, composer: Composer, selectedTab: Int, changed: Int) = composer.call(changed) {
    val select = onTabSelected as (Int) -> Any?
    TabRow(selectedTabIndex = selectedTab) {
        listOf(R.string.summary_tab_fast, R.string.summary_tab_cheap, R.string.summary_tab_easy).forEachIndexed { index, label ->
            Tab(selected = index == selectedTab, onClick = { select(index) }, text = { Text(stringResource(label)) })
        }
    }
}
