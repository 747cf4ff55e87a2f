/*
 * Renders a Compose section of nearby property listings for one station. FacilityNearList shows
 * EmptyFacilityMessage when there is no data. Otherwise it stacks one FacilityNearItem per
 * response and adds an ActionLinkRow only when exactly three items are shown. Each item reads its
 * price, detail line and listing URL from the first plan of its response. Tapping an item opens
 * that URL through an ACTION_VIEW intent, while the link row only reports a boolean back to the
 * caller's onClick.
 */
package app.transit.result

import android.content.Intent
import android.net.Uri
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.compose.dimens.Dimens
import coil3.compose.AsyncImage
import com.altezo.android.R
import com.altezo.android.model.response.FacilityNearResponse

/**
 * Bordered, full-width link row whose tap calls onClick with isPurchased unchanged, so the caller
 * decides where it leads. The 12dp horizontal padding comes before border and background, so the
 * rounded outline is drawn inset from the parent edges.
 */
@Composable
fun ActionLinkRow(
    isPurchased: Boolean,
    text: String,
    onClick: (Boolean) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .border(1.dp, ColorPalette.border, RoundedCornerShape(8.dp))
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(start = 8.dp)
                .clickable { onClick(isPurchased) },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = ColorPalette.linkText,
                fontSize = 15.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center
            )
        )
        Image(
            painter = painterResource(id = R.drawable.ic_open_in_black),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
    }

}

/**
 * Fixed 100dp-high placeholder with the empty-result string aligned to the start; FacilityNearList
 * shows it in place of the list when data is empty.
 */
@Composable
fun EmptyFacilityMessage() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(100.dp)
                .padding(horizontal = 12.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = stringResource(id = R.string.facility_near_empty),
            style = TextStyle(
                color = ColorPalette.emptyText,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
        )

    }
}

/**
 * Every price and detail value is read from the first entry of response.ext.hms.plan. A missing
 * nested field falls back to an empty string, or to 0 for floor numbers, so the row always
 * renders.
 */
@Composable
fun FacilityNearItem(
    isBuy: Boolean,
    isHaveHotel: Boolean,
    isSaleType: Boolean,
    stationCode: String,
    response: FacilityNearResponse.Response,
    isLast: Boolean,
) {
    val title = response.name.orEmpty()
    val imageUrl = response.img.firstOrNull()?.url
    val mainCategoryCode = response.ext?.hms?.plan?.firstOrNull()?.mainCategory?.categoryCode
    val isCondominium = mainCategoryCode == "condominium"
    // isSaleType is checked before the category. For example, isSaleType false with category
    // "condominium" takes the second prefix, and any other category takes the last one.
    val baseUrl = when {
        isSaleType -> "https://www.homes.co.jp/chintai/b-"
        isCondominium -> "https://www.homes.co.jp/mansion/b-"
        else -> "https://www.homes.co.jp/kodate/b-"
    }
    // When originId is null the URL string is still built, but the click handler checks
    // facilityInfo and opens nothing in that case.
    val facilityInfo = response.ext?.hms?.plan?.firstOrNull()?.source?.originId
    // Listing page URL with campaign tracking parameters
    val itemUrl = baseUrl + facilityInfo + if (isBuy) {
        // The query suffix depends on isBuy first. isHaveHotel picks between two suffixes only
        // when isBuy is true, and when isBuy is false a single suffix is used.
        if (isHaveHotel) {
            "/?cmp_id=001_08335_0008921578&utm_campaign=allience_example&utm_content=001_08335_0008921578&utm_medium=cpa&utm_source=example&utm_term="
        } else {
            "/?cmp_id=001_08335_0008921580&utm_campaign=allience_example&utm_content=001_08335_0008921580&utm_medium=cpa&utm_source=example&utm_term="
        }
    } else {
        "/?cmp_id=001_08335_0008921576&utm_campaign=allience_example&utm_content=001_08335_0008921576&utm_medium=cpa&utm_source=example&utm_term="
    }
    // Rent price, falling back to the sale price
    val summaryText = response.ext?.hms?.plan?.firstOrNull()?.rent?.monthMoneyRoomText
        ?: response.ext?.hms?.plan?.firstOrNull()?.sale?.moneyRoomText
        ?: ""
    // An empty value hides both the maintenance text and the spacer in front of it.
    val maintenanceText = response.ext?.hms?.plan?.firstOrNull()?.moneyMaintenance ?: ""
    // Starts the detail line. The area and walk parts carry their own " / " prefix only when
    // present, so missing values leave no dangling separators.
    val isUnknowns = response.ext?.hms?.plan?.firstOrNull()?.floorPlanText ?: ""
    val areaText = response.ext?.hms?.plan?.firstOrNull()?.houseAreaText
        ?.let { " / $it" } ?: ""
    // Always present and always prefixed. A sale listing formats the plan's floorNumber, any other
    // listing the building's totalGroundFloors, and a missing value formats as 0.
    val floorInfo = " / " + stringResource(
        R.string.text_ground_floor,
        if (isSaleType) {
            response.ext?.hms?.plan?.firstOrNull()?.floorNumber ?: 0
        } else {
            response.ext?.hms?.totalGroundFloors ?: 0
        }
    )
    // Uses the first station entry whose stationCode matches. If no entry matches or walk is null,
    // the part is empty. For example, walk 5 yields " / " plus the walk string formatted with 5.
    val walkStr = response.station.find { it.stationCode == stationCode }
        ?.walk
        ?.let { " / " + stringResource(R.string.text_time_walk, it) }
        .orEmpty()
    // Read during composition because the click lambda runs later, outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.itemSpacing)
    ) {
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Only a listing with an originId opens the browser intent; tapping any other
                    // row does nothing.
                    if (facilityInfo != null) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(itemUrl)))
                    }
                },
        ) {
            // The 100dp box keeps its border and size even without an image, so rows stay aligned.
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .border(0.7.dp, ColorPalette.border, RoundedCornerShape(3.dp))
                    .clip(RoundedCornerShape(3.dp))
            ) {
                // An image loads only for a non-null, non-empty URL. Crop fills the square, and
                // clip trims it to the rounded corners.
                imageUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // weight(1f) lets the text column take the width left after the 100dp image.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp)
            ) {
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        color = ColorPalette.titleText,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Spacer(modifier = Modifier.height(5.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = summaryText,
                        style = TextStyle(
                            color = ColorPalette.priceText,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    if (maintenanceText.isNotEmpty()) {
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = stringResource(R.string.text_money_maintain, maintenanceText),
                            style = TextStyle(
                                color = ColorPalette.priceText,
                                fontSize = 13.sp,
                                fontWeight = FontWeight(400)
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
                // Built as floor plan, area, walk, then floor. For example, plan "A" with no area,
                // a walk match and floor 3 gives "A / <walk> / <floor 3>".
                Text(
                    text = isUnknowns + areaText + walkStr + floorInfo,
                    style = TextStyle(
                        color = ColorPalette.detailText,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Light
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))
        // A divider separates items but is left off the last one; the list adds its own divider
        // before the link row.
        if (!isLast) {
            Divider(color = ColorPalette.border, thickness = 1.dp)
        }
    }
}

/**
 * data decides the layout: empty shows the placeholder, otherwise each item renders with the
 * shared flags and station code.
 */
@Composable
fun FacilityNearList(
    isBuy: Boolean,
    isHaveHotel: Boolean,
    isSaleType: Boolean,
    code: String,
    stationName: String?,
    data: List<FacilityNearResponse.Response>,
    onClick: (Boolean) -> Unit,
) {
    if (data.isEmpty()) {
        EmptyFacilityMessage()
    } else {
        Column(
            modifier = Modifier
                .background(ColorPalette.background)
        ) {
            // isLast is true only at the final index; with a single item, index 0 equals size − 1.
            data.forEachIndexed { index, item ->
                FacilityNearItem(
                    isBuy,
                    isHaveHotel,
                    isSaleType,
                    code,
                    item,
                    index == data.size - 1
                )
            }

            // The link row appears only at exactly three items; two or four items show none. This
            // divider stands in for the one the last item omits.
            if (data.size == 3) {
                Divider(color = ColorPalette.border, thickness = 1.dp)
                Spacer(modifier = Modifier.height(Dimens.itemSpacing))

                // isHaveHotel picks the string template: with it, the station name gets the
                // station suffix appended, and without it, the name is passed through toString.
                val text = if (isHaveHotel) {
                    stringResource(
                        R.string.text_watch_hotel_around_station,
                        stationName + stringResource(id = R.string.text_station)
                    )
                } else {
                    stringResource(R.string.text_watch_hotel_around, stationName.toString())
                }
                // isSaleType is what reaches onClick when the row is tapped.
                ActionLinkRow(isSaleType, text, onClick)
            }
            // This bottom gap is added whether or not the link row is shown.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
