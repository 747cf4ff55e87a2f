/*
 * Shows a collapsible traffic notice for a line in Jetpack Compose. showLineTraffic collects the
 * view model's lineTraffic state and asks the view model to load data for lineCode while that
 * state is null or empty. Once any entry has details, it draws showTrafficList when there are
 * several entries and showTrafficDetail when there is one. Both layouts use the same clickable
 * header row, which flips an expanded flag owned by showLineTraffic. Details and the supplier line
 * appear only while that flag is set. NoticeTrafficContent offers a static entry point for callers
 * that pass a Composer and change flags themselves.
 */
package app.timetable.ui3

import U.*

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.altezo.android.R
import com.altezo.android.model.LineTrafficDTO
import com.altezo.android.viewmodel.NoticeTrafficViewModel
import app.compose.color.ColorPalette
import com.altezo.android.util.formatDateCompact
import lowered.call

/** [showLineTraffic] as lowered callers call it (timetable.ui.LineMessageSection): bits 1-3 of [default] = no modifier, key, view model. */
object NoticeTrafficContent {
    /**
     * A null viewModel routes to the overload without that argument, so the default hiltViewModel
     * keyed by key or lineCode is used. A null modifier becomes the plain Modifier, and key is
     * passed through unchanged.
     */
    @JvmStatic
    fun showLineTraffic(
        lineCode: String, modifier: Modifier?, key: String?, viewModel: NoticeTrafficViewModel?,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = composer.call(changed) {
        if (viewModel == null) showLineTraffic(lineCode, modifier ?: Modifier, key) else showLineTraffic(lineCode, modifier ?: Modifier, key, viewModel)
    }
}

/**
 * The default view model is keyed by key, or by lineCode when key is null. Boxes for different
 * lines therefore get separate NoticeTrafficViewModel instances in the owning store. Two calls
 * with the same key share one instance and its lineTraffic.
 */
@Composable
fun showLineTraffic(
    lineCode: String,
    modifier: Modifier = Modifier,
    key: String? = null,
    viewModel: NoticeTrafficViewModel = hiltViewModel(key = key ?: lineCode)
) {
    // collectAsState() without an initial value works only on a StateFlow. Each new value it emits
    // recomposes this function.
    val lineTraffic by viewModel.lineTraffic.collectAsState()
    // Kept with rememberSaveable, so the expanded state survives recreation. The same flag is
    // handed to whichever layout is chosen, and both layouts toggle it through onClickShowDes.
    val isExpandTraffic = rememberSaveable { mutableStateOf(false) }

    // Modifier order matters here. The caller's modifier comes first, and the 6dp vertical padding
    // before background acts as an outer margin. The 8dp padding after border is space inside the
    // box.
    val contentModifier = modifier
        .fillMaxWidth()
        .padding(vertical = 6.dp)
        .background(ColorPalette.noticeBackground, MaterialTheme.shapes.extraSmall)
        .border(BorderStroke(1.dp, ColorPalette.noticeBorder), MaterialTheme.shapes.extraSmall)
        .padding(8.dp)

    // Nothing loaded yet for this line: request it
    if (lineCode.isNotEmpty() && lineTraffic.isNullOrEmpty()) {
        // The request is made from composition itself. When the view model updates lineTraffic,
        // the StateFlow emission recomposes this function and the load condition is checked again.
        viewModel.getTrafficDetails(lineCode)
    }

    val trafficDetailFirst = lineTraffic?.firstOrNull()
    // Anything is drawn only when at least one entry has details, and the list is null or empty
    // until the load finishes.
    if (lineTraffic?.any { !it.details.isNullOrEmpty() } == true) {
        // The delegated lineTraffic cannot be smart-cast, so it is read with !!. The guard above
        // ensures a non-empty list, so the else branch handles exactly one entry. For example,
        // three entries go to the list layout and one entry goes to the detail layout.
        if (lineTraffic!!.size > 1) {
            showTrafficList(
                modifier = contentModifier,
                lineTraffic = lineTraffic!!,
                expanded = isExpandTraffic.value,
                viewModel = viewModel,
                onClickShowDes = {
                    isExpandTraffic.value = !isExpandTraffic.value
                }
            )
        } else {
            showTrafficDetail(
                modifier = contentModifier,
                lineTraffic = lineTraffic!!.first(),
                expanded = isExpandTraffic.value,
                viewModel = viewModel,
                onClickShowDes = {
                    isExpandTraffic.value = !isExpandTraffic.value
                }
            )
        }
    }
}

/**
 * Layout for several entries. The header shows a generic label rather than a line name. When
 * expanded, it shows one time taken from the first entry, then each entry's line name and texts,
 * then a supplier line.
 */
@Composable
fun showTrafficList(
    modifier: Modifier,
    lineTraffic: List<LineTrafficDTO>,
    expanded: Boolean,
    viewModel: NoticeTrafficViewModel,
    onClickShowDes: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClickShowDes() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.width(20.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.attention),
                    contentDescription = null,
                )
            }
            Spacer(modifier = Modifier.width(4.dp))

            // weight(1f) gives this column the width left after the icon and spacers, which keeps
            // the arrow image at the right edge.
            Column(
                modifier = Modifier.weight(1f).padding(vertical = 3.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = stringResource(R.string.title_notice_traffic_label),
                    style = TextStyle(
                        color = ColorPalette.textPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                if (expanded) {
                    Column {
                        Spacer(modifier = Modifier.height(2.dp))
                        // Only the first detail of the first entry supplies the time. If any link
                        // in that chain is null, timeText is null and the time string is filled
                        // with an empty string.
                        val timeText = lineTraffic.firstOrNull()?.details?.firstOrNull()?.time
                            ?.let { formatDateCompact(it, fromFormat = "yyyyMMddHHmm", toFormat = "MM/dd HH:mm") }

                        Text(
                            text = stringResource(R.string.title_notice_traffic_time, timeText ?: ""),
                            modifier = Modifier.fillMaxWidth(1f),
                            style = TextStyle(
                                color = ColorPalette.textPrimary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )

                        // The 10dp spacer is added before the details check, so an entry with no
                        // details still adds vertical space but no text.
                        for (item in lineTraffic) {
                            Spacer(modifier = Modifier.height(10.dp))

                            val trafficDetails = item.details ?: emptyList()
                            if (trafficDetails.isNotEmpty()) {
                                // The name is trimmed here. A null line or a null name gives an
                                // empty string.
                                val lineName = item.line?.name?.trim() ?: ""
                                Text(
                                    text = stringResource(R.string.title_notice_traffic, lineName),
                                        style = TextStyle(
                                            color = ColorPalette.textPrimary,
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                )
                                Spacer(modifier = Modifier.height(2.dp))

                                // With several details, null texts are dropped and the rest are
                                // joined with newlines into one Text, so texts A, null and B show
                                // as two lines A and B. A single detail with a null text still
                                // produces an empty Text.
                                if (trafficDetails.count() > 1) {
                                    Text(
                                        text = trafficDetails.mapNotNull { it.text }.joinToString("\n"),
                                        modifier = Modifier.fillMaxWidth(1f),
                                        style = TextStyle(
                                            color = ColorPalette.textPrimary,
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.Normal
                                        )
                                    )
                                } else {
                                    trafficDetails.forEach { trafficDetail ->
                                        Text(
                                            text = trafficDetail.text ?: "",
                                            modifier = Modifier.fillMaxWidth(1f),
                                            style = TextStyle(
                                                color = ColorPalette.textPrimary,
                                                fontSize = 13.sp,
                                                fontWeight = FontWeight.Normal
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The supplier is taken from the first entry only. A null name shows as an
                    // empty string.
                    val supplier = lineTraffic.firstOrNull()?.suppliers?.firstOrNull()?.name
                    // Right-aligned in the secondary colour at 12sp and weight 250, which sets it
                    // apart from the 13sp notice text above.
                    Text(
                        text = stringResource(R.string.title_notice_traffic_supply, supplier ?: ""),
                        modifier = Modifier.fillMaxWidth(1f),
                        style = TextStyle(
                            color = ColorPalette.textSecondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(250),
                            textAlign = TextAlign.Right
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.width(4.dp))
            // The arrow points up while expanded and down while collapsed. It sits in the same
            // clickable row, so tapping it also toggles the flag.
            Image(
                painterResource(if (expanded) R.drawable.ic_arrow_up_black else R.drawable.ic_arrow_down_black),
                contentDescription = null
            )
        }
    }
}

/**
 * Layout for one entry. The header shows that entry's line name, untrimmed, unlike the list
 * layout. Times are formatted through viewModel.formatTime rather than formatDateCompact.
 */
@Composable
fun showTrafficDetail(
    modifier: Modifier,
    lineTraffic: LineTrafficDTO,
    expanded: Boolean,
    viewModel: NoticeTrafficViewModel,
    onClickShowDes: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClickShowDes() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.width(20.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.attention),
                    contentDescription = null,
                )
            }
            Spacer(modifier = Modifier.width(4.dp))

            Column(
                modifier = Modifier.weight(1f).padding(vertical = 3.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = stringResource(R.string.title_notice_traffic, lineTraffic.line?.name ?: ""),
                    style = TextStyle(
                        color = ColorPalette.textPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                if (expanded) {
                    val lineTrafficDetails = lineTraffic.details ?: emptyList()

                    // With more than one detail, only the first detail's time is shown, followed
                    // by all non-null texts joined with newlines. For example, three details give
                    // one time line and up to three text lines.
                    if (lineTrafficDetails.count() > 1) {
                        Text(
                            text = stringResource(R.string.title_notice_traffic_time, viewModel.formatTime(lineTrafficDetails.first().time ?: "")),
                            modifier = Modifier.fillMaxWidth(1f),
                            style = TextStyle(
                                color = ColorPalette.textPrimary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )

                        Text(
                            text = lineTrafficDetails.mapNotNull { it.text }.joinToString("\n"),
                            modifier = Modifier.fillMaxWidth(1f),
                            style = TextStyle(
                                color = ColorPalette.textPrimary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    } else {
                        // The lambda parameter shadows the function's lineTraffic parameter.
                        // Inside this block the name refers to the current detail, not the whole
                        // entry. With one detail this draws one time and one text. With an empty
                        // list nothing is drawn here and only the supplier line appears.
                        lineTrafficDetails.forEach { lineTraffic ->
                            Text(
                                text = stringResource(R.string.title_notice_traffic_time, viewModel.formatTime(lineTraffic.time ?: "")),
                                modifier = Modifier.fillMaxWidth(1f),
                                style = TextStyle(
                                    color = ColorPalette.textPrimary,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            )

                            Text(
                                text = lineTraffic.text ?: "",
                                modifier = Modifier.fillMaxWidth(1f),
                                style = TextStyle(
                                    color = ColorPalette.textPrimary,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                    }

                    // As in the list layout, a missing supplier name renders as an empty string.
                    val supplier = lineTraffic.suppliers?.firstOrNull()?.name
                    // Uses the same style as the supplier line in showTrafficList, but reads the
                    // supplier from this entry only.
                    Text(
                        text = stringResource(R.string.title_notice_traffic_supply, supplier ?: ""),
                        modifier = Modifier.fillMaxWidth(1f),
                        style = TextStyle(
                            color = ColorPalette.textSecondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(250),
                            textAlign = TextAlign.Right
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painterResource(if (expanded) R.drawable.ic_arrow_up_black else R.drawable.ic_arrow_down_black),
                contentDescription = null
            )
        }
    }
}
