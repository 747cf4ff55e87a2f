package app.history

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng

/**
 * Shared map positions, alarm lead times and layout spacings.
 */
object MapConstants {
    /** Tokyo Station: where maps and location searches start when no position is known. */
    @JvmField val cityTokyo = LatLng(35.681236, 139.767125)
    @JvmField val DEFAULT: LatLng = cityTokyo
    @JvmField val DEFAULT_LAT_LNG: LatLng = cityTokyo
    @JvmField val DEFAULT_CENTER_LATLNG: LatLng = cityTokyo
    @JvmField val defaultLatLng: LatLng = cityTokyo
    @JvmField val defaultLocation: LatLng = cityTokyo
    @JvmField val defaultCenter: LatLng = cityTokyo

    /** Alarm lead times in minutes; index 1 is the usual choice, index 2 the longer one. */
    @JvmField val departureAlarmTimes: List<Int> = listOf(0, 1, 3, 5, 10)
    @JvmField val arrivalAlarmTimes: List<Int> = listOf(0, 1, 3, 5, 10)

    // Spacings read by lowered and Java composables, which take a Dp as its float value.
    const val rowSpacing: Float = 16f
    const val baseSpacing: Float = 16f
    const val contentPadding: Float = 16f
    const val defaultPadding: Float = 16f
    const val contentMargin: Float = 8f
    const val itemTopPadding: Float = 8f
    const val ItemPadding: Float = 16f

    // Spacings read by Compose source code.
    val contentHorizontalPadding: Dp = 16.dp
    val horizontalPadding: Dp = 16.dp
    val listPadding: Dp = 16.dp
    val spacing: Dp = 8.dp
    val spacerHeight: Dp = 8.dp
    val defaultMargin: Dp = 8.dp
}

/** Top padding of the airplane search's condition rows. */
val ItemTopPadding: Dp = MapConstants.itemTopPadding.dp
