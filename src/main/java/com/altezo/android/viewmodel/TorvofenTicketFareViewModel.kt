/*
 * Fetches fare data for a departure/arrival station pair and keeps the first returned route
 * section in a StateFlow, which the getters then read for the train chosen by trainIndex.
 * getTorvofenTicketFare resolves the RK value from a bundled asset and builds the request from an
 * analytics bundle plus fixed fields. It hands the call to addSubscription, whose callbacks feed
 * the section, errors and loading state. getBasicFare and getSeatClassPrice return null until a
 * section has arrived and a train is chosen, and getTotalOnWayFare adds the two.
 */
package com.altezo.android.viewmodel

import android.content.Context
import api.BaseResponseCallback
import app.api.TouchAuthFallbackRequester
import app.data.UserSessionStore
import app.history.CommonUtils
import app.history.ResourceStrings
import log.logDebug as debugLog
import util.UrlBuilder
import app.text.asString
import app.transit.ui.BaseViewModel
import com.altezo.android.model.TrainDataDTO
import com.altezo.android.model.response.TorvofenTicketFareResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * Holds the fare lookup for one Torvofen section and derives per-train fares from it; trainIndex
 * must be set before results are used, and -1 means no train is chosen.
 */
class TorvofenTicketFareViewModel(
    private val useCase: TouchAuthFallbackRequester,
    private val localDataCtrl: UserSessionStore,
    resProvider: ResourceStrings
) : BaseViewModel(localDataCtrl, resProvider) {

    /**
     * Used both as a bound on the train list size and as a string matched against each train's own
     * trainIndex field.
     */
    var trainIndex = -1
    private val _routeSectionItem = MutableStateFlow<TorvofenTicketFareResponse.RouteSectionItem?>(null)
    val routeSectionItem: StateFlow<TorvofenTicketFareResponse.RouteSectionItem?> get() = _routeSectionItem

    /**
     * Looks up the RK key for a departure/arrival pair in assets/Torvofen_Section.json.
     * Returns null when the file can't be read and "" when no key is found.
     */
    private fun findRKValue(context: Context, departureCode: String, arrivalCode: String): String? {
        // The asset is read and parsed again on every lookup.
        val readJsonResult =
            CommonUtils.readAssetText(context, "Torvofen_Section.json") ?: return null
        return try {
            val json = JSONObject(readJsonResult)
            if (json.has(departureCode)) {
                val item1 = json.getJSONObject(departureCode)
                if (item1.has(arrivalCode)) {
                    // Both levels must exist; a missing departure or arrival falls through to the
                    // empty string below, and a missing "key" field throws into the catch.
                    return item1.getJSONObject(arrivalCode).getString("key") ?: ""
                }
            }
            ""
        } catch (e: Exception) {
            // Malformed JSON ends here, so callers get the same empty string as for an unknown
            // pair.
            debugLog("Exception $e")
            ""
        }

    }

    fun getTorvofenTicketFare(
        context: Context,
        dateTime: Long,
        ts: String,
        ls: String
    ) {

        // ts is the departure code and ls the arrival code, matching the order of the two levels
        // in the asset.
        val rk = findRKValue(context, ts, ls)

        // The analytics bundle supplies the common request fields; the lines below add the
        // fare-specific ones, and UrlBuilder combines them all with the base address.
        val params = CommonUtils.buildAnalyticsBundle(localDataCtrl)
        params.putString("FC", "9501")
        // Only the calendar day of dateTime is sent; the time of day is dropped.
        params.putString("DT", dateTime.asString("yyyyMMdd"))
        params.putString("TS", ts)
        params.putString("LS", ls)
        params.putString("RK", rk)
        params.putString("ABS", "V1p00000p00000")
        params.putString("OF", "3")

        val finalUrl = UrlBuilder.build(params, "https://mob-gw.railway.example/android/api-ver6/TouchAuthAPI")
        val apiNow = useCase.apiService.getTorvofenTicketFare(finalUrl)

        addSubscription(apiNow, object : BaseResponseCallback<TorvofenTicketFareResponse> {

            override fun onSuccess(response: TorvofenTicketFareResponse) {
                // A response not marked OK, or with a null or empty section list, leaves the
                // previous routeSectionItem in place, so an earlier lookup's fares stay readable.
                if (response.trainDoc?.isResultOk == true) {
                    response.trainDoc?.routeSectionList?.routeSection?.let {
                        // Only the first route section is kept.
                        if (it.isNotEmpty()) {
                            _routeSectionItem.value = it.first()
                        }
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
                // Errors and loading state go to BaseViewModel; routeSectionItem is not cleared on
                // failure.
                setError(throwable)
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }
        })


    }

    fun getBasicFare(): Int? {
        val trains = routeSectionItem.value?.trainList?.trains ?: emptyList()

        // Null when no train is chosen or trainIndex is not below the list size; otherwise the
        // train is found by its trainIndex field, not by position.
        return if (trainIndex == -1 || trains.size <= trainIndex) {
            null
        } else {
            val fare = trains.find { it.trainIndex == trainIndex.toString() }?.sectionFare?.basicFare
                ?: ""
            if (fare.isNotEmpty()) {
                // toInt throws on a non-numeric fare; getTotalOnWayFare catches that and returns
                // null.
                fare.toInt()
            } else null
        }
    }


    fun getSeatClassPrice(code: String?): Int? {
        val trains: List<TrainDataDTO> =
            routeSectionItem.value?.trainList?.trains ?: emptyList()
        return if (trainIndex == -1 || trains.size <= trainIndex) {
            null
        } else {
            val fare =
                trains.find { it.trainIndex == trainIndex.toString() }?.sectionFare?.chargeInfoList?.chargeInfo
            return if (!fare.isNullOrEmpty()) {
                // code is compared with seatClassCode as given, so a null code only matches a
                // charge whose seatClassCode is also null.
                val charge = fare.find { it.seatClassCode == code }
                if (charge != null) {
                    charge.charge!!.toInt()
                } else null
            } else null
        }
    }

    fun getTotalOnWayFare(code: String?): Int? {
        return try {
            val basicFare = getBasicFare()
            val seatClassPrice = getSeatClassPrice(code)
            if (basicFare != null && seatClassPrice != null) {
                // Example: basic fare 1000 and seat charge 500 give 1500; if either part is null
                // the total is null.
                basicFare + seatClassPrice
            } else {
                null
            }
        } catch (e: Exception) {
            // Covers parse failures in the two getters, such as a non-numeric fare or charge
            // string.
            null
        }
    }
}
