/*
 * Renders a commuter fare breakdown as a flat sequence of Compose elements. CommuterFareList walks
 * a list of fare cells once and, by each cell's runtime type, emits a section header, a fare row
 * or a tappable advice row. Spacing and divider choices depend on two flags carried across the
 * walk and on whether the preceding cell was a header, so reordering the list changes the gaps as
 * well as the order. FareRow and FareSectionBackground share the same 12dp outer inset and row
 * background so separators line up with the rows. Tapping an advice row hands the whole advice
 * cell back through onClicked.
 */
package app.commute.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.ui2.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.route.EKCommuterFareCell
import com.altezo.android.model.route.EKCommuterFareCellAdvice
import com.altezo.android.model.route.EKCommuterFareCellFare
import com.altezo.android.model.route.EKCommuterFareCellHeader
import java.text.NumberFormat

@Composable
fun CommuterFareList(
    showHeaders: Boolean,
    list: List<EKCommuterFareCell>?,
    onClicked: (EKCommuterFareCellAdvice) -> Unit
) {
    // A null list draws nothing, and an empty one also draws nothing because the loop never runs.
    if (list != null) {
        // The first shown header sets this and nothing clears it, so every later header gets a
        // divider above it, even when fares sit between them.
        var lastIsHeader = false
        // Becomes true once any advice cell has been seen, even one whose comment is null. After
        // that it drops the 20dp gap above every later divider.
        var hasAd = false

        // When showHeaders is false, header cells fall through to the else branch, match neither
        // fare nor advice, and emit nothing.
        list.forEachIndexed { index, cell ->
            if (cell is EKCommuterFareCellHeader && showHeaders) {
                // Example: header, fare, header with no advice in between gives a 20dp gap, the
                // divider and another 20dp gap before the second header. With an advice row in
                // between, the first gap is dropped.
                if (lastIsHeader) {
                    if (!hasAd) {
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                    Divider(
                        modifier = Modifier
                            .padding(
                                start = 12.dp,
                                end = 12.dp
                            ),
                        color = ColorPalette.dividerColor,
                        thickness = 1.dp
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                } else {
                    // Only the first shown header gets this 12dp lead-in.
                    Spacer(modifier = Modifier.height(12.dp))
                }
                lastIsHeader = true
                val title = cell.title
                AppUiUtils.log("HeaderTitle $title")
                // Only the header's text is passed on, and CommuterHeader uses it to pick a title
                // rather than displaying it.
                CommuterHeader(title)
            } else {
                if (cell is EKCommuterFareCellFare) {
                    // A fare directly under a shown header gets an 8dp gap.
                    if (index > 0 && (list[index - 1] is EKCommuterFareCellHeader) && showHeaders) {
                        Spacer(modifier = Modifier.height(8.dp))
                    } else {
                        // A preceding header reaches this branch only when headers are hidden, so
                        // the fare gets a wider 12dp gap in place of the header's spacing.
                        if (index > 0 && (list[index - 1] is EKCommuterFareCellHeader)) {
                            Spacer(modifier = Modifier.height(12.dp))
                        } else {
                            // A fare at index 0, or one after another fare or an advice, gets a
                            // separator line instead of a gap.
                            FareSectionBackground()
                        }
                    }
                    val term = cell.term
                    val fare = cell.fare
                    // The fare is converted to Long and grouped for the default locale, e.g. 12345
                    // becomes "12,345" under a US-style locale. FareRow appends the yen label
                    // separately.
                    val format = NumberFormat.getIntegerInstance().format(fare.toLong())
                    FareRow(
                        term,
                        format
                    )
                } else if (cell is EKCommuterFareCellAdvice) {
                    val comment = cell.commuterAdvice.comment
                    AdviceRow(
                        comment
                    ) { onClicked(cell) }
                    // Cells are compared by equals against the last element, so the trailing 8dp
                    // gap is skipped for the final cell and for any cell equal to it.
                    if (cell != list.last()) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    hasAd = true
                }
            }
        }
    }
}

// Thin line drawn between consecutive fare rows, on the row background.
@Composable
fun FareSectionBackground() {
    // The outer box gives the 12dp inset shared with FareRow. The middle box paints the row
    // background and indents another 12dp, so the 1dp line stops 24dp from each edge while the
    // background under it reaches the row edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.rowBackground)
                .padding(start = 12.dp, end = 12.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ColorPalette.separatorLine)
            )
        }
    }
}

@Composable
fun CommuterHeader(text: String) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The header text is only checked for the IC card label. If it contains that label, the
        // title becomes the off-peak string and the label is repeated at the trailing edge.
        // Otherwise the business title is shown alone.
        val isCard = text.contains(stringResource(R.string.commute_ticket_ic_card))
        val titleText = if (isCard) {
            stringResource(R.string.commute_off_peak)
        } else {
            stringResource(R.string.business_title)
        }
        Text(
            text = titleText,
            style = TextStyle(
                color = ColorPalette.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        )
        // The weighted spacer pushes the optional card label to the trailing edge.
        Spacer(modifier = Modifier.weight(1f))

        if (isCard) {
            Text(
                text = stringResource(R.string.commute_ticket_ic_card),
                style = TextStyle(
                    color = ColorPalette.textSecondary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}

@Composable
fun AdviceRow(
    text: String?,
    onClicked: () -> Unit
) {
    // A null comment renders nothing, so that advice gets no tap target.
    if (text == null) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 8.dp, bottom = 8.dp)
            .clickable { onClicked() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description marks the icon as decorative for accessibility services,
        // leaving the text to carry the meaning.
        Image(
            painter = painterResource(R.drawable.ic_omakase_v3),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(11.dp))
        Text(
            text = text,
            style = TextStyle(
                color = ColorPalette.textSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

@Composable
fun FareRow(term: String, fare: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp)
    ) {
        Row(
            modifier = Modifier
                .background(ColorPalette.rowBackground)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = term,
                style = TextStyle(
                    color = ColorPalette.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            // Takes the leftover width so the term sits at the start and the fare and yen label
            // sit at the end.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = fare,
                style = TextStyle(
                    color = ColorPalette.textPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The currency label is a separate, smaller text, so the amount string passed in stays
            // purely numeric.
            Text(
                text = stringResource(R.string.label_yen),
                style = TextStyle(
                    color = ColorPalette.textPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}
