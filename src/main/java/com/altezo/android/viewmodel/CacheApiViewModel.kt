/*
 * Fetches several reference lists from one gateway endpoint, each keyed by a numeric function
 * code, stores their JSON in ApiCacheStore and pushes the parsed data into app-wide holders such
 * as TicketLinkHelper, TorvofenSelesTable, HotelPackStore and ColorLookup. Most loaders first ask
 * dbManager whether the entry for their code needs a network call and skip the request when it
 * does not. Outcomes are reported through one shared nullable StateFlow, so callers reset it
 * before a load and then watch for true or false. A date stamp kept in the user store lets
 * isOverDate tell whether the cache list was already fetched today.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import app.transit.ui.BaseViewModel
import app.cache.ApiCacheStore
import com.altezo.android.model.response.AirplaneCompanyResponse
import com.altezo.android.model.response.CacheApiResponse
import com.altezo.android.model.response.HolidayListResponse
import com.altezo.android.model.response.NavitaimeTravelResponse
import com.altezo.android.model.response.PalletColorResponse
import com.altezo.android.model.response.TorvofenTravelResponse
import com.altezo.android.model.response.TravelDataResponse
import com.google.gson.Gson
import app.history.MapConstants
import app.history.CommonUtils as QueryUtils
import app.history.ResourceStrings
import app.data.ColorLookup
import app.data.HotelPackStore
import app.data.PreferenceStore
import app.data.TorvofenSelesTable
import app.data.TicketLinkHelper
import app.data.UserSessionStore
import app.ui2.AppUiUtils
import io.reactivex.functions.BiFunction as ZipFunction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import io.reactivex.Observable as ApiRequest
import app.api.ApiDependencies
import util.UrlBuilder as PainterResources

class CacheApiViewModel(
    private val useCase: ApiDependencies,
    provider: ResourceStrings,
    private val localDataCtrl: UserSessionStore,
    val dbManager: ApiCacheStore,
) : BaseViewModel(localDataCtrl, provider) {
    /**
     * Shared result slot for every loader that reports: null means nothing reported since the last
     * reset, true a successful or skipped load, false a failed or rejected one.
     */
    private val _onGetApiCacheDone: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    /**
     * Read-only view for observers; only setLoadAPIDone and resetData change the value.
     */
    val onApiCacheDone: StateFlow<Boolean?> get() = _onGetApiCacheDone

    /**
     * Loads the airline list for code "9016". showLoading only gates the loading indicator.
     * isNeedCallback decides whether the outcome is written to onApiCacheDone; when it is false
     * the cached copy is also read back into TicketLinkHelper on the no-network path.
     */
    fun getAirCompanyList(showLoading: Boolean = true, isNeedCallback: Boolean = true) {
        val mCacheFunctionCode = "9016"
        if (dbManager.isNeedCallApi(mCacheFunctionCode)) {
            // The code is added as the "FC" query parameter on top of the analytics bundle, so the
            // same endpoint serves each list.
            val querys = QueryUtils.buildAnalyticsBundle(localDataCtrl)
            querys.putString("FC", mCacheFunctionCode)
            val requestUrl = PainterResources.build(querys, "https://mob-gw.rail-info.example/android/api-ver6/TouchAuthAPI")
            val adapter = useCase.apiService.getAirCompanyList(requestUrl)

            addSubscription(adapter, object : BaseResponseCallback<AirplaneCompanyResponse> {
                override fun onLoading(isLoading: Boolean) {
                    if (showLoading) {
                        setLoading(isLoading)
                    }
                }

                override fun onSuccess(response: AirplaneCompanyResponse) {
                    // Both the result flag and a non-null body are required; any other response
                    // counts as a failure for the callback.
                    if (response.isResultOk() && response.response != null) {
                        dbManager.saveResponse(mCacheFunctionCode, Gson().toJson(response.response))
                        TicketLinkHelper.airportList = response.response.airCompany

                        if (isNeedCallback) {
                            setLoadAPIDone(true)
                        }
                    } else {
                        if (isNeedCallback) {
                            setLoadAPIDone(false)
                        }
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    if (isNeedCallback) {
                        setLoadAPIDone(false)
                    }
                }
            })
        } else {
            // The cache is fresh here. With a callback the holder is left as it is and true is
            // reported at once; without one the stored JSON is parsed into
            // TicketLinkHelper.airportList, and a null or empty entry leaves the holder untouched.
            if (isNeedCallback) {
                setLoadAPIDone(true)
            } else {
                val data = dbManager.getResponse(mCacheFunctionCode)
                if (!data.isNullOrEmpty()) {
                    val output = Gson().fromJson(data, AirplaneCompanyResponse.AirCompanyResponse::class.java)
                    TicketLinkHelper.airportList = output.airCompany
                }
            }
        }
    }

    /**
     * Requests the cache list for code "9021" on every call, with no isNeedCallApi check, no
     * loading indicator and no result written to onApiCacheDone.
     */
    fun getCacheAPIListInfo() {
        val mCacheFunctionCode = "9021"
        val querys = QueryUtils.buildAnalyticsBundle(useCase.localDataCtrl)
        querys.putString("FC", mCacheFunctionCode)
        val requestUrl = PainterResources.build(querys, "https://mob-gw.rail-info.example/android/api-ver6/TouchAuthAPI")
        val adapter = useCase.apiService.getCacheApiList(requestUrl)

        addSubscription(adapter, object : BaseResponseCallback<CacheApiResponse> {
            override fun onLoading(isLoading: Boolean) {
            }

            override fun onSuccess(response: CacheApiResponse) {
                if (response.response != null) {
                    // The whole response goes to saveData instead of saveResponse under a code,
                    // unlike the other loaders.
                    dbManager.saveData(response)
                    // The day is stamped as yyyyMMdd in the default locale, the same pattern
                    // isOverDate formats, so the two strings match on the same calendar day.
                    val currentDate =
                        SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                    localDataCtrl.store.putString(
                        "DATE_CALL_API_CACHE",
                        currentDate
                    )
                }
            }

            override fun onFailure(throwable: Throwable) {
                // On failure only a trace line is written; no date is stored, so isOverDate keeps
                // returning true and a later call can retry.
                AppUiUtils.traceMessage("getCacheAPIListInfo: " + throwable.message)
            }
        })
    }

    /**
     * Loads the travel data for codes "9019" and "9020". Each code's freshness is checked on its
     * own, and the outcome picks one of four paths: both requests zipped, one single helper, or an
     * immediate true.
     */
    fun getDataTravel(showLoading: Boolean = true, isNeedCallback: Boolean = true) {
        val mCacheFunctionTorvofenCode = "9019" // Torvofen FC
        val mCacheFunctionNavitaimeCode = "9020" // Navitime FC
        val shouldCallAPITorvofen =
            dbManager.isNeedCallApi(mCacheFunctionTorvofenCode)
        val shouldCallAPINavitime =
            dbManager.isNeedCallApi(mCacheFunctionNavitaimeCode)

        // If both caches are stale, both requests are sent together through zip.
        if (shouldCallAPITorvofen && shouldCallAPINavitime) {
            // torvofen
            val querysTorvofen = QueryUtils.buildAnalyticsBundle(useCase.localDataCtrl)
            querysTorvofen.putString("FC", mCacheFunctionTorvofenCode)
            val func = MapConstants.DEFAULT_CENTER_LATLNG
            val requestUrlTorvofen =
                PainterResources.build(querysTorvofen, "https://mob-gw.rail-info.example/android/api-ver6/TouchAuthAPI")
            val adapterTorvofen = useCase.apiService.getTorvofenTravel(requestUrlTorvofen)

            // navitime
            val querysNavitime = QueryUtils.buildAnalyticsBundle(useCase.localDataCtrl)
            querysNavitime.putString("FC", mCacheFunctionNavitaimeCode)
            val requestUrlNavitime =
                PainterResources.build(querysNavitime, "https://mob-gw.rail-info.example/android/api-ver6/TouchAuthAPI")
            val adapter = useCase.apiService.getNavitaimeTravel(requestUrlNavitime)

            val zipper: ZipFunction<TorvofenTravelResponse, NavitaimeTravelResponse, TravelDataResponse> =
                object : ZipFunction<TorvofenTravelResponse, NavitaimeTravelResponse, TravelDataResponse> {
                    override fun apply(
                        torvofen: TorvofenTravelResponse,
                        navitime: NavitaimeTravelResponse,
                    ): TravelDataResponse {
                        val response = TravelDataResponse()
                        response.torvofen = (torvofen)
                        response.navitime = (navitime)
                        return response
                    }
                }
            // zip emits one combined TravelDataResponse only after both requests emit. If either
            // one errors, onFailure runs once and neither half is saved.
            val zippedObservable = ApiRequest.zip(adapterTorvofen, adapter, zipper)

            addSubscription(zippedObservable, object : BaseResponseCallback<TravelDataResponse> {
                override fun onLoading(isLoading: Boolean) {
                    if (showLoading) {
                        setLoading(isLoading)
                    }
                }

                // Each half is saved and pushed to its holder only when its inner response is
                // non-null, so one empty half does not block the other.
                override fun onSuccess(response: TravelDataResponse) {
                    if (response.torvofen != null) {
                        val dataTorvofen = response.torvofen!!.response
                        if (dataTorvofen != null) {
                            dbManager.saveResponse(
                                mCacheFunctionTorvofenCode,
                                Gson().toJson(dataTorvofen)
                            )
                            TorvofenSelesTable.setTicketSelesInfo(dataTorvofen.ticketSelesInfo)
                        }
                    }

                    if (response.navitime != null) {
                        val dataNavitime = response.navitime!!.response
                        if (dataNavitime != null) {
                            dbManager.saveResponse(
                                mCacheFunctionNavitaimeCode,
                                Gson().toJson(dataNavitime)
                            )
                            HotelPackStore.setHotelPackSelesInfo(dataNavitime.hotelPackSelesInfo)
                        }
                    }

                    // True is reported whenever both requests arrive, even if neither half had
                    // data to save.
                    if (isNeedCallback) {
                        setLoadAPIDone(true)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    if (isNeedCallback) {
                        setLoadAPIDone(false)
                    }
                }
            })
        } else {
            // The single-request helpers handle one stale cache at a time and are chosen in this
            // order, Torvofen first.
            if (shouldCallAPITorvofen) {
                // Only one helper runs per call, so with a single stale code exactly one request
                // and one callback result follow.
                getTorvofenTravel(showLoading, isNeedCallback)
            } else if (shouldCallAPINavitime) {
                getNavitaimeTravelStation(showLoading, isNeedCallback)
            } else {
                if (isNeedCallback) {
                    setLoadAPIDone(true)
                }
            }
        }
    }

    /**
     * Single-request form of the "9019" branch. A response with a null body still reports true,
     * because only a thrown error reaches onFailure.
     */
    private fun getTorvofenTravel(
        showLoading: Boolean = true,
        isNeedCallback: Boolean = true,
    ) {
        val mCacheFunctionCode = "9019" // Torvofen FC
        val querys = QueryUtils.buildAnalyticsBundle(useCase.localDataCtrl)
        querys.putString("FC", mCacheFunctionCode)
        val func = MapConstants.DEFAULT_CENTER_LATLNG
        val requestUrl = PainterResources.build(querys, "https://mob-gw.rail-info.example/android/api-ver6/TouchAuthAPI")
        val adapter = useCase.apiService.getTorvofenTravel(requestUrl)

        addSubscription(adapter, object : BaseResponseCallback<TorvofenTravelResponse> {
            override fun onLoading(isLoading: Boolean) {
                if (showLoading) {
                    setLoading(isLoading)
                }
            }

            override fun onSuccess(response: TorvofenTravelResponse) {
                // The JSON saved under the code and the ticketSelesInfo pushed to
                // TorvofenSelesTable come from the same response object.
                if (response.response != null) {
                    dbManager
                        .saveResponse(mCacheFunctionCode, Gson().toJson(response.response))
                    TorvofenSelesTable.setTicketSelesInfo(response.response.ticketSelesInfo)
                }
                if (isNeedCallback) {
                    setLoadAPIDone(true)
                }
            }

            override fun onFailure(throwable: Throwable) {
                if (isNeedCallback) {
                    setLoadAPIDone(false)
                }
            }
        })
    }

    /**
     * Single-request form of the "9020" branch. As in getTorvofenTravel, a null body still reports
     * true.
     */
    private fun getNavitaimeTravelStation(
        showLoading: Boolean = true,
        isNeedCallback: Boolean = true,
    ) {
        val mCacheFunctionCode = "9020" // Navitime FC
        val querys = QueryUtils.buildAnalyticsBundle(useCase.localDataCtrl)
        querys.putString("FC", mCacheFunctionCode)
        val func = MapConstants.DEFAULT_CENTER_LATLNG
        val requestUrl = PainterResources.build(querys, "https://mob-gw.rail-info.example/android/api-ver6/TouchAuthAPI")
        val adapter = useCase.apiService.getNavitaimeTravel(requestUrl)

        addSubscription(adapter, object : BaseResponseCallback<NavitaimeTravelResponse> {
            override fun onLoading(isLoading: Boolean) {
                if (showLoading) {
                    setLoading(isLoading)
                }
            }

            override fun onSuccess(response: NavitaimeTravelResponse) {
                if (response.response != null) {
                    // The cache entry and HotelPackStore are updated together, so both reflect the
                    // same response.
                    dbManager.saveResponse(mCacheFunctionCode, Gson().toJson(response.response))
                    HotelPackStore.setHotelPackSelesInfo(response.response?.hotelPackSelesInfo)
                }
                if (isNeedCallback) {
                    setLoadAPIDone(true)
                }
            }

            override fun onFailure(throwable: Throwable) {
                if (isNeedCallback) {
                    setLoadAPIDone(false)
                }
            }
        })
    }

    /**
     * Loads palette colors for code "9008". Unlike the travel loaders, a null body reports false.
     * When the cache is fresh it reports true without reading the stored JSON back into
     * ColorLookup.
     */
    fun getPalletColor(showLoading: Boolean = true, isNeedCallback: Boolean = true) {
        val mCacheFunctionCode = "9008"
        if (dbManager.isNeedCallApi(mCacheFunctionCode)) {
            val querys = QueryUtils.buildAnalyticsBundle(useCase.localDataCtrl)
            querys.putString("FC", mCacheFunctionCode)
            val requestUrl = PainterResources.build(querys, "https://mob-gw.rail-info.example/android/api-ver6/TouchAuthAPI")
            val adapter = useCase.apiService.getPalletColor(requestUrl)

            addSubscription(adapter, object : BaseResponseCallback<PalletColorResponse> {
                override fun onLoading(isLoading: Boolean) {
                    if (showLoading) {
                        setLoading(isLoading)
                    }
                }

                override fun onSuccess(response: PalletColorResponse) {
                    if (response.response != null) {
                        dbManager.saveResponse(
                            mCacheFunctionCode,
                            Gson().toJson(response.response)
                        )
                        // ColorLookup.palletColors is replaced outright with the new palletInfo,
                        // not merged.
                        ColorLookup.palletColors = response.response.palletInfo
                        if (isNeedCallback) {
                            setLoadAPIDone(true)
                        }
                    } else {
                        if (isNeedCallback) {
                            setLoadAPIDone(false)
                        }
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    if (isNeedCallback) {
                        setLoadAPIDone(false)
                    }
                }
            })
        } else {
            if (isNeedCallback) {
                setLoadAPIDone(true)
            }
        }
    }

    /**
     * Requests the holiday list for code "9014" on every call. It only writes the cache: it shows
     * no loading indicator, reports no result and ignores failures.
     */
    fun getHolidayList() {
        val mCacheFunctionCode = "9014"
        val querys = QueryUtils.buildAnalyticsBundle(useCase.localDataCtrl)
        querys.putString("FC", mCacheFunctionCode)

        val requestUrl = PainterResources.build(querys, "https://mob-gw.rail-info.example/android/api-ver6/TouchAuthAPI")
        val adapter = useCase.apiService.getHolidayList(requestUrl)
        addSubscription(adapter, object : BaseResponseCallback<HolidayListResponse> {
            override fun onLoading(isLoading: Boolean) {
            }

            override fun onSuccess(response: HolidayListResponse) {
                if (response.response != null) {
                    dbManager.saveResponse(mCacheFunctionCode, Gson().toJson(response.response))
                }
            }

            override fun onFailure(throwable: Throwable) {
            }
        })
    }

    /**
     * Returns true when the stored stamp differs from today's yyyyMMdd string. If no stamp was
     * ever stored, the fallback cannot equal an eight-digit date, so it also returns true.
     */
    fun isOverDate(): Boolean {
        val currentDate = localDataCtrl.store.getString("DATE_CALL_API_CACHE", "") ?: ""
        val currentDateOfSystem =
            SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        return currentDate != currentDateOfSystem
    }

    /**
     * StateFlow does not emit a value equal to the current one, so a second true would go unseen
     * by observers. Calling this between loads clears the slot so the next result emits again.
     */
    fun resetData() {
        _onGetApiCacheDone.value = null
    }

    /**
     * Public so callers can also report a result themselves; it shares the slot with every loader
     * above.
     */
    fun setLoadAPIDone(result: Boolean) {
        _onGetApiCacheDone.value = result
    }
}
