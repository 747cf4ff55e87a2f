/*
 * Renders a hotel section. HotelList picks a heading and a "see more" label from the arrival-point
 * code and the station. It then draws an icon-and-title header, a divider and one HotelCard per
 * hotel on a white panel, and ends with a link button when the list holds exactly three entries.
 * HotelCard lays out one hotel as an image beside its name, rating, lowest price and station text,
 * and reports a click anywhere on the card through its callback with that hotel. Both composables
 * only read their arguments and leave navigation to the openDetail and openSeeMore callbacks the
 * caller supplies.
 */
package app.ui.dialog

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.altezo.android.R
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.StationInLine
import java.text.NumberFormat
import java.util.Locale
import app.compose.color.ColorPalette
import app.ui.common.RatingBar
import app.ui.debouncedClickable
import app.ui3.AppUiUtils.OpenInLinkButton

/**
 * Nothing is drawn when dataHotel is empty: the outer Column is still emitted, but with no
 * children. rTekit decides the wording, and station matters only for the third code.
 */
@Composable
fun HotelList(
    dataHotel: List<HotelDTO>,
    arrivalName: String,
    rTekit: String,
    station: StationInLine? = null,
    openDetail: (HotelDTO) -> Unit,
    openSeeMore: () -> Unit,
) {
    // Both texts start empty and stay empty for any rTekit other than the three matched codes, and
    // for the third code when station is null, so the header and button then show blank labels.
    var titleList = ""
    var textLoadMore = ""
    // Heading and "see more" texts depend on the kind of arrival point
    when (rTekit) {
        "00000322" -> {
            titleList = stringResource(R.string.label_hotel_near_arrival_airport, arrivalName)
            textLoadMore = stringResource(R.string.label_list_hotel_near_airport, arrivalName)
        }

        "00000222" -> {
            titleList = stringResource(R.string.label_hotel_near_arrival, arrivalName)
            textLoadMore = stringResource(R.string.label_list_hotel_near_train_station, arrivalName)
        }

        "_RTekit00000122" -> {
            if (station != null) {
                if (station.isTrain) {
                    titleList = stringResource(R.string.label_hotel_near_arrival, arrivalName)
                    textLoadMore = stringResource(R.string.label_list_hotel_near_train_station, arrivalName)
                } else {
                    titleList = stringResource(R.string.text_hotel_around, arrivalName)
                    textLoadMore = stringResource(R.string.text_watch_hotel_around, arrivalName)
                }
            }
        }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        if (dataHotel.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_hotel_line),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = titleList,
                    style = TextStyle(
                        color = ColorPalette.sectionTitle,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700)
                    )
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Divider(color = ColorPalette.sectionDivider, thickness = 2.dp)
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RectangleShape)
                .padding(12.dp)) {
                // Cards appear in list order, and each card gets the same openDetail callback and
                // passes its own HotelDTO to it.
                for (index in dataHotel.indices){
                    val item = dataHotel[index]
                    HotelCard(item, openDetail)
                }
                // The button depends on the list length being exactly 3, so lists of 1, 2 or 4
                // hotels show no button.
                if (dataHotel.size == 3) {
                 OpenInLinkButton(
                     label = textLoadMore,
                     onClick = {
                         openSeeMore()
                     }
                 )
                }
            }
        }
    }

}

/**
 * Each card ends with a 12dp gap and a divider, so stacked cards in HotelList are separated by
 * lines, and a line also appears under the last card.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun HotelCard(hotelDTO: HotelDTO, onClick: (HotelDTO) -> Unit) {
    // The whole card, image and texts alike, is the click target, and it reports the hotelDTO this
    // card was built from.
    Column(modifier = Modifier
        .padding(vertical = 8.dp)
        .debouncedClickable {
            onClick(hotelDTO)
        }
    ) {
        Row {
            // Hotel image
            GlideImage(
                model = hotelDTO.imageDisplay,
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column (modifier=Modifier.fillMaxWidth()){
                // A null name shows as empty text, and a long name is cut to one line with an
                // ellipsis so the rating and price rows keep their place.
                Text(
                    text = hotelDTO.name ?: "",
                    style = TextStyle(
                        color = ColorPalette.hotelName,
                        fontSize = 15.sp,
                        fontWeight = FontWeight(700)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // Rating
                Spacer(modifier = Modifier.height(2.dp))
                RatingBar(
                    rating = hotelDTO.rating,
                )

                Spacer(modifier = Modifier.height(2.dp))
                // Price
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.label_lowest_price),
                        style = TextStyle(
                            color = Color.DarkGray,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(400)
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // A price of -1 hides the amount and leaves only the lowest-price label, while
                    // a null price still draws the round-price suffix alone. Otherwise the amount
                    // is grouped with Locale.JAPAN, so 12345 becomes "12,345" followed by the
                    // suffix string.
                    if (hotelDTO.getPrice() != -1) {
                        Text(
                            text = (hotelDTO.getPrice()?.let { NumberFormat.getNumberInstance(Locale.JAPAN).format(it) } ?: "") + stringResource(R.string.label_round_price),
                            style = TextStyle(
                                color = ColorPalette.price,
                                fontSize = 17.sp,
                                fontWeight = FontWeight(700)
                            ),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(2.dp))
                // getStationLabel receives the walking-time string resource as its argument, and
                // the resulting text may wrap to two lines before it is cut with an ellipsis.
                Text(
                    text = hotelDTO.getStationLabel(stringResource(R.string.label_time_walking_from_station)),
                    style = TextStyle(
                        color = Color.DarkGray,
                        fontSize = 13.sp,
                        fontWeight = FontWeight(400)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Divider(color = ColorPalette.divider)
    }
}
