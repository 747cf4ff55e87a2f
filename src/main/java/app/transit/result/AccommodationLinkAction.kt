/*
 * Opens an external web page for a station cell. Case 0 builds a nearby-accommodation search from
 * the station's latitude and longitude. Case 1 builds a rental-housing page from the station code,
 * and any other index builds a used-housing page from it. Each branch casts the cell to
 * EKNorikaeRouteCellStation, passes the finished URL text to AppUiUtils.requireObjectSelf, then
 * hands the URL to the UriHandler.
 */
package app.transit.result

import androidx.compose.ui.platform.UriHandler

import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellStation

import app.ui2.AppUiUtils

class AccommodationLinkAction(
    val cell: EKNorikaeRouteCell,
    val uriHandler: UriHandler,
    val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // When the station has no coordinate this branch returns without opening anything.
                // A cell that is not an EKNorikaeRouteCellStation throws ClassCastException here.
                val coordinate =
                    (cell as EKNorikaeRouteCellStation).coordinate.coordinate ?: return
                val url =
                    "https://forward.transit-guide.example/transfer/rakuten-travel/list?f_latitude=${coordinate.latitude}&f_longitude=${coordinate.longitude}&f_km=0.5&rt=AFFILIATE_ID_PLACEHOLDER"
                AppUiUtils.requireObjectSelf("openAccommodation: Travel URL is $url")
                uriHandler.openUri(url)
            }

            1 -> {
                val stationCode = (cell as EKNorikaeRouteCellStation).stationCode
                val url =
                    "https://transit-guide.example/local-info/rental-housing/all/station-${stationCode}"
                AppUiUtils.requireObjectSelf("openAccommodation: Travel URL is $url")
                uriHandler.openUri(url)
            }

            else -> {
                // The station code is put into the path as it is, so a code of 123 ends the URL
                // with "station-123".
                val stationCode = (cell as EKNorikaeRouteCellStation).stationCode
                val url =
                    "https://transit-guide.example/local-info/used-housing/all/station-${stationCode}"
                AppUiUtils.requireObjectSelf("openAccommodation: Travel URL is $url")
                uriHandler.openUri(url)
            }
        }
    }

}
