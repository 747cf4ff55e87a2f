/*
 * Shows the traffic detail screen for one train line with Jetpack Compose. TrafficDetailScreen
 * reads the line status, report tweets, bookmark state and detour line from TrafficViewModel,
 * starts the fetch once, and passes the data and click lambdas to LineTrafficCard. LineTrafficCard
 * stacks these parts in order: the bookmark row, one status panel from DetailItem, the detour
 * ActionButton, an optional information-source caption, and the report timeline.
 * TweetReportSection and TweetList build that timeline, and CongestionBar draws each report's
 * crowd level. Clicks travel back up as lambdas, so only TrafficDetailScreen touches the view
 * model, navigation and the error dialog state. A second TrafficDetailScreen overload takes a
 * composer, flags and a nullable view model, and forwards to the first one.
 */
package app.traffic

import U.*

import analytics.TrackEvent
import analytics.TrackOneTimeEvent
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.model.LineTrafficDTO
import com.altezo.android.model.TweetDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import dialog.MessageDialog
import screen.BaseScreen
import theme.AppTypography
import theme.ColorButtonText
import theme.ColorCongestionHigh
import theme.ColorCongestionLow
import theme.ColorCongestionMid
import theme.ColorMainText
import theme.ColorNormalBackground
import theme.ColorOutline
import theme.ColorPrimary
import theme.ColorSecondaryText
import theme.ColorSectionBackground
import theme.ColorSubText
import theme.ColorSurface
import theme.ColorTimeline
import theme.ColorWarningBackground
import androidx.compose.foundation.clickable as clickableArea
import app.text.SearchUiHelpers.formatDateWith as formatDate
import util.reformatDate
import java.util.Date
import java.util.Locale
import lowered.call

/**
 * Composes the screen for the line given by lineCode. lineName is used when posting, bookmarking
 * and searching for a detour. The view model's full name, when it is not null, replaces lineName
 * only in the card title.
 */
@Composable
fun TrafficDetailScreen(
    navController: NavController,
    viewModel: TrafficViewModel = hiltViewModel(),
    sharedViewModel: SharedViewModel? = null,
    lineCode: String,
    lineName: String,
    detourable: Boolean,
    isFromTransitDetail: Boolean
) {
    val context: Context = LocalContext.current
    val lineTraffic = viewModel.getLineTraffic()
    val reportTweets = viewModel.getReportTweets()
    val blockLine = viewModel.getBlockLine()
    // Wrapped in remember so it survives recomposition. It becomes true only when a bookmark save
    // answers REACHED_LIMIT, and dismissing the dialog sets it back to false.
    val showErrorDialog = remember { mutableStateOf(false) }
    val fullName = viewModel.getFullLineName()
    // collectAsState turns the addedMyData flow into Compose state, so each new value recomposes
    // the screen and switches the bookmark button between save and delete.
    val isAddDataMyroUseCase = viewModel.addedMyData.collectAsState()

    // 記録: 運行状況画面（画面名はプレースホルダーのまま送信する）
    TrackOneTimeEvent(
        "status_result",
        "TrafficDetailScreen?lineCode=%s&lineName=%s&detourable=%s&isFromTransitDetail=%s".format(
            "{lineCode}", "{lineName}", "{detourable}", "{isFromTransitDetail}"
        )
    )

    // Keyed on Unit, so this first fetch runs once when the screen enters composition and not
    // again on recomposition. The fetch list holds only this screen's lineCode.
    LaunchedEffect(Unit) {
        val linesOfNotices: ArrayList<String> = arrayListOf(lineCode)
        viewModel.getTrafficDetails(linesOfNotices)
    }

    // 迂回路線が決まったときの処理
    LaunchedEffect(blockLine.value) {
        // The handler: from a route's result the line goes back to the result's entry
        // ("DETOUR_CALLBACk"), from the traffic tab to the transit tab's form through the shared view model.
        DetourSelectionHandler(blockLine, viewModel, isFromTransitDetail, navController, sharedViewModel).handle()
    }

    if (showErrorDialog.value) {
        val message = context.getString(R.string.traffic_myrosen_error_message1)
        MessageDialog(
            message = message,
            onDismissRequest = { showErrorDialog.value = false }
        )
    }

    // BaseScreen supplies the frame, loading flag and toast. Back only pops, while close first
    // clears the toast message and then pops. In the content, posting navigates to
    // ReportSelectStationView with the URI-encoded lineName, the raw lineCode, and the first old
    // line id (or an empty value). The bookmark is stored under the first relation id that starts
    // with "0", or under lineCode when there is none. A result of ADDED sets the added state to
    // true; any other result except REACHED_LIMIT sets it to false.
    BaseScreen(
        title = stringResource(R.string.ua3200_screen_title_status_result),
        viewModel = viewModel,
        isLoading = viewModel.isLoading,
        onBackClick = { navController.popBackStack() },
        toastMsg = viewModel.toastMsg,
        onCloseClick = {
            viewModel.clearToastMessage()
            navController.popBackStack()
        },
        actions = {
            IconButton(onClick = { viewModel.getTrafficDetails(arrayListOf(lineCode), research = true) }) {
                // Tapping this reload icon fetches the same single line again, this time passing
                // research = true, so the data can be refreshed without leaving the screen.
                Icon(
                    painterResource(R.drawable.ic_reload),
                    contentDescription = null
                )
            }
        },
        content = {
            LineTrafficCard(
                lineName = fullName ?: lineName,
                dto = lineTraffic.value,
                tweets = reportTweets,
                isAddedMyData = isAddDataMyroUseCase.value,
                detourable = detourable,
                onPostClick = {
                    navController.navigate("ReportSelectStationView?lineName=${android.net.Uri.encode(lineName)}&lineId=$lineCode&oldLineId=${lineTraffic.value?.oldLineIds?.firstOrNull()?.id ?: ""}")
                },
                onTweetClick = { tweet -> viewModel.searchReports(tweet.lineCode) },
                onBookmarkClick = {
                    // saved under the line's company relation, the id TrafficViewModel checks the bookmark by
                    viewModel.setMyData(lineTraffic.value?.relations?.firstOrNull { it.id?.startsWith("0") == true }?.id ?: lineCode, lineName) { result ->
                        if (result == "REACHED_LIMIT") showErrorDialog.value = true else viewModel.setMyDataStatus(result == "ADDED")
                    }
                },
                onDetourClick = { viewModel.searchBlockLineCode(lineName) }
            )
        }
    )
}

/**
 * Stateless: everything comes in as parameters, and the whole card, including the report timeline,
 * scrolls as one vertical column.
 */
@Composable
fun LineTrafficCard(
    lineName: String,
    dto: LineTrafficDTO?,
    tweets: List<TweetDTO>,
    isAddedMyData: Boolean,
    detourable: Boolean,
    onPostClick: () -> Unit,
    onTweetClick: (TweetDTO) -> Unit,
    onBookmarkClick: () -> Unit,
    onDetourClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(ColorSurface)
    ) {
        BookmarkButton(lineName, onBookmarkClick, isAddedMyData)
        Divider(thickness = 0.5.dp)
        Spacer(modifier = Modifier.height(12.dp))
        // True when the shown panel reads as normal operation. Its only effect is to hide the
        // information-source caption further down.
        var status = false
        // isNullOrEmpty covers both a null dto and a null or empty details list, and sends either
        // case to the placeholder branch.
        if (!dto?.details.isNullOrEmpty()) {
            val details = dto?.details ?: emptyList()
            // Several details become one panel. With details A and B whose texts are "late" and
            // "resumed", the panel takes A's status, supplier and time with the text
            // "late\nresumed". Null texts are dropped, and status follows A alone.
            if (details.size > 1) {
                // 複数の詳細は本文をまとめて1件として表示する
                val s = details.mapNotNull { it.text }.joinToString("\n")
                val first = details.first()
                val temp = LineTrafficDTO.Detail(
                    first.status,
                    first.supplier,
                    s,
                    first.time
                )
                DetailItem(text = temp)
                status = first.status == stringResource(R.string.normal_operation)
            } else {
                // Only a single detail reaches this branch, so status ends up as that one detail's
                // comparison with the normal-operation string.
                details.forEach {
                    DetailItem(text = it)
                    status = it.status == stringResource(R.string.normal_operation)
                }
            }
        } else {
            // With no details, a placeholder panel shows the normal-operation status and the
            // no-delay text. Its time is the current moment formatted as yyyyMMddHHmm in
            // Locale.JAPAN, the same pattern DetailItem parses back.
            DetailItem(
                text = LineTrafficDTO.Detail(
                    stringResource(R.string.normal_operation),
                    "",
                    stringResource(R.string.traffic_no_delay_information_detail),
                    formatDate(Date(), "yyyyMMddHHmm", Locale.JAPAN)
                )
            )
            // The placeholder counts as normal, so the supplier caption stays hidden even if dto
            // lists a supplier.
            status = true
        }
        // The detour button is enabled only when detourable is set and torvofen is exactly
        // false. A null dto or a null torvofen leaves it disabled.
        ActionButton(detourable && dto?.torvofen == false, onDetourClick)
        // Takes the first supplier's name, or an empty string when dto, the supplier list, the
        // first entry or its name is null.
        val supplier = dto?.suppliers?.firstOrNull()?.name ?: ""
        // The caption appears only for a status that is not normal and has a named supplier, and
        // it is aligned to the column's end.
        if (supplier.isNotEmpty() && !status) {
            Text(
                text = stringResource(
                    R.string.information_source,
                    supplier
                ),
                modifier = Modifier
                    .padding(top = 12.dp, end = 12.dp, bottom = 16.dp)
                    .align(Alignment.End),
                color = ColorSubText,
                fontWeight = FontWeight(250),
                style = AppTypography.caption
            )
        }
        // The argument order matters here. onPostClick becomes the section's report button, and
        // onTweetClick becomes each report's show-posts action.
        TweetReportSection(onPostClick, tweets, onTweetClick)
    }
}

/**
 * The icon and background depend only on whether the status equals the normal-operation string.
 * Any other status, including null, gets the attention icon and the warning background.
 */
@Composable
fun DetailItem(text: LineTrafficDTO.Detail) {
    val isNormal = text.status == stringResource(R.string.normal_operation)
    val statusIcon =
        if (isNormal) painterResource(R.drawable.ic_ring_good_traffic) else painterResource(R.drawable.ic_attention)
    val bgColor = if (isNormal) ColorNormalBackground else ColorWarningBackground

    // The first padding acts as an outer margin around the rounded background. The last padding
    // insets the content inside it by 12dp.
    Column(
        Modifier
            .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
            .background(bgColor, MaterialTheme.shapes.medium)
            .fillMaxWidth()
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = statusIcon,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
            )
            Text(
                text = text.status ?: "",
                color = ColorMainText,
                style = AppTypography.h3
            )
            // The weighted spacer takes up the free width, which pushes the time text to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            // Converts the stored pattern yyyyMMddHHmm into the display form M月d日 HH:mm. The
            // announcement label is added only when the result is not empty; otherwise the time
            // slot stays blank.
            var time = text.time?.let { reformatDate(it, "yyyyMMddHHmm", "M月d日 HH:mm") }
            if (!time.isNullOrEmpty()) {
                time = time + stringResource(R.string.label_announcement)
            }
            Text(
                text = time ?: "",
                color = ColorSubText,
                style = AppTypography.body2
            )
        }
        Text(
            text = text.text ?: "",
            modifier = Modifier.padding(top = 12.dp),
            style = AppTypography.caption
        )
    }
}

/**
 * The whole outlined save area is the click target. isAdded switches both the icon and the label
 * between delete and save.
 */
@Composable
fun BookmarkButton(line: String, onClick: () -> Unit, isAdded: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = line,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp, vertical = 16.dp),
            style = AppTypography.subtitle1
        )
        // clickableArea comes after the border and inner padding, so the touch target covers the
        // full outlined box, not only the icon and text.
        Row(
            modifier = Modifier
                .padding(12.dp)
                .background(ColorSurface, MaterialTheme.shapes.medium)
                .border(1.dp, ColorOutline, MaterialTheme.shapes.medium)
                .padding(8.dp)
                .clickableArea { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(if (isAdded) R.drawable.ic_remove_bookmark else R.drawable.ic_mydata_save),
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp),
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(if (isAdded) R.string.delete else R.string.label_action_save_bookmark),
                modifier = Modifier.padding(horizontal = 6.dp),
                color = ColorMainText,
                style = AppTypography.subtitle2
            )
        }
        // This call sits inside the row's composition, so it is reached again every time
        // BookmarkButton recomposes.
        TrackEvent("status_result", "paid_mydata_status-train", null, null)
    }
}

/**
 * onTweetClick drives the single report button at the top. onShowReport is handed to TweetList and
 * fires for each report's show-posts button.
 */
@Composable
fun TweetReportSection(
    onTweetClick: () -> Unit,
    tweets: List<TweetDTO>,
    onShowReport: (TweetDTO) -> Unit
) {
    Column(
        modifier = Modifier
            .background(ColorSectionBackground)
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.posts_from_users_reports),
            modifier = Modifier.padding(start = 12.dp, top = 16.dp),
            color = ColorSubText,
            style = AppTypography.subtitle2
        )
        Button(
            onClick = onTweetClick,
            modifier = Modifier
                .padding(12.dp, 12.dp)
                .fillMaxWidth(),
            border = BorderStroke(1.dp, ColorPrimary),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ColorSurface,
                contentColor = ColorButtonText
            )
        ) {
            Text(
                text = stringResource(R.string.report_about_it),
                style = AppTypography.body1
            )
        }
        // The timeline list comes right after the header and button, inside the same section
        // background.
        TweetList(tweets, onShowReport)
    }
}

/**
 * Draws a vertical timeline: one dot at the top, then an 8dp connector before each card, or before
 * the empty-state text.
 */
@Composable
fun TweetList(tweets: List<TweetDTO>, onShowReport: (TweetDTO) -> Unit) {
    Column {
        // The dot starts at 28dp and is 12dp wide, so its centre is at 34dp. The 4dp connectors
        // start at 32dp, so their centre is also at 34dp and the line runs straight through the
        // dot.
        Box(
            modifier = Modifier
                .padding(start = 28.dp)
                .size(12.dp)
                .background(ColorTimeline, CircleShape)
        )
        // With no reports, a single connector and a tall placeholder text block are drawn instead
        // of cards.
        if (tweets.isEmpty()) {
            Box(
                modifier = Modifier
                    .padding(start = 32.dp)
                    .background(ColorTimeline)
                    .width(4.dp)
                    .height(8.dp)
            )
            Text(
                text = stringResource(R.string.empty_report_label),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .background(ColorOutline, MaterialTheme.shapes.small)
                    .padding(horizontal = 12.dp, vertical = 52.dp),
                color = ColorSubText,
                style = AppTypography.body1
            )
        } else {
            // Each report gets its own connector followed by a bordered card. The index is not
            // used in the card's content.
            tweets.forEachIndexed { index, tweet ->
                Box(
                    modifier = Modifier
                        .padding(start = 32.dp)
                        .background(ColorTimeline)
                        .width(4.dp)
                        .height(8.dp)
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .background(ColorSurface, MaterialTheme.shapes.medium)
                        .border(1.dp, ColorOutline, MaterialTheme.shapes.medium)
                        .fillMaxWidth()
                ) {
                    Text(
                        tweet.getTweetTime(),
                        modifier = Modifier
                            .padding(start = 8.dp, top = 8.dp),
                        color = ColorSecondaryText,
                        style = AppTypography.caption
                    )
                    // Shows the station name with the nearby suffix added. A null station name
                    // leaves this line empty.
                    Text(
                        "${tweet.stationName?.plus(stringResource(R.string.nearby)) ?: ""}",
                        modifier = Modifier
                            .padding(start = 8.dp, top = 4.dp, end = 8.dp),
                        style = AppTypography.subtitle1
                    )
                    Text(
                        "${tweet.getLine()} ${tweet.getDirection()}",
                        modifier = Modifier
                            .padding(horizontal = 8.dp),
                        style = AppTypography.body2
                    )
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        color = ColorOutline
                    )
                    Row(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // checkOperationWarning picks the attention icon when it returns true and
                        // the normal ring icon otherwise.
                        Icon(
                            painter = painterResource(
                                if (tweet.checkOperationWarning(LocalContext.current.resources, 2)) R.drawable.ic_attention
                                else R.drawable.ic_ring_good_traffic
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 8.dp, end = 4.dp),
                            tint = Color.Unspecified
                        )
                        // An empty operation status falls back to the no-report label. The fixed
                        // 110dp width keeps the congestion bars lined up from card to card.
                        Text(
                            text = tweet.getOperationStatus().takeIf { it.isNotEmpty() }
                                ?: stringResource(R.string.no_report_label),
                            modifier = Modifier
                                .width(110.dp),
                            style = AppTypography.body2
                        )
                        // The level is worked out from the same congestion status string that the
                        // text next to it shows.
                        CongestionBar(
                            tweet.getCongestionLevel(
                                LocalContext.current.resources, tweet.getCongestionStatus()
                            )
                        )
                        Text(
                            text = tweet.getCongestionStatus().takeIf { it.isNotEmpty() }
                                ?: stringResource(R.string.no_report_label),
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .weight(1f),
                            style = AppTypography.body2
                        )
                        // Passes this card's tweet back up. TrafficDetailScreen then searches
                        // reports by that tweet's lineCode.
                        TextButton(
                            onClick = { onShowReport(tweet) },
                            modifier = Modifier.padding(end = 8.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.textButtonColors(
                                contentColor = ColorSecondaryText
                            ),
                            contentPadding = PaddingValues(horizontal = 12.dp)
                        ) {
                            Text(
                                stringResource(R.string.show_posts),
                                style = AppTypography.body1
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Level 3 lights columns 0 to 2 in the mid colour and leaves column 3 in the outline colour. Level
 * 0 or less lights no column. Above 4, every column qualifies but the else branch gives the
 * outline colour, so all four look inactive.
 */
@Composable
fun CongestionBar(congestionLevel: Int) {
    // 混雑度に応じた色（レベル以下の本数だけ点灯）
    val activeColor = when (congestionLevel) {
        1, 2 -> ColorCongestionLow
        3 -> ColorCongestionMid
        4 -> ColorCongestionHigh
        else -> ColorOutline
    }
    val inactiveColor = ColorOutline
    Row(
        horizontalArrangement = Arrangement.spacedBy(1.25.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // Exactly four columns are drawn. Each has a 5dp dot over a 16dp bar with rounded top
        // corners, and column i is lit when i is below the level.
        repeat(4) { i ->
            Column(
                verticalArrangement = Arrangement.spacedBy(1.25.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(5.dp)
                        .background(if (i < congestionLevel) activeColor else inactiveColor, CircleShape)
                )
                Box(
                    modifier = Modifier
                        .width(5.dp)
                        .height(16.dp)
                        .clip(RoundedCornerShape(5.dp, 5.dp, 0.dp, 0.dp))
                        .background(if (i < congestionLevel) activeColor else inactiveColor)
                )
            }
        }
    }
}

/**
 * The four positional colours are, in order, the enabled background, the enabled content, the
 * disabled background and the disabled content. So an enabled button has a primary background with
 * surface-coloured text.
 */
@Composable
fun ActionButton(enabled: Boolean, onClick: () -> Unit) {
    // The disabled colours come from the last two colour arguments. They apply when enabled is
    // false, for example on the torvofen or when the line is not detourable.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth(),
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            ColorPrimary,
            ColorSurface,
            ColorOutline,
            ColorSecondaryText
        )
    ) {
        Text(
            text = stringResource(R.string.traffic_detouring),
            style = AppTypography.subtitle2
        )
    }
}

/**
 * [TrafficDetailScreen] as the lowered routes call it (composer, changed flags, defaults): a null view model is
 * the screen's own.
 */
@JvmName("TrafficDetailScreenLowered")
fun TrafficDetailScreen(
    navController: NavController,
    viewModel: TrafficViewModel?,
    sharedViewModel: SharedViewModel?,
    lineCode: String,
    lineName: String,
    detourable: Boolean,
    isFromTransitDetail: Boolean,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    default: Int,
) = composer.call(changed) {
    // When no view model is passed, hiltViewModel() supplies one. The call then goes to the
    // composable overload with the remaining arguments, wrapped in composer.call with the changed
    // flags.
    TrafficDetailScreen(
        navController, viewModel ?: hiltViewModel(), sharedViewModel, lineCode, lineName, detourable,
        isFromTransitDetail
    )
}
