/*
 * Defines reusable rows for a lazy list, each stored as a composable lambda with a LazyItemScope
 * receiver so it can be handed straight to a list's item content. The rows hold no state and take
 * no parameters, so each one always draws the same layout; only the string resources, read through
 * stringResource during composition, vary with the device locale. Most rows share one spacing
 * rule: ComposeValue.SPACING is used both as vertical gaps and as horizontal padding on each side
 * of the content. Heading rows wrap their parts in a Column so that the spacers and the label
 * stack vertically inside one list item.
 */
package app.selectstation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.dimens.ComposeValue
import androidx.compose.ui.res.stringResource
import app.compose.theme.showCouldNotBeObtainedDetail
import app.compose.theme.showEmptyBookmarkMessage
import app.compose.theme.showNoNearbyStationBox
import app.compose.theme.showTextWithIcon
import app.compose.theme.showTextWithOptionalIcon
import app.text.SampleContent
import com.bumptech.glide.d_2

/**
 * LazyColumn の item として使う小さな Composable をまとめたもの。
 *
 * - 見出し行（上のスペース＋ラベル）
 * - スペーサ
 * - 履歴が無いときの案内表示など
 */
internal val Spacer100Item: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(100.dp)) }
/**
 * Station and bus stop heading with a SPACING gap above and below, so with SPACING equal to s the
 * item is the label height plus 2s tall.
 */
internal val StationBusStopLabel: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        // The three trailing nulls are positional and fill the parameters that follow text and
        // modifier, so their order matters if the signature of showTextWithIcon changes.
        showTextWithIcon(
            text = stringResource(
                com.altezo.android.R.string.label_station_and_bus_stop
            ), modifier = Modifier.padding(horizontal = ComposeValue.SPACING), null, null, null
        )
        Spacer(Modifier.height(ComposeValue.SPACING))
    }
}
/**
 * Draws exactly the same layout and string as StationBusStopLabel, so call sites can use either.
 */
internal val StationBusStopLabelAlt: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showTextWithIcon(
            text = stringResource(
                com.altezo.android.R.string.label_station_and_bus_stop
            ), modifier = Modifier.padding(horizontal = ComposeValue.SPACING), null, null, null
        )
        Spacer(Modifier.height(ComposeValue.SPACING))
    }
}
/**
 * Same layout and string as StationBusStopLabel.
 */
internal val StationBusStopLabelC: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showTextWithIcon(
            text = stringResource(
                com.altezo.android.R.string.label_station_and_bus_stop
            ), modifier = Modifier.padding(horizontal = ComposeValue.SPACING), null, null, null
        )
        Spacer(Modifier.height(ComposeValue.SPACING))
    }
}
/**
 * Same layout and string as StationBusStopLabel.
 */
internal val StationBusStopLabelD: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showTextWithIcon(
            text = stringResource(
                com.altezo.android.R.string.label_station_and_bus_stop
            ), modifier = Modifier.padding(horizontal = ComposeValue.SPACING), null, null, null
        )
        Spacer(Modifier.height(ComposeValue.SPACING))
    }
}
/**
 * Heading for the option spot label, with the same spacing layout as the station heading.
 */
internal val MypageOptionSpotLabel: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showTextWithIcon(
            text = stringResource(
                com.altezo.android.R.string.label_mypage_option_spot
            ), modifier = Modifier.padding(horizontal = ComposeValue.SPACING), null, null, null
        )
        Spacer(Modifier.height(ComposeValue.SPACING))
    }
}
/**
 * Same layout and string as MypageOptionSpotLabel.
 */
internal val MypageOptionSpotLabelB: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showTextWithIcon(
            text = stringResource(
                com.altezo.android.R.string.label_mypage_option_spot
            ), modifier = Modifier.padding(horizontal = ComposeValue.SPACING), null, null, null
        )
        Spacer(Modifier.height(ComposeValue.SPACING))
    }
}
/**
 * Spot search heading with SPACING above and below the label.
 */
internal val SpotSearchLabel: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showTextWithIcon(
            text = stringResource(
                com.altezo.android.R.string.label_spot_search
            ), modifier = Modifier.padding(horizontal = ComposeValue.SPACING), null, null, null
        )
        Spacer(Modifier.height(ComposeValue.SPACING))
    }
}
/**
 * Same layout and string as SpotSearchLabel.
 */
internal val SpotSearchLabelB: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showTextWithIcon(
            text = stringResource(
                com.altezo.android.R.string.label_spot_search
            ), modifier = Modifier.padding(horizontal = ComposeValue.SPACING), null, null, null
        )
        Spacer(Modifier.height(ComposeValue.SPACING))
    }
}
/**
 * Search history heading with a gap above only; the next item sits directly below the label,
 * unlike the station headings, which add a gap underneath.
 */
internal val SearchHistoryLabel: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showTextWithOptionalIcon(
            text = stringResource(
                com.altezo.android.R.string.search_his_label
            ), modifier = Modifier.padding(horizontal = ComposeValue.SPACING)
        )
    }
}
/**
 * Variant of the search history heading that puts SampleContent above the label, with a SPACING
 * gap on each side of it.
 */
internal val SearchHistoryHeader: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        SampleContent()
        Spacer(Modifier.height(ComposeValue.SPACING))
        showTextWithOptionalIcon(
            text = stringResource(
                com.altezo.android.R.string.search_his_label
            ), modifier = Modifier.padding(horizontal = ComposeValue.SPACING)
        )
    }
}
/**
 * Empty-history row that passes padding plus two strings to d_2.l: the no-history label as text2
 * and the hint that searching spots adds history as text3.
 */
internal val NoHistorySearchingHint: @Composable LazyItemScope.() -> Unit = {
    d_2.l(
        modifier = Modifier.padding(horizontal = ComposeValue.SPACING),
        text2 = stringResource(
            com.altezo.android.R.string.label_no_history
        ),
        text3 = stringResource(
            com.altezo.android.R.string.label_searching_spots_adds_history
        )
    )
}
/**
 * Same arguments as NoHistorySearchingHint.
 */
internal val NoHistorySearchingHintB: @Composable LazyItemScope.() -> Unit = {
    d_2.l(
        modifier = Modifier.padding(horizontal = ComposeValue.SPACING),
        text2 = stringResource(
            com.altezo.android.R.string.label_no_history
        ),
        text3 = stringResource(
            com.altezo.android.R.string.label_searching_spots_adds_history
        )
    )
}
/**
 * Empty-history row like NoHistorySearchingHint, except that text3 is the empty-history search
 * hint string.
 */
internal val NoHistorySearchHint: @Composable LazyItemScope.() -> Unit = {
    d_2.l(
        modifier = Modifier.padding(horizontal = ComposeValue.SPACING),
        text2 = stringResource(
            com.altezo.android.R.string.label_no_history
        ),
        text3 = stringResource(
            com.altezo.android.R.string.msg_empty_history_search_hint
        )
    )
}
/**
 * Despite the name, this row draws the could-not-be-obtained detail after a SPACING gap, not a
 * divider line.
 */
internal val SearchHistoryDivider: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showCouldNotBeObtainedDetail(Modifier.padding(horizontal = ComposeValue.SPACING))
    }
}
/**
 * Same layout as SearchHistoryDivider.
 */
internal val SearchHistoryDividerB: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showCouldNotBeObtainedDetail(Modifier.padding(horizontal = ComposeValue.SPACING))
    }
}
/**
 * Passes the same two strings as NoHistorySearchHint, so both rows render alike.
 */
internal val NoHistoryEmptyHint: @Composable LazyItemScope.() -> Unit = {
    d_2.l(
        modifier = Modifier.padding(horizontal = ComposeValue.SPACING),
        text2 = stringResource(
            com.altezo.android.R.string.label_no_history
        ),
        text3 = stringResource(
            com.altezo.android.R.string.msg_empty_history_search_hint
        )
    )
}
/**
 * Heading for the user's own data, with a gap above only, like SearchHistoryLabel.
 */
internal val MyDataLabel: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showTextWithOptionalIcon(
            text = stringResource(
                com.altezo.android.R.string.mydata
            ), modifier = Modifier.padding(horizontal = ComposeValue.SPACING)
        )
    }
}
/**
 * Shows the no-nearby-station box with checked fixed at false; this item never changes the value
 * itself, so a different state needs SwitchRowOnItem instead.
 */
internal val SwitchRowItem: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showNoNearbyStationBox(modifier = Modifier.padding(horizontal = ComposeValue.SPACING), checked = false)
    }
}
/**
 * Single SPACING gap; its height comes from ComposeValue.SPACING, not from a literal.
 */
internal val SpacerItem16: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(ComposeValue.SPACING)) }
/**
 * Same layout as SwitchRowItem but with checked fixed at true.
 */
internal val SwitchRowOnItem: @Composable LazyItemScope.() -> Unit = {
    Column {
        Spacer(Modifier.height(ComposeValue.SPACING))
        showNoNearbyStationBox(modifier = Modifier.padding(horizontal = ComposeValue.SPACING), checked = true)
    }
}
/**
 * Same SPACING gap as SpacerItem16.
 */
internal val SpacerItemB: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(ComposeValue.SPACING)) }
/**
 * Shows the empty bookmark message with horizontal padding, with no spacer before it.
 */
internal val DividerItem: @Composable LazyItemScope.() -> Unit = { showEmptyBookmarkMessage(Modifier.padding(horizontal = ComposeValue.SPACING)) }
/**
 * Same content as DividerItem.
 */
internal val DividerItemB: @Composable LazyItemScope.() -> Unit = { showEmptyBookmarkMessage(Modifier.padding(horizontal = ComposeValue.SPACING)) }
/**
 * Same content as DividerItem.
 */
internal val DividerItemC: @Composable LazyItemScope.() -> Unit = { showEmptyBookmarkMessage(Modifier.padding(horizontal = ComposeValue.SPACING)) }
/**
 * Same content as DividerItem, written over several lines.
 */
internal val SpacerDividerItem: @Composable LazyItemScope.() -> Unit = {
    showEmptyBookmarkMessage(
        Modifier.padding(horizontal = ComposeValue.SPACING)
    )
}
/**
 * Takes a list of any element type and draws nothing, so calling it adds nothing to the
 * composition whatever list is passed.
 */
internal val EmptyListCallback: @Composable (List<*>) -> Unit = {}
