/*
 * Declares the HTTP endpoints as Retrofit service methods, each returning a Call typed to the
 * model the response body is converted into. Every method takes its target through @Url, so
 * callers build the path and query themselves; an absolute value replaces the Retrofit base URL
 * and a relative one is resolved against it. Most methods are body-less GETs. The POSTs carry
 * their data as a converter-serialized @Body object, as form fields, as per-call headers, or
 * through the URL alone. Six methods return a raw ResponseBody instead of a model, leaving parsing
 * to the caller.
 */
package com.altezo.android.api

import Ha.ResponseBody

import R9.Call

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
import com.altezo.android.model.response.CheckHolidayResponse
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
import com.altezo.android.model.response.TrafficResponse
import com.altezo.android.model.response.TrainLinesDirectionsColorResponse
import com.altezo.android.model.response.TrainLinesDirectionsResponse
import com.altezo.android.model.response.TrainTimetableResponse
import com.altezo.android.model.response.TransitResponse

import ib.ResponseWrapper

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Apiに対する操作を定義したインタフェース
 */
interface ApiStores {
    @GET
    fun getAccountPurchase(@Url url: String): Call<GetAccountPurchaseResponse>

    @GET
    fun getUserBillingInfo(@Url url: String): Call<BillingResponse>

    /**
     * A POST with no body or fields, so the URL is its only input; it parses into the same
     * BillingResponse model as getUserBillingInfo.
     */
    @POST
    fun altezoAuthChange(@Url url: String): Call<BillingResponse>

    @GET
    fun getAccountAuthState(@Url url: String): Call<AccountAuthStatusResponse>

    @GET
    fun getNoticeList(@Url url: String): Call<InformationResponse>

    @POST
    fun getListCampaign(@Url url: String, @Body body: CampaignListRequest): Call<CampaignListResponse>

    /**
     * Shares its request and response types with getListCampaign, so the two differ only in the
     * URL and body the caller passes.
     */
    @POST
    fun getCampaignDetail(@Url url: String, @Body body: CampaignListRequest): Call<CampaignListResponse>

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    fun getBrisavioAuth(
        @Url url: String,
        @Header("x-Content-id") contentId: String,
        @Field("csAppId") appId: String
    ): Call<ResponseBody>

    /**
     * The token travels only as the x-Token header; the POST has no body, and the reply is parsed
     * into LoginBrisavioResponse.
     */
    @POST
    fun loginBrisavio(
        @Url url: String,
        @Header("x-Token") token: String
    ): Call<LoginBrisavioResponse>

    /**
     * Each entry of params becomes one form field, keyed by the map key, and the unparsed
     * ResponseBody comes back.
     */
    @FormUrlEncoded
    @POST
    fun getAccountInfo(
        @Url url: String,
        @FieldMap params: Map<String, String>
    ): Call<ResponseBody>

    /**
     * The body is converted straight into a List of items rather than into a single response
     * model.
     */
    @GET
    fun searchNearbyStations(@Url url: String): Call<List<NearbyStationItemResponse>>

    @GET
    fun getHighwayBus(@Url url: String): Call<HighwaybusReponse>

    @GET
    fun getAreas(@Url url: String): Call<AreasResponse>

    @GET
    fun checkHoliday(@Url url: String): Call<CheckHolidayResponse>

    @GET
    fun getAirplaneData(@Url url: String): Call<AirplaneCompanyResponse>

    @GET
    fun getAirplaneDetail(@Url url: String): Call<AirplaneDetailResponse>

    @GET
    fun getFlightRoute(@Url url: String): Call<AirportListResponse>

    /**
     * 施設情報を取得する
     *
     * @param url
     * @return 施設情報
     */
    @GET
    fun getFacilityNear(@Url url: String): Call<FacilityNearResponse>

    @GET
    fun getNearHotel(@Url url: String): Call<NearHotelResponse>

    /**
     * 路線設定情報を取得する
     *
     * @param url
     * @return 路線設定情報
     */
    @GET
    fun searchBlockLines(@Url url: String): Call<StationLineSelectionResponse>

    @GET
    fun getCacheAPIList(@Url url: String): Call<CacheApiResponse>

    /**
     * getBusSchedule, getTrainSchedule and searchTrainTimetable all parse into
     * ExtTimetableResponse, so only the URL decides which schedule comes back.
     */
    @GET
    fun getBusSchedule(@Url url: String): Call<ExtTimetableResponse>

    @GET
    fun getTrainSchedule(@Url url: String): Call<ExtTimetableResponse>

    @GET
    fun searchTrainTimetable(@Url url: String): Call<ExtTimetableResponse>

    /**
     * 駅付近情報を取得する
     *
     * @param url
     * @return 駅付近情報
     */
    @GET
    fun searchNearStation(@Url url: String): Call<NearStationResponse>

    @GET
    fun searchNearbyAmenities(@Url url: String): Call<NearbyAmenitiesResponse>

    @GET
    fun searchTransit(@Url url: String): Call<TransitResponse>

    @GET
    fun likeReport(@Url url: String): Call<LikeReportResponse>

    @GET
    fun searchAllReports(@Url url: String): Call<SearchAllReportsResponse>

    @GET
    fun searchReport(@Url url: String): Call<SearchReportResponse>

    @GET
    fun getTrafficDetails(@Url url: String): Call<LineTrafficResponse>
    /**
     * Like searchNearbyStations, this returns a bare List rather than one response model.
     */
    @GET
    fun searchLines(@Url url: String): Call<List<SearchLinesResponse>>

    @GET
    fun getPalletColorInfo(@Url url: String): Call<PalletColorResponse>

    @GET
    fun getHolidayList(@Url url: String): Call<HolidayListResponse>

    @GET
    fun searchStationExit(@Url url: String): Call<SearchStationExitResponse>

    /**
     * The login fields are posted as form entries from params, and the raw ResponseBody is
     * returned so the caller decides how to read it.
     */
    @FormUrlEncoded
    @POST
    fun login(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    @GET
    fun getAltezoIDDefault(@Url url: String): Call<ResponseBody>

    /**
     * Same shape as login: params become form fields and the unparsed body is returned.
     */
    @FormUrlEncoded
    @POST
    fun widthdrawn(
        @Url url: String,
        @FieldMap params: Map<String, String>
    ): Call<ResponseBody>

    /**
     * getTrainTimetable and getBusTimetable each have their own model, separate from the
     * ExtTimetableResponse endpoints.
     */
    @GET
    fun getTrainTimetable(@Url url: String): Call<TrainTimetableResponse>

    @GET
    fun getBusTimetable(@Url url: String): Call<BusTimetableResponse>

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    fun register(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    @GET
    fun getBusLinesDirections(@Url url: String): Call<BusLinesDirectionsResponse>

    @GET
    fun getTrainLinesDirections(@Url url: String): Call<TrainLinesDirectionsResponse>

    @GET
    fun getTrainLinesDirectionsColor(@Url url: String): Call<TrainLinesDirectionsColorResponse>

    @GET
    fun getNewLineDirections(@Url url: String): Call<NewTrainLineDirectionsResponse>

    @GET
    fun getBusFacilities(@Url url: String): Call<BusFacilitiesResponse>

    /**
     * The reply is parsed into a List of PaymentImageResponse rather than into a single model.
     */
    @GET
    fun getPaymentImageResponse(@Url url: String): Call<List<PaymentImageResponse>>

    @GET
    fun getLineDetails(@Url url: String): Call<LineDetailsResponse>

    /**
     * The reply is nested, an outer list of inner lists of StationSearchResponse, while
     * searchStationSV returns one flat list of the same type.
     */
    @GET
    fun searchStation(@Url url: String): Call<List<List<StationSearchResponse>>>

    @GET
    fun searchStationSV(@Url url: String): Call<List<StationSearchResponse>>

    /**
     * A POST with no body, so all the data it sends is carried in the URL.
     */
    @POST
    fun sendReportLine(@Url url: String): Call<SentReportLineResponse>

    @GET
    fun reloadReport(@Url url: String): Call<TrafficResponse>

    @GET
    fun getNavitaimeTravelStation(@Url url: String): Call<NavitaimeTravelResponse>

    @GET
    fun getTorvofenTicketFare(@Url url: String): Call<TorvofenTicketFareResponse>

    @GET
    fun getTorvofenTravel(@Url url: String): Call<TorvofenTravelResponse>

    /**
     * The reply is parsed only into BaseResponse, since no more specific model is declared for
     * this endpoint.
     */
    @POST
    fun report(@Url url: String): Call<BaseResponse>

    @GET
    fun getTorvofenTimeTable(@Url url: String): Call<TorvofenLineListResponse>

    @GET
    fun getTorvofenDetail(@Url url: String): Call<TorvofenDetailResponse>

    @GET
    fun searchWalkRoute(@Url url: String): Call<MapDataResponse>

    /**
     * The FcmApiPushHistory object is sent as the body, and the reply is parsed into
     * ResponseWrapper with BaseResponse as its type argument.
     */
    @POST
    fun sendPushHistory(@Url url: String, @Body body: FcmApiPushHistory): Call<ResponseWrapper<BaseResponse>>

    /**
     * The FcmTokenRequestWrapper is serialized as the body, and the reply is parsed into
     * FcmTokenResponse.
     */
    @POST
    fun sendFcmToken(@Url url: String, @Body body: FcmTokenRequestWrapper): Call<FcmTokenResponse>

    /**
     * eId is sent as the EID header on each call; the POST has no body, and the reply is parsed
     * only into BaseResponse.
     */
    @POST
    fun accessLogBrisavio(@Url url: String, @Header("EID") eId: String): Call<BaseResponse>
}
