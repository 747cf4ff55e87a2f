/*
 * Collects stateless helpers for the transit app: date and weekday formatting, SHA-256 keys built
 * from the current day, and station objects built from coordinates and reverse geocoding. Other
 * helpers map coordinates to degree-minute-second strings and build a Gson instance that picks
 * route-cell subclasses by a "cellType" label. The rest set up last-train alarms through
 * AlarmManager and assemble common parameters for campaign requests and analytics bundles.
 * computeLKey feeds both buildCampaignRequest and buildAnalyticsBundle, and getAddressName feeds
 * both station builders. The object keeps no state of its own; every result is derived from the
 * arguments, the clock, resources or UserSessionStore.
 */
package app.history

import U.*

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import app.compose.color.ColorPalette
import app.data.ColorLookup
import app.data.RuntimeCellTypeFactory
import app.data.UserSessionStore
import app.graphics.AndroidMatrixUtils
import app.log.AppLogger
import app.res.ResourceUtils
import app.text.SearchUiHelpers
import app.ui.UiHelpers
import com.altezo.android.R
import com.altezo.android.model.LocationJPData
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TabTimeAlarmDTO
import com.altezo.android.model.request.CampaignRequest
import com.altezo.android.model.route.EKCommuterFareCell
import com.altezo.android.model.route.EKCommuterFareCellAdvice
import com.altezo.android.model.route.EKCommuterFareCellFare
import com.altezo.android.model.route.EKCommuterFareCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellLineMessage
import com.altezo.android.model.route.EKNorikaeRouteCellRiding
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteCellSuggest
import com.altezo.android.service.alarm.AlarmNotificationReceiver
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * App-wide helper functions.
 */
object CommonUtils {

    /**
     * Formats a Calendar instance into a date-time string.
     *
     * @param cal Calendar
     * @param formatStr Format pattern. When empty a default pattern is used.
     * @param insertWeek When true the `%` in the pattern is replaced with the Japanese weekday name.
     */
    @JvmStatic
    fun formatCalendar(cal: Calendar, formatStr: String?, insertWeek: Boolean): String {
        // weekdayName stays empty unless a weekday is needed, so a pattern with "%" but insertWeek
        // false keeps the literal "%".
        var weekdayName = ""
        var pattern = formatStr
        var includeWeekday = insertWeek
        // Only the empty string selects the default pattern, and that pattern always turns on the
        // weekday; any other pattern uses the caller's insertWeek as given.
        if ("" == formatStr) {
            pattern = "yyyy/MM/dd(%) HH:mm"
            includeWeekday = true
        }
        // "%" is not a SimpleDateFormat pattern letter, so it passes through the formatting step
        // unchanged and is replaced afterwards; a Sunday at 09:05 with the default pattern gives
        // "yyyy/MM/dd(日) 09:05" with the real year, month and day filled in.
        val dateStr = java.text.SimpleDateFormat(pattern, java.util.Locale.JAPAN)
            .format(cal.time)
        if (includeWeekday) {
            when (cal[java.util.Calendar.DAY_OF_WEEK]) {
                java.util.Calendar.SUNDAY -> weekdayName = "日"
                java.util.Calendar.MONDAY -> weekdayName = "月"
                java.util.Calendar.TUESDAY -> weekdayName = "火"
                java.util.Calendar.WEDNESDAY -> weekdayName = "水"
                java.util.Calendar.THURSDAY -> weekdayName = "木"
                java.util.Calendar.FRIDAY -> weekdayName = "金"
                java.util.Calendar.SATURDAY -> weekdayName = "土"
            }
            // replace swaps every "%" in the output, and if the pattern has none the string is
            // returned unchanged.
            return dateStr.replace("%", weekdayName)
        }
        return dateStr
    }

    /**
     * LKeyを作成するメソッド.
     *
     * @param setKey String
     * @return String? generated LKey (null on error)
     */
    fun computeLKey(setKey: String): String? {
        // The day comes from the device clock and default time zone, so every key built on the
        // same local day with the same setKey is identical.
        val now = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.JAPANESE)
            .format(java.util.Date(System.currentTimeMillis()))
        // The hashed input is "android", then the eight-digit day, then setKey; an empty setKey
        // hashes only the prefix and the day.
        val keyBase = "android$now$setKey"
        try {
            val digest: java.security.MessageDigest = java.security.MessageDigest.getInstance("SHA-256")
            digest.update(keyBase.toByteArray(charset("UTF-8")))
            val messageDigest = digest.digest()
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF turns the signed byte into 0..255, and values below 16 get a
                // leading zero, so 0x0A becomes "0a" and the 32-byte digest always yields 64 hex
                // characters.
                val v = 0xFF and aMessageDigest.toInt()
                if (v < 16) hexString.append("0")
                hexString.append(Integer.toHexString(v))
            }
            return hexString.toString()
        } catch (e: Exception) {
            AppLogger.logError("getLKey Exception: " + e.message + " ")
        }
        // Reached only when hashing or the UTF-8 encoding throws; callers then receive null.
        return null
    }

    /** 内部ID(KEY) を作成する */
    @JvmStatic
    fun buildCoordinateKey(fromLatLng: LatLng?, toLatLng: LatLng?, routeType: String?, options: String?): String {
        // Parts are joined with "-" in a fixed order; a null LatLng contributes the text "null" to
        // both of its slots instead of throwing, and a null routeType or options appears as "null"
        // as well.
        val fromKey = (fromLatLng?.latitude.toString() + "-" + fromLatLng?.longitude + "-" +
                toLatLng?.latitude + "-" + toLatLng?.longitude + "-" + routeType + "-" + options)
        return fromKey
    }

    /** 緯度経度から住所名を取得する */
    @JvmStatic
    fun getAddressName(latLng: LatLng, context: Context): String {
        // The Japanese locale is requested for the returned address lines; up to five results are
        // asked for, but only the first is used.
        val geocoder = Geocoder(context, java.util.Locale.JAPAN)
        return try {
            val myAddress: List<android.location.Address>? = geocoder.getFromLocation(
                latLng.latitude,
                latLng.longitude,
                5
            )
            // A null or empty result list falls back to the designated-location resource string,
            // which is also what an IOException from the geocoder returns.
            if (myAddress == null || myAddress.isEmpty()) {
                context.getString(R.string.designated_location)
            } else {
                val sAddRess = myAddress[0].getAddressLine(0)!!
                // 末尾の空要素を除いて分割する
                val geoBestMatch: Array<String> =
                    sAddRess.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val length = geoBestMatch.size
                // The empty-string check also protects the index below, because splitting "" and
                // dropping trailing empties leaves an empty array.
                if (sAddRess == "日本" || sAddRess == "") {
                    context.getString(R.string.designated_location)
                } else {
                    // Returns the last space-separated token of the first address line; a line
                    // with no spaces is returned whole.
                    geoBestMatch[length - 1]
                }
            }
        } catch (e: IOException) {
            context.getString(R.string.designated_location)
        }
    }

    /**
     * Resolves a line color in three steps: the lookup for lineColor, then the lookup for key "0",
     * then a fixed grey; only a null lineColor skips all three and returns the palette default.
     */
    @JvmStatic
    fun getColorOrDefault(lineColor: String?, isDark: Boolean): Long {
        return if (lineColor == null) {
            ColorPalette.defaultColor.value.toLong()
        } else {
            val colorStr = ColorLookup.getColor(lineColor, isDark)
                ?: ColorLookup.getColor("0", isDark)
            AndroidMatrixUtils.colorToLong(
                Color.parseColor(colorStr ?: "#A9A9A9")
            )
        }
    }

    /**
     * Builds a query string from name/value pairs appended to a fixed feedback address; pairs
     * whose value is null are skipped, so ("a" to 1, "b" to null) adds only "&a=1".
     */
    @JvmStatic
    fun buildFeedbackUrl(vararg params: Pair<String, Any?>): String {
        var query = ""
        for (p in params) {
            if (p.second == null) continue
            query += "&" + p.first + "=" + p.second
        }
        // The base address already ends with a query parameter, which is why every added pair
        // starts with "&".
        return "https://railinfo.example/contact/feedback?dpt=andapp" + query
    }

    /**
     * Gsonを作成する。
     *
     * @return Gson
     */
    @JvmStatic
    fun createGson(): Gson {
        // 乗換経路
        val typeFactory: RuntimeCellTypeFactory =
            RuntimeCellTypeFactory.of(EKNorikaeRouteCell::class.java, "cellType", false)
                .registerLabeledSubtype(
                    EKNorikaeRouteCellHeader::class.java,
                    0
                )
                .registerLabeledSubtype(
                    EKNorikaeRouteCellStation::class.java,
                    1
                )
                .registerLabeledSubtype(
                    EKNorikaeRouteCellStation::class.java,
                    3
                )
                .registerLabeledSubtype(
                    EKNorikaeRouteCellStation::class.java,
                    2
                )
                .registerLabeledSubtype(
                    EKNorikaeRouteCellRiding::class.java,
                    5
                )
                .registerLabeledSubtype(
                    EKNorikaeRouteCellLine::class.java,
                    4
                )
                .registerLabeledSubtype(
                    EKNorikaeRouteCellLineMessage::class.java,
                    7
                )
                .registerLabeledSubtype(
                    EKNorikaeRouteCellSuggest::class.java,
                    6
                )
        // 通勤経路
        val typeFactoryCommuter: RuntimeCellTypeFactory =
            RuntimeCellTypeFactory.of(EKCommuterFareCell::class.java, "cellType", false)
                .registerSubtype(EKCommuterFareCellHeader::class.java, 0)
                .registerSubtype(EKCommuterFareCellFare::class.java, 1)
                .registerSubtype(EKCommuterFareCellAdvice::class.java, 2)

        // Both factories are registered so the same Gson can read transfer-route cells and
        // commuter-fare cells; each picks the subclass from the "cellType" field, and transfer
        // labels 1, 2 and 3 all map to the station cell class.
        return GsonBuilder()
            .registerTypeAdapterFactory(typeFactory)
            .registerTypeAdapterFactory(typeFactoryCommuter)
            .create()
    }

    /**
     * ステータスコードを作成する.
     */
    @JvmStatic
    fun buildStatusCode(
        userSelectCost: String?,
        isShowMessage: Boolean,
        viaTrain: Boolean,
        viaAir: Boolean,
        viaBus: Boolean
    ): String {
        // The code is built in fixed-width segments: "01", train 3 chars, air 2 chars, bus 3
        // chars, so it is 10 characters long, or 16 with the message segment.
        val statusCode = StringBuilder("01")
        // 電車
        if (viaTrain) statusCode.append("000") else statusCode.append("444")
        // 飛行機
        if (viaAir) if (userSelectCost != null && userSelectCost.toInt() == 0) statusCode.append("55") else statusCode.append(
            "00"
        ) else statusCode.append("44")
        // バス
        if (viaBus) if (userSelectCost != null && userSelectCost.toInt() == 0) statusCode.append("555") else statusCode.append(
            "000"
        ) else statusCode.append("444")
        // メッセージコード
        if (isShowMessage) {
            // Example: train on, air on with userSelectCost "0", bus off and a message gives "01"
            // + "000" + "55" + "444" + "000000" = "0100055444000000".
            statusCode.append("000000")
        }
        return statusCode.toString()
    }

    /**
     * Makes a search-ready station at a tapped coordinate whose name and address both come from
     * reverse geocoding, so this call may block on the geocoder.
     */
    @JvmStatic
    fun createStationFromLatLng(latLng: LatLng, context: Context): StationDTO {
        // US symbols guarantee a dot decimal separator, and the "0" pattern disables grouping.
        val df: DecimalFormat = DecimalFormat("0", DecimalFormatSymbols(Locale.US))
        df.applyPattern("0")
        // Forcing exactly six fraction digits turns 35.6812 into "35.681200", so coordinate
        // strings always have the same precision.
        df.maximumFractionDigits = 6
        df.minimumFractionDigits = 6
        val station: StationDTO = StationDTO.generateDataEmpty()
        val addressName = getAddressName(latLng, context)
        station.name = addressName
        station.address = addressName
        station.latitude = df.format(latLng.latitude).replace(",", ".")
        station.longitude = df.format(latLng.longitude).replace(",", ".")
        station.autoSearch = true
        return station
    }

    /**
     * Differs from createStationFromLatLng: the name is geocoded only when showAddress is true,
     * otherwise it is the current-location resource string, and the address field is never set.
     */
    @JvmStatic
    fun createCurrentLocationStation(context: Context, latLng: LatLng, showAddress: Boolean): StationDTO {
        val df: DecimalFormat = DecimalFormat("0", DecimalFormatSymbols(Locale.US))
        df.applyPattern("0")
        df.maximumFractionDigits = 6
        df.minimumFractionDigits = 6
        val station: StationDTO = StationDTO.generateDataEmpty()
        if (showAddress) {
            station.name = getAddressName(latLng, context)
        } else {
            station.name = context.getString(R.string.current_location)
        }
        station.latitude = df.format(latLng.latitude).replace(",", ".")
        station.longitude = df.format(latLng.longitude).replace(",", ".")
        station.autoSearch = true
        return station
    }

    /**
     * 住まい探し画面を起動する.
     *
     * @param isRentHouse Trueの場合は賃貸物件、Falseの場合は中古物件を表示
     * @param isUseStationCode True=駅コードを使用、False=市区町村コードを使用
     */
    @JvmStatic
    fun openHousingPage(context: Context, code: String, isRentHouse: Boolean, isUseStationCode: Boolean) {
        // Four page variants: rental or used housing, each keyed by a station code or a city code,
        // with the code appended to the end of the path.
        if (isUseStationCode) {
            if (isRentHouse) {
                com.bumptech.glide.AppUtils.openLink(context, "https://railinfo.example/local-info/rental-housing/all/station-" + code)
            } else {
                com.bumptech.glide.AppUtils.openLink(context, "https://railinfo.example/local-info/used-housing/all/station-" + code)
            }
        } else {
            if (isRentHouse) {
                com.bumptech.glide.AppUtils.openLink(context, "https://railinfo.example/local-info/rental-housing/all/city-" + code)
            } else {
                com.bumptech.glide.AppUtils.openLink(context, "https://railinfo.example/local-info/used-housing/all/city-" + code)
            }
        }
    }

    /**
     * 緯度経度を日本測地系の度.分.秒表記に変換する
     *
     * @param mLat Latitude
     * @param mLon Longitude
     * @return LocationJPData
     */
    @JvmStatic
    fun toLocationJPData(mLat: Double, mLon: Double): LocationJPData {
        // Fixed coefficients of the linear transform that produces the converted latitude and
        // longitude, as the KDoc describes; each output depends on both inputs.
        val p = 1.000106961
        val q = -1.7467e-05
        val r = -0.004602017
        val s = 4.6047e-05
        val t = 1.000083049
        val u = -0.010041046

        val lat = mLat * p + mLon * q + r
        val lon = mLat * s + mLon * t + u
        // toInt truncates toward zero, so the integer part is the whole-degree value.
        val latd = lat.toInt()
        val lond = lon.toInt()
        // Minutes are the truncated fraction times 60; for lat 35.5 this gives degrees 35, minutes
        // 30.
        val latm = (60.0 * (lat - latd)).toInt()
        val lonm = (60.0 * (lon - lond)).toInt()
        // Seconds are the remainder times 60, rounded to two decimals by scaling by 100, rounding
        // and dividing back.
        val lats =
            ((100.0 * (60.0 * (60.0 * (lat - latd) - latm))).roundToInt() / 100.0).toDouble()
        val lons =
            ((100.0 * (60.0 * (60.0 * (lon - lond) - lonm))).roundToInt() / 100.0).toDouble()
        // The pattern pads longitude seconds to two integer and two fraction digits, so 0.0 prints
        // "00.00", while latitude seconds use Double.toString and print "0.0".
        val format = DecimalFormat("00.00")
        val strLat = latd.toString() + "." + latm.toString() + "." + lats
        // Parts are joined with dots, e.g. "35.30.0"; the comma replacement below turns any locale
        // comma produced by the DecimalFormat back into a dot.
        val strLon = lond.toString() + "." + lonm.toString() + "." + format.format(lons)

        return LocationJPData(strLat.replace(",", "."), strLon.replace(",", "."))
    }

    /**
     * 引数の日付の翌日を取得
     * return yyyyMMdd形式.
     */
    @JvmStatic
    fun getNextDay(inputDate: String): String {
        // An empty input short-circuits to "", which is also what any parse failure returns, so
        // callers cannot tell the two cases apart.
        if (inputDate.isEmpty()) return ""
        try {
            val df: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            // LocalDate handles month and year rollover, so a date ending in 1231 yields the next
            // year's 0101.
            val date: LocalDate = LocalDate.parse(inputDate, df)
            val nextDay: LocalDate = date.plusDays(1)
            return nextDay.format(df)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Reads asset contents as text.
     *
     * @param fileName Asset name including its extension.
     * @return The asset contents as plain text, or null if the asset could not
     *         be read.
     */
    @JvmStatic
    fun readAssetText(context: Context, fileName: String): String? {
        // use closes the reader even when readText throws; any IOException, including a missing
        // asset, is logged and turned into null.
        return try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            AppLogger.logWarning("Exception $e")
            null
        }
    }

    /**
     * 路線名が「線」で終わっていない場合は付加し、
     * text_bus の文字列を含む場合はその後に空白を入れる。
     */
    @JvmStatic
    fun normalizeLineName(line: String): String {
        var target = line
        // The suffix is appended only when it is missing, so a name already ending in it is left
        // as is.
        if (!target.endsWith(ResourceUtils.getStringResource(R.string.line))) {
            target += ResourceUtils.getStringResource(R.string.line)
        }
        // replace inserts a space after every occurrence of the bus text; calling this twice on
        // the same string adds a second space, so it should be applied once.
        if (target.contains(ResourceUtils.getStringResource(R.string.text_bus))) {
            target = target.replace(
                ResourceUtils.getStringResource(R.string.text_bus),
                ResourceUtils.getStringResource(R.string.text_bus) + " "
            )
        }
        return target
    }

    /** IDによって異なるRequestCodeを使用しつつ、最終電車をセットします
     * @param data TabTimeAlarmDTO
     * @param code RequestCodeの種別 (1, 2, それ以外)
     * @param onShowError エラーメッセージを表示するメソッド
     */
    @JvmStatic
    fun scheduleLastTrainAlarms(
        context: Context,
        data: TabTimeAlarmDTO,
        code: Int,
        onShowError: (String) -> Any?,
    ) {
        // Request codes give each alarm its own PendingIntent: code 1 starts at 6868, code 2 at
        // 4949, anything else at 6969, and the alarm's list index is added, so code 1 at index 2
        // uses 6870.
        val REQUEST_CODE_FIRST = 6868
        val REQUEST_CODE_LAST = 4949
        var indexRequestCode = 6969

        when (code) {
            1 -> indexRequestCode = REQUEST_CODE_FIRST
            2 -> indexRequestCode = REQUEST_CODE_LAST
        }

        var msgPush: String
        val lineTitle = data.departureTime
        val arrivalTime = data.arriveTime

        // Alarms already marked overtime are skipped, and only selected alarms whose time has not
        // passed for this departure are scheduled.
        for (index in 0 until data.timeAlarms.size) {
            val dto = data.timeAlarms[index]
            if (dto.isOvertime) {
                continue
            }

            if (dto.isSelected && !dto.overtime(lineTitle)) {

                // 次の正しい対象日時をセット
                var alarmTimeInMillis = dto.getAlarmTimeInMillis(lineTitle)
                // A time that is not at least one second ahead is moved forward by one day
                // (86400000 ms) so the alarm still fires in the future.
                if (alarmTimeInMillis < System.currentTimeMillis() + 1000) {
                    alarmTimeInMillis += 86400000L
                }
                // タイトル
                val titlePush = context.getString(
                    R.string.msg_last_train_alarm_1,

                    UiHelpers.getBookmarkDisplayLabel(data.searchType, context),
                    dto.time.toString()
                )

                // 本文
                val firstStation = data.listCellStation.firstOrNull()
                var line = data.listCellLine.firstOrNull()

                // A route with no station or line cell cannot produce the body text; the error
                // callback runs once and break stops scheduling for all remaining alarms in the
                // list.
                if (line == null || firstStation == null) {
                    val getMsg = R.string.msg_cant_schedule_last_train_alarm
                    val message = context.getString(getMsg)
                    onShowError(message)
                    break
                }


                // The body is built as departure station and time, then walking or line with
                // optional platform, then ride time on its own line.
                var titleBuilder = StringBuilder("")

                // 出発駅と出発時刻
                titleBuilder.append(
                    context.getString(
                        R.string.msg_last_train_alarm_2,

                        firstStation.stationName,
                        firstStation.departureTimeFormat
                    )
                )
                titleBuilder.append("\n")
                // 乗車: 徒歩 or 路線名とホーム
                if (line.stationFrom != null && line.stationFrom?.isSpot == true) {
                    titleBuilder.append(context.getString(R.string.label_walking))
                } else {
                    // PF
                    // PFが空白やnullではない場合はPFを表示
                    val pfText = line.stationFrom?.platformName
                    // Platform text is added only when it is non-empty, otherwise just the line
                    // name of the first station is shown.
                    if (!pfText.isNullOrEmpty()) {
                        titleBuilder.append(
                            context.getString(
                                R.string.msg_last_train_alarm_3,
                                firstStation.lineName,
                                pfText
                            )
                        )
                    } else {
                        // 通常はこちらの表示
                        titleBuilder.append(firstStation.lineName)
                    }
                }
                // 乗換結果から来た場合以外は乗車時間を表示
                if (!data.isFromTransitResult) {
                    // 乗車時間
                    val rideTime = line.rideTime
                    // A ride time of null, empty or "0" is left out of the body.
                    if (!rideTime.isNullOrEmpty() && rideTime != "0") {
                        titleBuilder.append("\n")
                        titleBuilder.append(
                            context.getString(R.string.msg_last_train_alarm_4, rideTime)
                        )
                    }
                }
                msgPush = titleBuilder.toString()
                // アラーム
                val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val searchTime = lineTitle.calendar.timeInMillis
                val arriveTime = arrivalTime.calendar.timeInMillis
                val alarmType = 5
                var routeId = data.routeIndex
                // The extras carry everything the receiver needs to rebuild the notification;
                // alarmType 5 marks it as this kind of alarm.
                val intent = Intent(context, AlarmNotificationReceiver::class.java).apply {
                    putExtra("alarmType", alarmType)
                    putExtra("alarmDepartureTime", searchTime)
                    putExtra("alarmArrivalTime", arriveTime)
                    putExtra("titlePush", titlePush)
                    putExtra("msgPush", msgPush)
                    putExtra("id", data.id)
                    putExtra("indexRoute", routeId)
                }
                // FLAG_IMMUTABLE is required on newer Android versions, and FLAG_UPDATE_CURRENT
                // replaces the extras of an existing PendingIntent with the same request code, so
                // rescheduling overwrites instead of duplicating.
                val pi: PendingIntent = PendingIntent.getBroadcast(
                    context,
                    indexRequestCode + index,

                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // From Android 12 exact alarms need permission, so without it an inexact
                // idle-allowed alarm is set and may fire late.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (am.canScheduleExactAlarms()) {
                        am.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            alarmTimeInMillis,
                            pi
                        )
                    } else {
                        // 正確なアラームを設定できないため setAndAllowWhileIdle のみ
                        am.setAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            alarmTimeInMillis,
                            pi
                        )
                    }
                } else {
                    am.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        alarmTimeInMillis,
                        pi
                    )
                }
                // The scheduled time is logged with a 1-based alarm number for tracing.
                val launchedAlarmTimeFormat = SearchUiHelpers.formatDateWith(
                    Date(alarmTimeInMillis),
                    "yyyy/MM/dd HH:mm:ss",
                    Locale.JAPAN
                )
                AppLogger.logInfo("Setting last train alarm: Alarm ${index + 1} is $launchedAlarmTimeFormat")
            }
        }
    }


    /**
     * コルーチンで実行する
     */
    suspend fun computeDateKey(
        routeType: String,
        freeWord: String?,
        ntpnow: NtpTimeCache
    ): String? {
        // Unlike computeLKey, the day comes from the network time source fetched on the IO
        // dispatcher, so this key does not depend on the device clock.
        val nowTiem = SimpleDateFormat("yyyyMMdd", Locale.JAPANESE)
        val nowDate = withContext(Dispatchers.IO) { NtpTimeFetch(ntpnow).fetch() }
        val now = nowTiem.format(Date(nowDate))
        // The input order differs from computeLKey: freeWord (or "android" when null) first, then
        // the day, then routeType.
        val keyBase = (freeWord ?: "android") + now + routeType
        var keyResult = ""
        try {
            val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
            digest.update(keyBase.toByteArray(charset("UTF-8")))
            val messageDigest: ByteArray = digest.digest()
            val hexString = StringBuilder()
            // Same hex encoding as computeLKey: each byte becomes two lowercase hex digits, giving
            // 64 characters.
            for (aMessageDigest in messageDigest) {
                val v = 0xFF and aMessageDigest.toInt()
                if (v < 16) hexString.append("0")
                hexString.append(Integer.toHexString(v))
            }
            keyResult = hexString.toString()
        } catch (e: Exception) {
            AppLogger.logError("getLKey Exception: ${e.message} ")
            // Unlike the success path, any hashing failure returns null rather than the empty
            // keyResult.
            return null
        }
        return keyResult
    }

    /** CampaignRequestに共通して入れるパラメータを取得する */
    fun buildCampaignRequest(localDataCtrl: UserSessionStore): CampaignRequest {
        // The stored ID decides whether login-dependent fields are filled below.
        val eid = localDataCtrl.getAltezoId()
        val model = Build.MODEL
        // An empty setKey makes the key depend only on the current local day, so all requests
        // built that day share it.
        val lkey = computeLKey("")
        val request: CampaignRequest = CampaignRequest(
            "01",
            eid,
            "02",
            null,
            null,
            null,
            null,
            "01",
            model,
            "5.0.13",
            null,
            null,
            lkey
        )
        // ログインステータス チェック
        if (!eid.isNullOrEmpty()) {
            // The ID is written again here in addition to the constructor argument; member and pay
            // status are both "1" when the auth type is 2, otherwise both "0".
            request.altezoId = eid
            val memberStatus = if (localDataCtrl.getAuthType() == 2) "1" else "0"
            request.memberStatus = memberStatus
            request.payStatus = memberStatus
        }
        // The login status is always copied, whether or not an ID exists.
        request.loginStatus = localDataCtrl.getLoginStatus()
        return request
    }

    /** 共通パラメータのBundleを取得する */
    fun buildAnalyticsBundle(localDataCtrl: UserSessionStore): Bundle {
        // Collects device, app and login parameters into a Bundle, using the same day-based key as
        // buildCampaignRequest.
        val randomTermId = localDataCtrl.getRandomTermId()
        // The stored billing type defaults to "99" when absent, but it is used only when an ID
        // exists.
        val carrier = localDataCtrl.store.getString("billing_type", "99")
        val eid = localDataCtrl.getAltezoId()
        val eidStatus = if (localDataCtrl.getAuthType() == 2) "ON" else "OFF"

        val params = Bundle()
        params.putString("LKEY", computeLKey(""))
        params.putString("ANDROID_ID", randomTermId)
        params.putString("MODEL", Build.MODEL)
        params.putString("OSVERSION", Build.VERSION.RELEASE)
        params.putString("APPVER", "223")
        params.putString("V", if (localDataCtrl.isAuthTypeTwo()) "170" else "160")
        // Without an ID no EID is sent, AUTH is "OFF" and carrier is forced to "99" whatever the
        // store holds; with an ID, AUTH follows the auth type being 2.
        if (eid.isNullOrEmpty()) {
            params.putString("AUTH", "OFF")
            params.putString("carrier", "99")
        } else {
            params.putString("EID", eid)
            params.putString("AUTH", eidStatus)
            params.putString("carrier", carrier)
        }
        return params
    }
}
