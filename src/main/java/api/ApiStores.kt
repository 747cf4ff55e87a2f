/*
 * Declares the app's HTTP calls as a Retrofit service interface, which Retrofit implements at
 * runtime. Every endpoint takes its full address through a @Url parameter, so callers must build
 * the URL, including any query string, before calling. Each call returns an RxJava Observable of
 * the parsed body, or for a few calls the raw body or the whole HTTP response. The annotated
 * methods define the requests, and the plain methods at the end only forward to them under other
 * names, so a change made to an annotated method reaches all of its aliases.
 */
package api

import com.altezo.android.model.fcm.FcmApiPushHistory
import com.altezo.android.model.request.CampaignListRequest
import com.altezo.android.model.request.FcmTokenRequestWrapper
import com.altezo.android.model.response.AccountAuthStatusResponse
import com.altezo.android.model.response.AirplaneCompanyResponse
import com.altezo.android.model.response.AirplaneDetailResponse
import com.altezo.android.model.response.AirportListResponse
import com.altezo.android.model.response.AreasResponse
import com.altezo.android.model.response.BaseResponse
import com.altezo.android.model.response.BillingResponse
import com.altezo.android.model.response.BusFacilitiesResponse
import com.altezo.android.model.response.BusLinesDirectionsResponse
import com.altezo.android.model.response.BusTimetableResponse
import com.altezo.android.model.response.CacheApiResponse
import com.altezo.android.model.response.CampaignListResponse
import com.altezo.android.model.response.ExtTimetableResponse
import com.altezo.android.model.response.FacilityNearResponse
import com.altezo.android.model.response.FcmTokenResponse
import com.altezo.android.model.response.GetAccountPurchaseResponse
import com.altezo.android.model.response.HighwaybusReponse
import com.altezo.android.model.response.HolidayListResponse
import com.altezo.android.model.response.InformationResponse
import com.altezo.android.model.response.LikeReportResponse
import com.altezo.android.model.response.LineDetailsResponse
import com.altezo.android.model.response.LineTrafficResponse
import com.altezo.android.model.response.LoginBrisavioResponse
import com.altezo.android.model.response.MapDataResponse
import com.altezo.android.model.response.NavitaimeTravelResponse
import com.altezo.android.model.response.NearHotelResponse
import com.altezo.android.model.response.NearStationResponse
import com.altezo.android.model.response.NearbyAmenitiesResponse
import com.altezo.android.model.response.NearbyStationItemResponse
import com.altezo.android.model.response.NewTrainLineDirectionsResponse
import com.altezo.android.model.response.PalletColorResponse
import com.altezo.android.model.response.PaymentImageResponse
import com.altezo.android.model.response.SearchAllReportsResponse
import com.altezo.android.model.response.SearchLinesResponse
import com.altezo.android.model.response.SearchReportResponse
import com.altezo.android.model.response.SearchStationExitResponse
import com.altezo.android.model.response.SentReportLineResponse
import com.altezo.android.model.response.TorvofenDetailResponse
import com.altezo.android.model.response.TorvofenLineListResponse
import com.altezo.android.model.response.TorvofenTicketFareResponse
import com.altezo.android.model.response.TorvofenTravelResponse
import com.altezo.android.model.response.StationLineSelectionResponse
import com.altezo.android.model.response.StationSearchResponse
import com.altezo.android.model.response.TrainLinesDirectionsColorResponse
import com.altezo.android.model.response.TrainLinesDirectionsResponse
import com.altezo.android.model.response.TrainTimetableResponse
import com.altezo.android.model.response.TransitResponse
import retrofit2.Response as HttpResponse
import io.reactivex.Observable as ApiRequest
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import okhttp3.ResponseBody as ResponseWrapper

/**
 * Because the return types are Observable, the Retrofit instance that creates this service needs
 * an RxJava call adapter and a converter for the model types; only the ResponseBody results are
 * read without one.
 */
interface ApiStores {
    @GET
    fun fetchAccountPurchase(@Url url: String): ApiRequest<GetAccountPurchaseResponse>

    @GET
    fun fetchAccountAuthStatus(@Url url: String): ApiRequest<AccountAuthStatusResponse>

    @GET
    fun fetchNavitaimeTravel(@Url url: String): ApiRequest<NavitaimeTravelResponse>

    @GET
    fun fetchAirportList(@Url url: String): ApiRequest<AirportListResponse>

    @GET
    fun fetchAirplaneCompany(@Url url: String): ApiRequest<AirplaneCompanyResponse>

    @GET
    fun fetchAirplaneDetail(@Url url: String): ApiRequest<AirplaneDetailResponse>

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    fun postFormUrlEncoded(@Url url: String,@FieldMap params:Map<String, String>): ApiRequest<ResponseWrapper>

    /**
     * Both post(url, params) and postForm forward here, while postFormFields and postFormValues
     * have the same shape but no alias.
     */
    @FormUrlEncoded
    @POST
    fun postFormEncoded(@Url url: String,@FieldMap params:Map<String, String>): ApiRequest<ResponseWrapper>

    @FormUrlEncoded
    @POST
    fun postFormFields(@Url url: String,@FieldMap params:Map<String, String>): ApiRequest<ResponseWrapper>

    @FormUrlEncoded
    @POST
    fun postFormValues(@Url url: String,@FieldMap params:Map<String, String>): ApiRequest<ResponseWrapper>

    @POST
    fun postLoginBrisavio(
        @Url url: String,
        @Header("x-Token") token: String?,
    ): ApiRequest<LoginBrisavioResponse>

    /**
     * Wrapping the result in retrofit2.Response lets the caller read the status code and headers,
     * and with the RxJava adapter a non-2xx reply arrives as a value rather than as an error.
     */
    @POST
    fun postFcmPushHistory(
        @Url url: String,
        @Body data: FcmApiPushHistory?,
    ): ApiRequest<HttpResponse<BaseResponse>>

    /**
     * The aliases post(url, data), updatePushUser and requestPushUserUpdate all lead here, so they
     * send identical requests.
     */
    @POST
    fun postFcmToken(
        @Url url: String,
        @Body data: FcmTokenRequestWrapper?,
    ): ApiRequest<FcmTokenResponse>


    /**
     * The EID header is omitted when eid is null; accessBrisavioLog forwards here.
     */
    @POST
    fun postWithEid(
        @Url url: String,
        @Header("EID") eid: String?,
    ): ApiRequest<BaseResponse>

    @POST
    fun postCampaignList(
        @Url url: String,
        @Body data: CampaignListRequest?,
    ): ApiRequest<CampaignListResponse>

    /**
     * Both getJson and verifyPurchase forward here, so each sends this bodiless POST and parses a
     * BillingResponse.
     */
    @POST
    fun postBilling(@Url url: String): ApiRequest<BillingResponse>

    /**
     * A null contentId drops the x-Content-id header and a null appId drops the csAppId form
     * field, since Retrofit skips null values for both.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    fun postContentIdWithAppId(
        @Url url: String,
        @Header("x-Content-id") contentId: String?,
        @Field("csAppId")
        appId: String?,
    ): ApiRequest<ResponseWrapper>

    @POST
    fun postBase(@Url url: String): ApiRequest<BaseResponse>

    @GET
    fun fetchInformation(@Url url: String): ApiRequest<InformationResponse>

    @POST
    fun postSentReportLine(@Url url: String): ApiRequest<SentReportLineResponse>

    /**
     * Returns the unparsed OkHttp ResponseBody, which the consumer must read and close;
     * touchAltezoAuth forwards here.
     */
    @GET
    fun fetchRawResponse(@Url url: String): ApiRequest<ResponseWrapper>

    @GET
    fun fetchPalletColor(@Url url: String): ApiRequest<PalletColorResponse>

    /**
     * The reply must be an array at top level, and both getList and requestUrl forward here.
     */
    @GET
    fun fetchPaymentImages(@Url url: String): ApiRequest<List<PaymentImageResponse>>

    @GET
    fun fetchTrainLinesDirections(@Url url: String): ApiRequest<TrainLinesDirectionsResponse>

    @GET
    fun fetchTrainLinesDirectionsColor(@Url url: String): ApiRequest<TrainLinesDirectionsColorResponse>

    @GET
    fun fetchBusLinesDirections(@Url url: String): ApiRequest<BusLinesDirectionsResponse>

    @GET
    fun fetchNewTrainLineDirections(@Url url: String): ApiRequest<NewTrainLineDirectionsResponse>

    @GET
    fun fetchStationLineSelection(@Url url: String): ApiRequest<StationLineSelectionResponse>

    @GET
    fun fetchStationSearch(@Url url: String): ApiRequest<List<StationSearchResponse>>

    /**
     * Expects an array whose elements are themselves arrays of station results.
     */
    @GET
    fun fetchStationSearchList(@Url url: String): ApiRequest<List<List<StationSearchResponse>>>

    @GET
    fun fetchTrainTimetable(@Url url: String): ApiRequest<TrainTimetableResponse>

    /**
     * This method and the next two differ only in name: each is a GET to the given URL parsed as
     * ExtTimetableResponse.
     */
    @GET
    fun fetchExtTimetable(@Url url: String): ApiRequest<ExtTimetableResponse>

    @GET
    fun fetchExtTimetableSecondary(@Url url: String): ApiRequest<ExtTimetableResponse>

    @GET
    fun fetchExtTimetableAlternate(@Url url: String): ApiRequest<ExtTimetableResponse>

    @GET
    fun fetchSearchAllReports(@Url url: String): ApiRequest<SearchAllReportsResponse>

    @GET
    fun fetchSearchReport(@Url url: String): ApiRequest<SearchReportResponse>

    @GET
    fun fetchSearchStationExit(@Url url: String): ApiRequest<SearchStationExitResponse>

    @GET
    fun fetchLineDetails(@Url url: String): ApiRequest<LineDetailsResponse>

    @GET
    fun fetchSearchLines(@Url url: String): ApiRequest<List<SearchLinesResponse>>

    @GET
    fun fetchNearStation(@Url url: String): ApiRequest<NearStationResponse>

    @GET
    fun fetchHighwayBus(@Url url: String): ApiRequest<HighwaybusReponse>

    @GET
    fun fetchMapData(@Url url: String): ApiRequest<MapDataResponse>

    @GET
    fun fetchBusTimetable(@Url url: String): ApiRequest<BusTimetableResponse>

    @GET
    fun fetchBusFacilities(@Url url: String): ApiRequest<BusFacilitiesResponse>

    @GET
    fun fetchHolidayList(@Url url: String): ApiRequest<HolidayListResponse>

    @GET
    fun fetchLineTraffic(@Url url: String): ApiRequest<LineTrafficResponse>

    @GET
    fun fetchAreas(@Url url: String): ApiRequest<AreasResponse>

    @GET
    fun fetchTorvofenLineList(@Url url: String): ApiRequest<TorvofenLineListResponse>

    @GET
    fun fetchTorvofenDetail(@Url url: String): ApiRequest<TorvofenDetailResponse>

    @GET
    fun fetchTorvofenTicketFare(@Url url: String): ApiRequest<TorvofenTicketFareResponse>

    @GET
    fun fetchTorvofenTravel(@Url url: String): ApiRequest<TorvofenTravelResponse>

    @GET
    fun fetchTransit(@Url url: String): ApiRequest<TransitResponse>
    @GET
    fun fetchFacilityNear(@Url url: String): ApiRequest<FacilityNearResponse>
    @GET
    fun fetchLikeReport(@Url url: String): ApiRequest<LikeReportResponse>
    @GET
    fun fetchNearbyAmenities(@Url url: String): ApiRequest<NearbyAmenitiesResponse>
    @GET
    fun fetchCacheApi(@Url url: String): ApiRequest<CacheApiResponse>
    /**
     * Expects a top-level array of items.
     */
    @GET
    fun fetchNearbyStationItems(@Url url: String): ApiRequest<List<NearbyStationItemResponse>>

    @GET
    fun fetchNearHotel(@Url url: String): ApiRequest<NearHotelResponse>

    // The names the view models call the endpoints by (the same requests as the methods above).
    fun accessBrisavioLog(url: String, eid: String?) = postWithEid(url, eid)
    /**
     * Passes contentId as the x-Content-id header and appId as the csAppId form field.
     */
    fun brisavioAuth(url: String, contentId: String?, appId: String?) = postContentIdWithAppId(url, contentId, appId)
    fun brisavioLogin(url: String, token: String?) = postLoginBrisavio(url, token)
    fun getAirCompanyList(url: String) = fetchAirplaneCompany(url)
    fun getAirplaneTimetable(url: String) = fetchAirplaneDetail(url)
    fun getNearHotel(url: String) = fetchNearHotel(url)
    /**
     * Always a GET parsed as TorvofenDetailResponse, whatever the URL addresses.
     */
    fun fetch(url: String) = fetchTorvofenDetail(url)
    fun getCacheApiList(url: String) = fetchCacheApi(url)
    fun getHolidayList(url: String) = fetchHolidayList(url)
    /**
     * Sends a bodiless POST and parses a BillingResponse, which is the same request as
     * verifyPurchase.
     */
    fun getJson(url: String) = postBilling(url)
    fun getLineDetails(url: String) = fetchLineDetails(url)
    fun getLineDirections(url: String) = fetchNewTrainLineDirections(url)
    fun getMapData(url: String) = fetchMapData(url)
    fun getList(url: String) = fetchPaymentImages(url)
    fun requestUrl(url: String) = fetchPaymentImages(url)
    fun getListCampaign(url: String, request: CampaignListRequest?) = postCampaignList(url, request)
    fun getPalletColor(url: String) = fetchPalletColor(url)
    fun getPurchases(url: String) = fetchAccountPurchase(url)
    fun verifyPurchase(url: String) = postBilling(url)
    fun getTorvofenLineList(url: String) = fetchTorvofenLineList(url)
    fun getTorvofenTicketFare(url: String) = fetchTorvofenTicketFare(url)
    fun getTorvofenTravel(url: String) = fetchTorvofenTravel(url)
    fun getNavitaimeTravel(url: String) = fetchNavitaimeTravel(url)
    /**
     * The two post overloads are chosen by the second argument's type: a FcmTokenRequestWrapper?
     * becomes a request body through postFcmToken, and a Map becomes a form body through
     * postFormEncoded; a literal null resolves to this overload because the map parameter is
     * non-null.
     */
    fun post(url: String, data: FcmTokenRequestWrapper?) = postFcmToken(url, data)
    fun post(url: String, params: Map<String, String>) = postFormEncoded(url, params)
    /**
     * Same request as post(url, data) and requestPushUserUpdate.
     */
    fun updatePushUser(url: String, data: FcmTokenRequestWrapper?) = postFcmToken(url, data)
    fun postPushHistory(url: String, data: FcmApiPushHistory?) = postFcmPushHistory(url, data)
    fun requestPushUserUpdate(url: String, data: FcmTokenRequestWrapper?) = postFcmToken(url, data)
    /**
     * Same form POST as the map overload of post.
     */
    fun postForm(url: String, params: Map<String, String>) = postFormEncoded(url, params)
    fun sendReport(url: String) = postBase(url)
    /**
     * A POST with no body, parsed as SentReportLineResponse.
     */
    fun sendTouchAuth(url: String) = postSentReportLine(url)
    /**
     * A GET returning the raw body, which the caller must close.
     */
    fun touchAltezoAuth(url: String) = fetchRawResponse(url)
    /**
     * Returns a flat list of StationSearchResponse, not the nested form of fetchStationSearchList.
     */
    fun fetchStations(url: String) = fetchStationSearch(url)
    /**
     * Differs from fetchHighwayBus only in letter case, so Kotlin treats the two names as separate
     * members.
     */
    fun fetchHighwaybus(url: String) = fetchHighwayBus(url)
}
