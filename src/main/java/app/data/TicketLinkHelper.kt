/*
 * Builds outbound web links for flight or hotel searches from internal airport IDs, and picks an
 * airline icon URL. Each link builder reads AirportList.json from the app assets, parses it with
 * Gson into AirportInfo objects, and maps the caller's IDs to airport codes by comparing the
 * string form of airportID. The codes then fill query parameters on a fixed base URL through
 * Uri.Builder, which percent-encodes each value. A missing asset makes a builder return null,
 * while an unknown airport ID only yields empty parameters.
 */
package app.data

import android.content.Context
import android.net.Uri
import app.history.CommonUtils
import app.ui2.AppUiUtils
import com.altezo.android.model.AirportInfo
import com.altezo.android.model.response.AirplaneDetailResponse
import com.google.gson.Gson
import org.json.JSONObject
import java.net.URLEncoder

object TicketLinkHelper {
    @JvmField
    var airportList: List<com.altezo.android.model.AirCompanyDTO>? = null
    /**
     * Builds a round-trip tour search link with hotel categories: outward and check-in on date,
     * homeward and checkout on the getNextDay(date) result. sfCode is the origin airport ID and
     * stCode the destination airport ID.
     */
    @JvmStatic
    fun buildHotelSearchUrl(context: Context, sfCode: String, stCode: String, date: String, agentCode: String): String? {
        val json = CommonUtils.readAssetText(context, "AirportList.json") ?: return null
        val list: List<AirportInfo> = Gson().fromJson(json, AirportListTokenA().type)
        // firstOrNull keeps the first entry with a matching ID; no match leaves null, and the
        // codes below then fall back to empty strings.
        val sAirport = list.firstOrNull { it.airportID.toString() == sfCode }
        val dAirport = list.firstOrNull { it.airportID.toString() == stCode }
        val homewardDate = CommonUtils.getNextDay(date)
        // Both values come from the same getNextDay(date) call, so the return date and the
        // checkout date are equal.
        val checkoutDate = CommonUtils.getNextDay(date)
        val uri =Uri.parse("https://www.skygate.co.jp/AFDPEKT/kokunai/tour/landing_search_wait").buildUpon().apply {
            appendQueryParameter("isSkipFilterFlight", "false")
            appendQueryParameter("rooms", "1")
            // Outward arrival is the destination; further down the homeward leg reverses the
            // ports, departing the destination and arriving at the origin.
            appendQueryParameter("outwardArrivalPort", dAirport?.airportCode ?: "")
            appendQueryParameter("checkoutDate",checkoutDate)
            appendQueryParameter("outwardOnlyDirectFlight", "false")
            appendQueryParameter("isBookFailedReselectTour", "false")
            appendQueryParameter("isDefaultChoice", "false")
            appendQueryParameter("areaCode", dAirport?.areaCode ?: "")
            appendQueryParameter("subAreaCode", dAirport?.subAreaCode ?: "")
            appendQueryParameter("isPexOnly", "false")
            appendQueryParameter("AgentCode", agentCode)
            appendQueryParameter("homewardDate", homewardDate)
            appendQueryParameter("business", "0")
            appendQueryParameter("outwardDeparturePort", sAirport?.airportCode ?: "")
            appendQueryParameter("homewardOnlyDirectFlight", "false")
            appendQueryParameter("minPrice", "0")
            appendQueryParameter("homewardArrivalPort", sAirport?.airportCode ?: "")
            appendQueryParameter("homewardDeparturePort", dAirport?.airportCode ?: "")
            appendQueryParameter("categories", "HOTEL,RYOKAN_HOTEL")
            // The prefecture code is left-padded to two digits, so "1" becomes "01"; codes of two
            // or more characters stay as they are.
            appendQueryParameter("prefectureCode", dAirport?.prefectureCode?.padStart(2, '0') ?: "")
            appendQueryParameter("carId", "0")
            appendQueryParameter("isPriceChanged", "false")
            appendQueryParameter("isSkyTab", "false")
            appendQueryParameter("maxPrice", "0")
            appendQueryParameter("page", "0")
            appendQueryParameter("outwardDate", date)
            appendQueryParameter("itinerary", "ROUNDTRIP")
            appendQueryParameter("isSelectedAir", "false")
            appendQueryParameter("gotoTravelOnly", "0")
            appendQueryParameter("checkinDate", date)
            appendQueryParameter("selectedItemKey", "1734418845834_681eb5ff-bbab-4438-89f4-bb68c01f5d23")
        }.build().toString()
        return uri
    }
    /**
     * Returns an icon image URL for the airline, or null when no icon is known. The code is looked
     * up first by airlineCd, then by the first three characters of flightNo; a null airlineCd
     * simply misses the map. Example: airlineCd "XYZ" and flightNo "JTA045" give prefix "JTA",
     * which maps to jal.png. Flight numbers shorter than three characters get no fallback.
     */
    @JvmStatic
    fun getAirlineIconUrl(airlineCd: String?, flightNo: String?): String? {
        val map = mapOf(
            "ANA" to "ana.png",
            "JAL" to "jal.png",
            "JTA" to "jal.png",
            "JAC" to "jal.png",
            "SKY" to "sky.png",
            "ADO" to "ado.png",
            "IBX" to "ibx.png",
            "SNA" to "sna.png",
            "SFJ" to "sfj.png",
            "AMX" to "amx.png",
            "ORC" to "orc.png",
            "FDA" to "fda.png",
            "RAC" to "jal.png",
            "NCA" to "nca.png",
            "TAL" to "tal.png",
            "APJ" to "apj.png",
            "JJP" to "jjp.png",
            "SJO" to "sjo.png",
            "TOK" to "tok.png"
        )
        var iconName = map[airlineCd]
        if (iconName == null) {
            if (flightNo != null && flightNo.length >= 3) {
                val prefix = flightNo.substring(0, 3)
                iconName = map[prefix]
            }
        }
        return if (iconName != null) {
            "https://cdn.example/help-common/img/common/app/airplane/$iconName"
        } else null
    }
    /**
     * Builds a domestic flight search link from the airline, the two airport IDs and an optional
     * date, tagged with ad and a fixed partner source.
     */
    @JvmStatic
    fun buildSkyticketUrl(
        context: Context,
        airlineCd: String?,
        flightNo: String?,
        from: String,
        to: String,
        date: AirplaneDetailResponse.Date?,
        ad: String
    ): String? {
        val airlineJson = CommonUtils.readAssetText(context, "AirlineList.json") ?: return null
        val jsonObj = JSONObject(airlineJson)
        // airlineCd.toString() turns null into the text "null", and optString returns an empty
        // string for a missing key. An empty result falls back to the flightNo prefix, so "ANA101"
        // looks up "ANA". If both miss, airline_id is sent empty.
        var skyticketAirlineCode = jsonObj.optString(airlineCd.toString())
        if (skyticketAirlineCode == "" && flightNo != null) {
            if (flightNo.length >= 3) {
                val prefix = flightNo.substring(0, 3)
                skyticketAirlineCode = jsonObj.optString(prefix)
            }
        }
        val airportJson = CommonUtils.readAssetText(context, "AirportList.json") ?: return null
        val list: List<AirportInfo> = Gson().fromJson(airportJson, AirportListTokenB().type)
        val sAirport = list.firstOrNull { it.airportID.toString() == from }
        val skyticketSCode = sAirport?.airportCode ?: ""
        val dAirport = list.firstOrNull { it.airportID.toString() == to }
        val skyticketDCode = dAirport?.airportCode ?: ""
        val uri =Uri.parse("https://skyticket.jp/flights-in-japan/search_result.php").buildUpon().apply {
            // Without a date, the year, month and day fields are left out entirely rather than
            // sent empty.
            if(date!=null) {
                appendQueryParameter("departure_date[y]", date.year.toString())
                appendQueryParameter("departure_date[m]", date.month.toString())
                appendQueryParameter("departure_date[d]", date.day.toString())
            }
            appendQueryParameter("departure_airport_cd", skyticketSCode)
            appendQueryParameter("arrival_airport_cd", skyticketDCode)
            appendQueryParameter("airline_id", skyticketAirlineCode)
            appendQueryParameter("ad", ad)
            appendQueryParameter("ad_so", "partnerapp")
        }.build().toString()
        AppUiUtils.requireObjectSelf("getLinkTicketDifJAL: $uri")
        return uri
    }
    /**
     * Builds a route link from the departure and arrival airports and depDate, then wraps it in an
     * affiliate redirect link that carries id.
     */
    @JvmStatic
    fun buildJalAffiliateUrl(
        context: Context,
        from: String,
        to: String,
        depDate: String,
        id: String
    ): String? {
        val airportJson = CommonUtils.readAssetText(context, "AirportList.json") ?: return null
        val list: List<AirportInfo> = Gson().fromJson(airportJson, AirportListTokenC().type)
        val sAirport = list.firstOrNull { it.airportID.toString() == from }
        val jalSCode = sAirport?.airportCode ?: ""
        val dAirport = list.firstOrNull { it.airportID.toString() == to }
        val jalDCode = dAirport?.airportCode ?: ""
        val jalLink =Uri.parse("https://www.jal.co.jp/jp/ja/dom/module/affiliate/").buildUpon().apply {
            appendQueryParameter("routeType", "DW")
            appendQueryParameter("depAirport", jalSCode)
            appendQueryParameter("arrAirport", jalDCode)
            appendQueryParameter("depDate", depDate)
        }.build().toString()
        // The inner link is URL-encoded as UTF-8 so its own ? and & do not split the outer query;
        // id is inserted without encoding, so it must already be URL-safe.
        val linkAffiliateLink = "https://click.linksynergy.com/deeplink?mid=50177&id=$id&murl=" + URLEncoder.encode(jalLink, "UTF-8")
        AppUiUtils.requireObjectSelf("getLinkTicketJAL: $linkAffiliateLink")
        return linkAffiliateLink
    }
}
