/*
 * Shows a station's surroundings: a header with the station name and a link that sends the station
 * to an external map app, then a Google Map with a station marker, one marker per amenity spot, a
 * row of category chips, zoom buttons and, after a marker tap, a detail card. StationInfoScreen
 * holds the camera and the selected spot and owns the view model. AmenityMapContent reports taps
 * upward through onSelect and onCategorySelect. A chip tap asks the model to load amenities for
 * that category, and the map reads the spot list the model fills, so the markers follow that list.
 * Both "open in map" paths end in openExternalMap, which builds a geo: URI.
 */
package app.map

import U.*

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.color.AppTheme
import app.compose.color.ColorPalette
import app.compose.modifier.onTap
import app.compose.resources.DrawableIcon
import app.compose.resources.ScreenTrackEffect
import app.geo.distanceMeters
import app.ui3.CommonScreenScaffold
import app.ui3.trackingRoute
import com.altezo.android.R
import com.altezo.android.model.AmenitySpotDTO
import com.altezo.android.viewmodel.MapAmenitiesModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController

/**
 * Turns the route arguments into a map position and wires chip taps to model.loadAmenities with
 * the station code, the coordinates and the second value of the tapped category pair.
 */
@Composable
fun StationInfoScreen(
    tabNavController: NavController,
    stationName: String,
    stationCode: String,
    stationLat: Double,
    stationLng: Double,
    model: MapAmenitiesModel = viewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Only seeds the first camera position at zoom 17; later zooming changes the camera state,
    // never this value.
    val zoomState = remember { mutableFloatStateOf(17f) }
    // The Saver lets the camera position survive configuration changes, and the initializer runs
    // only when there is no saved state to restore.
    val camera = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState(
            CameraPosition.fromLatLngZoom(
                LatLng(stationLat, stationLng),
                zoomState.floatValue
            )
        )
    }
    // Holds the tapped amenity; null means no detail card. It uses plain remember, so unlike the
    // camera it does not outlive a configuration change.
    val selected = remember { mutableStateOf<AmenitySpotDTO?>(null) }
    // Read once from the model and kept. In each pair, first is the chip label and selection key,
    // and second is the category value passed to loadAmenities.
    val categories = remember { model.amenityCategories }

    // Passes the route template with its placeholders, not the filled-in argument values.
    ScreenTrackEffect(
        "transit_function-stationinfo",
        trackingRoute("map_nearly_amenities/{stationName}/{stationCode}/{stationLat}/{stationLng}")
    )

    // Loading and toast state come straight from the model, and back pops the tab's own back
    // stack.
    CommonScreenScaffold(
        screenName = stringResource(R.string.ua1508_screen_title_transit_function_stationinfo),
        viewModelState = model,
        isLoading = model.isLoading,
        onBackAction = { tabNavController.popBackStack() },
        globalToastMsg = model.toastMsg
    ) {

        AmenityMapContent(
            stationName = stationName,
            lat = LatLng(stationLat, stationLng),
            categories = categories,
            amenities = model.amenitySpots,
            cameraPositionState = camera,
            scope = scope,
            selected = selected.value,
            modifier = Modifier,
            onSelect = { selected.value = it },
            onCategorySelect = { category ->
                model.loadAmenities(context, stationCode, stationLat, stationLng, category)
            }
        )
    }
}

/**
 * Lays out the screen body; categories must not be empty, because the chip state below calls
 * first() on it.
 */
@Composable
private fun AmenityMapContent(
    stationName: String,
    lat: LatLng,
    categories: List<Pair<String, String>>,
    amenities: SnapshotStateList<AmenitySpotDTO>,
    cameraPositionState: CameraPositionState,
    scope: CoroutineScope,
    selected: AmenitySpotDTO?,
    modifier: Modifier,
    onSelect: (AmenitySpotDTO?) -> Unit,
    onCategorySelect: (String) -> Unit,
) {
    val context = LocalContext.current

    Column(
        modifier = modifier
            .padding(horizontal = 12.dp, vertical = 16.dp)
    ) {
        // IntrinsicSize.Max makes the row as tall as its tallest child, usually the station title
        // when it wraps to two lines.
        Row(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title only the width left after the link text and icon, so a
            // long name wraps instead of pushing the link off screen.
            Text(
                text = stringResource(
                    R.string.value_station,
                    stationName
                ),
                modifier = Modifier.weight(1f, fill = true),
                maxLines = 2,
                style = AppTheme.typography.titleLarge
            )

            Text(
                text = stringResource(R.string.send_location_to_external_map_app),
                modifier = Modifier.onTap { openExternalMap(context, lat, stationName) },
                color = ColorPalette.accent,
                textAlign = TextAlign.End,
                style = AppTheme.typography.titleMedium
            )
            // The icon has no tap handler; only the text before it opens the external map.
            DrawableIcon(R.drawable.ic_open_in, tint = ColorPalette.accent)
        }

        //GoogleMaps Box

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, ColorPalette.border, RoundedCornerShape(8.dp)),
        ) {
            GoogleMap(
                modifier = Modifier.fillMaxWidth(),
                cameraPositionState = cameraPositionState,
                properties = MapProperties(),
                uiSettings = MapUiSettings(
                    myLocationButtonEnabled = false,
                    zoomControlsEnabled = false
                ),
            ) {
                Marker(state = MarkerState(position = lat), title = stationName)
                // Reading the SnapshotStateList here makes the map content recompose when the
                // model adds or removes spots. A spot with no loc or location gets no marker, and
                // return@forEach skips it like a continue.
                amenities.forEach { spot ->
                    val position = spot.loc?.location ?: return@forEach
                    // Returning false from onClick leaves the map's default marker handling in
                    // place (camera move and info window with the title) after the selection is
                    // recorded.
                    Marker(
                        state = MarkerState(position = position),
                        title = spot.name,
                        onClick = {
                            onSelect(spot)
                            false
                        }
                    )
                }
            }

            // The chip selection starts on the first category's label but starts no load; only a
            // tap calls onCategorySelect. Selection is matched by label, so two categories with
            // the same label would both look selected.
            val currentCategory = remember { mutableStateOf(categories.first().first) }
            // As a child of the Box, the chip row is drawn over the top edge of the map, not above
            // it.
            LazyRow {
                items(categories) { category ->
                    CategoryChip(
                        categoryName = category.first,
                        selected = category.first == currentCategory.value,
                        onSelect = {
                            currentCategory.value = category.first
                            onCategorySelect(category.second)
                        }
                    )
                }
            }

            // Zoom buttons
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 71.dp, end = 12.dp)
            ) {
                // animate is a suspend call, so it is launched in the screen's remembered scope,
                // which is cancelled when the screen leaves composition.
                Icon(
                    painterResource(R.drawable.ic_plus),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .onTap {
                            scope.launch { cameraPositionState.animate(CameraUpdateFactory.zoomIn()) }
                        },
                    tint = Color.i
                )
                Icon(
                    painterResource(R.drawable.ic_minus),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 16.dp)
                        .onTap {
                            scope.launch { cameraPositionState.animate(CameraUpdateFactory.zoomOut()) }
                        },
                    tint = Color.i
                )
            }

            // The card is drawn over the bottom of the map; a spot with a null name is labelled
            // with an empty string for the external app.
            if (selected != null) {
                AmenityDetailCard(
                    dto = selected,
                    stationLocation = lat,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(12.dp),
                    openExternalMap = { location -> openExternalMap(context, location, selected.name ?: "") }
                )
            }
        }
    }
}


/**
 * Modifier order matters here: the outer padding comes before clickable, so the gap between chips
 * does not respond to taps, while the border, background and inner padding all lie inside the tap
 * area.
 */
@Composable
fun CategoryChip(categoryName: String, selected: Boolean, onSelect: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 12.dp)
            .clickable { onSelect() }
            .border(
                1.dp,
                if (selected) ColorPalette.accent else ColorPalette.border,
                MaterialTheme.shapes.small
            )
            .background(ColorPalette.background, MaterialTheme.shapes.small)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            categoryName,
            color = (if (selected) ColorPalette.accent else ColorPalette.text),
            style = AppTheme.typography.titleMedium
        )
    }
}

/**
 * Draws nothing for a null dto. Tapping the lower row does nothing when the spot has no location.
 */
@Composable
fun AmenityDetailCard(
    dto: AmenitySpotDTO?,
    stationLocation: LatLng,
    modifier: Modifier,
    openExternalMap: (LatLng) -> Unit
) {
    if (dto == null) return
    Column(
        modifier = modifier
            .background(ColorPalette.background, MaterialTheme.shapes.medium)
            .border(1.dp, ColorPalette.cardBorder, MaterialTheme.shapes.medium)
            .padding(8.dp)
    ) {
        Text(dto.name ?: "", style = AppTheme.typography.titleLarge)
        val location = dto.loc?.location
        // Shows the distance from the spot to the station, or 0 when the spot has no location,
        // rather than hiding the line.
        Text(
            stringResource(
                R.string.distance_from_the_station,
                if (location != null) distanceMeters(location, stationLocation) else 0
            ),
            modifier = Modifier.padding(top = 2.dp, bottom = 12.dp),
            style = AppTheme.typography.bodyLarge
        )
        // The label is centred in the parent and the icon is linked 4 dp after the label's end, so
        // the text stays centred while the icon sits to its right.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, ColorPalette.buttonBorder, MaterialTheme.shapes.small)
                .padding(vertical = 10.dp)
                .clickable { dto.loc?.location?.let { openExternalMap(it) } }
        ) {
            val (label, icon) = createRefs()
            Text(
                text = stringResource(R.string.send_location_to_external_map_app),
                modifier = Modifier.constrainAs(label) { centerTo(parent) },
                color = ColorPalette.accent,
                style = AppTheme.typography.titleMedium
            )
            DrawableIcon(
                R.drawable.ic_open_in,
                modifier = Modifier.constrainAs(icon) {
                    start.linkTo(label.end, 4.dp)
                    centerVerticallyTo(parent)
                },
                tint = ColorPalette.accent
            )
        }
    }
}

/**
 * Builds "geo:lat,lng?q=lat,lng(label)" and opens it with ACTION_VIEW. Uri.encode leaves
 * parentheses unescaped, and an unescaped one would end the label early, so they are replaced by
 * hand. For example, 35.0, 139.0 with label "A (B)" becomes
 * geo:35.0,139.0?q=35.0,139.0(A%20%28B%29).
 */
fun openExternalMap(context: Context, location: LatLng, label: String) {
    val uri =
        Uri.parse("geo:${location.latitude},${location.longitude}?q=${location.latitude},${location.longitude}(${Uri.encode(label).replace("(", "%28").replace(")", "%29")})")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // If no installed activity resolves the intent, nothing happens, and startActivity is never
    // called, so it cannot throw ActivityNotFoundException.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    }
}
