/*
 * Loads the rent and old-house facility route lists and the hotel lists near a station or city,
 * and serves them from a local cache when it can. Each load method builds a key from the station
 * code or city code and compares it with the code stored in facilityManager.prefs. On a hit, it
 * pushes the cached lists into the matching StateFlows and sends no request. On a miss, it sets
 * the flows to empty lists, sends a request, and each callback writes its flow and then passes
 * that value to facilityManager for saving under the same key. The timetable and main transit
 * loads share the first pair of route flows, while the Second variants fill their own flows. The
 * file-wide suppression covers the unchecked casts on the cached values read from facilityManager.
 */
@file:Suppress("UNCHECKED_CAST")

package com.altezo.android.viewmodel

import app.api.TouchAuthFallbackRequester
import app.api.TouchAuthStatusRequester
import app.data.UserSessionStore
import app.history.CommonUtils as ApiParams
import app.history.FacilitySettingsStore
import app.history.NearFacilityListTypeA
import app.history.NearFacilityListTypeB
import app.history.NearFacilityListTypeC
import app.history.NearFacilityListTypeD
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import log.requireStringSelfAlt
import api.BaseResponseCallback
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.StationInLine
import com.altezo.android.model.response.FacilityNearResponse
import com.altezo.android.model.response.NearHotelResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds six nullable list flows. The route flows receive their data from useCase and the hotel
 * flows from useCaseTorvofen, and facilityManager holds both the saved lists and the keys they
 * were saved under.
 */
class FacilityNearPageViewModel(
    private val useCase: TouchAuthStatusRequester,
    private val useCaseTorvofen: TouchAuthFallbackRequester,
    resourceProvider: ResourceStrings,
    private val localDataCtrl: UserSessionStore,
    private val facilityManager: FacilitySettingsStore
) : BaseViewModel(localDataCtrl, resourceProvider) {

    /**
     * Null means nothing is loaded or the flow was cleared. An empty list means a request is in
     * flight or returned nothing usable. loadDataTimetable and loadDataTransit both write this
     * pair, so whichever call finishes last decides what observers see.
     */
    private val _onRentRouteSuccess = MutableStateFlow<List<FacilityNearResponse.Response>?>(null)
    private val _onOldHouseRouteSuccess = MutableStateFlow<List<FacilityNearResponse.Response>?>(null)

    /**
     * Filled only by loadDataTransitSecond and reset only by clearBackupTransit.
     */
    private val _onRentRouteSecondSuccess = MutableStateFlow<List<FacilityNearResponse.Response>?>(null)
    private val _onOldHouseRouteSecondSuccess = MutableStateFlow<List<FacilityNearResponse.Response>?>(null)

    /**
     * The hotel flows are never reset by either clear method, so they keep their last value.
     */
    private val _hotels = MutableStateFlow<List<HotelDTO>?>(null)
    private val _hotelsSecond = MutableStateFlow<List<HotelDTO>?>(null)

    /**
     * Builds on the shared analytics bundle from ApiParams and adds the request code, LKEY and a
     * limit of three results, plus exactly one location parameter.
     */
    private fun bundleOldHouse(
        isBus: Boolean,
        stCode: String?,
        cityInfo: CityInfoDTO?
    ) = ApiParams.buildAnalyticsBundle(localDataCtrl).apply {
        putString("FC", "9023")
        putString("LKEY", ApiParams.computeLKey(""))
        putString("limit", "3")

        // A location is sent by city only when isBus is true and cityInfo is present. Example:
        // isBus=true with cityInfo=null falls to the else branch and sends stCode, which may
        // itself be null.
        if (isBus && cityInfo != null) {
            if (cityInfo.isParentCityCode) {
                putString("cityParentCode", cityInfo.code)
            } else {
                putString("cityCode", cityInfo.code)
            }
        } else {
            putString("stCode", stCode)
        }
    }

    /**
     * Same shape as bundleOldHouse; only the FC value differs, and that value is what separates
     * the two result lists.
     */
    private fun bundleRentHouse(
        isBus: Boolean,
        stCode: String?,
        cityInfo: CityInfoDTO?
    ) = ApiParams.buildAnalyticsBundle(localDataCtrl).apply {
        putString("FC", "9022")
        putString("LKEY", ApiParams.computeLKey(""))
        putString("limit", "3")

        if (isBus && cityInfo != null) {
            if (cityInfo.isParentCityCode) {
                putString("cityParentCode", cityInfo.code)
            } else {
                putString("cityCode", cityInfo.code)
            }
        } else {
            putString("stCode", stCode)
        }
    }

    /**
     * Each public property exposes its private MutableStateFlow as a read-only StateFlow, so only
     * this class can assign values.
     */
    val onRentRouteSuccess: StateFlow<List<FacilityNearResponse.Response>?>
        get() = _onRentRouteSuccess

    val onOldHouseRouteSuccess: StateFlow<List<FacilityNearResponse.Response>?>
        get() = _onOldHouseRouteSuccess

    val onRentRouteSecondSuccess: StateFlow<List<FacilityNearResponse.Response>?>
        get() = _onRentRouteSecondSuccess

    val onOldHouseRouteSecondSuccess: StateFlow<List<FacilityNearResponse.Response>?>
        get() = _onOldHouseRouteSecondSuccess

    val dataHotel: StateFlow<List<HotelDTO>?>
        get() = _hotels

    val hotelsSecond: StateFlow<List<HotelDTO>?>
        get() = _hotelsSecond

    /**
     * Resets only the first pair of route flows and the two timetable entries. The transit caches
     * and the second flows are left untouched.
     */
    fun clearBackupTimetable() {
        _onOldHouseRouteSuccess.value = null
        _onRentRouteSuccess.value = null

        // Inside this apply block the receiver is the editor, so the inner apply() calls the
        // editor's own member and writes the removals. Without that call the removals would not be
        // written.
        facilityManager.prefs.edit().apply {
            remove("FACILITY_TIMETABLE_RENT")
            remove("FACILITY_TIMETABLE_OLD")
            apply()
        }

    }

    /**
     * Resets all four route flows and removes both the main and second transit and hotel cache
     * entries, including their saved keys. Later load calls therefore miss the cache and send
     * requests.
     */
    fun clearBackupTransit() {
        _onOldHouseRouteSuccess.value = null
        _onRentRouteSuccess.value = null
        _onOldHouseRouteSecondSuccess.value = null
        _onRentRouteSecondSuccess.value = null

        facilityManager.prefs.edit().apply {
            remove("FACILITY_MAIN_HOTEL_CODE")
            remove("FACILITY_MAIN_TRANSIT_CODE")
            remove("FACILITY_TRANSIT_RENT")
            remove("FACILITY_TRANSIT_OLD")

            remove("FACILITY_HOTEL")

            remove("FACILITY_SECOND_HOTEL_CODE")
            remove("FACILITY_SECOND_TRANSIT_CODE")
            remove("FACILITY_SECOND_TRANSIT_RENT")
            remove("FACILITY_SECOND_TRANSIT_OLD")

            remove("FACILITY_SECOND_HOTEL")

            apply()
        }
    }

    /**
     * Uses the stored timetable when one exists, and otherwise requests both lists by station
     * code. The two requests run independently and can finish in either order.
     */
    fun loadDataTimetable(isBus: Boolean = false, stCode: String? = null, cityInfo: CityInfoDTO? = null) {
        // A bus call returns at once and leaves the flows unchanged, so the bundles below always
        // carry stCode.
        if (isBus) return

        val prefs = facilityManager.prefs

        val rentListType = NearFacilityListTypeA().type
        val oldListType = NearFacilityListTypeB().type
        val jsonRent = prefs.getString("FACILITY_TIMETABLE_RENT", "")
        val jsonOld = prefs.getString("FACILITY_TIMETABLE_OLD", "")

        // Each list is parsed on its own. A missing, empty or malformed entry ends up as null,
        // either from Gson or from the catch, without affecting the other list.
        val cachedLists = try { Gson().fromJson<List<FacilityNearResponse.Response>>(jsonRent, rentListType) } catch (e: Exception) { null } to
                try { Gson().fromJson<List<FacilityNearResponse.Response>>(jsonOld, oldListType) } catch (e: Exception) { null }

        // This cache has no station key, so any stored timetable is served for any stCode until
        // clearBackupTimetable removes it. A single surviving list is enough, and the other side
        // is shown as empty.
        if (cachedLists.first != null || cachedLists.second != null) {
            _onRentRouteSuccess.value = cachedLists.first ?: emptyList()
            _onOldHouseRouteSuccess.value = cachedLists.second ?: emptyList()
            return
        }

        val bundleRent = bundleRentHouse(isBus, stCode, cityInfo)
        val bundleOld = bundleOldHouse(isBus, stCode, cityInfo)

        // Replaces stale or null values with empty lists before the requests, so observers see an
        // empty list while loading.
        _onRentRouteSuccess.value = emptyList()
        _onOldHouseRouteSuccess.value = emptyList()

        addSubscription(
            useCase.touchAuthStatus(bundleRent),
            object : BaseResponseCallback<FacilityNearResponse> {
                override fun onLoading(loadingStatus: Boolean) {}
                override fun onSuccess(data: FacilityNearResponse) {
                    "RENT HOUSE: ${data.response.size}".requireStringSelfAlt()
                    // A non-zero status leaves the flow at the empty list set above. The save
                    // below runs on every outcome, with true marking the rent side and false the
                    // old side.
                    if (data.status == 0) {
                        _onRentRouteSuccess.value = data.response
                    }
                    facilityManager.saveTimetable(_onRentRouteSuccess.value ?: emptyList<Any>(), true)
                }

                // A failed request still saves the flow's current value, which is normally the
                // empty list set before the request.
                override fun onFailure(throwable: Throwable) {
                    facilityManager.saveTimetable(_onRentRouteSuccess.value ?: emptyList<Any>(), true)
                }
            }
        )

        // 2. Gọi API Old House
        addSubscription(
            useCase.touchAuthStatus(bundleOld),
            object : BaseResponseCallback<FacilityNearResponse> {
                override fun onLoading(loadingStatus: Boolean) {}
                override fun onSuccess(data: FacilityNearResponse) {
                    "OLD HOUSE: ${data.response.size}".requireStringSelfAlt()
                    if (data.status == 0) {
                        _onOldHouseRouteSuccess.value = data.response
                    }
                    facilityManager.saveTimetable(_onOldHouseRouteSuccess.value ?: emptyList<Any>(), false)
                }

                override fun onFailure(throwable: Throwable) {
                    facilityManager.saveTimetable(_onOldHouseRouteSuccess.value ?: emptyList<Any>(), false)
                }
            }
        )
    }

    /**
     * Transit variant of the route load. Unlike the timetable load, its cache is tied to the
     * location key stored under FACILITY_MAIN_TRANSIT_CODE.
     */
    fun loadDataTransit(isBus: Boolean = false, stCode: String?, cityInfo: CityInfoDTO?) {

        // The key follows the same choice as the bundles, except when cityInfo is missing.
        // Example: isBus=true, cityInfo=null, stCode="A1" gives key "" while the request still
        // sends stCode "A1".
        val currentKey = if (isBus) cityInfo?.code ?: "" else stCode ?: ""
        // transitLists is read as an untyped pair and cast to route lists; the file-level
        // suppression silences the warning for this cast.
        val cachedCouple = facilityManager.transitLists as Pair<List<FacilityNearResponse.Response>?, List<FacilityNearResponse.Response>?>
        val savedKey = facilityManager.prefs.getString("FACILITY_MAIN_TRANSIT_CODE", "") ?: ""

        // A hit needs both a matching key and at least one non-null list. Example: key "A1" saved
        // with only the rent list yields that rent list and an empty old-house list.
        if (currentKey == savedKey && (cachedCouple.first != null || cachedCouple.second != null)) {
            _onRentRouteSuccess.value = cachedCouple.first ?: emptyList()
            _onOldHouseRouteSuccess.value = cachedCouple.second ?: emptyList()
            return
        }

        val bundleRent = bundleRentHouse(isBus, stCode, cityInfo)
        val bundleOld = bundleOldHouse(isBus, stCode, cityInfo)

        _onRentRouteSuccess.value = emptyList()
        _onOldHouseRouteSuccess.value = emptyList()

        addSubscription(
            useCase.touchAuthStatus(bundleRent),
            object : BaseResponseCallback<FacilityNearResponse> {
                override fun onLoading(loadingStatus: Boolean) {}
                override fun onSuccess(data: FacilityNearResponse) {
                    "RENT HOUSE: ${data.response.size}".requireStringSelfAlt()
                    if (data.status == 0) {
                        _onRentRouteSuccess.value = data.response
                    }
                    // currentKey is captured when the request starts, so a later call with another
                    // key does not change the key this result is saved under.
                    facilityManager.saveMainTransit(currentKey, _onRentRouteSuccess.value ?: emptyList<Any>(), true)
                }

                override fun onFailure(throwable: Throwable) {
                    facilityManager.saveMainTransit(currentKey, _onRentRouteSuccess.value ?: emptyList<Any>(), true)
                }
            }
        )

        // 2. Gọi API Old House
        addSubscription(
            useCase.touchAuthStatus(bundleOld),
            object : BaseResponseCallback<FacilityNearResponse> {
                override fun onLoading(loadingStatus: Boolean) {}
                override fun onSuccess(data: FacilityNearResponse) {
                    "OLD HOUSE: ${data.response.size}".requireStringSelfAlt()
                    if (data.status == 0) {
                        _onOldHouseRouteSuccess.value = data.response
                    }
                    facilityManager.saveMainTransit(currentKey, _onOldHouseRouteSuccess.value ?: emptyList<Any>(), false)
                }

                override fun onFailure(throwable: Throwable) {
                    facilityManager.saveMainTransit(currentKey, _onOldHouseRouteSuccess.value ?: emptyList<Any>(), false)
                }
            }
        )
    }

    /**
     * Fills the second pair of flows. It checks the main transit cache first, then its own JSON
     * cache, and only then sends requests.
     */
    fun loadDataTransitSecond(isBus: Boolean = false, stCode: String?, cityInfo: CityInfoDTO?) {

        val currentKey = if (isBus) cityInfo?.code ?: "" else stCode ?: ""
        // If the requested location equals the one stored for the main transit, those lists are
        // copied into the second flows and no second cache is read.
        val cachedLists = facilityManager.transitLists as Pair<List<FacilityNearResponse.Response>?, List<FacilityNearResponse.Response>?>
        val savedKey = facilityManager.prefs.getString("FACILITY_MAIN_TRANSIT_CODE", "") ?: ""

        if (currentKey == savedKey && (cachedLists.first != null || cachedLists.second != null)) {
            _onRentRouteSecondSuccess.value = cachedLists.first ?: emptyList()
            _onOldHouseRouteSecondSuccess.value = cachedLists.second ?: emptyList()
            return
        }

        val rentListType = NearFacilityListTypeC().type
        val oldListType = NearFacilityListTypeD().type

        val jsonRent = facilityManager.prefs.getString("FACILITY_SECOND_TRANSIT_RENT", "")
        val jsonOld = facilityManager.prefs.getString("FACILITY_SECOND_TRANSIT_OLD", "")

        // oldLists holds the rent list first and the old-house list second, each parsed
        // separately, with failures turned into null.
        val oldLists = try { Gson().fromJson<List<FacilityNearResponse.Response>>(jsonRent, rentListType) } catch (e: Exception) { null } to
                try { Gson().fromJson<List<FacilityNearResponse.Response>>(jsonOld, oldListType) } catch (e: Exception) { null }

        // A missing saved code reads as an empty string, which matches only an empty currentKey.
        val savedCode = facilityManager.prefs.getString("FACILITY_SECOND_TRANSIT_CODE", "") ?: ""
        // The second cache is matched against currentKey, the same key it is saved under.
        if (currentKey == savedCode && (oldLists.first != null || oldLists.second != null)) {
            _onRentRouteSecondSuccess.value = oldLists.first ?: emptyList()
            _onOldHouseRouteSecondSuccess.value = oldLists.second ?: emptyList()
            return
        }

        // Xóa sạch trước, tải API mới về

        val bundleRent = bundleRentHouse(isBus, stCode, cityInfo)
        val bundleOld = bundleOldHouse(isBus, stCode, cityInfo)

        // From here on, the request and save steps mirror loadDataTransit but write the second
        // flows and call saveSecondTransit.
        _onRentRouteSecondSuccess.value = emptyList()
        _onOldHouseRouteSecondSuccess.value = emptyList()

        addSubscription(
            useCase.touchAuthStatus(bundleRent),
            object : BaseResponseCallback<FacilityNearResponse> {
                override fun onLoading(loadingStatus: Boolean) {}
                override fun onSuccess(data: FacilityNearResponse) {
                    "RENT HOUSE: ${data.response.size}".requireStringSelfAlt()
                    if (data.status == 0) {
                        _onRentRouteSecondSuccess.value = data.response
                    }
                    // The second cache is saved under the key captured for this call. The next
                    // call with the same location then hits the check above.
                    facilityManager.saveSecondTransit(currentKey, _onRentRouteSecondSuccess.value ?: emptyList<Any>(), true)
                }

                override fun onFailure(throwable: Throwable) {
                    facilityManager.saveSecondTransit(currentKey, _onRentRouteSecondSuccess.value ?: emptyList<Any>(), true)
                }
            }
        )

        addSubscription(
            useCase.touchAuthStatus(bundleOld),
            object : BaseResponseCallback<FacilityNearResponse> {
                override fun onLoading(loadingStatus: Boolean) {}
                override fun onSuccess(data: FacilityNearResponse) {
                    "OLD HOUSE: ${data.response.size}".requireStringSelfAlt()
                    if (data.status == 0) {
                        _onOldHouseRouteSecondSuccess.value = data.response
                    }
                    facilityManager.saveSecondTransit(currentKey, _onOldHouseRouteSecondSuccess.value ?: emptyList<Any>(), false)
                }

                override fun onFailure(throwable: Throwable) {
                    facilityManager.saveSecondTransit(currentKey, _onOldHouseRouteSecondSuccess.value ?: emptyList<Any>(), false)
                }
            }
        )
    }

    /**
     * Returns an empty string for a null station. Otherwise the result is the fixed link with the
     * station's coordinates and a fixed f_km of 10. A null coordinate puts the text null into both
     * coordinate parameters.
     */
    fun getHotelLinkRef(stationInLine: StationInLine?): String {
        if (stationInLine == null) return ""
        return "https://redirect.example/transfer/rakuten-travel/list" +
                "?f_latitude=${stationInLine.coordinate?.latitude}" +
                "&f_longitude=${stationInLine.coordinate?.longitude}" +
                "&f_km=10&rt=REFERRAL_ID_PLACEHOLDER"
    }

    /**
     * The flag here is isTrain, not isBus. True selects stCode, and false selects the city code.
     */
    fun getNearHotel(isTrain: Boolean, stCode: String? = null, cityInfo: CityInfoDTO? = null) {
        // Example: isTrain=false with cityInfo=null gives key "", and the bundle below then
        // carries no location parameter at all.
        val currentKey = if (isTrain) stCode ?: "" else cityInfo?.code ?: ""
        val savedKey = facilityManager.prefs.getString("FACILITY_MAIN_HOTEL_CODE", "") ?: ""

        // A stored empty list is non-null, so it counts as a hit and is served without a request.
        val cachedHotels = facilityManager.hotels as List<HotelDTO>?
        if (currentKey == savedKey && cachedHotels != null) {
            _hotels.value = cachedHotels
            return
        }

        val bundle = ApiParams.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "9005")
            putString("categoryCode", "hotel")
            putString("limit", "3")
            // The location values come from currentKey, so a null stCode is sent as an empty
            // string.
            if (isTrain) {
                putString("stCode", currentKey)
            } else {
                if (cityInfo != null) {
                    if (cityInfo.isParentCityCode) {
                        putString("cityParentCode", currentKey)
                    } else {
                        putString("cityCode", currentKey)
                    }
                }
            }
        }

        // 2. Xóa sạch bộ nhớ hiện tại chờ nhận Data API mới
        _hotels.value = emptyList()


        // Hotels come through useCaseTorvofen rather than useCase, with the hotel-specific bundle
        // built above.
        addSubscription(
            useCaseTorvofen.touchAuthFallback(bundle),
            object : BaseResponseCallback<NearHotelResponse> {
                override fun onLoading(loadingStatus: Boolean) {}

                override fun onSuccess(data: NearHotelResponse) {
                    // A null response body becomes an empty list, so the saved value and the flow
                    // are both non-null after success.
                    _hotels.value = data.response ?: emptyList()
                    facilityManager.saveMainHotel(currentKey, _hotels.value ?: emptyList<Any>())
                }
                // On failure, an empty list is saved under the current key. The same location is
                // then served that empty list from the cache next time.
                override fun onFailure(throwable: Throwable) {
                    _hotels.value = emptyList()
                    facilityManager.saveMainHotel(currentKey, emptyList<Any>())
                }
            }
        )
    }

    /**
     * Fills the second hotel flow. It prefers the main hotel cache when the location matches, then
     * its own cache, and otherwise sends a request.
     */
    fun getNearHotelSecond(isTrain: Boolean, stCode: String? = null, cityInfo: CityInfoDTO? = null) {
        val currentKey = if (isTrain) stCode ?: "" else cityInfo?.code ?: ""
        val savedKey = facilityManager.prefs.getString("FACILITY_MAIN_HOTEL_CODE", "") ?: ""

        val cachedMain = facilityManager.hotels as List<HotelDTO>?
        if (currentKey == savedKey && cachedMain != null) {
            // When the flow already holds items, it is first set to an empty list and then to the
            // new list. StateFlow ignores a value equal to the current one and may merge the brief
            // empty value for slow collectors.
            if (!_hotelsSecond.value.isNullOrEmpty()) _hotelsSecond.value = emptyList()
            _hotelsSecond.value = cachedMain
            return
        }

        // The second cache is consulted only after the main cache missed, and it is matched
        // against FACILITY_SECOND_HOTEL_CODE.
        val cachedSecond = facilityManager.secondHotels as List<HotelDTO>?
        val savedSecondKey = facilityManager.prefs.getString("FACILITY_SECOND_HOTEL_CODE", "") ?: ""

        if (currentKey == savedSecondKey && cachedSecond != null) {
            if (!_hotelsSecond.value.isNullOrEmpty()) _hotelsSecond.value = emptyList()
            _hotelsSecond.value = cachedSecond
            return
        }

        val bundle = ApiParams.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "9005")
            putString("categoryCode", "hotel")
            putString("limit", "3")
            if (isTrain) {
                putString("stCode", currentKey)
            } else {
                if (cityInfo != null) {
                    if (cityInfo.isParentCityCode) {
                        putString("cityParentCode", currentKey)
                    } else {
                        putString("cityCode", currentKey)
                    }
                }
            }
        }
        // Marks the second flow as loading by giving it an empty list before the request.
        _hotelsSecond.value = emptyList()

        addSubscription(
            useCaseTorvofen.touchAuthFallback(bundle),
            object : BaseResponseCallback<NearHotelResponse> {
                override fun onLoading(loadingStatus: Boolean) {}

                override fun onSuccess(data: NearHotelResponse) {
                    // Null responses become an empty list, and the result is saved through
                    // saveSecondHotel under the key captured for this call.
                    if (!_hotelsSecond.value.isNullOrEmpty()) _hotelsSecond.value = emptyList()
                    _hotelsSecond.value = data.response ?: emptyList()
                    facilityManager.saveSecondHotel(currentKey, _hotelsSecond.value ?: emptyList<Any>())
                }
                // On failure, an empty list is both shown and saved, so the same location is not
                // requested again until the cache is cleared.
                override fun onFailure(throwable: Throwable) {
                    _hotelsSecond.value = emptyList()
                    facilityManager.saveSecondHotel(currentKey, emptyList<Any>())
                }
            }
        )
    }
}
