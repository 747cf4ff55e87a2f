/*
 * Renders a bus line's facility information with Jetpack Compose: a screen loads facility data
 * through TimetableViewModel and passes the line name, company name and facility list to a
 * scrolling category view. That view renders only the first facility, as passenger-door remarks,
 * payment timing, numbered ticket and fare system, IC-card support, and cash handling. Most
 * choices appear as pairs or grids of status tiles, where the tile matching the facility's coded
 * value is highlighted. The IC-card section also appends trademark notes to a list owned by the
 * category view, which prints them after the sections. This only works because the sections are
 * composed first, in the same pass.
 */
package app.ui.busfacility

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.altezo.android.R
import com.altezo.android.model.BusFacilityDTO
import com.altezo.android.viewmodel.TimetableViewModel
import screen.BaseScreen
import java.text.NumberFormat
import androidx.navigation.NavController
import theme.AccentColor
import theme.AppTypography
import theme.BackgroundColor
import theme.BorderColor
import theme.DisabledTextColor
import theme.DividerColor
import theme.NoteBackgroundColor
import theme.SelectedColor
import theme.SurfaceColor
import theme.TextColor
import androidx.compose.ui.graphics.painter.Painter

/**
 * Groups the facility composables in one object, so callers refer to them through the object name.
 */
object BusFacilityComposables {

/**
 * Draws one option tile: a supported option gets the selected color as both fill and border, and
 * both text lines switch to the disabled color otherwise. The caller sets width and height through
 * the modifier.
 */
@Composable
fun FacilityStatusItem(
    title: String,
    subtitle: String?,
    supported: Boolean,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .background(if (supported) SelectedColor else SurfaceColor)
            .border(1.dp, if (supported) SelectedColor else BorderColor)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one at the bottom split any spare height equally. That keeps the
        // text vertically centered when a caller stretches the tile with fillMaxHeight to match
        // its taller neighbour.
        Spacer(Modifier.weight(1f))

        Text(
            text = title,
            color = if (supported) TextColor else DisabledTextColor,
            textAlign = TextAlign.Center,
            style = AppTypography.subtitle2
        )

        // With a null subtitle only the title is drawn, so tiles in the same row can differ in
        // natural height.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = if (supported) TextColor else DisabledTextColor,
                textAlign = TextAlign.Center,
                style = AppTypography.caption
            )
        }

        Spacer(Modifier.weight(1f))
    }
}

/**
 * Draws a section sub-heading: an icon followed by a label that fills the rest of the row.
 */
@Composable
fun IconLabelRow(iconRes: Int, label: String) {
    Row(
        modifier = Modifier.padding(top = 20.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified leaves the drawable's own colors untinted; the null content
        // description treats the icon as decorative.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = Color.Unspecified
        )

        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .fillMaxWidth(),
            text = label,
            style = AppTypography.subtitle2,
            color = TextColor
        )
    }
}

@Composable
fun FacilitySectionHeader(title: String, icon: Painter? = null) {
    // The first padding comes before the background, so the 20.dp top gap stays outside the accent
    // band. The second padding is inside the band and insets the title.
    Row(
        modifier = Modifier
            .padding(top = 20.dp)
            .background(AccentColor)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = AppTypography.subtitle2,
            color = SurfaceColor
        )
    }
}

/**
 * Shows payment timing, numbered ticket and fare system as tile pairs; ticket and system may be
 * null, and timing is required by the caller.
 */
@Composable
fun PaymentTimingSection(
    timing: BusFacilityDTO.PaymentTiming,
    ticket: BusFacilityDTO.NumberedTicket?,
    system: BusFacilityDTO.FareSystem?
) {
    FacilitySectionHeader(
        stringResource(R.string.bus_facility_payment_method_and_amount)
    )

    Column(
        modifier = Modifier
            .background(SurfaceColor)
            .padding(horizontal = 12.dp)
    ) {
        IconLabelRow(
            R.drawable.ic_bus_payment,
            stringResource(R.string.bus_facility_title_payment_timing)
        )

        // Lays out a 2x2 grid in which each tile is highlighted when timing.timing's code equals
        // its own value, 0 to 3 in reading order. A null code, or any other code, highlights no
        // tile.
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                FacilityStatusItem(
                    title = stringResource(R.string.pay_upon_boarding),
                    subtitle = stringResource(R.string.pay_upon_boarding_note),
                    supported = timing.timing?.code == 0,
                    modifier = Modifier.weight(1f)
                )
                Spacer(Modifier.width(11.dp))
                FacilityStatusItem(
                    title = stringResource(R.string.pay_upon_disembarking),
                    subtitle = stringResource(R.string.pay_upon_disembarking_note),
                    supported = timing.timing?.code == 1,
                    modifier = Modifier.weight(1f)
                )
            }
            Spacer(Modifier.height(11.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                FacilityStatusItem(
                    title = stringResource(R.string.declare_and_pay_in_advance),
                    subtitle = stringResource(R.string.declare_and_pay_in_advance_note),
                    supported = timing.timing?.code == 2,
                    modifier = Modifier.weight(1f)
                )
                Spacer(Modifier.width(11.dp))
                FacilityStatusItem(
                    title = stringResource(R.string.declare_and_pay_later),
                    subtitle = stringResource(R.string.declare_and_pay_later_note),
                    supported = timing.timing?.code == 3,
                    modifier = Modifier.weight(1f)
                )
            }
        }

        Spacer(Modifier.height(4.dp))
        IconLabelRow(
            R.drawable.ic_bus_ticket,
            stringResource(R.string.bus_facility_title_numbered_ticked)
        )

        // Only code 1 counts as required; a null ticket, a null existence or any other code
        // highlights the unnecessary tile, so exactly one of the pair is lit.
        val ticketRequired = ticket?.existence?.code == 1
        // IntrinsicSize.Min sets the row's height from its tallest child, and the tiles'
        // fillMaxHeight then stretches both tiles to that height. The required tile has a subtitle
        // and the other does not.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            FacilityStatusItem(
                title = stringResource(R.string.bus_facility_necessity),
                subtitle = stringResource(R.string.bus_facility_necessity_note),
                supported = ticketRequired,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            )
            Spacer(Modifier.width(11.dp))
            FacilityStatusItem(
                title = stringResource(R.string.bus_facility_unnecessary),
                subtitle = null,
                supported = !ticketRequired,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            )
        }
        Spacer(Modifier.height(4.dp))

        IconLabelRow(
            R.drawable.ic_bus_yen,
            stringResource(R.string.bus_facility_fee)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            // The flat tile tests code 1 even though it comes first; distance-based is code 0, so
            // the order on screen is not the code order. A null system or code highlights neither
            // tile.
            FacilityStatusItem(
                title = stringResource(R.string.flat_fare),
                subtitle = null,
                supported = system?.system?.code == 1,
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(11.dp))
            FacilityStatusItem(
                title = stringResource(R.string.distance_based_fare),
                subtitle = stringResource(R.string.distance_based_fare_note),
                supported = system?.system?.code == 0,
                modifier = Modifier.weight(1f)
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Shows a heading, a layout block with no children, a schema notice, and then boarding and
 * getting-off remarks.
 */
@Composable
fun PassengerDoorSection(door: BusFacilityDTO.PassengerDoor) {
    Text(
        text = stringResource(R.string.bus_facility_title_passenger_door),
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
        style = AppTypography.subtitle2
    )

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(SurfaceColor)
            .padding(horizontal = 12.dp, vertical = 16.dp)
    ) {
    }

    Text(
        text = stringResource(R.string.bus_facility_schema_notice),
        modifier = Modifier.padding(top = 8.dp),
        style = AppTypography.caption
    )

    // Each remarks block is composed only when its door entry and its remarks are both non-null.
    door.ride?.remarks?.let { remarks ->
        Column {
            Text(
                text = stringResource(R.string.bus_facility_boarding_remarks),
                modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                style = AppTypography.body2
            )
            Text(
                text = remarks,
                color = TextColor,
                style = AppTypography.body2
            )
        }
    }

    door.gettingOff?.remarks?.let { remarks ->
        Column {
            Text(
                text = stringResource(R.string.bus_facility_getting_off_remarks),
                modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                style = AppTypography.body2
            )
            Text(
                text = remarks,
                color = TextColor,
                style = AppTypography.body2
            )
        }
    }
}

/**
 * Renders IC-card support. As a side effect, it adds each listed card's non-empty registered
 * trademark to ja, the list the caller prints after the sections.
 */
@Composable
fun IcCardSection(card: BusFacilityDTO.IcCard, ja: ArrayList<String>) {
    FacilitySectionHeader(
        stringResource(R.string.bus_facility_title_ic)
    )

    Column(
        modifier = Modifier
            .background(SurfaceColor)
            .padding(horizontal = 12.dp)
            .padding(bottom = 8.dp)
    ) {
        IconLabelRow(
            R.drawable.ic_bus_card,
            stringResource(R.string.bus_facilities_payment_by_ic)
        )

        // Only availability code 1 counts as supported; null availability highlights the
        // unsupported tile.
        val icSupported = card.availability?.code == 1
        Row {
            FacilityStatusItem(
                title = stringResource(R.string.bus_facility_supported),
                subtitle = null,
                supported = icSupported,
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(11.dp))
            FacilityStatusItem(
                title = stringResource(R.string.bus_facility_unsupported),
                subtitle = null,
                supported = !icSupported,
                modifier = Modifier.weight(1f)
            )
        }

        // Per-card charging details appear only when IC payment is supported, and a null card list
        // adds no rows.
        if (icSupported) {
            IconLabelRow(
                R.drawable.ic_bus_charge,
                stringResource(R.string.bus_facilities_charge_support)
            )

            card.availableCardList?.forEach { cardInfo ->
                val billList = ArrayList<Int>()
                // Charging counts as supported for this card only when its charge availability
                // code is 1.
                val support1 = cardInfo?.charge?.availability?.code == 1
                // The bills are copied into a local list, so a null charge or bill list leaves it
                // empty rather than null.
                cardInfo?.charge?.billList?.let { billList.addAll(it) }

                // Lists the bills that can be used for charging, e.g. "紙幣1,000円、2,000円利用可"
                val builder = if (support1) StringBuilder() else null
                // The builder is null when charging is unsupported, which makes the subtitle null.
                // When charging is supported but no bills are listed, the builder stays unfilled.
                if (builder != null && billList.isNotEmpty()) {
                    builder.append("\u7d19\u5e63")
                    billList.forEach { bill ->
                        builder.append(NumberFormat.getIntegerInstance().format(bill) + "\u5186\u3001")
                    }
                    // Each bill appends its amount plus a two-character suffix, and this removes
                    // the last character, the separator after the final bill. For bills [1000] the
                    // result is the prefix, "1,000" in a locale that groups with commas, the
                    // single unit character, then the closing text.
                    builder.deleteCharAt(builder.lastIndex)
                    // The closing text is appended only after the trailing separator has been
                    // removed.
                    builder.append("\u5229\u7528\u53ef")
                }

                Text(
                    text = cardInfo?.type?.name?.ja ?: "",
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = AccentColor,
                    style = AppTypography.subtitle2
                )
                Divider(color = DividerColor, thickness = 2.dp)
                // Per card, the same IntrinsicSize.Min plus fillMaxHeight pairing gives both tiles
                // equal height, since only the supported tile may carry the bill subtitle.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .padding(vertical = 8.dp)
                ) {
                    FacilityStatusItem(
                        title = stringResource(R.string.bus_facility_supported),
                        subtitle = builder?.toString(),
                        supported = support1,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    )
                    Spacer(Modifier.width(11.dp))
                    FacilityStatusItem(
                        title = stringResource(R.string.bus_facility_unsupported),
                        subtitle = null,
                        supported = !support1,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    )
                }

                // This runs during composition, and ja is a plain list. Every card with a
                // non-empty trademark adds it, so two cards with the same trademark add it twice.
                cardInfo?.type?.registeredTrademark?.ja?.takeIf { it.isNotEmpty() }?.let { ja.add(it) }
            }
        }
    }
}

/**
 * Builds the scrollable body: the title and subtitle centered on top, then the sections of only
 * the list's first facility. An empty list shows just the two texts and the spacer.
 */
@Composable
fun FacilityCategory(title: String, subtitle: String, list: List<BusFacilityDTO>) {
    // The scroll position is remembered, so it survives recomposition.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .background(BackgroundColor)
            .padding(horizontal = 12.dp)
            .verticalScroll(scrollState)
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 12.dp, bottom = 8.dp)
                .align(Alignment.CenterHorizontally),
            style = AppTypography.h1
        )
        Text(
            text = subtitle,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 12.dp),
            style = AppTypography.body2
        )

        // Collects the registered trademark notes of the IC cards shown below
        val trademarks = ArrayList<String>()
        // Sections appear in a fixed order: door, payment, IC card, then cash. Each optional
        // section is skipped when its part of the facility is null, while the cash content is
        // always drawn for the first facility.
        list.firstOrNull()?.let { facility ->
            facility.passengerDoor?.let {
                PassengerDoorSection(it)
            }
            facility.paymentTiming?.let {
                PaymentTimingSection(it, facility.numberedTicket, facility.fareSystem)
            }
            facility.icCard?.let {
                IcCardSection(it, trademarks)
            }
            BusFacilityContent(facility)
        }
        Spacer(Modifier.height(12.dp))

        // The trademarks are read here, after IcCardSection has filled them in the same
        // composition. A new list is built on every recomposition, so entries do not pile up
        // across recompositions.
        if (trademarks.isNotEmpty()) {
            trademarks.forEach { trademark ->
                Text(
                    text = trademark,
                    color = TextColor,
                    style = AppTypography.caption
                )
            }
            Spacer(Modifier.height(12.dp))
        }
    }
}

/**
 * Shows cash handling: paper money, currency exchange and change, each as a supported/unsupported
 * pair with exactly one tile highlighted.
 */
@Composable
fun BusFacilityContent(busFacilityDTO: BusFacilityDTO) {
    FacilitySectionHeader(stringResource(R.string.bus_facilities_cash))

    Column(
        modifier = Modifier
            .background(SurfaceColor)
            .padding(horizontal = 12.dp)
            .padding(bottom = 20.dp)
    ) {
        IconLabelRow(
            R.drawable.ic_bus_bills,
            stringResource(R.string.bus_facilities_paper_money)
        )
        val billList = busFacilityDTO.farePayment?.billAndCoinList
        // Paper money counts as supported when any value in billAndCoinList is at least 1000.
        // [100, 500, 1000] gives true, [10, 500] gives false, and a null payment or list gives
        // false.
        val hasLargeBill = billList?.any { it >= 1000 } == true
        Row(modifier = Modifier.fillMaxWidth()) {
            FacilityStatusItem(
                title = stringResource(R.string.bus_facility_supported),
                subtitle = null,
                supported = hasLargeBill,
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(11.dp))
            FacilityStatusItem(
                title = stringResource(R.string.bus_facility_unsupported),
                subtitle = null,
                supported = !hasLargeBill,
                modifier = Modifier.weight(1f)
            )
        }

        // The banknote note appears only together with a highlighted supported tile.
        if (hasLargeBill) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .background(NoteBackgroundColor)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_bus_banknote),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp)
                )
                Text(
                    stringResource(R.string.bus_facilities_paper_money_note),
                    lineHeight = 16.5.sp,
                    style = AppTypography.caption
                )
            }
        }

        IconLabelRow(
            R.drawable.ic_bus_exchange,
            stringResource(R.string.bus_facilities_exchange)
        )
        // Only availability code 1 counts as supported; a null exchange entry highlights
        // unsupported.
        val itemsCurrency = busFacilityDTO.currencyExchange?.availability?.code == 1
        Row {
            FacilityStatusItem(
                title = stringResource(R.string.bus_facility_supported),
                subtitle = null,
                supported = itemsCurrency,
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(11.dp))
            FacilityStatusItem(
                title = stringResource(R.string.bus_facility_unsupported),
                subtitle = null,
                supported = !itemsCurrency,
                modifier = Modifier.weight(1f)
            )
        }

        IconLabelRow(R.drawable.ic_bus_coins, stringResource(R.string.bus_facilities_cashback))
        // Change is supported only for change code 1 on the fare payment; a null payment falls to
        // unsupported.
        val itemsCashback =
            busFacilityDTO.farePayment?.change?.code == 1
        Row {
            FacilityStatusItem(
                title = stringResource(R.string.bus_facility_supported),
                subtitle = null,
                supported = itemsCashback,
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(11.dp))
            FacilityStatusItem(
                title = stringResource(R.string.bus_facility_unsupported),
                subtitle = null,
                supported = !itemsCashback,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Hosts the facility view inside BaseScreen; the view model is provided by Hilt unless the caller
 * passes one.
 */
@Composable
fun BusFunctionRideScreen(
    navController: NavController,
    busLine: String,
    timetableViewModel: TimetableViewModel = hiltViewModel()
) {
    // Recomposes whenever the view model's flow emits, and the content stays empty while the
    // collected value is null.
    val busFacilities by timetableViewModel.onGetBusFacilitiesSuccess.collectAsState()
    // The Unit key runs the fetch once when the screen enters composition. A later change of
    // busLine on the same instance does not trigger a new fetch.
    LaunchedEffect(Unit) {
        timetableViewModel.getBusFacilities(busLine)
    }
    val title = stringResource(R.string.ua2501_screen_title_bus_function_ride)
    // Loading state is shown from timetableViewModel.isLoading, and back navigation pops one entry
    // from the nav stack.
    BaseScreen(
        title = title,
        viewModel = timetableViewModel,
        isLoading = timetableViewModel.isLoading,
        onBackClick = { navController.popBackStack() },
        content = {
            busFacilities?.let {
                // Missing Japanese line or company names fall back to blank text, and a null
                // facility list is passed as an empty list, so FacilityCategory shows only its
                // headings.
                FacilityCategory(it.line?.name?.ja ?: "", it.company?.name?.ja ?: "", it.facilityList ?: emptyList())
            }
        }
    )
}
}
