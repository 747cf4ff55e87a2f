// Stand-in for the app's back-end server, which can't be had: a small HTTP server on localhost that
// answers the endpoints the app calls, each answer built from the request. It answers (in the order answer() tries them):
// - by path, with no key: the campaign list (POST api/campaign/v1/campaign-list), opened pushes (POST
//   fcm-api/v1/pushinfohistory/update), the membership page's images (GET help/appli/payment_image_android: every svid
//   the app opens), push users (POST fcm-api/v1/pushuser/update), the
//   account API (POST createApi.do: FC=10 login, 20 register, 60 account information, 70 withdrawal), and with its own
//   key the purchase information (account/api/android/ fc=11);
// - every other request needs a valid LKEY, or gets "不正なアクセスです。" (XML);
// - the route search FC=100/200 (TouchAuthAPI as JSON, each line with the stops it makes, each route its distance, its routes keyed for a reroute from a station of theirs (FT, NM/NT); else XML
//   for com.altezo.android.api), the highway bus FC=800 (none),
//   the line-name search (inc/v2/nt_line), the station search as one types (other inc/v2), the train timetable FC=300 (TouchAuthAPI as JSON, else XML), a train's
//   stops FC=315, timetable lines and directions FC=301 (JSON or XML), the limited express timetable FC=317
//   (TouchTransitAuthAPI) and its lines FC=319, reports FC=5000 and a line's congestion FC=1103, the congestion reports of a line FC=1100,
//   their count by line FC=1101 and a like of one FC=1102, the line's stations FC=9025, a station's directions FC=9024,
//   line colours FC=9017, the palette FC=9008, the airplane timetable FC=700, the airport list FC=701, the walk between
//   two points FC=410, the stations near a point FC=102 (LATF/LNGF; the bus stops with RB=2), by name (SF) or a line by name (LV1), a bus stop's
//   timetable FC=500, a bus stop's lines FC=501, a bus line's facilities FC=600, hotels near a station FC=9005,
//   rentals and homes for sale near a station FC=9022/9023,
//   traffic information FC=1000, the notice list FC=3000, traffic of lines FC=9009, the stations near a point with their lines FC=9018, airlines FC=9016, the cache list
//   FC=9021, Torvofen fares FC=9501, the stations that sell limited express tickets FC=9019 and the hotel packs between
//   them FC=9020, the traffic areas with their prefectures, companies and lines FC=9010, the station data's revision
//   FC=2001 and the station data FC=2010 (a zip), the splash's auth state (account/api/android/ with no FC);
// - before all of these, the purchase check (account/api/android/ fc=100, with its own key: verifyPurchase);
// - anything else: <trainDoc status="1"/> (XML).
// Its network is one line through the stations of the station script (stubs/server/stations-db.sql), in the
// script's order, 3 minutes and 30 yen a stop (a route through vias SV1-SV3 has a leg each, changing trains where the direction turns; a detour search that avoids it, BL, finds none); trains leave both terminals every 6 (weekdays), 8 (Saturdays) or 10
// minutes (holidays of the script's calendar, and Sundays) from 5:00 to 23:54 (a departure search after the last
// train goes on to the next day's first); seven stations have Tokyo-datum places
// (stationPlaces) for FC=102. The airplane timetable (FC=700) flies JAL, ANA, SKY and ADO (the airline list, FC=9016) between any two airports every
// 3 hours, from a small airport table (FC=701); the limited express timetable (FC=317) is every 10th train of the line,
// Limited Express and Rapid in turn; a bus line's facilities (FC=600) are its company, name and how it is paid; a bus
// stop's lines (FC=501) are lines 1 and 2 toward the two ends of the line; a bus stop's timetable (FC=500) has a bus of
// the line every 30 minutes (weekdays) or every hour from 6:00 to 21:30, and a bus's stops (FC=515) are every LF-th
// station toward its end, 5 minutes apart. Each station has a bus stop before it (busStop: code the station's and 00,
// seven digits as the app tells a stop's code, named 駅前), found by name (inc/v2's bus group) and near a point (FC=102,
// RB=2) as the stations are; another stop code is named 停留所 and its code. The app reaches it through R.string.api_base_url.
package server

import android.database.sqlite.SQLiteDatabase
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.json.JSONArray
import org.json.JSONObject

class StandInServer(private val port: Int = 8089, private val script: File = File("stubs/server/stations-db.sql")) {

    class Station(val code: String, val name: String, val ruby: String = "")

    /** A traffic notice that the traffic information answer lists (company id of the script, line name, text, status). */
    class TrafficNotice @JvmOverloads constructor(val company: String, val line: String, val text: String, val status: String, val time: Date = Date(), val lineId: String = line)

    /** A notice of the notice list (FC=3000): shown from start to end (yyyy-MM-dd HH:mm:ss), to paid (kakin 0), unpaid (-1) or all (1) users, logged in (account 1), out (0) or all (-1). */
    class Notice(val id: Int, val title: String, val message: String, val start: String, val end: String, val kakin: Int = 1, val account: Int = -1)

    /** A campaign of the campaign list, running from start to end (yyyy-MM-dd HH:mm:ss). */
    class Campaign(val id: String, val name: String, val start: String, val end: String)

    /** An airline of the airline list (FC=9016), with the time its entry last changed (yyyyMMddHHmmss). */
    class Airline(val code: String, val name: String, val updated: String)

    /** An account of the account API: its id, email, password, and the carrier that bills it (null: unpaid). */
    class Account @JvmOverloads constructor(val eid: String, val email: String, val password: String, val carrierFlag: String? = null, val payName: String? = null)

    val stations: List<Station>
    val revision: String
    private val holidays: Set<String>
    private val palette: Map<String, String>
    private val companies: Map<String, String>
    val trafficNotices = mutableListOf<TrafficNotice>()
    val notices = mutableListOf<Notice>()
    val campaigns = mutableListOf<Campaign>()
    /** The airlines that FC=700 flies, under the codes that the app sends on (JAL, ANA; the others AIR=2) and finds in a flight (AirplaneDataDTO.getFinalCode). */
    val airlines = mutableListOf(Airline("JAL", "日本航空", "20260101000000"), Airline("ANA", "全日空", "20260101000000"),
        Airline("SKY", "スカイマーク", "20260101000000"), Airline("ADO", "エア・ドゥ", "20260101000000"))
    val accounts = mutableListOf<Account>()

    /** The seat charges of the line's limited express (a test adds them: the seat and its charge a station ridden); a searched route's line carries them, the first as the one chosen. */
    val seatCharges = mutableListOf<Pair<String, Int>>()

    /** The ids handed to new installs (TouchAltezoAuthAPI FC=9070, the splash's first use), which have no account yet. */
    val installIds = mutableListOf<String>()

    /** The purchase tokens that the store sold (a test adds them), and the ids whose purchase fc=100 confirmed. */
    val purchases = mutableListOf<String>()
    val paidIds = mutableListOf<String>()

    /** The pushes opened on a device (POST fcm-api/v1/pushinfohistory/update): each history request as sent. */
    val pushHistory = mutableListOf<JSONObject>()

    /** The membership page's images (GET help/appli/payment_image_android): app version, svid, the two images' width and height. */
    class PaymentImage(val version: String, val svid: String, val width: Int, val height: Int)

    /** Each membership offer (svid) that the app opens, drawn for this app version (5.0.13) as a 2:1 banner. */
    val paymentImages = listOf("paid_bus-diagram", "paid_bus-ride", "paid_common_admission", "paid_common_adoff", "paid_common_null",
        "paid_mydata-modal_result-transit", "paid_mydata-modal_section", "paid_mydata_result-timetable", "paid_mydata_result-transit",
        "paid_mydata_section", "paid_mydata_spot", "paid_mydata_status-train", "paid_route_walking", "paid_train-compare", "paid_train-diagram")
        .map { PaymentImage("5.0.13", it, 600, 300) }.toMutableList()

    /** The devices registered for push (POST fcm-api/v1/pushuser/update): device id (the FCM token) to its request. */
    val pushUsers = mutableMapOf<String, JSONObject>()

    /**
     * A report that reached the server: its FC (5000 a report, 1103 a line's congestion), the service named and
     * the message; a congestion report names its line at the end of the message ("#e" + line id).
     */
    class Report(val fc: String, val service: String, val message: String) {
        var statusId = 0L
        val createdAt = System.currentTimeMillis()
        val lineCode: String? = Regex("#e(\\S+)$").find(message)?.groupValues?.get(1)
        var likes = 0
    }

    val reports = mutableListOf<Report>()

    /** Each request's path and query, in the order they came (a test reads which searches were made). */
    val requests: MutableList<Pair<String, Map<String, String>>> = java.util.concurrent.CopyOnWriteArrayList()
    private var http: HttpServer? = null

    init {
        val sql = script.readText()
        val stationRows = Regex("INSERT INTO station VALUES([^;]*);").find(sql)?.groupValues?.get(1) ?: ""
        stations = Regex("""\('([^']*)',\s*'([^']*)',\s*'([^']*)'\)""").findAll(stationRows).map { Station(it.groupValues[1], it.groupValues[2], it.groupValues[3]) }.toList()
        revision = Regex("INSERT INTO revision VALUES \\('([^']*)'\\)").find(sql)?.groupValues?.get(1) ?: "00000000"
        val holidayList = Regex("UPDATE calendar SET holiday = 1[^;]*;").find(sql)?.value ?: ""
        holidays = Regex("'(\\d{8})'").findAll(holidayList).map { it.groupValues[1] }.toSet()
        val colors = Regex("INSERT INTO rosen_color VALUES([^;]*);").find(sql)?.groupValues?.get(1) ?: ""
        palette = Regex("""\('([^']*)',\s*'([^']*)'\)""").findAll(colors).associate { it.groupValues[1] to it.groupValues[2] }
        val companyRows = Regex("INSERT INTO diainfo_company VALUES([^;]*);").find(sql)?.groupValues?.get(1) ?: ""
        companies = Regex("""\('([^']*)',\s*'([^']*)'\)""").findAll(companyRows).associate { it.groupValues[1] to it.groupValues[2] }
    }

    fun start(): StandInServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun answer(exchange: HttpExchange) {
        val q = query(exchange.requestURI.rawQuery)
        requests += exchange.requestURI.path to q
        val (type, body) = when {
            q["fc"] == "100" && exchange.requestURI.path.endsWith("/account/api/android/") -> "application/json" to verifyPurchase(q).toString().toByteArray()
            exchange.requestURI.path.endsWith("/campaign/v1/campaign-list") -> "application/json" to campaignList(exchange.requestBody.readBytes().decodeToString()).toString().toByteArray()
            exchange.requestURI.path.endsWith("/pushinfohistory/update") -> "application/json" to pushHistory(exchange.requestBody.readBytes().decodeToString()).toString().toByteArray()
            exchange.requestURI.path.endsWith("/help/appli/payment_image_android") -> "application/json" to paymentImageList().toString().toByteArray()
            exchange.requestURI.path.endsWith("/pushuser/update") -> "application/json" to pushUser(exchange.requestBody.readBytes().decodeToString()).toString().toByteArray()
            exchange.requestURI.path.endsWith("/createApi.do") -> "application/json" to account(query(exchange.requestBody.readBytes().decodeToString())).toString().toByteArray()
            q["fc"] == "11" && exchange.requestURI.path.endsWith("/account/api/android/") && lkeyValid(q["lkey"]) -> "application/json" to purchaseInfo().toString().toByteArray()
            !lkeyValid(q["LKEY"]) -> "text/xml" to xml("<altezoMsg><description>不正なアクセスです。</description></altezoMsg>")
            (q["FC"] == "100" || q["FC"] == "200") && exchange.requestURI.path.endsWith("TouchAuthAPI") -> "application/json" to routeSearchJson(rerouteByKey(q)).toString().toByteArray()
            q["FC"] == "100" || q["FC"] == "200" -> "text/xml" to xml(routeSearch(q))
            q["FC"] == "9070" -> "application/json" to installId().toString().toByteArray()
            q["FC"] == null && exchange.requestURI.path.endsWith("/account/api/android/") -> "application/json" to authState(q["EID"]).toString().toByteArray()
            q["FC"] == "800" -> "application/json" to JSONObject().toString().toByteArray() // no highway bus on the line: no segment
            exchange.requestURI.path.endsWith("/inc/v2/nt_line") -> "application/json" to lineSearch(q["q"] ?: "").toString().toByteArray()
            exchange.requestURI.path.contains("/inc/v2/") -> "application/json" to stationSearch(q["q"] ?: "").toString().toByteArray()
            q["FC"] == "300" && exchange.requestURI.path.endsWith("TouchAuthAPI") -> "application/json" to timetableJson(q).toString().toByteArray()
            q["FC"] == "300" -> "text/xml" to xml(timetable(q))
            q["FC"] == "315" -> "application/json" to trainSchedule(q).toString().toByteArray()
            q["FC"] == "301" && exchange.requestURI.path.endsWith("TouchAuthAPI") -> "application/json" to timetableLinesJson(q).toString().toByteArray()
            q["FC"] == "301" -> "text/xml" to xml(timetableLines(q))
            q["FC"] == "317" -> "application/json" to expressTimetable(q).toString().toByteArray()
            q["FC"] == "319" -> "application/json" to expressLines().toString().toByteArray()
            q["FC"] == "5000" || q["FC"] == "1103" -> "application/json" to report(q).toString().toByteArray()
            q["FC"] == "1100" -> "application/json" to lineReports(q["lineCode"], q["limit"]?.toIntOrNull() ?: 10).toString().toByteArray()
            q["FC"] == "1101" -> "application/json" to reportCounts().toString().toByteArray()
            q["FC"] == "1102" -> "application/json" to like(q["statusId"]).toString().toByteArray()
            q["FC"] == "9025" -> "application/json" to lineStations(q["lineCode"]).toString().toByteArray()
            q["FC"] == "9024" -> "application/json" to stationDirections(q["sf"]).toString().toByteArray()
            q["FC"] == "9017" -> "application/json" to lineColors(q["LINES"] ?: "").toString().toByteArray()
            q["FC"] == "9008" -> "application/json" to palletColors().toString().toByteArray()
            q["FC"] == "700" -> "application/json" to airplaneTimetable(q).toString().toByteArray()
            q["FC"] == "701" -> "application/json" to airportList(q["DT"]).toString().toByteArray()
            q["FC"] == "410" -> "application/json" to walkRoute(q).toString().toByteArray()
            q["FC"] == "102" && q["LATF"] != null -> "application/json" to nearStations(q).toString().toByteArray()
            q["FC"] == "102" && q["LV1"] != null -> "application/json" to lineSelection(q["LV1"]!!).toString().toByteArray()
            q["FC"] == "102" && q["SF"] != null -> "application/json" to stationSelection(q["SF"]!!).toString().toByteArray()
            q["FC"] == "500" -> "application/json" to busTimetable(q).toString().toByteArray()
            q["FC"] == "515" -> "application/json" to busSchedule(q).toString().toByteArray()
            q["FC"] == "501" -> "application/json" to busLines(q["SF"]).toString().toByteArray()
            q["FC"] == "600" -> "application/json" to busFacilities(q["lineCode"]).toString().toByteArray()
            q["FC"] == "9005" -> "application/json" to nearHotels(q).toString().toByteArray()
            q["FC"] == "9022" || q["FC"] == "9023" -> "application/json" to nearHomes(q, q["FC"] == "9022").toString().toByteArray()
            q["FC"] == "1000" -> "application/json" to trafficInfo().toString().toByteArray()
            q["FC"] == "3000" -> "application/json" to noticeList().toString().toByteArray()
            q["FC"] == "9009" -> "application/json" to lineTraffic(q["line"] ?: "").toString().toByteArray()
            q["FC"] == "9016" -> "application/json" to airlineList().toString().toByteArray()
            q["FC"] == "9021" -> "application/json" to cacheList().toString().toByteArray()
            q["FC"] == "9501" -> "application/json" to torvofenFare(q).toString().toByteArray()
            q["FC"] == "9010" -> "application/json" to trafficAreas().toString().toByteArray()
            q["FC"] == "9018" -> "application/json" to nearLineStations(q).toString().toByteArray()
            q["FC"] == "9019" -> "application/json" to ticketSales().toString().toByteArray()
            q["FC"] == "9020" -> "application/json" to hotelPackSales().toString().toByteArray()
            q["FC"] == "2001" -> "application/json" to JSONObject().put("revision", revision).toString().toByteArray()
            q["FC"] == "2010" -> "application/zip" to stationDataZip()
            else -> "text/xml" to xml("<trainDoc status=\"1\"/>")
        }
        exchange.responseHeaders.add("Content-Type", "$type; charset=UTF-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** A new install's id (status 1, eid): the next E-number that no account and no earlier install holds. */
    private fun installId(): JSONObject {
        val eid = generateSequence(accounts.size + installIds.size + 1) { it + 1 }.map { "E%08d".format(it) }
            .first { id -> accounts.none { it.eid == id } && id !in installIds }
        installIds += eid
        return JSONObject().put("status", "1").put("eid", eid)
    }

    /** The auth state of the splash's check (account/api/android/ with no FC): 2 (paid) for an EID whose account a carrier bills, else 0 (free). */
    private fun authState(eid: String?): JSONObject =
        JSONObject().put("auth", if (accounts.any { it.eid == eid && it.carrierFlag != null } || eid in paidIds) 2 else 0).put("revision", revision)

    /**
     * The purchase check of the account API (account/api/android/ fc=100, its keys in lower case; lkey is
     * sha256("android" + yyyyMMdd + oid)): a token of [purchases] is paid, status 0 with the id it is paid for (the
     * request's eid, else a new one), which [paidIds] keeps; any other purchase or key is status 1.
     */
    private fun verifyPurchase(q: Map<String, String>): JSONObject {
        val days = (-1..1).map { format(Calendar.getInstance().apply { add(Calendar.DATE, it) }, "yyyyMMdd") }
        if (q["token"] !in purchases || days.none { q["lkey"] == sha256("android$it${q["oid"] ?: ""}") }) return JSONObject().put("status", "1")
        val eid = q["eid"] ?: installId().getString("eid")
        paidIds += eid
        return JSONObject().put("status", "0").put("eid", eid)
    }

    /** The account API's purchase information (fc=11, its fc and lkey in lower case): status 0 and the subscription sold, issued (service_flg 1) with no expiry; no public key, as nothing is bought. */
    private fun purchaseInfo(): JSONObject =
        JSONObject().put("status", "0").put("products", JSONArray().put(JSONObject().put("product_id", "premium_monthly").put("service_flg", "1")))

    /** Registers the device of a push user request ({"service_id", "request": {"device_id", ...}}); no device id is code 400. */
    private fun pushUser(body: String): JSONObject {
        val request = runCatching { JSONObject(body).getJSONObject("request") }.getOrNull()
        val device = request?.optString("device_id").orEmpty()
        if (device.isEmpty()) return JSONObject().put("errorCode", "E400").put("code", "400")
        pushUsers[device] = request!!
        return JSONObject().put("errorCode", "").put("code", "200")
    }

    private fun query(raw: String?): Map<String, String> =
        (raw ?: "").split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            k to URLDecoder.decode(v, "UTF-8")
        }

    private fun xml(body: String) = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body").toByteArray()

    /** The key the API classes send: yyyyMMdd-md5(yyyyMMdd + "android"), for today or, around midnight, a day off. */
    private fun lkeyValid(lkey: String?): Boolean {
        if (lkey == null) return false
        val date = lkey.substringBefore("-")
        val days = (-1..1).map { format(Calendar.getInstance().apply { add(Calendar.DATE, it) }, "yyyyMMdd") }
        // the view models' key (TouchAuthAPI): sha256("android" + yyyyMMdd) in hex
        return (date in days && lkey == date + "-" + md5(date + "android")) || days.any { lkey == sha256("android$it") }
    }

    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun format(cal: Calendar, pattern: String) = SimpleDateFormat(pattern, Locale.JAPAN).format(cal.time)

    private fun indexOf(code: String?) = stations.indexOfFirst { it.code == code }

    /** Minutes after midnight of the trains leaving a terminal on the day type (1 weekday, 2 Saturday, 3 holiday). */
    private fun departures(dayType: Int): List<Int> {
        val interval = when (dayType) { 2 -> 8; 3 -> 10; else -> 6 }
        return (5 * 60 until 24 * 60 step interval).toList()
    }

    private fun dayType(cal: Calendar): Int = when {
        format(cal, "yyyyMMdd") in holidays || cal[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY -> 3
        cal[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY -> 2
        else -> 1
    }

    /** Direction "2" runs toward the last station of the line, "1" toward the first. */
    private fun terminal(direction: String) = if (direction == "2") stations.last() else stations.first()

    /** Minutes after midnight at which the trains of the direction leave station index i. */
    private fun trainsAt(i: Int, direction: String, dayType: Int): List<Int> {
        val stops = if (direction == "2") i else stations.size - 1 - i
        if ((direction == "2" && i == stations.size - 1) || (direction == "1" && i == 0)) return emptyList()
        return departures(dayType).map { it + stops * 3 }
    }

    private fun dateXml(cal: Calendar, minutes: Int): String {
        val c = (cal.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); add(Calendar.MINUTE, minutes) }
        return "<date><year>${c[Calendar.YEAR]}</year><month>${c[Calendar.MONTH] + 1}</month><day>${c[Calendar.DATE]}</day></date>" +
            "<time><hour>${c[Calendar.HOUR_OF_DAY]}</hour><min>${c[Calendar.MINUTE]}</min></time>"
    }

    private fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /**
     * The routes of FC=100 (SR 0: leave at TM or later, SR 1: arrive by TM) and FC=200 (the last trains of the day), PN
     * of them: the status (as the app reads it: 1 departure, 2 arrival station unknown, 4 the same, 100 no route) or
     * 0 with each route's legs (departures in minutes after midnight of the day DT) from SF through the vias SV1-SV3 to ST.
     */
    private class Routes(val status: Int, val from: Int = 0, val to: Int = 0, val cal: Calendar = Calendar.getInstance(), val chosen: List<List<Leg>> = emptyList())

    /** A leg of a route: the train from station index from to to, leaving at dep; 3 minutes and 30 yen a stop. */
    private class Leg(val from: Int, val to: Int, val dep: Int) {
        val direction get() = if (to > from) "2" else "1"
        val stops get() = Math.abs(to - from)
        val arr get() = dep + stops * 3
        val fare get() = 140 + 30 * stops
    }

    private val List<Leg>.fare get() = sumOf { it.fare }
    private val List<Leg>.transfers get() = zipWithNext().count { (a, b) -> a.direction != b.direction }

    /** The legs through points (station indexes) leaving the first at dep: at a via the train goes on, or where the direction turns the next train back leaves. */
    private fun legs(points: List<Int>, dep: Int, dayType: Int): List<Leg> = points.zipWithNext().fold(emptyList()) { legs, (a, b) ->
        val (last, direction) = legs.lastOrNull() to if (b > a) "2" else "1"
        legs + Leg(a, b, when {
            last == null -> dep
            last.direction == direction -> last.arr
            else -> trainsAt(a, direction, dayType).let { it + it.map { m -> m + 24 * 60 } }.first { it >= last.arr }
        })
    }

    private fun findRoutes(q: Map<String, String>): Routes {
        val from = if (q["SF"] == "10900") nearestPlace(q) else indexOf(q["SF"])
        val to = indexOf(q["ST"])
        if (from < 0 || to < 0 || from == to) return Routes(if (from < 0) 1 else if (to < 0) 2 else 4)
        val points = listOf(from) + listOf("SV1", "SV2", "SV3").mapNotNull { q[it] }.map { indexOf(it) } + to
        if (points.zipWithNext().any { (a, b) -> a < 0 || a == b }) return Routes(100)
        val cal = Calendar.getInstance().apply {
            time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(q["DT"] ?: format(this, "yyyyMMdd"))!!
        }
        val direction = if (points[1] > from) "2" else "1"
        val trains = trainsAt(from, direction, dayType(cal))
        val tm = (q["TM"] ?: "0").padStart(4, '0')
        val at = tm.substring(0, 2).toInt() * 60 + tm.substring(2).toInt()
        val count = (q["PN"] ?: "3").toInt().coerceIn(1, 10) // the result count setting: 3, 5 or 10
        val routes = { deps: List<Int> -> deps.map { legs(points, it, dayType(cal)) } }
        val chosen = when {
            q["FC"] == "200" -> routes(trains.takeLast(count))
            q["SR"] == "1" -> routes(trains).filter { it.last().arr <= at }.takeLast(count)
            else -> routes((trains + trainsAt(from, direction, dayType((cal.clone() as Calendar).apply { add(Calendar.DATE, 1) }))
                .map { it + 24 * 60 }).filter { it >= at }.take(count))
        }
        return if (chosen.isEmpty() || "1" in blockedLines(q["BL"])) Routes(100) else Routes(0, from, to, cal, chosen)
    }

    /**
     * The lines that a detour search (BL) avoids: after its 8-character head, each line is its code in base 62 (0-9, A-Z,
     * a-z) in 4 characters and "00", as the detour line's FC=102 codes are sent.
     */
    private fun blockedLines(bl: String?): List<String> = (bl ?: "").drop(8).chunked(6).map { part ->
        part.take(4).fold(0L) { n, c -> n * 62 + when (c) { in '0'..'9' -> c - '0'; in 'A'..'Z' -> c - 'A' + 10; else -> c - 'a' + 36 } }.toString()
    }

    /** FC=100/200 as the older route screens read it (XML). */
    private fun routeSearch(q: Map<String, String>): String = with(findRoutes(q)) {
        if (status != 0) return "<trainDoc status=\"$status\"/>"
        val routes = chosen.joinToString("") { legs ->
            val (dep, arr) = legs.first().dep to legs.last().arr
            "<route><departureTime>${dateXml(cal, dep)}</departureTime><arrivalTime>${dateXml(cal, arr)}</arrivalTime>" +
                "<time><hour>${(arr - dep) / 60}</hour><min>${(arr - dep) % 60}</min></time><fare>${legs.fare}</fare><transfer>${legs.transfers}</transfer><lineList>" +
                legs.withIndex().joinToString("") { (i, leg) ->
                    "<line groupId=\"${i + 1}\"><stationFrom><stationName>${esc(stations[leg.from].name)}</stationName>${dateXml(cal, leg.dep)}" +
                        "<platformName>${leg.direction}</platformName></stationFrom><stationTo><stationName>${esc(stations[leg.to].name)}</stationName>${dateXml(cal, leg.arr)}</stationTo>" +
                        "<lineTransitNumber>${leg.stops}</lineTransitNumber><lineName>スタンドイン線</lineName><kind>普通</kind>" +
                        "<boundFor>${esc(terminal(leg.direction).name)}</boundFor><railKind>train</railKind><sectionPalette>${leg.direction}</sectionPalette></line>"
                } + "</lineList></route>"
        }
        "<trainDoc status=\"0\"><routeList>$routes</routeList></trainDoc>"
    }

    /** FC=100/200 on TouchAuthAPI, as the route search's view models read it (JSON: trainDoc's condition and routeList, a
     * line each leg, each route its distance; a station of stationPlaces lies at its place in WGS84 degrees, the others 0.01 degrees apart northward from 35.6 N 139.7 E). */
    private fun routeSearchJson(q: Map<String, String>): JSONObject = with(findRoutes(q)) {
        val doc = JSONObject().put("A", JSONObject().put("status", status.toString()))
        if (status != 0) return JSONObject().put("trainDoc", doc)
        val at = (q["TM"] ?: "0").padStart(4, '0').let { it.substring(0, 2).toInt() * 60 + it.substring(2).toInt() }
        val routes = JSONArray()
        chosen.forEach { legs ->
            val (dep, arr, fare) = Triple(legs.first().dep, legs.last().arr, legs.fare)
            val lines = JSONArray(legs.mapIndexed { n, leg ->
                val line = JSONObject().put("A", JSONObject().put("groupId", "${n + 1}")).put("lineName", "スタンドイン線").put("kind", "普通")
                    .put("railKind", "train").put("boundFor", terminal(leg.direction).name).put("sectionPalette", leg.direction)
                    .put("lineTransitNumber", leg.stops.toString()).put("stationFrom", stationJson(leg.from, cal, leg.dep, leg.direction))
                    .put("stationTo", stationJson(leg.to, cal, leg.arr, null))
                listOf("fare", "fareIc", "basicFare", "basicFareIc").forEach { line.put(it, JSONObject().put("T", leg.fare.toString())) }
                if (seatCharges.isNotEmpty()) line.put("chargeInfoList", JSONObject().put("chargeInfo", JSONArray(seatCharges.mapIndexed { i, (seat, charge) ->
                    JSONObject().put("A", JSONObject().put("default", (i == 0).toString())).put("chargeType", seat).put("charge", "${charge * leg.stops}") })))
                // the stops that the train makes between them, each at its time (3 minutes a station)
                line.put("lineTransitInfoList", JSONObject().put("lineTransitInfo", JSONArray((1 until leg.stops).map { k ->
                    JSONObject().put("A", JSONObject().put("type", "stop")).put("station", JSONObject().put("stationName", stations[if (leg.to > leg.from) leg.from + k else leg.from - k].name))
                        .put("time", timeJson((leg.dep + 3 * k) % (24 * 60))) })))
                line.put("commuterFareList", JSONArray())
            })
            // the route's business pass (its key names the section): 1, 3 and 6 months of 20 return days, less for longer terms
            val pass = JSONObject().put("A", JSONObject().put("type", "business")).put("commuterRegistKey", "${stations[from].code}-${stations[to].code}")
                .put("commuterFare", JSONArray(listOf(1 to 100, 3 to 95, 6 to 90).map { (months, rate) ->
                    JSONObject().put("term", "${months}ヶ月").put("fare", (fare * 40 * months * rate / 1000 * 10).toString()) }))
            routes.put(JSONObject().put("time", timeJson(arr - dep)).put("departureTime", dateJson(cal, dep)).put("previousnextTrainKey", trainKey(from, to, cal, dep))
                .put("arrivalTime", dateJson(cal, arr)).put("transfer", legs.transfers.toString()).put("fare", fare.toString()).put("fareIc", fare.toString()).put("basicFare", fare.toString()).put("basicFareIc", fare.toString()).put("commuterFareList", JSONArray().put(pass)).put("distance", distanceKm(legs))
                .put("lineList", JSONObject().put("line", lines)))
        }
        val condition = JSONObject().put("stationFrom", stationJson(from, cal, at, null)).put("stationTo", stationJson(to, cal, at, null))
            .put("priorityOption", JSONObject())
        dateJson(cal, at).let { condition.put("date", it["date"]).put("time", it["time"]) }
        JSONObject().put("trainDoc", doc.put("condition", condition).put("routeList", JSONObject().put("route", routes)))
    }

    /** A route's previousnextTrainKey: its stations, its day and its departure (minutes after that day's midnight). */
    private fun trainKey(from: Int, to: Int, cal: Calendar, dep: Int) = "${stations[from].code}-${stations[to].code}-${format(cal, "yyyyMMdd")}-$dep"

    /**
     * A search that names a route by its key (FT) and a station to leave again (NM=1, NT: "0000", the station code's low
     * 16 bits in 4 hex digits, "1", the minutes to allow there in 3 hex digits; the reroute sheet's more time and
     * transfer time) becomes the search from that station toward the route's arrival, leaving once the route's train
     * is there and those minutes have passed; any other request stays as it is.
     */
    private fun rerouteByKey(q: Map<String, String>): Map<String, String> {
        val key = q["FT"]?.split("-")?.takeIf { it.size == 4 } ?: return q
        val nt = q["NT"]?.takeIf { q["NM"] == "1" && it.length >= 9 } ?: return q
        val from = indexOf(key[0])
        val code = nt.substring(4, 8).toIntOrNull(16)
        val at = stations.indexOfFirst { it.code.toIntOrNull()?.and(0xFFFF) == code }
        val dep = key[3].toIntOrNull()
        val day = runCatching { SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(key[2]) }.getOrNull()
        if (from < 0 || at < 0 || dep == null || day == null) return q
        val leave = dep + Math.abs(at - from) * 3 + (nt.substring(9).toIntOrNull(16) ?: 0)
        val date = Calendar.getInstance().apply { time = day; add(Calendar.DATE, leave / (24 * 60)) }
        return q + mapOf("SF" to stations[at].code, "ST" to key[1], "DT" to format(date, "yyyyMMdd"),
            "TM" to "%02d%02d".format(leave % (24 * 60) / 60, leave % 60), "SR" to "0", "FC" to "100")
    }

    private fun timeJson(minutes: Int) = JSONObject().put("A", JSONObject().put("type", "normal"))
        .put("hour", (minutes / 60).toString()).put("min", (minutes % 60).toString())

    private fun dateJson(cal: Calendar, minutes: Int): JSONObject {
        val c = (cal.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); add(Calendar.MINUTE, minutes) }
        return JSONObject().put("date", JSONObject().put("year", c[Calendar.YEAR].toString()).put("month", (c[Calendar.MONTH] + 1).toString())
            .put("day", c[Calendar.DATE].toString())).put("time", timeJson(c[Calendar.HOUR_OF_DAY] * 60 + c[Calendar.MINUTE]))
    }

    private fun stationJson(index: Int, cal: Calendar, minutes: Int, platform: String?) = dateJson(cal, minutes)
        .put("A", JSONObject().put("code", stations[index].code)).put("stationName", stations[index].name).put("platformName", platform)
        .put("coordinate", place(index).let { (la, ln) -> JSONObject().put("latitude", "%.6f".format(Locale.US, la)).put("longitude", "%.6f".format(Locale.US, ln)) })

    /** Where station index lies in the route answer (WGS84 degrees). */
    private fun place(index: Int) = stationPlaces[stations[index].code]?.let { (la, ln) -> wgs84(degrees(la)!!, degrees(ln)!!) } ?: (35.6 + index * 0.01 to 139.7)

    /** A route's distance in km as Route.distance reads it ("12.3"): the great-circle distances between the places of the consecutive stations its legs pass. */
    private fun distanceKm(legs: List<Leg>) = "%.1f".format(Locale.US, legs.sumOf { leg ->
        (minOf(leg.from, leg.to)..maxOf(leg.from, leg.to)).map(::place).zipWithNext { (la1, ln1), (la2, ln2) ->
            val (a, b) = Math.toRadians(la1) to Math.toRadians(la2)
            2 * 6371.0 * Math.asin(Math.sqrt(Math.pow(Math.sin((b - a) / 2), 2.0) + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(ln2 - ln1) / 2), 2.0)))
        }.sum()
    })

    /** A Tokyo-datum point in degrees as WGS84 degrees (the device's and the map's), by the rule the app turns a station's place with. */
    private fun wgs84(lat: Double, lng: Double) = lat - 0.00010695 * lat + 0.000017464 * lng + 0.0046017 to lng - 0.000046038 * lat - 0.000083043 * lng + 0.01004

    /** FC=300: the trains of direction D at station SF, for the three day types. */
    private fun timetable(q: Map<String, String>): String {
        val at = indexOf(q["SF"])
        val direction = q["D"] ?: ""
        if (at < 0 || (direction != "1" && direction != "2")) return "<trainDoc status=\"1\"/>"
        val terminal = terminal(direction)
        val starting = (direction == "2" && at == 0) || (direction == "1" && at == stations.size - 1)
        val weeks = (1..3).joinToString("") {
            "<timetableDirectionWeek groupId=\"$it\" status=\"${if (trainsAt(at, direction, it).isEmpty()) 1 else 0}\">" +
                "<directionName>${esc(terminal.name)}方面</directionName></timetableDirectionWeek>"
        }
        val rev = "<revisionDate><year>${revision.substring(0, 4)}</year><month>${revision.substring(4, 6).toInt()}</month><day>${revision.substring(6, 8).toInt()}</day></revisionDate>"
        val tables = (1..3).joinToString("") { day ->
            "<timetable groupId=\"$day\"><timetableInfo>$rev</timetableInfo><timetableDataList>" +
                trainsAt(at, direction, day).joinToString("") { m ->
                    "<timetableData><stationTo><stationName>${esc(terminal.name)}</stationName><time><hour>${m / 60}</hour><min>${m % 60}</min></time></stationTo>" +
                        "<kind>普通</kind>${if (starting) "<trainNote>始発</trainNote>" else ""}</timetableData>"
                } + "</timetableDataList></timetable>"
        }
        return "<trainDoc status=\"0\"><timetableListInfo><line><lineName>スタンドイン線</lineName></line>" +
            "<timetableDirectionWeekList>$weeks</timetableDirectionWeekList></timetableListInfo><timetableList>$tables</timetableList></trainDoc>"
    }

    /** FC=9005: up to limit hotels near the station coded stCode (or the city code), named after that place. */
    private fun nearHotels(q: Map<String, String>): JSONObject {
        val place = q["stCode"] ?: q["cityCode"] ?: q["cityParentCode"] ?: ""
        val hotels = JSONArray()
        repeat(q["limit"]?.toIntOrNull() ?: 3) { i ->
            val rkt = JSONObject().put("hotelMinCharge", 8000 + 1000 * i).put("planListUrl", "http://localhost/hotels/$place")
            val id = "H$place-${i + 1}"
            hotels.put(JSONObject().put("spotId", id).put("name", "Hotel ${i + 1} ($place)").put("source", JSONObject().put("originId", id))
                .put("ext", JSONObject().put("rkt", rkt))
                .put("station", JSONArray().put(JSONObject().put("stationName", place).put("walk", "${i + 3}"))))
        }
        return JSONObject().put("status", 0).put("response", hotels)
    }

    /**
     * FC=9022 (rentals) and FC=9023 (homes for sale): up to limit listings near the station coded stCode (unknown:
     * status 1) or the city code, named after that place, i + 3 minutes' walk from the station; prices grow with the
     * station's place on the line.
     */
    private fun nearHomes(q: Map<String, String>, rent: Boolean): JSONObject {
        val at = indexOf(q["stCode"])
        val station = stations.getOrNull(at)
        val place = station?.name ?: q["cityCode"] ?: q["cityParentCode"] ?: return JSONObject().put("status", 1)
        val homes = JSONArray()
        repeat(q["limit"]?.toIntOrNull() ?: 3) { i ->
            val id = "${if (rent) "R" else "S"}${station?.code ?: place}-${i + 1}"
            val plan = JSONObject().put("source", JSONObject().put("originId", id)).put("floorPlanText", "${i + 1}LDK")
                .put("houseAreaText", "${30 + 15 * i}m²").put("floorNumber", i + 2).put("mainCategory", JSONObject().put("categoryCode", "condominium"))
            if (rent) plan.put("rent", JSONObject().put("monthMoneyRoomText", "%.1f万円".format(Locale.US, 7.0 + 0.5 * at.coerceAtLeast(0) + 2 * i)))
                .put("moneyMaintenance", "5000円")
            else plan.put("sale", JSONObject().put("moneyRoomText", "${3000 + 100 * at.coerceAtLeast(0) + 1000 * i}万円"))
            homes.put(JSONObject().put("spotId", id).put("name", "$place ${if (rent) "賃貸マンション" else "中古マンション"} ${i + 1}")
                .put("img", JSONArray()).put("station", JSONArray().put(JSONObject().put("stationCode", station?.code).put("stationName", place).put("walk", "${i + 3}")))
                .put("ext", JSONObject().put("hms", JSONObject().put("totalGroundFloors", 10).put("plan", JSONArray().put(plan)))))
        }
        return JSONObject().put("status", 0).put("total", homes.length()).put("response", homes)
    }

    /**
     * FC=500 (TouchAuthAPI, JSON): the buses of line LF from stop SF towards direction D on the date DT (yyyyMMdd), in the
     * table of that date's day type; without a stop, status 1.
     */
    /**
     * FC=501 (TouchAuthAPI): the bus lines at the stop coded SF (no stop: status 1): lines 1 and 2 (as FC=600 names
     * them), each toward the two ends of the script's line (a direction's code is the end's name, as FC=500 reads it).
     */
    private fun busLines(stop: String?): JSONObject {
        if (stop.isNullOrEmpty()) return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "1")))
        val directions = JSONArray()
        listOf("1", "2").map { terminal(it).name }.forEach { directions.put(JSONObject().put("code", it).put("name", "${it}行")) }
        val lines = JSONArray()
        listOf(1, 2).forEach { lines.put(JSONObject().put("code", "$it").put("name", "${it}系統").put("directionList", JSONObject().put("direction", directions))) }
        val busStop = JSONObject().put("code", stop).put("name", stopName(stop))
        return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "0"))
            .put("condition", JSONObject().put("busstopList", JSONObject().put("busstop", JSONArray().put(busStop))))
            .put("lineList", JSONObject().put("line", lines)))
    }

    /**
     * FC=600: the facilities of the bus line coded lineCode (no line: status 1): its company and name, paid on
     * boarding with a numbered ticket and a distance-based fare when the code is odd, on getting off at a flat fare
     * when it is even; IC cards taken.
     */
    private fun busFacilities(lineCode: String?): JSONObject {
        val code = lineCode?.toIntOrNull() ?: return JSONObject().put("status", 1)
        fun codeName(c: Int) = JSONObject().put("code", c)
        val odd = code % 2 == 1
        val facility = JSONObject()
            .put("paymentTiming", JSONObject().put("timing", codeName(if (odd) 0 else 1)))
            .put("numberedTicket", JSONObject().put("existence", codeName(if (odd) 1 else 0)))
            .put("fareSystem", JSONObject().put("system", codeName(if (odd) 1 else 0)))
            .put("icCard", JSONObject().put("availability", codeName(1)))
        val result = JSONObject()
            .put("company", JSONObject().put("code", 1).put("name", JSONObject().put("ja", "スタンドインバス")))
            .put("line", JSONObject().put("code", code).put("name", JSONObject().put("ja", "${code}系統")))
            .put("facilityList", JSONArray().put(facility))
        return JSONObject().put("status", 0).put("resultList", JSONArray().put(result))
    }

    private fun busTimetable(q: Map<String, String>): JSONObject {
        val stop = q["SF"] ?: ""
        if (stop.isEmpty()) return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "1")))
        val date = runCatching { SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(q["DT"] ?: "") }.getOrNull()
        val day = dayType(Calendar.getInstance().apply { if (date != null) time = date })
        val rows = JSONArray()
        busDepartures(day).forEach { m ->
            rows.put(JSONObject().put("stationTo", JSONObject().put("name", "${q["D"]}行").put("time", JSONObject().put("hour", "%02d".format(m / 60)).put("min", "%02d".format(m % 60)))))
        }
        return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "0"))
            .put("timetableListInfo", JSONObject().put("line", JSONObject().put("code", q["LF"] ?: ""))
                .put("stationFrom", JSONObject().put("A", JSONObject().put("code", stop))))
            .put("timetableList", JSONObject().put("timetable", JSONArray().put(JSONObject().put("timetableInfo", JSONObject().put("weekPattern", weekPatterns[day - 1]))
                .put("timetableDataList", JSONObject().put("timetableData", rows))))))
    }

    /** The week patterns of the day types 1-3 (FC=300, FC=500), as a timetable cell reads them (TimetableListCellDetailDTO.weekCode). */
    private val weekPatterns = listOf("平日", "土曜", "休日")

    /** Minutes after midnight of the buses (FC=500) of the day type: every 30 minutes on weekdays, else every hour, 6:00 to 21:30. */
    private fun busDepartures(day: Int) = (6 * 60 until 22 * 60 step if (day == 1) 30 else 60).toList()

    /**
     * FC=515 (TouchAuthAPI, JSON): the stops of the bus of line LF that leaves stop SF toward D (an end of the line, as
     * FC=501 names it) at TM (hhmm) on the day type DW (0 weekday, 1 Saturday, 2 holiday), one of FC=500's buses: the
     * stop, then every LF-th station of the script's line counted back from that end, 5 minutes apart (groupId = the
     * place on the way; station and groupId plain, as the bus schedule reads them); no such bus: status 1.
     */
    private fun busSchedule(q: Map<String, String>): JSONObject {
        val stop = q["SF"] ?: ""
        val line = q["LF"]?.toIntOrNull() ?: 0
        val end = listOf("1", "2").map { terminal(it) }.firstOrNull { it.name == q["D"] }
        val tm = q["TM"]?.toIntOrNull()
        val departure = if (tm == null) -1 else tm / 100 * 60 + tm % 100
        val day = when (q["DW"]) { "0" -> 1; "1" -> 2; else -> 3 }
        if (stop.isEmpty() || line < 1 || end == null || departure !in busDepartures(day)) return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "1")))
        val e = stations.indexOf(end)
        val s = stations.indexOfFirst { busStop(it).code == stop } // a station's stop: the stations after it
        val way = listOf(Station(stop, stopName(stop))) + stations.indices.filter { Math.abs(it - e) % line == 0 && (s < 0 || Math.abs(it - e) < Math.abs(s - e)) }
            .sortedByDescending { Math.abs(it - e) }.map { stations[it] }
        val stationInfo = JSONArray()
        val stops = JSONArray()
        way.forEachIndexed { place, station ->
            stationInfo.put(JSONObject().put("groupId", "$place").put("station", JSONObject().put("code", station.code).put("name", station.name)))
            val m = departure + place * 5
            stops.put(JSONObject().put("groupId", "$place").put("arrivalDepartureTime", JSONArray().put(JSONObject().put("time", JSONObject().put("hour", "%02d".format(m / 60)).put("min", "%02d".format(m % 60))))))
        }
        val lineInfo = JSONObject().put("line", JSONObject().put("code", "$line").put("name", "${line}系統"))
            .put("companyList", JSONObject().put("company", JSONArray().put(JSONObject().put("code", "1").put("name", "スタンドインバス"))))
            .put("timetableStationInfoList", JSONObject().put("timetableStationInfo", stationInfo))
        val bus = JSONObject().put("A", JSONObject().put("selected", "true")).put("kind", "路線バス").put("boundFor", end.name).put("timetableTrainStationInfo", stops)
        return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "0")).put("lineTimetable", JSONObject()
            .put("timetableLineInfoList", JSONObject().put("timetableLineInfo", JSONArray().put(lineInfo)))
            .put("timetableTrainDataList", JSONObject().put("timetableTrainData", JSONArray().put(bus)))))
    }

    /**
     * FC=300 (TouchAuthAPI, JSON): the trains of direction D at station SF; the tables of the three day types
     * (weekPattern 平日, 土曜, 休日, each with its direction), the day type of the date DT (yyyyMMdd) first.
     */
    private fun timetableJson(q: Map<String, String>): JSONObject {
        val at = indexOf(q["SF"])
        val direction = q["D"] ?: ""
        val status = JSONObject().put("status", "0")
        if (at < 0 || (direction != "1" && direction != "2")) return JSONObject().put("trainDoc", JSONObject().put("A", status.put("status", "1")))
        val date = runCatching { SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(q["DT"] ?: "") }.getOrNull()
        val first = dayType(Calendar.getInstance().apply { if (date != null) time = date })
        val days = listOf(first) + (1..3).filter { it != first }
        val terminal = terminal(direction)
        val starting = (direction == "2" && at == 0) || (direction == "1" && at == stations.size - 1)
        val revisionDate = JSONObject().put("year", revision.substring(0, 4)).put("month", revision.substring(4, 6)).put("day", revision.substring(6, 8))
        val weeks = JSONArray()
        val tables = JSONArray()
        val station = JSONObject().put("A", JSONObject().put("code", stations[at].code)).put("name", stations[at].name)
        days.forEach { day ->
            val trains = trainsAt(at, direction, day)
            weeks.put(JSONObject().put("A", JSONObject().put("groupId", "$day").put("status", if (trains.isEmpty()) "1" else "0"))
                .put("directionName", "${terminal.name}方面").put("weekPattern", weekPatterns[day - 1]))
            val rows = JSONArray()
            trains.forEach { m ->
                rows.put(JSONObject().put("kind", "普通").put("trainNote", if (starting) "始発" else null)
                    .put("stationTo", JSONObject().put("stationName", terminal.name).put("time", JSONObject().put("hour", "%02d".format(m / 60)).put("min", "%02d".format(m % 60)))))
            }
            tables.put(JSONObject().put("groupId", "$day").put("timetableInfo", JSONObject().put("weekPattern", weekPatterns[day - 1]).put("revisionDate", revisionDate).put("station", station)
                .put("direction", JSONObject().put("A", JSONObject().put("code", direction)).put("name", "${terminal.name}方面")))
                .put("timetableDataList", JSONObject().put("timetableData", rows)))
        }
        return JSONObject().put("trainDoc", JSONObject().put("A", status)
            .put("timetableListInfo", JSONObject().put("line", JSONObject().put("lineName", "スタンドイン線")).put("station", station)
                .put("timetableDirectionWeekList", JSONObject().put("timetableDirectionWeek", weeks)))
            .put("timetableList", JSONObject().put("timetable", tables)))
    }

    /**
     * FC=315 (TouchAuthAPI, JSON): the stops of the train of direction D that leaves SF at TM (hhmm) on the day
     * type DW (0 weekday, 1 Saturday, 2 holiday): every station from its first to the terminal (groupId = the
     * station's place on the way), departing each 3 minutes after the one before, arriving at the last.
     */
    private fun trainSchedule(q: Map<String, String>): JSONObject {
        val at = indexOf(q["SF"])
        val direction = q["D"] ?: ""
        val tm = q["TM"]?.toIntOrNull()
        val day = when (q["DW"]) { "0" -> 1; "1" -> 2; else -> 3 }
        val departure = if (tm == null) -1 else tm / 100 * 60 + tm % 100
        if (at < 0 || departure !in trainsAt(at, direction, day)) return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "1")))
        val order = if (direction == "2") stations.indices.toList() else stations.indices.reversed().toList()
        val first = departure - order.indexOf(at) * 3
        val stationInfo = JSONArray()
        val stops = JSONArray()
        order.forEachIndexed { place, index ->
            val group = JSONObject().put("groupId", "$place")
            stationInfo.put(JSONObject().put("A", group).put("station", JSONObject().put("A", JSONObject().put("code", stations[index].code)).put("name", stations[index].name).put("stationName", stations[index].name)))
            val m = first + place * 3
            val time = JSONObject().put("A", JSONObject().put("type", if (place == order.size - 1) "arrival" else "departure"))
                .put("time", JSONObject().put("hour", "%02d".format(m / 60)).put("min", "%02d".format(m % 60)))
            stops.put(JSONObject().put("A", group).put("arrivalDepartureTime", JSONArray().put(time)))
        }
        val train = JSONObject().put("kind", "普通").put("boundFor", terminal(direction).name).put("timetableTrainStationInfo", stops)
        return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "0")).put("lineTimetable", JSONObject()
            .put("timetableLineInfoList", JSONObject().put("timetableLineInfo", JSONArray().put(JSONObject().put("lineName", "スタンドイン線")
                .put("timetableStationInfoList", JSONObject().put("timetableStationInfo", stationInfo)))))
            .put("timetableTrainDataList", JSONObject().put("timetableTrainData", JSONArray().put(train)))))
    }

    /** FC=301: the lines at station SF (a name, as JikokuhyoRouteApi sends it) and their directions (none toward a terminal from itself). */
    private fun timetableLines(q: Map<String, String>): String {
        val at = stations.indexOfFirst { it.name == q["SF"] }
        if (at < 0) return "<trainDoc status=\"1\"/>"
        val code = stations[at].code
        val directions = listOf("1", "2").filter { trainsAt(at, it, 1).isNotEmpty() }.joinToString("") {
            "<direction code=\"$it\"><directionName>${esc(terminal(it).name)}方面</directionName></direction>"
        }
        return "<trainDoc status=\"0\"><timetableStationInfoList><timetableStationInfo><station code=\"$code\"><stationName>${esc(stations[at].name)}</stationName></station>" +
            "<lineStationInfoList><lineStationInfo><station code=\"$code\"/><line><lineName>スタンドイン線</lineName></line>$directions</lineStationInfo></lineStationInfoList>" +
            "</timetableStationInfo></timetableStationInfoList></trainDoc>"
    }

    /** FC=301 (TouchAuthAPI, JSON): the line (code "1") at the station named SF and its directions (none toward a terminal from itself). */
    private fun timetableLinesJson(q: Map<String, String>): JSONObject {
        val at = stations.indexOfFirst { it.name == q["SF"] }
        if (at < 0) return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "1")))
        val station = JSONObject().put("A", JSONObject().put("code", stations[at].code)).put("stationName", stations[at].name)
        val directions = JSONArray()
        listOf("1", "2").filter { trainsAt(at, it, 1).isNotEmpty() }.forEach {
            directions.put(JSONObject().put("A", JSONObject().put("code", it)).put("directionName", "${terminal(it).name}方面"))
        }
        val line = JSONObject().put("line", JSONObject().put("A", JSONObject().put("code", "1")).put("lineName", "スタンドイン線"))
            .put("station", station).put("direction", directions)
        val info = JSONObject().put("station", station).put("lineStationInfoList", JSONObject().put("lineStationInfo", JSONArray().put(line)))
        return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "0"))
            .put("timetableStationInfoList", JSONObject().put("timetableStationInfo", JSONArray().put(info))))
    }

    /** FC=9017: the colour of each line asked for (comma-separated codes) that the script's palette (rosen_color) holds. */
    private fun lineColors(lines: String): JSONObject {
        val list = JSONArray()
        lines.split(",").map { it.trim() }.forEach { code ->
            palette[code]?.let { list.put(JSONObject().put("line", code).put("field", JSONObject().put("line_color", "#$it"))) }
        }
        return JSONObject().put("lines", list)
    }

    /** FC=9008 (TouchAuthAPI): the script's palette (rosen_color) as the line colours by palette id; no colours of train kinds. */
    private fun palletColors(): JSONObject {
        val rosen = JSONObject()
        palette.forEach { (id, color) -> rosen.put(id, "#$color") }
        return JSONObject().put("status", "0").put("response", JSONObject()
            .put("palletInfo", JSONObject().put("rosenColor", rosen).put("trainColor", JSONObject())).put("updateTime", revision))
    }

    /** FC=5000 and FC=1103 (the app encodes message and service once more): kept in reports; an empty message is refused. */
    private fun report(q: Map<String, String>): JSONObject {
        val fc = q["FC"]!!
        val message = URLDecoder.decode(q["message"] ?: "", "UTF-8")
        if (message.isBlank()) return if (fc == "1103") JSONObject().put("status", "0") else JSONObject().put("errorCode", "EMPTY_MESSAGE").put("code", "200")
        reports += Report(fc, URLDecoder.decode(q["service"] ?: "", "UTF-8"), message).apply { statusId = reports.size + 1L }
        return if (fc == "1103") JSONObject().put("status", "1") else JSONObject().put("code", "200")
    }

    /** FC=1100: the congestion reports of the line (all lines without lineCode), newest first, at most limit. */
    private fun lineReports(lineCode: String?, limit: Int): JSONObject {
        val tweets = JSONArray()
        reports.filter { it.fc == "1103" && (lineCode == null || it.lineCode == lineCode) }.reversed().take(limit).forEach {
            tweets.put(JSONObject().put("statusId", it.statusId).put("createdAt", it.createdAt).put("lineCode", it.lineCode)
                .put("message", it.message).put("like", it.likes))
        }
        return JSONObject().put("status", "1").put("tweets", tweets)
    }

    /** FC=1101: how many congestion reports each line has. */
    private fun reportCounts(): JSONObject {
        val result = JSONArray()
        reports.filter { it.fc == "1103" && it.lineCode != null }.groupBy { it.lineCode }.forEach { (line, held) ->
            result.put(JSONObject().put("lineId", line).put("count", held.size.toString()))
        }
        return JSONObject().put("status", "1").put("result", result)
    }

    /** FC=1102: one more like of the report statusId, answered with its count; an unknown report is status "0". */
    private fun like(statusId: String?): JSONObject {
        val report = reports.firstOrNull { it.statusId.toString() == statusId } ?: return JSONObject().put("status", "0")
        report.likes++
        return JSONObject().put("status", "1").put("statusId", report.statusId).put("likes", report.likes)
    }

    /** FC=9025: the stations of the line (code "1", the only one) with their readings, in the line's order; another code is status 1. */
    private fun lineStations(lineCode: String?): JSONObject {
        if (lineCode != "1") return JSONObject().put("status", 1)
        val list = JSONArray()
        stations.forEach { list.put(JSONObject().put("code", it.code).put("name", it.name).put("ruby", it.ruby)) }
        val line = JSONObject().put("lineCode", "1").put("lineName", "スタンドイン線").put("train", JSONArray().put(JSONObject().put("stationList", list)))
        return JSONObject().put("status", 0).put("response", JSONArray().put(line))
    }

    /** FC=9024: the directions of the line at the station coded sf (none toward a terminal from itself); an unknown station is status 1. */
    private fun stationDirections(code: String?): JSONObject {
        val at = indexOf(code)
        if (at < 0) return JSONObject().put("status", 1)
        val directions = JSONArray()
        listOf("1", "2").filter { trainsAt(at, it, 1).isNotEmpty() }.forEach { directions.put("${terminal(it).name}方面") }
        val data = JSONObject().put("oldLineCode", "1").put("oldLineName", "スタンドイン線").put("stCode", code).put("direction", directions)
        return JSONObject().put("status", 0).put("response", JSONObject().put("directionData", JSONArray().put(data)))
    }

    /** FC=1000: the notices held now, with the time of the answer. */
    private fun trafficInfo(): JSONObject {
        val info = JSONArray()
        val time = SimpleDateFormat("yyyyMMddHHmm", Locale.JAPAN)
        trafficNotices.forEach {
            info.put(JSONObject().put("E_LINE", it.line).put("COMPANY", it.company).put("TIME", time.format(it.time)).put("TEXT", it.text).put("STATUS", it.status))
        }
        return JSONObject().put("STATUS", "0").put("TIME", time.format(Date())).put("INFO", info)
    }

    /**
     * FC=317 (TouchTransitAuthAPI): the limited express trains of day DT from station SF to ST: every 10th train of the line
     * that leaves SF toward ST, "Limited Express" and "Rapid" in turn; KK -1 asks for both, 0 for the first kind, 1 for the second.
     */
    private fun expressTimetable(q: Map<String, String>): JSONObject {
        val (i, j) = indexOf(q["SF"]) to indexOf(q["ST"])
        val day = q["DT"] ?: format(Calendar.getInstance(), "yyyyMMdd")
        val cal = Calendar.getInstance().apply { time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(day)!! }
        val kinds = listOf("Limited Express", "Rapid")
        val date = JSONObject().put("year", day.take(4)).put("month", day.substring(4, 6)).put("day", day.substring(6, 8))
        fun stop(index: Int, type: String, minutes: Int) = JSONObject().put("A", JSONObject().put("code", stations[index].code))
            .put("stationName", stations[index].name).put("arrivalDepartureTime", JSONArray().put(JSONObject()
                .put("A", JSONObject().put("type", type)).put("time", JSONObject().put("hour", (minutes / 60).toString()).put("min", "%02d".format(minutes % 60)))))
        val trains = JSONArray()
        if (i >= 0 && j >= 0 && i != j) {
            val direction = if (j > i) "2" else "1"
            trainsAt(i, direction, dayType(cal)).filterIndexed { k, _ -> k % 10 == 0 }.forEachIndexed { n, leaves ->
                if (q["KK"] != null && q["KK"] != "-1" && q["KK"] != (n % 2).toString()) return@forEachIndexed
                trains.put(JSONObject().put("trainNo", "E${n + 1}").put("kind", kinds[n % 2]).put("trainGo", "${n + 1}")
                    .put("boundFor", terminal(direction).name).put("stationList", JSONObject().put("station", JSONArray()
                        .put(stop(i, "departure", leaves)).put(stop(j, "arrival", leaves + 3 * Math.abs(j - i))))))
            }
        }
        return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "0"))
            .put("condition", JSONObject().put("date", date).put("revisionDate", JSONObject().put("year", revision.take(4))
                .put("month", revision.substring(4, 6)).put("day", revision.substring(6, 8))))
            .put("trainList", JSONObject().put("train", trains)))
    }

    /** FC=319 (TouchAuthAPI): the limited express lines: the one line through every station, with FC=317's two kinds. */
    private fun expressLines(): JSONObject {
        fun coded(code: String) = JSONObject().put("A", JSONObject().put("code", code))
        val stops = JSONArray().apply { stations.forEach { put(coded(it.code).put("stationName", it.name)) } }
        val kinds = JSONArray().put(coded("0").put("kindName", "Limited Express")).put(coded("1").put("kindName", "Rapid"))
        val line = coded("1").put("lineName", "スタンドイン線").put("kindList", JSONObject().put("kind", kinds))
            .put("stationList", JSONObject().put("station", stops))
        return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "0"))
            .put("lineList", JSONObject().put("line", JSONArray().put(line))))
    }

    /**
     * FC=700 (TouchAuthAPI): the flights of day DT from airport SF to ST (named from the airport table). Each airline flies at 7, 10, 13, 16 and 19 o'clock,
     * JAL at :00, ANA :15, SKY :30, ADO :45, for 90 minutes; AIR 0 asks for JAL, 1 for ANA, 2 for the other airlines, -1 for all.
     */
    private fun airplaneTimetable(q: Map<String, String>): JSONObject {
        val airlines = listOf("JAL", "ANA", "SKY", "ADO")
        val asked = when (q["AIR"]) { "0" -> listOf("JAL"); "1" -> listOf("ANA"); "2" -> listOf("SKY", "ADO"); else -> airlines }
        val day = q["DT"] ?: format(Calendar.getInstance(), "yyyyMMdd")
        val date = JSONObject().put("year", day.take(4)).put("month", day.substring(4, 6)).put("day", day.substring(6, 8))
        fun airport(code: String?) = JSONObject().put("A", JSONObject().put("code", code)).put("stationName", airports.firstOrNull { it[0] == code }?.get(1) ?: "Airport $code")
        fun stop(code: String?, minutes: Int) = airport(code).put("date", date)
            .put("time", JSONObject().put("hour", (minutes / 60).toString()).put("min", "%02d".format(minutes % 60)))
            .put("stationLinkInfo", airport(code))
        val flights = JSONArray()
        for (hour in 7..19 step 3) for ((i, airline) in airlines.withIndex()) {
            if (airline !in asked) continue
            val leaves = hour * 60 + i * 15
            flights.put(JSONObject().put("lineName", "$airline ${100 * (i + 1) + hour}")
                .put("railKind", if (airline == "JAL" || airline == "ANA") airline else "other")
                .put("stationFrom", stop(q["SF"], leaves)).put("stationTo", stop(q["ST"], leaves + 90)))
        }
        val condition = JSONObject().put("stationFrom", airport(q["SF"])).put("stationTo", airport(q["ST"])).put("date", date)
            .put("companyList", JSONObject().put("companyName", JSONArray(asked)))
        return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "0"))
            .put("airTimetableDataList", JSONObject().put("airTimetableData", flights)).put("airCondition", condition))
    }

    /** The airports of the airport list (FC=701): code, name, area code and name, and whether it is a principal airport. */
    private val airports = listOf(
        listOf("CTS", "新千歳", "1", "北海道", "principal"), listOf("HND", "羽田", "2", "関東", "principal"), listOf("NRT", "成田", "2", "関東", ""),
        listOf("NGO", "中部", "3", "中部", ""), listOf("ITM", "伊丹", "4", "近畿", "principal"), listOf("KIX", "関西", "4", "近畿", ""),
        listOf("FUK", "福岡", "5", "九州", "principal"), listOf("OKA", "那覇", "6", "沖縄", "principal")
    )

    /** FC=701 (TouchAuthAPI): the airports flown on day DT (yyyyMMdd), as the "principal" list and the "all" list; no valid day is status "1". */
    private fun airportList(day: String?): JSONObject {
        val valid = day != null && runCatching { SimpleDateFormat("yyyyMMdd", Locale.JAPAN).apply { isLenient = false }.parse(day) }.isSuccess
        if (!valid) return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "1")))
        fun list(type: String, rows: List<List<String>>) = JSONObject().put("A", JSONObject().put("type", type)).put("airport", JSONArray(rows.map {
            JSONObject().put("A", JSONObject().put("code", it[0])).put("airportName", it[1]).put("area", JSONObject().put("A", JSONObject().put("code", it[2])).put("areaName", it[3]))
        }))
        val lists = JSONArray().put(list("principal", airports.filter { it[4] == "principal" })).put(list("all", airports))
        return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "0")).put("timetableAirportInfo", JSONObject().put("airportList", lists)))
    }

    /**
     * FC=410 (TouchAuthAPI): the walk from (stalati, stalong) to (endlati, endlong) along the streets: north or south first, then
     * east or west, so its one point is the corner (the app adds the two ends); its length in metres and minutes at 80 m a minute.
     * A point missing is errorCode "E400".
     */
    private fun walkRoute(q: Map<String, String>): JSONObject {
        val at = listOf("stalati", "stalong", "endlati", "endlong").map { q[it]?.toDoubleOrNull() ?: return JSONObject().put("errorCode", "E400").put("code", "200") }
        val metres = (Math.abs(at[2] - at[0]) + Math.abs(at[3] - at[1]) * Math.cos(Math.toRadians(at[0]))) * 111_000
        val corner = JSONObject().put("latitude", "%.6f".format(Locale.US, at[2])).put("longitude", "%.6f".format(Locale.US, at[1]))
        return JSONObject().put("points", JSONArray().put(corner)).put("distance", metres.toInt()).put("time", Math.ceil(metres / 80).toInt())
    }

    /** Where some of the script's stations lie: Tokyo datum, degrees.minutes.seconds as the app sends LATF/LNGF. */
    private val stationPlaces = mapOf(
        "22828" to ("35.40.40.83" to "139.46.13.20"), "22741" to ("35.41.10.92" to "139.42.13.02"), "22715" to ("35.39.17.30" to "139.42.17.42"),
        "22769" to ("35.37.30.86" to "139.44.31.07"), "22513" to ("35.43.32.54" to "139.42.48.91"), "22492" to ("35.42.37.96" to "139.46.49.68"),
        "22506" to ("35.41.43.65" to "139.46.38.75")
    )

    private fun degrees(dms: String?) = dms?.split(".")?.takeIf { it.size == 4 }?.let { it[0].toDouble() + it[1].toDouble() / 60 + "${it[2]}.${it[3]}".toDouble() / 3600 }

    private fun placeMetres(place: Pair<String, String>, lat: Double, lng: Double) =
        (Math.hypot(degrees(place.first)!! - lat, (degrees(place.second)!! - lng) * Math.cos(Math.toRadians(lat))) * 111_000).toInt()

    /**
     * A route search from a point (SF 10900 with LATF/LNGF, as the app sends a spot or its current location, in
     * degrees.minutes.seconds or in degrees): the station of stationPlaces nearest to it within 3 km, or -1 (status 1).
     */
    private fun nearestPlace(q: Map<String, String>): Int {
        val lat = degrees(q["LATF"]) ?: q["LATF"]?.toDoubleOrNull() ?: return -1
        val lng = degrees(q["LNGF"]) ?: q["LNGF"]?.toDoubleOrNull() ?: return -1
        val code = stationPlaces.mapValues { placeMetres(it.value, lat, lng) }.filterValues { it <= 3000 }.minByOrNull { it.value }?.key
        return indexOf(code)
    }

    /**
     * FC=102 with a point (LATF, LNGF; TouchAuthAPI): the stations of stationPlaces within 3 km of it (with RB=2 their bus
     * stops), nearest first, with the distance in metres and the walk in minutes at 80 m a minute; a point that can't be read is status "1".
     */
    private fun nearStations(q: Map<String, String>): JSONObject {
        val lat = degrees(q["LATF"])
        val lng = degrees(q["LNGF"])
        if (lat == null || lng == null) return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "1")))
        fun metres(place: Pair<String, String>) = placeMetres(place, lat, lng)
        val near = JSONArray()
        stations.filter { it.code in stationPlaces }.map { it to metres(stationPlaces.getValue(it.code)) }.filter { it.second <= 3000 }.sortedBy { it.second }
            .forEach { (at, m) ->
                val place = stationPlaces.getValue(at.code)
                val station = if (q["RB"] == "2") busStop(at) else at
                near.put(JSONObject().put("A", JSONObject().put("code", station.code)).put("stationName", station.name).put("stationKanaName", station.ruby)
                    .put("coordinate", JSONObject().put("latitude", place.first).put("longitude", place.second)).put("distance", "$m").put("timeToStation", "${(m + 79) / 80}"))
            }
        val candidates = JSONObject().put("candidateStationList", JSONArray().put(JSONObject().put("station", near)))
        return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "0")).put("stationSelectionList", candidates))
    }

    /**
     * FC=9018 (TouchAuthAPI; the traffic tab's nearby lines): the stations of stationPlaces within distance metres (4000 if
     * none) of the point (lat, lng in degrees), nearest first, each with its line (the network's one line, code 1).
     */
    private fun nearLineStations(q: Map<String, String>): JSONArray {
        val near = JSONArray()
        val lat = q["lat"]?.toDoubleOrNull() ?: return near
        val lng = q["lng"]?.toDoubleOrNull() ?: return near
        val within = q["distance"]?.toIntOrNull() ?: 4000
        fun metres(place: Pair<String, String>) =
            (Math.hypot(degrees(place.first)!! - lat, (degrees(place.second)!! - lng) * Math.cos(Math.toRadians(lat))) * 111_000).toInt()
        stations.filter { it.code in stationPlaces }.map { it to metres(stationPlaces.getValue(it.code)) }.filter { it.second <= within }
            .sortedBy { it.second }.forEach { (station, m) ->
                near.put(JSONObject().put("code", station.code).put("name", station.name).put("distance", m)
                    .put("lineList", JSONArray().put(JSONObject().put("code", "1").put("name", "スタンドイン線"))))
            }
        return near
    }

    /**
     * FC=102 with a line name (LV1; the detour search): the network's lines whose name starts with it, each with its route
     * search code (the one line, code 1, as FC=301 and FC=9025 give it); none is status "1".
     */
    private fun lineSelection(name: String): JSONObject {
        val found = listOf("1" to "スタンドイン線").filter { name.isNotEmpty() && it.second.startsWith(name) }
        val lines = JSONArray()
        found.forEach { (code, lineName) -> lines.put(JSONObject().put("lineName", lineName).put("codeList", JSONObject().put("code", JSONArray().put(code)))) }
        val doc = JSONObject().put("A", JSONObject().put("status", if (found.isEmpty()) "1" else "0"))
        if (found.isNotEmpty()) doc.put("lineSelectionList", JSONObject().put("candidateLineList", JSONArray().put(JSONObject().put("line", lines))))
        return JSONObject().put("trainDoc", doc)
    }

    /**
     * FC=102 with a station name (SF): the script's stations whose name starts with it, with their place where
     * stationPlaces has one (Tokyo datum, as LATF/LNGF); none is status "1".
     */
    private fun stationSelection(name: String): JSONObject {
        val found = stations.filter { name.isNotEmpty() && it.name.startsWith(name) }
        val list = JSONArray()
        found.forEach { station ->
            val entry = JSONObject().put("A", JSONObject().put("code", station.code)).put("stationName", station.name).put("stationKanaName", station.ruby)
            stationPlaces[station.code]?.let { entry.put("coordinate", JSONObject().put("latitude", it.first).put("longitude", it.second)) }
            list.put(entry)
        }
        val doc = JSONObject().put("A", JSONObject().put("status", if (found.isEmpty()) "1" else "0"))
        if (found.isNotEmpty()) doc.put("stationSelectionList", JSONObject().put("candidateStationList", JSONArray().put(JSONObject().put("station", list))))
        return JSONObject().put("trainDoc", doc)
    }

    /** FC=3000 (TouchAuthAPI): the notices held now, as the notice list's JSON. */
    private fun noticeList(): JSONObject {
        val data = JSONArray()
        notices.forEach {
            data.put(JSONObject().put("id", it.id).put("title", it.title).put("startDate", it.start).put("endDate", it.end)
                .put("showDate", it.start.substringBefore(" ")).put("kakin", it.kakin).put("account", it.account)
                .put("message", JSONArray().put(JSONObject().put("text", it.message))))
        }
        return JSONObject().put("status", "0").put("updated", System.currentTimeMillis()).put("data", data)
    }

    /** The campaign list: the campaigns running now, "OK" for a request of a service with a valid key, else "NG" and none. */
    private fun campaignList(body: String): JSONObject {
        val request = JSONObject(body)
        val valid = request.optString("serviceId").isNotEmpty() && lkeyValid(request.optJSONObject("request")?.optString("lkey"))
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(Date())
        val data = JSONArray()
        campaigns.filter { valid && it.start <= now && now <= it.end }.forEach {
            // the app reads the times as yyyyMMddHHmmss (MainTabHostViewModel's campaign popup)
            data.put(JSONObject().put("campaignId", it.id).put("campaignName", it.name)
                .put("startTime", it.start.filter(Char::isDigit)).put("endTime", it.end.filter(Char::isDigit)))
        }
        return JSONObject().put("status", if (valid) "OK" else "NG").put("data", data)
    }

    /**
     * FC=9009 (TouchAuthAPI): one entry a line id asked for (split at commas and colons), with the notices held for it; none
     * is normal service ("0"); a 新幹線 is a Torvofen line (no detour). Times are yyyyMMddHHmm. Its relations: the line under
     * its full name (company and line) as "0" + its id, which the app names the page and keys its history by (asked for,
     * it answers for the same line), and the line itself (the ids not starting with 0 are the ones whose stations a report asks for).
     */
    private fun lineTraffic(lines: String): JSONObject {
        val time = SimpleDateFormat("yyyyMMddHHmm", Locale.JAPAN)
        val response = JSONArray()
        lines.split(",", ":").map { it.trim() }.filter { it.isNotEmpty() }.forEach { id ->
            val line = if (id.startsWith("0")) id.drop(1) else id
            val held = trafficNotices.filter { it.lineId == line }
            val details = JSONArray()
            held.forEach { details.put(JSONObject().put("status", it.status).put("supplier", it.company).put("text", it.text).put("time", time.format(it.time))) }
            val name = held.firstOrNull()?.line ?: line
            val relations = JSONArray().put(JSONObject().put("id", "0$line").put("name", listOfNotNull(companies[held.firstOrNull()?.company], name).joinToString(" ")))
                .put(JSONObject().put("id", line).put("name", name))
            response.put(JSONObject().put("line", JSONObject().put("id", id).put("name", name)).put("relations", relations)
                .put("old_line_ids", JSONArray().put(JSONObject().put("id", id)))
                .put("traffic_status", held.lastOrNull()?.status ?: "0").put("details", details)
                .put("torvofen", (held.firstOrNull()?.line ?: id).contains("新幹線")))
        }
        return JSONObject().put("status", 0).put("response", response)
    }

    /** FC=9016 (TouchAuthAPI): the airlines held now, with the time of the latest change. */
    private fun airlineList(): JSONObject {
        val list = JSONArray()
        airlines.forEach { list.put(JSONObject().put("code", it.code).put("name", it.name)) }
        return JSONObject().put("status", 0).put("response", JSONObject().put("airComapny", list).put("updateTime", airlinesUpdated()))
    }

    private fun airlinesUpdated() = airlines.maxOfOrNull { it.updated } ?: revision

    /** FC=9021 (TouchAuthAPI): the cached data the server holds, each with its update time and the FC that fetches it. */
    private fun cacheList() = JSONObject().put("status", 0).put("response", JSONObject()
        .put("airplane/company", JSONObject().put("updateTime", airlinesUpdated()).put("FC", JSONArray().put(9016))))

    /** The traffic areas (id, name), and where each company of the script's diainfo_company runs: area id, prefecture code and name. */
    private val trafficAreaNames = listOf("1" to "北海道", "2" to "東北", "3" to "関東", "4" to "中部", "5" to "近畿", "6" to "中国・四国", "7" to "九州")
    private val companyPlaces = mapOf("1" to listOf("3", "13", "東京都"), "2" to listOf("4", "23", "愛知県"), "3" to listOf("5", "27", "大阪府"),
        "4" to listOf("3", "13", "東京都"), "5" to listOf("3", "13", "東京都"))

    /**
     * FC=9010 (TouchAuthAPI): the traffic areas, each with the prefectures where the script's companies run, their
     * companies and each company's lines: the lines its traffic notices name, with the latest notice's status.
     */
    private fun trafficAreas(): JSONObject {
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.JAPAN)
        val areas = JSONArray()
        trafficAreaNames.forEach { (areaId, areaName) ->
            val prefectures = JSONArray()
            companyPlaces.filterValues { it[0] == areaId }.entries.groupBy { it.value[1] }.forEach { (prefCode, held) ->
                val list = JSONArray()
                held.forEach { (companyId, _) ->
                    val lines = JSONArray()
                    trafficNotices.filter { it.company == companyId }.groupBy { it.lineId }.forEach { (lineId, notices) ->
                        val details = JSONArray()
                        notices.forEach { details.put(JSONObject().put("status", it.status).put("supplier", companies[companyId]).put("text", it.text).put("time", time.format(it.time))) }
                        lines.put(JSONObject().put("id", lineId).put("name", notices.last().line).put("short_name", notices.last().line)
                            .put("traffic_status", notices.last().status).put("details", details))
                    }
                    list.put(JSONObject().put("id", companyId).put("name", companies[companyId]).put("lines", lines))
                }
                prefectures.put(JSONObject().put("id", prefCode).put("name", held.first().value[2]).put("companys", list))
            }
            areas.put(JSONObject().put("area", JSONObject().put("id", areaId).put("name", areaName)).put("prefectures", prefectures))
        }
        return JSONObject().put("status", 0).put("response", areas)
    }

    /**
     * FC=9019 (TouchAuthAPI): the stations where the booking site sells limited express tickets, by station code: every
     * station of the line (FC=317's trains stop at each), with its name and the booking site's id for it ("E" + code).
     */
    private fun ticketSales(): JSONObject {
        val sales = JSONObject()
        stations.forEach { sales.put(it.code, JSONObject().put("name", it.name).put("eki_id", "E${it.code}")) }
        return JSONObject().put("status", 0).put("response", JSONObject().put("ticketSelesInfo", sales))
    }

    /**
     * FC=9020 (TouchAuthAPI): the train-and-hotel packs, by "departure code-arrival code": sold between two stations of
     * different areas (a station's area is the first two digits of its code), the pack's area being the arrival's and
     * its departure area the departure's; direction as FC=317 (2 down the line, 1 up).
     */
    private fun hotelPackSales(): JSONObject {
        val packs = JSONObject()
        for ((i, from) in stations.withIndex()) for ((j, to) in stations.withIndex()) {
            if (from.code.take(2) == to.code.take(2)) continue
            packs.put("${from.code}-${to.code}", JSONObject().put("sfCode", from.code).put("stCode", to.code)
                .put("area", to.code.take(2)).put("prefCode", to.code.take(2)).put("departure", from.code.take(2))
                .put("direction", if (j > i) "2" else "1"))
        }
        return JSONObject().put("status", "0").put("response", JSONObject().put("hotelPackSelesInfo", packs))
    }

    /**
     * The account API (form fields): FC=10 login (email, passwd), 20 register (email, passwd, eid), 60 account
     * information (eid), 70 withdrawal (eid, sw: the password hashed as the app hashes it). LKEY is
     * sha256("android" + yyyyMMdd + the email (10, 20) or the eid (60, 70)); a wrong key is status "-1".
     */
    private fun account(f: Map<String, String>): JSONObject {
        val fc = f["FC"]
        val key = if (fc == "10" || fc == "20") f["email"] else f["eid"]
        val days = (-1..1).map { format(Calendar.getInstance().apply { add(Calendar.DATE, it) }, "yyyyMMdd") }
        if (key == null || days.none { f["LKEY"] == sha256("android$it$key") }) return JSONObject().put("status", "-1")
        val holder = accounts.firstOrNull { it.eid == f["eid"] }
        return when (fc) {
            "10" -> accounts.firstOrNull { it.email == f["email"] && it.password == f["passwd"] }?.let {
                JSONObject().put("status", "1").put("eid", it.eid).put("account_carrier_flag", it.carrierFlag).put("account_pay_name", it.payName)
            } ?: JSONObject().put("status", "0")
            "20" -> if (accounts.any { it.email == f["email"] }) JSONObject().put("status", "-2") else {
                val eid = f["eid"]?.takeIf { it.isNotEmpty() && holder == null }
                    ?: generateSequence(accounts.size + 1) { it + 1 }.map { "E%08d".format(it) }.first { id -> accounts.none { it.eid == id } }
                accounts += Account(eid, key, f["passwd"] ?: "")
                JSONObject().put("status", "1").put("eid", eid)
            }
            "60" -> holder?.let { JSONObject().put("status", "1").put("email", it.email).put("carrier_flag", it.carrierFlag).put("course", if (it.carrierFlag == null) 0 else 1) }
                ?: JSONObject().put("status", "0")
            "70" -> if (holder != null && f["sw"] == passwordHash(holder.password)) {
                accounts.remove(holder)
                JSONObject().put("status", "0")
            } else JSONObject().put("status", "-1")
            else -> JSONObject().put("status", "-1")
        }
    }

    /** The app's password hash: 1000 rounds of sha256(previous + password + salt), starting from the password. */
    private fun passwordHash(password: String): String {
        var sw = password
        repeat(1000) { sw = sha256(sw + password + "PASSWORD_SALT") }
        return sw
    }

    /** FC=9501 (TouchAuthAPI): the trains leaving TS toward LS on DT, each with the section's basic fare and seat charges (1 reserved, 2 green). */
    private fun torvofenFare(q: Map<String, String>): JSONObject {
        val from = indexOf(q["TS"])
        val to = indexOf(q["LS"])
        if (from < 0 || to < 0 || from == to) return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "1")))
        val cal = Calendar.getInstance().apply { time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(q["DT"] ?: format(this, "yyyyMMdd"))!! }
        val stops = Math.abs(to - from)
        val trains = JSONArray()
        trainsAt(from, if (to > from) "2" else "1", dayType(cal)).forEachIndexed { i, dep ->
            val charges = JSONArray().put(JSONObject().put("seatClassCode", "1").put("charge", "${100 * stops}"))
                .put(JSONObject().put("seatClassCode", "2").put("charge", "${250 * stops}"))
            trains.put(JSONObject().put("trainIndex", "$i").put("seatClassCodeList", "1,2").put("depDate", format(cal, "yyyyMMdd") + "%02d%02d".format(dep / 60, dep % 60))
                .put("sectionFare", JSONObject().put("basicFare", "${140 + 30 * stops}").put("chargeInfoList", JSONObject().put("chargeInfo", charges))))
        }
        val seats = JSONArray().put(JSONObject().put("code", "1").put("name", "指定席")).put(JSONObject().put("code", "2").put("name", "グリーン車"))
        val section = JSONObject().put("seatClassList", JSONObject().put("seatClass", seats)).put("trainList", JSONObject().put("train", trains))
        return JSONObject().put("trainDoc", JSONObject().put("A", JSONObject().put("status", "0")).put("routeSectionList", JSONObject().put("routeSection", JSONArray().put(section))))
    }

    /** The station search as one types (inc/v2/norikae, inc/v2/timetable): [[stations whose name or reading starts with q], [bus stops likewise]]. */
    private fun stationSearch(text: String): JSONArray {
        fun found(places: List<Station>) = JSONArray().apply {
            places.filter { text.isNotEmpty() && (it.name.startsWith(text) || it.ruby.startsWith(text)) }
                .forEach { put(JSONObject().put("code", it.code).put("name", it.name).put("ruby", it.ruby)) }
        }
        return JSONArray().put(JSONArray().put(JSONObject().put("result", found(stations))))
            .put(JSONArray().put(JSONObject().put("result", found(stations.map(::busStop)))))
    }

    /** The bus stop before a station: its code and 00 (seven digits, as the app tells a stop's code), named 駅前. */
    private fun busStop(station: Station) = Station(station.code + "00", station.name + "駅前", station.ruby + "えきまえ")

    /** A bus stop's name: a station's stop's, else 停留所 and the code. */
    private fun stopName(code: String) = stations.map(::busStop).firstOrNull { it.code == code }?.name ?: "停留所$code"

    /**
     * The line-name search (inc/v2/nt_line): [{more, result}], the lines whose name or reading holds q: those that the traffic
     * notices name and the network's own (code 1), each with its company and area where a notice names them.
     */
    private fun lineSearch(text: String): JSONArray {
        val lines = (trafficNotices.map { Triple(it.lineId, it.line, "") } + Triple("1", "スタンドイン線", "すたんどいんせん")).distinctBy { it.first }
        val result = JSONArray()
        lines.filter { (_, name, ruby) -> text.isNotEmpty() && (text in name || text in ruby) }.forEach { (code, name, ruby) ->
            val company = trafficNotices.firstOrNull { it.lineId == code }?.company
            result.put(JSONObject().put("code", code).put("name", name).put("ruby", ruby).put("company", companies[company])
                .put("area", trafficAreaNames.firstOrNull { it.first == companyPlaces[company]?.get(0) }?.second))
        }
        return JSONArray().put(JSONObject().put("more", false).put("result", result))
    }

    /** FC=2010: the station database built from the script, zipped as one SQLite file. */
    private fun stationDataZip(): ByteArray {
        val file = File.createTempFile("stations", ".db")
        file.delete()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        try {
            statements(script.readText()).forEach { db.execSQL(it) }
        } finally {
            db.close()
        }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("stations.db"))
            zip.write(file.readBytes())
            zip.closeEntry()
        }
        file.delete()
        return out.toByteArray()
    }

    /** Records an opened push's history ({"service_id", "request": {"push_id", "device_id", ...}}); no push or device id is code 400. */
    private fun pushHistory(body: String): JSONObject {
        val request = runCatching { JSONObject(body).getJSONObject("request") }.getOrNull()
        if (request?.optString("push_id").isNullOrEmpty() || request?.optString("device_id").isNullOrEmpty()) return JSONObject().put("errorCode", "E400").put("code", "400")
        pushHistory += request!!
        return JSONObject().put("errorCode", "").put("code", "200")
    }

    /** The membership page's images by app version: [{version, images: [{svid, sizes: [two sizes, each with its image URLs]}]}] from [paymentImages]. */
    private fun paymentImageList(): JSONArray {
        val list = JSONArray()
        paymentImages.groupBy { it.version }.forEach { (version, images) ->
            val entries = JSONArray()
            images.forEach { image ->
                val sizes = JSONArray()
                (1..2).forEach { n ->
                    val url = "http://127.0.0.1:$port/help/appli/images/${image.svid}_$n.png"
                    sizes.put(JSONObject().put("image_url1", url).put("image_url2", url).put("image_url3", url).put("width", image.width).put("height", image.height))
                }
                entries.put(JSONObject().put("svid", image.svid).put("sizes", sizes))
            }
            list.put(JSONObject().put("version", version).put("images", entries))
        }
        return list
    }

    /** The script's statements: comments dropped, split at the semicolons that end a line. */
    private fun statements(sql: String): List<String> =
        sql.lines().filterNot { it.trimStart().startsWith("--") }.joinToString("\n")
            .split(Regex(";\\s*\n")).map { it.trim().removeSuffix(";") }.filter { it.isNotEmpty() }
}
