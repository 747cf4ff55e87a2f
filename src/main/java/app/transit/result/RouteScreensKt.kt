/*
 * Draws the Compose building blocks of a route-result screen. These include a summary dialog and
 * header cards, per-section cells for lines, riding stretches, stations, transit stops and
 * suggestions, and a set of buttons, banners and navigation rows. Most functions hold no state:
 * they take their data and click lambdas from the caller and send events back through those
 * lambdas, or through onAction with a ResultDialogAction value. The dialog functions wrap a body
 * composable in a Dialog that does not use the platform width. Only RouteHeaderCard, RouteLineCell
 * and ExpandableLineInfo keep local state: a measured height or an expanded flag.
 */
package app.transit.result

import android.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import com.altezo.android.R
import com.altezo.android.callback.LineCallback
import com.altezo.android.model.LineTransitInfo
import com.altezo.android.model.StationInLine
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellRiding
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteCellSuggest
import com.altezo.android.model.route.EKNorikaeRouteModel
import common.VerticalLine
import app.transit.result.ResultDialogAction as TransitResultAction
import app.compose.modifier.clickableItem as clickableArea
import app.compose.modifier.clickableItem
import app.text.SearchUiHelpers.formatDateWith as formatDate
import dimens.HorizontalMargin
import dimens.SideMargin
import app.data.ColorLookup.getColor as paletteColorCode
import routeparts.FareLabel
import routeparts.FareText
import routeparts.RouteLine
import theme.AccentColor
import theme.AdviceBackground
import theme.AirplaneLineColor
import theme.AttentionBackground
import theme.BorderColor
import theme.BusLineColor
import theme.CardBackground
import theme.CouponBackground
import theme.HighlightColor
import theme.InfoBorderColor
import theme.InfoRowBackground
import theme.NavigatorTextColor
import theme.PriceColor
import theme.TabBorderColor
import theme.TextPrimary
import theme.TextSecondary
import theme.TextSubColor
import util.formatFare
import util.rememberDialogWidth
import java.text.NumberFormat
import java.util.Locale
import app.compose.resources.UiComponents

/**
 * Reads the current value of the state. When this is called during composition, Compose records
 * the read, so a later write to the same state recomposes the caller.
 */
fun readInt(state: MutableState<Int>): Int = state.value

/**
 * Thin pass-through to ActionButton. The String here is non-null, but ActionButton also accepts
 * null and shows an empty label for it.
 */
@Composable fun ActionButtonDefault(color: ComposeColor, text: String, onClick: () -> Unit) { ActionButton(color, text, onClick) }

/**
 * Forwards straight to CouponBanner, so both have the same fixed 200dp by 32dp size and label
 * logic.
 */
@Composable fun CouponBannerDefault(onClick: () -> Unit) { CouponBanner(onClick) }

/**
 * Forwards straight to WideButton with no changes.
 */
@Composable fun WideButtonDefault(onClick: () -> Unit) { WideButton(onClick) }

/**
 * Draws a rounded card with an icon and a short label. A null label is shown as an empty string,
 * so the card keeps its icon and padding even with no text.
 */
@Composable fun IconLabelCard(modifier: Modifier, iconRes: Int, label: String?, onClick: () -> Unit) {
    // Because clickableItem comes before padding, the touch area covers the whole card including
    // its 8dp inner padding. Background and border are drawn with the same medium shape, so they
    // line up.
    Row(modifier = modifier
        .background(CardBackground, MaterialTheme.shapes.medium)
        .border(1.dp, BorderColor, MaterialTheme.shapes.medium)
        .clickableItem { onClick() }
        .padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(iconRes), contentDescription = null)
        Spacer(Modifier.width(3.dp))
        Text(text = label ?: "", style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Normal, textAlign = TextAlign.Center, lineHeight = 19.5.sp))
    }
}

/**
 * Reports a screen-tracking event and then shows the summary body in a dialog. Dismissing by back
 * press or an outside tap is turned into a CloseDialog action, so the caller decides whether the
 * dialog goes away.
 */
@Composable fun RouteSummaryCard(data: EKNorikaeRouteModel, onAction: (TransitResultAction) -> Unit) {
    // String.format fills each %s with a literal brace placeholder, so the route passed on is
    // "TransitResultRoute?indexRoute={indexRoute}&isAdvice={isAdvice}&…" with no real values. This
    // call runs on every recomposition of the card.
    UiComponents.TrackScreen("transit_summary-fast", String.format("TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s", "{indexRoute}", "{isAdvice}", "{typeSearch}", "{isFromTop}", "{dateSearch}"))
    // Turning off usePlatformDefaultWidth lets RouteSummaryBody choose its own width instead of
    // the platform's narrow dialog width.
    Dialog(onDismissRequest = { onAction(TransitResultAction.CloseDialog) }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        RouteSummaryBody(data, onAction)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable fun RouteHeaderCard(isFastTime: Boolean, message: String, density: Density, data: ArrayList<*>, click: () -> Unit) {
    // The first element of data must be an EKNorikaeRouteCellHeader. An empty list throws an index
    // error, and any other type throws a ClassCastException. The whole list is later handed to
    // HeaderLineIcons.
    val header = data[0] as EKNorikaeRouteCellHeader
    // Height of the whole card, measured so the side strip can match it.
    var heightDp by remember { mutableFloatStateOf(0f) }
    // The side strip cannot fill the row's height by itself. Its height instead comes from
    // heightDp, which starts at 0. The first frame draws a zero-height strip, and after layout
    // onGloballyPositioned stores the measured height and triggers a second pass.
    Row(modifier = Modifier
        .fillMaxWidth()
        .onGloballyPositioned { heightDp = with(density) { it.size.height.toDp().value } }
        .clickableItem { click() }
        .background(CardBackground, MaterialTheme.shapes.medium)
        .clip(MaterialTheme.shapes.medium), verticalAlignment = Alignment.CenterVertically) {
        // The strip's color depends on isFastTime: HighlightColor when true, AccentColor
        // otherwise.
        Box(modifier = Modifier
            .height(heightDp.dp)
            .background(if (isFastTime) HighlightColor else AccentColor)
            .padding(horizontal = 6.dp), contentAlignment = Alignment.Center) {
            // Alpha 0 hides the icon but keeps its space, so the strip keeps the same width
            // whether or not isFastTime is set.
            Image(painter = painterResource(R.drawable.ic_omakase_white), contentDescription = null, modifier = Modifier.alpha(if (isFastTime) 0f else 1f))
        }
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = message, style = TextStyle(color = TextPrimary, fontSize = 15.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold))
            Spacer(Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Departure and arrival times come from the header cell's time objects through
                // getTime(). The two are separated by an arrow image with flexible spacers of at
                // least 4dp.
                Text(text = header.departureTime.time.getTime(), modifier = Modifier.wrapContentHeight(Alignment.CenterVertically), style = TextStyle(color = TextPrimary, fontSize = 19.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Normal, textAlign = TextAlign.Center))
                Spacer(Modifier.widthIn(min = 4.dp))
                Image(painter = painterResource(R.drawable.ic_from_to_2), contentDescription = null)
                Spacer(Modifier.widthIn(min = 4.dp))
                Text(text = header.arrivalTime.time.getTime(), modifier = Modifier.wrapContentHeight(Alignment.CenterVertically), style = TextStyle(color = TextPrimary, fontSize = 19.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Normal, textAlign = TextAlign.Center))
                Spacer(Modifier.width(12.dp))
                // A rounded chip that reads as the transfer label, then the header's transferCount
                // in bold, then the "times" suffix.
                Row(modifier = Modifier
                    .background(BorderColor, MaterialTheme.shapes.medium)
                    .clip(MaterialTheme.shapes.medium)
                    .padding(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = stringResource(R.string.transfer), style = TextStyle(color = TextPrimary, fontSize = 12.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Normal, textAlign = TextAlign.Center))
                    Text(text = header.transferCount.toString(), style = TextStyle(color = TextPrimary, fontSize = 15.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, textAlign = TextAlign.Center))
                    Text(text = stringResource(R.string.times), style = TextStyle(color = TextPrimary, fontSize = 12.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Normal, textAlign = TextAlign.Center))
                }
            }
            Spacer(Modifier.height(16.dp))
            // FlowRow lets the line icons wrap onto more rows when they do not fit in the card's
            // width.
            FlowRow(horizontalArrangement = Arrangement.Start, verticalArrangement = Arrangement.Center) {
                HeaderLineIcons(data)
            }
        }
    }
}

/**
 * One clickable row per route tab. It reports its own index back through clickGoTab.
 */
@Composable fun RouteTabItem(message: String, index: Int, clickGoTab: (Int) -> Unit) {
    // The vertical padding comes before the background, so it adds 2dp of space outside the card
    // between stacked tabs. The later padding sits inside the border.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 2.dp)
        .background(CardBackground, MaterialTheme.shapes.small)
        .border(BorderStroke(1.dp, BorderColor), MaterialTheme.shapes.small)
        .clickableItem { clickGoTab(index) }
        .padding(horizontal = 6.dp, vertical = 7.dp), verticalAlignment = Alignment.CenterVertically) {
        Row(modifier = Modifier
            .background(CardBackground, RoundedCornerShape(20.dp))
            .border(1.dp, TabBorderColor, RoundedCornerShape(20.dp))
            .padding(horizontal = 8.dp, vertical = 1.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(R.drawable.ic_omakase), contentDescription = null)
            Spacer(Modifier.width(4.dp))
            // index is zero-based, while the label shows it one-based. For example, index 0 fills
            // route_tab with "1".
            Text(text = stringResource(R.string.route_tab, (index + 1).toString()), style = TextStyle(color = AccentColor, fontSize = 11.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold))
        }
        Spacer(Modifier.width(8.dp))
        // The message is limited to one line and ends with an ellipsis when it is too long for the
        // remaining width.
        Text(text = message, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyle(color = TextSecondary, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold))
    }
}

/**
 * Wraps a single image in a clickable box.
 */
@Composable fun ClickableIcon(modifier: Modifier, iconRes: Int, onClick: () -> Unit) {
    // The vertical padding is applied before clickableItem, so the 8dp above and below the icon is
    // not part of the touch area.
    Box(modifier = modifier
        .padding(vertical = 8.dp)
        .clickableItem { onClick() }) {
        Image(painter = painterResource(iconRes), contentDescription = null)
    }
}

/**
 * The dialog width is worked out outside the Dialog and passed to the body. Dismiss requests are
 * ignored, so the dialog stays until the caller stops composing it.
 */
@Composable fun BottomSheetContent(onAction: (TransitResultAction) -> Unit) {
    val dialogWidth = rememberDialogWidth()
    Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        BottomSheetBody(onAction, dialogWidth)
    }
}

/**
 * A fixed 200dp by 32dp outlined button. The whole surface is clickable, and its content comes
 * from WideButtonContent.
 */
@Composable fun WideButton(onClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .width(200.dp)
            .height(32.dp)
            .clickableItem { onClick() },
        shape = MaterialTheme.shapes.medium,
        color = CardBackground,
        contentColor = TextSecondary,
        border = BorderStroke(1.dp, TextSecondary)
    ) { WideButtonContent() }
}

/**
 * Same pattern as BottomSheetContent. The dialog's own onDismissRequest does nothing, so only the
 * caller can remove it.
 */
@Composable fun DismissibleSheet(onAction: (TransitResultAction) -> Unit) {
    val dialogWidth = rememberDialogWidth()
    Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        DismissibleSheetBody(onAction, dialogWidth)
    }
}

/**
 * The large padding (HorizontalMargin plus 12dp, and 18dp vertically) comes before clickableItem,
 * so it is spacing outside the touch area, not extra tap space.
 */
@Composable fun LabeledIconButton(label: String, iconRes: Int, click: () -> Unit) {
    Row(modifier = Modifier
        .padding(horizontal = HorizontalMargin + 12.dp, vertical = 18.dp)
        .clickableItem { click() }, verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(iconRes), contentDescription = null)
        Spacer(Modifier.width(4.dp))
        Text(text = label, style = TextStyle(color = TextPrimary, fontSize = 12.sp, fontWeight = FontWeight(700), lineHeight = 9.sp))
    }
}

/**
 * An outlined 200dp by 32dp button whose label color comes from the caller. A null text gives an
 * empty label.
 */
@Composable fun ActionButton(color: ComposeColor, text: String?, onClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .height(32.dp)
            .width(200.dp)
            .clickableItem { onClick() },
        shape = MaterialTheme.shapes.small,
        color = CardBackground,
        contentColor = TextSecondary,
        border = BorderStroke(1.dp, BorderColor)
    ) {
        Box(contentAlignment = Alignment.Center) { Text(text = text ?: "", color = color) }
    }
}

/**
 * Shows either the departure or the arrival label, chosen by isDeparture, then a divider, then the
 * station name, with null shown as empty.
 */
@Composable fun DepartureArrivalLabel(modifier: Modifier, isDeparture: Boolean, stationName: String?) {
    // IntrinsicSize.Max fixes the row's height to that of its tallest child. This gives the
    // divider box a bounded height to draw in.
    Row(modifier = modifier
        .height(IntrinsicSize.Max)
        .border(1.dp, BorderColor, MaterialTheme.shapes.small)
        .padding(horizontal = 6.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = if (isDeparture) stringResource(R.string.label_departure) else stringResource(R.string.label_arrival), style = TextStyle(color = TextSubColor, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Normal))
        Spacer(Modifier.width(4.dp))
        Box(modifier = Modifier.padding(vertical = 4.dp)) {
            VerticalLine(color = BorderColor)
        }
        Spacer(Modifier.width(4.dp))
        Text(text = stationName ?: "", style = TextStyle(color = TextSubColor, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Normal))
    }
}

/**
 * A general bordered button that centers an optional icon and a one-line label. The defaults give
 * 11sp text, 8dp vertical padding and 2dp horizontal padding. RouteCellDetail overrides these for
 * its Keep button.
 */
@Composable fun IconTextButton(
    modifier: Modifier,
    text: String?,
    iconRes: Int?,
    textColor: ComposeColor = TextPrimary,
    fontSize: TextUnit = 11.sp,
    verticalPadding: Dp = 8.dp,
    horizontalPadding: Dp = 2.dp,
    onClick: () -> Unit
) {
    // Clip and border both use the medium shape. clickableItem comes last, after the padding, so
    // the touch area is only the content inside the padding.
    Row(modifier = modifier
        .background(CardBackground, MaterialTheme.shapes.medium)
        .clip(MaterialTheme.shapes.medium)
        .border(BorderStroke(1.dp, BorderColor), MaterialTheme.shapes.medium)
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
        .clickableItem { onClick() }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // With no icon, both the image and its 4dp spacer are skipped, so the label is centered
        // alone.
        if (iconRes != null) {
            Image(painter = painterResource(iconRes), contentDescription = null)
            Spacer(Modifier.width(4.dp))
        }
        Text(text = text ?: "", overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyle(color = textColor, fontSize = fontSize, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, textAlign = TextAlign.Center))
    }
}

/**
 * A split two-part banner of fixed 200dp by 32dp. The boolean from d_2.b0 for the current context
 * chooses both the left label and how the width is shared.
 */
@Composable fun CouponBanner(onClick: () -> Unit) {
    val useAltLabels = com.bumptech.glide.d_2.b0(LocalContext.current)
    Row(modifier = Modifier
        .width(200.dp)
        .height(32.dp)
        .border(1.dp, BorderColor, MaterialTheme.shapes.medium)
        .clickableItem { onClick() }, verticalAlignment = Alignment.CenterVertically) {
        // Weights share the 200dp. When useAltLabels is true, 0.75:1.25 gives about 75dp and
        // 125dp. Otherwise 0.52:0.48 gives about 104dp and 96dp.
        Box(modifier = Modifier
            .background(CouponBackground, RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
            .weight(if (useAltLabels) 0.75f else 0.52f, true)
            .fillMaxHeight(), contentAlignment = Alignment.Center) {
            Text(
                text = if (useAltLabels) stringResource(R.string.coupon_text_2) else stringResource(R.string.coupon_text),
                textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = TextStyle(color = CardBackground, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))
            )
        }
        // The right half always shows the same booking label. Only its share of the width changes
        // with useAltLabels.
        Box(modifier = Modifier
            .background(CardBackground, RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
            .weight(if (useAltLabels) 1.25f else 0.48f, true)
            .fillMaxHeight(), contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.book_torvofen_and_hotel),
                textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))
            )
        }
    }
}

/**
 * Shows the charge list in a dialog that ignores dismiss requests. The arguments reach
 * ChargeInfoListBody in a different order: onAction, then the list, then the fare.
 */
@Composable fun ChargeInfoList(fare: Long?, chargeInfoList: List<Any?>, onAction: (TransitResultAction) -> Unit) {
    Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        ChargeInfoListBody(onAction, chargeInfoList, fare)
    }
}

/**
 * Draws the detail header for one route: the date, departure and arrival times, a Keep button, an
 * info row for time, fare and transfers, and four action buttons. Badges and labels depend on the
 * flags and on d_2.b0.
 */
@Composable fun RouteCellDetail(modifierShowCaseScreenshot: Modifier, modifierShowCaseAlarm: Modifier, cell: EKNorikaeRouteCellHeader, date: String, price: Long, flagOne: Boolean, flagTwo: Boolean, intValue: Int, flagThree: Boolean, clickShare: () -> Unit, clickBookmark: () -> Unit, clickScreenshot: () -> Unit, clickAlarm: () -> Unit, clickCommute: () -> Unit, clickPrice: () -> Unit) {
    val useAltLabels = com.bumptech.glide.d_2.b0(LocalContext.current)
    // flagThree forces the fast badge on. Otherwise an intValue of 1 forces it off, and any other
    // value falls back to cell.isFastTime(). For example, flagThree false with intValue 1 hides
    // the badge even for a fast route.
    val showFast = if (flagThree) true else if (intValue == 1) false else cell.isFastTime()
    // The easy badge follows the same rule without the intValue check: it is on when flagThree is
    // set, or else when cell.isEasy() is true.
    val showEasy = if (flagThree) true else cell.isEasy()
    // The low-fare badge shows when flagThree is set, or else when flagOne is true.
    val showLowFare = if (flagThree) true else flagOne
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(com.bumptech.glide.c_2.G())
        .padding(start = SideMargin, top = 4.dp, end = SideMargin, bottom = 8.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Bottom) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = date, style = TextStyle(color = com.bumptech.glide.c_2.D(), fontSize = 13.sp, fontWeight = app.ui.UiHelpers.secondaryWeight(), lineHeight = 16.sp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = cell.departureTime.time.getTime(), style = TextStyle(color = com.bumptech.glide.c_2.C(), fontSize = 21.sp, fontWeight = app.ui.UiHelpers.primaryWeight(), lineHeight = 21.sp))
                    Image(painter = painterResource(R.drawable.ic_from_to_2), contentDescription = null, modifier = Modifier.padding(horizontal = 3.dp))
                    Text(text = cell.arrivalTime.time.getTime(), style = TextStyle(color = com.bumptech.glide.c_2.C(), fontSize = 21.sp, fontWeight = app.ui.UiHelpers.primaryWeight(), lineHeight = 21.sp))
                }
            }
            Spacer(Modifier.width(8.dp))
            // The values are passed by position: textColor is c_2.C(), fontSize 13sp,
            // verticalPadding 6dp and horizontalPadding 18dp. This makes the button wider than the
            // defaults.
            IconTextButton(
                Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 14.dp),
                stringResource(R.string.keep), R.drawable.ic_mydata_save, com.bumptech.glide.c_2.C(), 13.sp, 6.dp, 18.dp, clickBookmark
            )
        }
        Spacer(Modifier.height(8.dp))
        // The info row is sized to its tallest segment so that each VerticalLine separator has a
        // bounded height. The three segments share the width equally through weight 1f.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(InfoRowBackground)
            .padding(horizontal = 8.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                if (showFast) {
                    Image(painter = painterResource(R.drawable.ic_fast), contentDescription = null)
                    Spacer(Modifier.width(6.dp))
                }
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // totalTime.hour is a String that is parsed to an Int only to decide
                        // whether to show it. A non-numeric value throws NumberFormatException.
                        // For example, hour "0" with min "45" shows only the 45-minute part.
                        if (cell.totalTime.hour.toInt() > 0) {
                            Text(text = cell.totalTime.hour, modifier = Modifier.padding(horizontal = 1.dp), style = TextStyle(color = com.bumptech.glide.c_2.C(), fontSize = 17.sp, fontWeight = app.ui.UiHelpers.primaryWeight()))
                            Text(text = stringResource(R.string.hour), style = TextStyle(color = com.bumptech.glide.c_2.C(), fontSize = 11.sp, fontWeight = app.ui.UiHelpers.primaryWeight()))
                        }
                        Text(text = cell.totalTime.min, modifier = Modifier.padding(horizontal = 1.dp), style = TextStyle(color = com.bumptech.glide.c_2.C(), fontSize = 17.sp, fontWeight = app.ui.UiHelpers.primaryWeight()))
                        Text(text = stringResource(R.string.minutes), style = TextStyle(color = com.bumptech.glide.c_2.C(), fontSize = 11.sp, fontWeight = app.ui.UiHelpers.primaryWeight()))
                    }
                    // The distance passes through c_2.P before being put into the km string
                    // resource.
                    Text(text = stringResource(R.string.km, com.bumptech.glide.c_2.P(cell.distance)), style = TextStyle(color = com.bumptech.glide.c_2.D(), fontSize = 11.sp, fontWeight = FontWeight(400), lineHeight = 14.sp))
                }
            }
            VerticalLine()
            // Only the fare segment is clickable. It calls clickPrice when tapped.
            Row(modifier = Modifier
                .weight(1f)
                .clickableArea { clickPrice() }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                if (showLowFare) {
                    Image(painter = painterResource(R.drawable.ic_low_fare), contentDescription = null)
                    Spacer(Modifier.width(6.dp))
                }
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Formats the price as a whole number with grouping for the default
                        // locale. For example, 12345 becomes "12,345" in an English locale.
                        Text(text = NumberFormat.getIntegerInstance().format(price), modifier = Modifier.padding(horizontal = 1.dp), style = TextStyle(color = PriceColor, fontSize = 17.sp, fontWeight = app.ui.UiHelpers.primaryWeight()))
                        Text(text = stringResource(R.string.circle), style = TextStyle(color = com.bumptech.glide.c_2.C(), fontSize = 11.sp, fontWeight = FontWeight.Normal))
                    }
                    // The regular_use line appears under the fare only when flagTwo is true.
                    if (flagTwo) {
                        Text(text = stringResource(R.string.regular_use), style = TextStyle(color = com.bumptech.glide.c_2.D(), fontSize = 11.sp, fontWeight = FontWeight(400), lineHeight = 14.sp))
                    }
                }
            }
            VerticalLine()
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                if (showEasy) {
                    Image(painter = painterResource(R.drawable.ic_easy), contentDescription = null)
                    Spacer(Modifier.width(6.dp))
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = stringResource(R.string.transfer), style = TextStyle(color = com.bumptech.glide.c_2.C(), fontSize = 11.sp, fontWeight = app.ui.UiHelpers.primaryWeight()))
                    Spacer(Modifier.width(3.dp))
                    Text(text = cell.transferCount.toString(), modifier = Modifier.padding(horizontal = 1.dp), style = TextStyle(color = com.bumptech.glide.c_2.C(), fontSize = 17.sp, fontWeight = app.ui.UiHelpers.primaryWeight()))
                    Text(text = stringResource(R.string.times), style = TextStyle(color = com.bumptech.glide.c_2.C(), fontSize = 11.sp, fontWeight = app.ui.UiHelpers.primaryWeight()))
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        // Four equal-width buttons. When useAltLabels is true, each one shows its alternate label
        // and no icon, because iconRes is set to null.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            IconTextButton(
                modifier = Modifier.weight(1f),
                text = if (useAltLabels) stringResource(R.string.share_2) else stringResource(R.string.share),
                iconRes = if (useAltLabels) null else R.drawable.ic_share_small,
                onClick = { clickShare() }
            )
            Spacer(Modifier.width(8.dp))
            // The caller-supplied showcase modifier is extended with weight. Anything the caller
            // attached stays on the screenshot button.
            IconTextButton(
                modifier = modifierShowCaseScreenshot.weight(1f),
                text = if (useAltLabels) stringResource(R.string.screenshot) else stringResource(R.string.text_capture_2),
                iconRes = if (useAltLabels) null else R.drawable.ic_screen_capture,
                onClick = { clickScreenshot() }
            )
            Spacer(Modifier.width(8.dp))
            // The same applies here with modifierShowCaseAlarm: it is extended with weight and
            // keeps what the caller attached.
            IconTextButton(
                modifier = modifierShowCaseAlarm.weight(1f),
                text = if (useAltLabels) stringResource(R.string.alarm) else stringResource(R.string.ua1503_screen_title_transit_result_alarm),
                iconRes = if (useAltLabels) null else R.drawable.ic_notifications_active,
                onClick = { clickAlarm() }
            )
            Spacer(Modifier.width(8.dp))
            IconTextButton(
                modifier = Modifier.weight(1f),
                text = if (useAltLabels) stringResource(R.string.commuter_pass_2) else stringResource(R.string.ua1502_screen_title_transit_result_pass),
                iconRes = if (useAltLabels) null else R.drawable.ic_ic_small,
                onClick = { clickCommute() }
            )
        }
    }
}

/**
 * Prepares the icon, colors and timetable flag for one line section, then hands them and the many
 * passed values to RouteLineCellContent inside a ConstraintLayout.
 */
@Composable fun RouteLineCell(cell: EKNorikaeRouteCellLine, sectionName: String?, line1: StationInLine?, line2: StationInLine?, fareText: String?, lineTransitInfo: List<LineTransitInfo>, searchType: Int, lineIndex: Int, noteText: String?, extraText: String?, linkText: String?, lineCallback: LineCallback, fare: String, flag: Boolean, typeTicket: String, flag1: Boolean, integer: Int?) {
    // Taxi sections are drawn like bus sections.
    val railType = if (cell.isTaxi) 1 else cell.railType
    // Plain remember keeps the expanded flag only while this cell stays in composition. Unlike the
    // rememberSaveable in ExpandableLineInfo, it is not restored after a configuration change.
    val isExpanded = remember { mutableStateOf(false) }
    val sectionPalette = cell.sectionPalette
    // With no palette the line uses TextPrimary. Otherwise the lookup tries the section's palette
    // key, then key "0", then the literal "#A9A9A9". Color.parseColor throws if the code it gets
    // is malformed.
    val lineColor = if (sectionPalette == null) {
        TextPrimary
    } else {
        val colorCode = paletteColorCode(sectionPalette, false) ?: paletteColorCode("0", false)
        ComposeColor(Color.parseColor(colorCode ?: "#A9A9A9"))
    }
    // railType 0 gets the airplane icon. Type 1 gets the taxi or bus icon, depending on isTaxi.
    // Type 3 gets the torvofen or train icon, depending on isTorvofen. Any other value gets the
    // walking icon.
    val iconRes = when (railType) {
        0 -> R.drawable.ic_line_airplane
        1 -> if (cell.isTaxi) R.drawable.ic_taxi else R.drawable.ic_line_bus
        3 -> if (cell.isTorvofen) R.drawable.ic_line_torvofen else R.drawable.ic_line_train
        else -> R.drawable.ic_line_walk
    }
    // Only type 3 uses the palette-based lineColor. Types 0 and 1 use fixed theme colors, and any
    // other type is drawn in yellow.
    val railColor = when (railType) {
        0 -> AirplaneLineColor
        1 -> BusLineColor
        3 -> lineColor
        else -> ComposeColor(androidx.compose.ui.graphics.Color.Yellow.value)
    }
    // The timetable is offered only for types 3 and 0, and never when searchType is 5. For
    // example, a taxi section, mapped to type 1, never shows it.
    val showTimetable = searchType != 5 && (railType == 3 || railType == 0)
    val uriHandler = LocalUriHandler.current
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = HorizontalMargin)) {
        RouteLineCellContent(
            lineTransitInfo, railType, cell, showTimetable, lineColor, lineIndex, fareText, lineCallback, flag1,
            searchType, line1, integer, extraText, uriHandler, linkText, iconRes, railColor, sectionName,
            isExpanded, line2, flag, noteText, typeTicket, fare
        )
    }
}

/**
 * Draws a stretch where the rider stays on board: time, route line, station name with the
 * not_leaving label, and a fare column of fixed widths 80dp, flexible and 60dp.
 */
@Composable fun RidingCell(cell: EKNorikaeRouteCellRiding, upperColor: ComposeColor, lowerColor: ComposeColor, noFareText: String?, isIcFare: Boolean, typeTicket: String, fare: String) {
    // IntrinsicSize.Max gives the row a definite height, so RouteLine's fillMaxHeight can reach
    // from top to bottom of the cell.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Max)
        .padding(horizontal = HorizontalMargin), contentAlignment = Alignment.CenterEnd) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.width(80.dp), contentAlignment = Alignment.TopEnd) {
                Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                    // Formats the departure in 24-hour "HH:mm" with Locale.JAPAN. For example,
                    // 9:05 in the evening becomes "21:05".
                    val timeText = formatDate(cell.departureTime.time, "HH:mm", Locale.JAPAN)
                    Text(text = timeText, style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, textAlign = TextAlign.Right, lineHeight = 17.02.sp))
                    Spacer(Modifier.width(6.dp))
                    // The 3.8dp offset moves the line sideways without changing the layout size of
                    // the row.
                    RouteLine(Modifier
                        .offset(x = 3.8.dp)
                        .fillMaxHeight(), upperColor, lowerColor)
                }
            }
            Column(modifier = Modifier.weight(2f, true)) {
                Column(modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 10.dp)
                    .padding(horizontal = 8.dp, vertical = 2.dp), verticalArrangement = Arrangement.Center) {
                    Text(text = cell.stationName, style = TextStyle(color = TextPrimary, fontSize = 17.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold))
                    Text(text = stringResource(R.string.not_leaving), style = TextStyle(color = TextSubColor, fontSize = 13.sp, fontWeight = FontWeight(400)))
                }
            }
            Box(modifier = Modifier
                .width(60.dp)
                .fillMaxHeight(), contentAlignment = Alignment.Center) {
                // isIcFare chooses which fare field is checked: fareIc when true, fare when false.
                // If that field is null, FareLabel shows noFareText. Otherwise the passed fare
                // string is formatted and prefixed with typeTicket.
                if ((cell.fare == null && !isIcFare) || (cell.fareIc == null && isIcFare)) {
                    FareLabel(null, text = noFareText)
                } else {
                    FareText(typeTicket + stringResource(R.string.price_yen, formatFare(fare)), Modifier.fillMaxHeight())
                }
            }
        }
    }
}

/**
 * Wraps a station's content in an elevated card. position 1 marks the first station and 2 the
 * last. Any other value marks neither.
 */
@Composable fun StationCell(cell: EKNorikaeRouteCellStation, position: Int, highlight: Boolean, showAction: Boolean = false, subText: String? = null, onStationAction: ((Any) -> Unit)? = null, clickStation: () -> Unit, onLongClick: (() -> Unit)? = null) {
    val isFirst = position == 1
    val isLast = position == 2
    Column {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = HorizontalMargin),
            shape = MaterialTheme.shapes.medium,
            backgroundColor = CardBackground,
            elevation = 2.dp
        ) {
            StationCellContent(isFirst, isLast, highlight, clickStation, cell, onStationAction, showAction, onLongClick, subText)
        }
    }
}

/**
 * One stop in a list of transit stops: the time right-aligned in 48dp, then the station name on
 * one line.
 */
@Composable fun TransitInfoRow(info: LineTransitInfo, isLast: Boolean) {
    Column {
        Row(modifier = Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.width(48.dp), contentAlignment = Alignment.CenterEnd) {
                Text(text = info.time.getTime(), style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, textAlign = TextAlign.Right))
            }
            Spacer(Modifier.width(32.dp))
            Box(modifier = Modifier.width(IntrinsicSize.Max)) {
                Text(text = info.station.stationName.toString(), overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, textAlign = TextAlign.Left))
            }
        }
        // Passing isLast true for the final row leaves off the divider, so there is no line under
        // the last stop.
        if (!isLast) Divider(color = BorderColor, thickness = 1.dp)
    }
}

/**
 * A bordered info row that toggles the message under the line name on each tap. rememberSaveable
 * keeps the expanded state across configuration changes.
 */
@Composable fun ExpandableLineInfo(lineName: String, message: String) {
    var expanded by rememberSaveable { mutableStateOf(false) }
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 6.dp)
        .background(CardBackground, MaterialTheme.shapes.small)
        .border(BorderStroke(2.dp, InfoBorderColor), MaterialTheme.shapes.small)
        .padding(8.dp)
        .clickableItem { expanded = !expanded }) {
        Column(modifier = Modifier.weight(1f, true), verticalArrangement = Arrangement.Center) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.width(20.dp), contentAlignment = Alignment.Center) {
                    Image(painter = painterResource(R.drawable.ic_info_blue), contentDescription = null)
                }
                Spacer(Modifier.width(4.dp))
                Text(text = lineName, style = TextStyle(color = TextSecondary, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold))
            }
            if (expanded) {
                // The 24dp start padding equals the 20dp icon box plus the 4dp spacer, so the
                // message lines up under the line name.
                Text(text = message, modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp), style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Normal))
            }
        }
        Spacer(Modifier.width(8.dp))
        // The arrow points up while the row is expanded and down while it is collapsed.
        Image(painter = painterResource(if (expanded) R.drawable.main_icon_top_arrow_nuri_blue else R.drawable.main_icon_bottom_arrow_nuri_blue), contentDescription = null)
    }
}

@Composable fun SuggestCell(cell: EKNorikaeRouteCellSuggest, click: () -> Unit) {
    val messages = cell.messages
    // messages must not be empty, because first() throws on an empty list. With more than one
    // message, the count of the others is added. For example, three messages give first +
    // more_data + "2" + label_item_number.
    val text = if (messages.size > 1) ((((messages.first() + stringResource(R.string.more_data)) + (messages.size - 1)) + stringResource(R.string.label_item_number))) else messages.first()
    // clickableItem comes before the horizontal margin padding, so the touch area includes the
    // margin around the visible card.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickableItem { click() }
        .padding(horizontal = HorizontalMargin, vertical = 8.dp)
        .background(CardBackground, MaterialTheme.shapes.small)
        .border(BorderStroke(1.dp, BorderColor), MaterialTheme.shapes.small)
        .padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(R.drawable.ic_omakase), contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(text = text, modifier = Modifier.weight(1f), style = TextStyle(color = TextSecondary, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, lineHeight = 19.5.sp))
        Image(painter = painterResource(R.drawable.ic_arrow_down_green), contentDescription = null)
    }
}

/**
 * A full-width strip with an icon and the advice text. It has no click handling.
 */
@Composable fun AdviceBanner(advice: String) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(AdviceBackground)
        .padding(horizontal = 8.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(R.drawable.ic_omakase), contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(text = advice, style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold))
    }
}

/**
 * Earlier and later train links. isDeparture chooses whether the labels talk about departing or
 * arriving trains. Each side reports through its own lambda.
 */
@Composable fun RouteNavigator(isDeparture: Boolean, prevClick: () -> Unit, nextClick: () -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = HorizontalMargin + 5.dp, vertical = 12.dp), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
        Row(modifier = Modifier.clickableItem { prevClick() }, verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(R.drawable.ic_prev_route), contentDescription = null)
            Spacer(Modifier.width(4.dp))
            Text(text = if (isDeparture) stringResource(R.string.departing_1_train_early) else stringResource(R.string.arrived_1_train_early), style = TextStyle(color = NavigatorTextColor, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, textAlign = TextAlign.Center))
        }
        Row(modifier = Modifier.clickableItem { nextClick() }, verticalAlignment = Alignment.CenterVertically) {
            Text(text = if (isDeparture) stringResource(R.string.departing_1_train_later) else stringResource(R.string.arrived_1_train_later), style = TextStyle(color = NavigatorTextColor, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, textAlign = TextAlign.Center))
            Spacer(Modifier.width(4.dp))
            Image(painter = painterResource(R.drawable.ic_next_route), contentDescription = null)
        }
    }
}

/**
 * A bordered surface with a plain label. The caller's modifier comes first and clickableItem is
 * added last, so the click covers whatever size the caller gives.
 */
@Composable fun TextActionButton(modifier: Modifier, label: String, click: () -> Unit) {
    Surface(
        modifier = modifier.clickableItem { click() },
        shape = MaterialTheme.shapes.medium,
        color = CardBackground,
        border = BorderStroke(1.dp, BorderColor)
    ) { Text(text = label) }
}

/**
 * Built like IconLabelCard but with AttentionBackground, a fixed attention icon and the traffic
 * label. The touch area includes the 8dp padding.
 */
@Composable fun TrafficAttentionRow(modifier: Modifier, onClick: () -> Unit) {
    Row(modifier = modifier
        .background(AttentionBackground, MaterialTheme.shapes.medium)
        .border(1.dp, BorderColor, MaterialTheme.shapes.medium)
        .clickableItem { onClick() }
        .padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(R.drawable.attention), contentDescription = null)
        Spacer(Modifier.width(3.dp))
        Text(text = stringResource(R.string.traffic), style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Normal, textAlign = TextAlign.Center, lineHeight = 19.5.sp))
    }
}
