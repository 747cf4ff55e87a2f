/*
 * Navigates to the "map_nearly_amenities" route for a station cell. The route carries station
 * name, station code, latitude and longitude as path segments, in that order. Case 0 first passes
 * the name through removeTrailingChar with the localized R.string.text_station text. Case 1 and
 * every other index send the name unchanged and otherwise match.
 */
package app.transit.result

import androidx.navigation.NavController

import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellStation

import app.compose.theme.TransitComposables
import app.ui3.AppUiUtils.removeTrailingChar

class NearbyAmenitiesAction(
    val cell: EKNorikaeRouteCell,
    val navController: NavController,
    val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Every branch returns without navigating when the station coordinate is null.
                // Every branch also throws ClassCastException if the cell is not an
                // EKNorikaeRouteCellStation.
                val coordinate =
                    (cell as EKNorikaeRouteCellStation).coordinate.coordinate ?: return
                // This needs TransitComposables.application to be set. While it is null the branch
                // throws IllegalStateException, and no navigation happens.
                val textStation =
                    TransitComposables.application?.getString(R.string.text_station)
                        ?: throw IllegalStateException("Context not initialized")
                navController.navigate(
                    "map_nearly_amenities/${
                        cell.stationName.removeTrailingChar(
                            textStation
                        )
                    }/${cell.stationCode}/${coordinate.latitude}/${coordinate.longitude}"
                )
            }

            1 -> {
                val coordinate =
                    (cell as EKNorikaeRouteCellStation).coordinate.coordinate ?: return
                // Each value is put into its segment as it is, so the segment order must match the
                // route's declared arguments.
                navController.navigate(
                    "map_nearly_amenities/${cell.stationName}/${cell.stationCode}/${coordinate.latitude}/${coordinate.longitude}"
                )
            }

            else -> {
                val coordinate =
                    (cell as EKNorikaeRouteCellStation).coordinate.coordinate ?: return
                navController.navigate(
                    "map_nearly_amenities/${cell.stationName}/${cell.stationCode}/${coordinate.latitude}/${coordinate.longitude}"
                )
            }
        }
    }
}
