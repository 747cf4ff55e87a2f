/*
 * Draws the heading above a transit section of a lazy list. For kind 0, an extra spacer and
 * SampleContent come first; then a spacer and a title follow, whose text and link action depend on
 * kind. The link icon and link text appear only while the list in listState has entries.
 */
package app.selectstation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.compose.ui.res.stringResource
import app.compose.theme.showTextWithOptionalIcon
import app.history.MapConstants
import app.beltatix.NavigationAction
import app.text.SampleContent
import com.altezo.android.R

/**
 * The Int becomes kind, the MutableState becomes listState, and the NavController is kept for the
 * link action.
 */
class TransitSectionHeaderContent(
    listState: Int,
    loadRealTimeBus: MutableState<*>,
    viewModel: NavController
) {
    private val kind: Int = listState
    private val listState: MutableState<*> = loadRealTimeBus
    private val navController: NavController = viewModel
    @Composable
    fun LazyItemScope.Header() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only kind 0 gets the extra top spacer and SampleContent, so other kinds start
            // directly with the shared spacer below.
            if( kind == 0 ) {
                Spacer(
                    modifier = Modifier
                        .height(
                            MapConstants.spacing
                        )
                )
                SampleContent()
            }
            Spacer(
                modifier = Modifier
                    .height(
                        MapConstants.spacing
                    )
            )
            // With an empty list, iconRes and linkText are both null, so only the title shows.
            // NavigationAction gets kind 11 when kind is 0 and 12 otherwise, and it is remembered
            // per navController.
            showTextWithOptionalIcon(text = if (kind == 0) stringResource(R.string.ua1109_screen_title_transit_section_station) else stringResource(R.string.ua1110_screen_title_transit_section_station),
                modifier = Modifier.padding(
                    horizontal = MapConstants.spacing),
                iconRes = if ((listState.value as List<*>).isNotEmpty()) R.drawable.ic_arrow_blue else null,
                linkText = if ((listState.value as List<*>).isNotEmpty()) stringResource(R.string.timetable_map_search) else null,
                onLinkClick =  remember(navController) { NavigationAction(navController = navController, kind = if (kind == 0) 11 else 12) }
            )

        }

    }


}
