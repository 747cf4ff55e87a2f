/*
 * Reads and writes the route-search settings kept in the general_settings_ver4 preferences, and
 * turns them into display labels, option selections and the TransitSettingDTO sent with a search.
 * Writes go through typed save helpers that share one cached editor and apply at once. Reads go
 * straight to the preferences with a default per key, and all four transport flags default to
 * true. String arrays loaded at construction supply the labels and are indexed by the stored
 * codes. The commuter list is kept as JSON under commuter_data and is parsed again on every read.
 */
package app.history

import U.*

import android.content.Context
import android.content.SharedPreferences
import app.data.UserSessionStore
import com.bumptech.glide.AppUtils
import com.altezo.android.R
import com.altezo.android.model.CommuteDTO
import com.altezo.android.model.GroupSettingCellDTO
import com.altezo.android.model.TransitSettingDTO
import com.google.gson.Gson

class TransitSettingsManager(private val context: Context, val dataCtrl: UserSessionStore?) {

    /**
     * Created on the first save and reused by later ones; because each save calls apply, pending
     * edits are committed every time. refresh clears it so the next save takes a new editor from
     * prefs.
     */
    private var editor: SharedPreferences.Editor? = null
    val prefs: SharedPreferences = context.getSharedPreferences("general_settings_ver4", Context.MODE_PRIVATE)

    /** After the account changed: later saves start from a fresh editor over the stored settings. */
    fun refresh() {
        editor = null
    }

    fun saveInt(value: Int, key: String) {
        // Creates the shared editor on first use; the other save methods repeat this pattern.
        val ed = editor ?: prefs.edit().also { editor = it }
        ed.putInt(key, value)
        ed.apply()
    }

    fun saveString(key: String, value: String) {
        val ed = editor ?: prefs.edit().also { editor = it }
        ed.putString(key, value)
        ed.apply()
    }

    fun saveBoolean(key: String, value: Boolean) {
        val ed = editor ?: prefs.edit().also { editor = it }
        ed.putBoolean(key, value)
        ed.apply()
    }

    /**
     * Loaded once at construction and indexed directly below. Each resource needs as many entries
     * as the highest index used: four for walk speed, transport order and airline order, and three
     * for search number.
     */
    private val walkSpeedNames = context.resources.getStringArray(R.array.setting_walk_speed)
    val displayOrderNames = context.resources.getStringArray(R.array.setting_display_order)
    @Suppress("unused")
    private val generalOptionNames = context.resources.getStringArray(R.array.setting_general)
    private val airlinesOrderNames = context.resources.getStringArray(R.array.setting_airlines_order)
    val seatPriceOrderNames = context.resources.getStringArray(R.array.setting_seat_price_order)
    @Suppress("unused")
    private val safetyImportantNames = context.resources.getStringArray(R.array.setting_ic_ticket)
    private val transportationOrderNames = context.resources.getStringArray(R.array.setting_transportation_order)
    /**
     * Three separate copies of the same setting_general array back the on/off label properties
     * further down.
     */
    private val generalSettingsA = context.resources.getStringArray(R.array.setting_general)
    private val searchNumberNames = context.resources.getStringArray(R.array.setting_search_number)
    private val generalSettingsB = context.resources.getStringArray(R.array.setting_general)
    private val generalSettingsC = context.resources.getStringArray(R.array.setting_general)
    @Suppress("unused")
    private val displaySettingNames = context.resources.getStringArray(R.array.setting_display)
    @Suppress("unused")
    private val generalSettingsD = context.resources.getStringArray(R.array.setting_general)
    @Suppress("unused")
    private val generalSettingsE = context.resources.getStringArray(R.array.setting_general)
    @Suppress("unused")
    private val shakeSettingNames = context.resources.getStringArray(R.array.setting_shake)
    @Suppress("unused")
    private val shakeSelectNames = context.resources.getStringArray(R.array.setting_shake_select)
    @Suppress("unused")
    private val fcmPushNames = context.resources.getStringArray(R.array.setting_fcm_push)

    /**
     * Defaults to 0 when unset, and so does getSeatPricePriority.
     */
    fun getWalkSpeedPriority(): Int = prefs.getInt("walk_speed_priority", 0)

    fun getSeatPricePriority(): Int = prefs.getInt("seat_price_priority", 0)

    fun saveAnalyticsFlag(value: Boolean) {
        val ed = editor ?: prefs.edit().also { editor = it }
        ed.putBoolean("analytics_flag_key", value)
        ed.apply()
    }

    fun saveFareIdFlag(value: Boolean) {
        val ed = editor ?: prefs.edit().also { editor = it }
        ed.putBoolean("fare_id_flag_key", value)
        ed.apply()
    }

    /**
     * Defaults to true, so fare ids stay on until false is saved.
     */
    fun isFareIdEnabled(): Boolean = prefs.getBoolean("fare_id_flag_key", true)

    fun isSpecialExpressPriority(): Boolean = prefs.getBoolean("special_express_priority", true)

    fun getDisplayPriority(): Int = prefs.getInt("display_priority", 0)

    fun isTransportationExpressPriority(): Boolean = prefs.getBoolean("transportation_express_priority", true)

    fun isTorvofenPriority(): Boolean = prefs.getBoolean("transportation_torvofen_priority", true)

    /**
     * Special-express priority is forced to false when both express and torvofen are off,
     * whatever value is passed.
     */
    fun saveSpecialExpressPriority(value: Boolean) {
        // Reads the stored express and torvofen flags at call time, so those flags must be saved
        // first for the forcing to reflect their new values.
        if (!isTransportationExpressPriority() && !isTorvofenPriority()) {
            saveBoolean("special_express_priority", false)
        } else {
            saveBoolean("special_express_priority", value)
        }
    }

    /**
     * Joins the names of the enabled transport types, in bus, plane, torvofen, express order;
     * each flag defaults to true, so with nothing saved all four names appear.
     */
    fun buildTransportationLabel(): String {
        // Bus is appended with a plain append because it comes first; every later name goes
        // through appendWithSeparator.
        val sb = StringBuilder()
        val busPriority = prefs.getBoolean("transportation_bus_priority", true)
        if (busPriority) {
            sb.append(transportationOrderNames[0])
        }
        val planePriority = prefs.getBoolean("transportation_plane_priority", true)
        if (planePriority) {
            AppUtils.appendWithSeparator(sb, transportationOrderNames[1])
        }
        if (isTorvofenPriority()) {
            AppUtils.appendWithSeparator(sb, transportationOrderNames[2])
        }
        if (isTransportationExpressPriority()) {
            AppUtils.appendWithSeparator(sb, transportationOrderNames[3])
        }
        return sb.toString()
    }

    fun buildSupportText(dto: TransitSettingDTO?): String {
        // A null dto gives an empty string, while a dto whose TU is null matches nothing and gives
        // the not-set label.
        if (dto != null) {
            val sb = StringBuilder()
            val sb2 = StringBuilder()
            // The TU code encodes each transport type in fixed character ranges
            if (dto.TU?.length == 16) {
                sb.append(transportationOrderNames[0])
            }
            // Expects TU, when present, to have at least 10 characters. Characters 2 to 4 decide
            // plane, 5 to 6 torvofen and 7 to 9 express, while bus depends only on the total
            // length being 16.
            val s2 = dto.TU?.substring(2, 5)
            if (s2 == "000") {
                AppUtils.appendWithSeparator(sb, transportationOrderNames[1])
            }

            val s3 = dto.TU?.substring(5, 7)
            // "55" and "00" both add torvofen to both lines in the same way.
            if (s3 == "55") {
                sb2.append(transportationOrderNames[2])
                AppUtils.appendWithSeparator(sb, transportationOrderNames[2])
            } else if (dto.TU?.substring(5, 7) == "00") {
                sb2.append(transportationOrderNames[2])
                AppUtils.appendWithSeparator(sb, transportationOrderNames[2])
            }
            // sb2 collects the names shown on the second line, joined by "・", for example
            // torvofen・express.
            if (dto.TU?.substring(7, 10) == "555" || dto.TU?.substring(7, 10) == "000") {
                // If torvofen did not match, sb2 holds express alone, with no separator before it.
                val tmp = transportationOrderNames[3]
                if (sb2.isNotEmpty()) {
                    sb2.append("・")
                }
                sb2.append(tmp)
                AppUtils.appendWithSeparator(sb, transportationOrderNames[3])
            }
            // The second line is added only when torvofen or express matched; its suffix depends
            // on EP being "1".
            if (sb2.isNotEmpty()) {
                // Example: with torvofen and express matched and EP "1", the result is the
                // first-line names, a newline, label_at_close_range, then torvofen・express
                // followed by label_use_2.
                var specialText = context.getString(R.string.label_do_not_use)
                if (dto.EP == "1") {
                    specialText = context.getString(R.string.label_use_2)
                }
                sb2.append(specialText)
                sb.append("\n").append(context.getString(R.string.label_at_close_range))
                sb.append(sb2)
            }
            // The result is empty only when no transport type matched, because the second line is
            // added only after a match.
            return if (sb.isEmpty()) {
                context.getString(R.string.support_sub_not_set)
            } else {
                sb.toString()
            }
        }
        return ""
    }

    fun isOmakaseAdvice(): Boolean = prefs.getBoolean("omakase_advice", true)

    fun enableCommuterFlagIfNeeded() {
        // Acts only once: after the user_change_commuter_flag marker is set, later calls leave
        // commuter_flag as it is, even if it has since been switched off.
        if (getCommuterList().isNotEmpty() && !prefs.getBoolean("user_change_commuter_flag", false)) {
            saveBoolean("commuter_flag", true)
            saveBoolean("user_change_commuter_flag", true)
        }
    }

    fun selectWalkSpeedOption(size: Int, option: GroupSettingCellDTO?): String {
        // Maps the stored walk-speed code to a list position: 0→1, 1→2, 2→0, 4→3. Code 3, or any
        // other code, gives an empty label and selects nothing. Only the matched option is marked
        // selected; the others keep their flags.
        return when (size) {
            0 -> {
                option?.getListOption()?.get(1)?.setSelected(true)
                walkSpeedNames[1]
            }
            1 -> {
                option?.getListOption()?.get(2)?.setSelected(true)
                walkSpeedNames[2]
            }
            2 -> {
                option?.getListOption()?.get(0)?.setSelected(true)
                walkSpeedNames[0]
            }
            4 -> {
                option?.getListOption()?.get(3)?.setSelected(true)
                walkSpeedNames[3]
            }
            else -> ""
        }
    }

    fun selectSearchNumber(size: Int, searchNumberOption: GroupSettingCellDTO?): String {
        // Maps a result count to a position: 3→0, 5→1, 10→2, and any other count gives an empty
        // label. The search_number default of 5 used in createTransitSettingDto therefore lands on
        // position 1.
        return when (size) {
            3 -> {
                searchNumberOption?.getListOption()?.get(0)?.setSelected(true)
                searchNumberNames[0]
            }
            5 -> {
                searchNumberOption?.getListOption()?.get(1)?.setSelected(true)
                searchNumberNames[1]
            }
            10 -> {
                searchNumberOption?.getListOption()?.get(2)?.setSelected(true)
                searchNumberNames[2]
            }
            else -> ""
        }
    }

    fun selectAirlinesOrder(size: Int, option: GroupSettingCellDTO?): String {
        // Values above 4 are capped, so 7 is handled like 4 and goes to position 3. 1 goes to 2
        // and 2 goes to 1, while 0, 3 and negative values fall to position 0, so the label is
        // never empty.
        return when (size.coerceAtMost(4)) {
            1 -> {
                option?.getListOption()?.get(2)?.setSelected(true)
                airlinesOrderNames[2]
            }
            2 -> {
                option?.getListOption()?.get(1)?.setSelected(true)
                airlinesOrderNames[1]
            }
            4 -> {
                option?.getListOption()?.get(3)?.setSelected(true)
                airlinesOrderNames[3]
            }
            else -> {
                option?.getListOption()?.get(0)?.setSelected(true)
                airlinesOrderNames[0]
            }
        }
    }

    fun getTransportationFlag(position: Int): Int {
        // Positions follow transportationOrderNames: 0 bus, 1 plane, 2 torvofen, 3 express. Any
        // other position yields 0.
        val flag = when (position) {
            0 -> prefs.getBoolean("transportation_bus_priority", true)
            1 -> prefs.getBoolean("transportation_plane_priority", true)
            2 -> isTorvofenPriority()
            3 -> isTransportationExpressPriority()
            else -> false
        }
        return if (flag) 1 else 0
    }

    fun isCommuterFlagOn(): Boolean {
        // False when dataCtrl is null or its auth-type check fails, whatever commuter_flag holds.
        return dataCtrl?.isAuthTypeTwo() == true && prefs.getBoolean("commuter_flag", false)
    }

    fun getCommuterList(): ArrayList<CommuteDTO> {
        // Parsed anew on every call, so each caller gets a fresh list, and changes to it last only
        // if saved, as registerCommuter does. Any exception while parsing yields an empty list.
        val strCommuter = prefs.getString("commuter_data", "")
        return try {
            Gson().fromJson(strCommuter, CommuteListType().type)
        } catch (e: Exception) {
            ArrayList()
        }
    }

    fun buildCommuterSummary(): String {
        // An empty list gives an empty string, and createTransitSettingDto then leaves CS unset.
        val list = getCommuterList()
        return list.joinToString(separator = ":", transform = SummaryTransform(17))
    }

    fun registerCommuter(commuter: CommuteDTO): Int {
        // Result codes: 1 when the list already holds 3 entries, 2 when an entry has the same
        // regist key, and 0 after appending and saving. The size check runs first, so a duplicate
        // on a full list reports 1.
        val list = getCommuterList()
        if (list.size == 3) {
            return 1
        }
        val existingIndex = list.indexOfFirst { it.getCommuterRegistKey() == commuter.getCommuterRegistKey() }
        if (existingIndex >= 0) {
            return 2
        }
        list.add(commuter)

        val json = Gson().toJson(list)
        saveString("commuter_data", json)

        return 0
    }

    // The settings in the property form that the view models read (each forwards to the getter above).
    val preferences: SharedPreferences get() = prefs
    val commuterList: ArrayList<CommuteDTO> @JvmName("commuterListValue") get() = getCommuterList()
    val displayPriority: Int @JvmName("displayPriorityValue") get() = getDisplayPriority()
    val walkSpeedPriority: Int @JvmName("walkSpeedPriorityValue") get() = getWalkSpeedPriority()
    val seatPricePriority: Int @JvmName("seatPricePriorityValue") get() = getSeatPricePriority()
    val fareIdEnabled: Boolean get() = isFareIdEnabled()
    val isOmakaseAdvice: Boolean @JvmName("omakaseAdviceValue") get() = isOmakaseAdvice()
    val isCommuterFlagOn: Boolean @JvmName("commuterFlagOnValue") get() = isCommuterFlagOn()

    // On/off labels (setting_general) of the omakase advice, the designated via station and the summary display.
    val omakaseLabels: Array<String> get() = generalSettingsA
    val searchViaLabels: Array<String> get() = generalSettingsB
    val displaySummaryLabels: Array<String> get() = generalSettingsC

    /** The commuter-pass flag as the fare setting shows it. */
    fun getCommuterFlag(): Boolean = isCommuterFlagOn()

    /** Whether the user has accepted the Brisavio terms (set once they send their first report). */
    fun isAcceptBrisavioTerm(): Boolean = prefs.getBoolean("brisavio_send_flag", false)

    /**
     * Goes through saveBoolean, so it shares the cached editor with the other writes.
     */
    fun setBrisavioSendFlag(value: Boolean) = saveBoolean("brisavio_send_flag", value)

    companion object {
        fun createTransitSettingDto(manager: TransitSettingsManager, flag: Int): TransitSettingDTO {
            // Each field is a string built from a stored value or its default: search_via true
            // gives CV "1", airlines_priority 0 gives AIR "0" and search_number 5 gives PN "5".
            val dto = TransitSettingDTO()
            dto.setCV(if (manager.prefs.getBoolean("search_via", true)) "1" else "0")
            dto.setEP(if (manager.isSpecialExpressPriority()) "1" else "0")
            dto.setAIR(manager.prefs.getInt("airlines_priority", 0).toString())
            dto.setPN(manager.prefs.getInt("search_number", 5).toString())
            dto.setTP(manager.getWalkSpeedPriority().toString())
            dto.setDC(manager.getSeatPricePriority().toString())
            // A flag of 1 skips both the omakase advice and the commuter summary and leaves SA and
            // CS unset. Any other value sets SA when omakase advice is on and sets CS when the
            // summary is not empty.
            if (flag != 1) {
                if (manager.isOmakaseAdvice()) {
                    dto.setSA(manager)
                }

                val commuterSummary = manager.buildCommuterSummary()
                if (commuterSummary.isNotEmpty()) {
                    dto.setCS(commuterSummary)
                }
            }
            val bus = manager.prefs.getBoolean("transportation_bus_priority", true)
            val plane = manager.prefs.getBoolean("transportation_plane_priority", true)
            val torvofen = manager.isTorvofenPriority()
            val express = manager.isTransportationExpressPriority()
            // EP must already be set at this point, because the status code is built from dto.EP
            // together with the four transport flags.
            dto.setTU(AltezoUtils.buildStatusCode(dto.EP, bus, plane, torvofen, express))
            dto.setRP(manager, manager.getDisplayPriority().toString())
            return dto
        }
    }
}

// The option list and its selected flag, in the getter/setter form that the methods above call.
private fun GroupSettingCellDTO.getListOption() = listOption
/**
 * The select methods above pass only true, so nothing here ever deselects an option.
 */
private fun com.altezo.android.model.SettingCellDTO.setSelected(selected: Boolean) { isSelected = selected }
private fun CommuteDTO.getCommuterRegistKey() = commuterRegistKey

// The search setting fields in the setter form that createTransitSettingDto calls.
private fun TransitSettingDTO.setCV(value: String?) { CV = value }
private fun TransitSettingDTO.setEP(value: String?) { EP = value }
private fun TransitSettingDTO.setAIR(value: String?) { AIR = value }
private fun TransitSettingDTO.setPN(value: String?) { PN = value }
private fun TransitSettingDTO.setTP(value: String?) { TP = value }
private fun TransitSettingDTO.setDC(value: String?) { DC = value }
private fun TransitSettingDTO.setCS(value: String?) { CS = value }
private fun TransitSettingDTO.setTU(value: String?) { TU = value }
