/*
 * Renders a four-tab transport selector above an accent divider. Each tab stands for an index from
 * 0 to 3 and shows its selected or unselected drawable depending on whether selectedTab matches
 * that index. Only the last two tabs can show a new badge, driven by the MutableState values
 * passed in. Their clicks go through SelectTransportAction together with the session store and
 * that state.
 */
package app.timetable

import U.*

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.color.ColorPalette
import app.data.UserSessionStore
import app.ui2.AppUiUtils
import com.altezo.android.R

@Composable
fun TransportTabsContent(
    onTabSelected: (Int) -> Unit,
    selectedTab: Int,
    tabViewModel: UserSessionStore,
    speedTrainEnabled: MutableState<Boolean>,
    airplaneEnabled: MutableState<Boolean>,
) {
    ConstraintLayout {
        val (section2, section3) = createRefs()
        // noConstraints links nothing, so the row keeps ConstraintLayout's default top-start
        // position. The divider below depends on the row's bottom.
        Row(
            modifier = Modifier
                .constrainAs(section2, TabConstraintBlock.noConstraints)
                .fillMaxWidth()
                .padding(start = 4.dp, top = 4.dp, end = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Every tab gets weight 1f, so the row width left after the three 4dp gaps is split
            // equally. If selectedTab is outside 0 to 3, no tab shows as selected.
            AppUiUtils.ToggleSection(
                modifier = Modifier.weight(1f),
                selected = selectedTab == 0,
                iconResId = if (selectedTab == 0) R.drawable.train_tab_selected else R.drawable.train_tab_unselected,
                labelResId = R.string.text_train,
                hasNewBadge = false,
                onClick = { onTabSelected.invoke(0) },
            )
            AppUiUtils.ToggleSection(
                modifier = Modifier.weight(1f),
                selected = selectedTab == 1,
                iconResId = if (selectedTab == 1) R.drawable.bus_tab_seleted else R.drawable.bus_tab_unselected,
                labelResId = R.string.text_bus,
                hasNewBadge = false,
                onClick = { onTabSelected.invoke(1) },
            )
            // The trailing 0 and 1 given to SelectTransportAction differ from the tab indices 2
            // and 3. For these two tabs the click does not call onTabSelected directly; it passes
            // onTabSelected on to that action.
            AppUiUtils.ToggleSection(
                modifier = Modifier.weight(1f),
                selected = selectedTab == 2,
                iconResId = if (selectedTab == 2) R.drawable.torvofen_tab_selected else R.drawable.torvofen_tab_unselected,
                labelResId = R.string.text_speed_train,
                hasNewBadge = speedTrainEnabled.value,
                onClick = { SelectTransportAction(tabViewModel, onTabSelected, speedTrainEnabled, 0).invoke() },
            )
            AppUiUtils.ToggleSection(
                modifier = Modifier.weight(1f),
                selected = selectedTab == 3,
                iconResId = if (selectedTab == 3) R.drawable.airplane_tab_selected else R.drawable.airplane_tab_unselected,
                labelResId = R.string.text_plain,
                hasNewBadge = airplaneEnabled.value,
                onClick = { SelectTransportAction(tabViewModel, onTabSelected, airplaneEnabled, 1).invoke() },
            )
        }
        // The 2dp divider is linked to the row's bottom, so it moves down if the row grows taller.
        HorizontalDivider(
            modifier = Modifier.constrainAs(section3) { top.linkTo(section2.bottom) }.fillMaxWidth(),
            thickness = 2.dp,
            color = ColorPalette.Accent,
        )
    }
}
