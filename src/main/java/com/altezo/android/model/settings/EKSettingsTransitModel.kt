/*
 * Builds the ordered list of setting rows for transit search, each an EKSettingsCell with an
 * integer code, a resource title and a value string. setTransitSettings clears and refills the
 * list, and get and size only read it, so they reflect the latest call. A non-null "V" entry in
 * transitParam makes most values come from bundle strings parsed as integers. Otherwise they come
 * from stored PreferenceStore values, and that branch adds one extra row with code 15. The member
 * status from EidManager decides whether the omakase and commuter rows carry text or stay empty.
 */
package com.altezo.android.model.settings

import android.content.Context
import android.os.Bundle
import appdata.EidManager
import appdata.PreferenceStore
import com.altezo.android.R

class EKSettingsTransitModel(var context: Context, val transitParam: Bundle) {
    /**
     * Filled only by setTransitSettings and empty until it runs.
     */
    private val list = ArrayList<EKSettingsCell>()

    operator fun get(position: Int): EKSettingsCell {
        return list[position]
    }

    fun size(): Int {
        return list.size
    }

    /**
     * True when the bundle has key "V", the key whose value selects the bundle-driven branch of
     * setTransitSettings.
     */
    fun isSummary(): Boolean {
        return transitParam.containsKey("V")
    }

    /**
     * Member status 0 yields an empty string; a null or any other status yields the text for the
     * stored omakase setting.
     */
    private fun getOmakase(preferenceStore: PreferenceStore): String {
        var omakase = ""
        val authInfo = EidManager.getInstance(context)
        val iloginState = authInfo.getMemberStatus()
        if (iloginState == null || iloginState != 0) {
            omakase = preferenceStore.getOmakaseSettingStr(preferenceStore.getOmakaseSetting())
        }
        return omakase
    }

    /**
     * Variation "140" or "170" always yields the setting-on text, whatever the member status.
     * Otherwise status 0 yields an empty string and other statuses the setting-off text, so the
     * stored omakase preference is not read here.
     */
    private fun getOmakase(preferenceStore: PreferenceStore, param: Bundle): String {
        val variation = param.getString("V")
        if (variation != null) {
            if (variation == "140" || variation == "170") {
                return preferenceStore.getOmakaseSettingStr(PreferenceStore.getSettingOn())
            }
        }

        var omakase = ""
        val authInfo = EidManager.getInstance(context)
        val iloginState = authInfo.getMemberStatus()
        if (iloginState == null || iloginState != 0) {
            omakase = preferenceStore.getOmakaseSettingStr(PreferenceStore.getSettingOff())
        }
        return omakase
    }

    fun setTransitSettings() {
        list.clear()

        // This branch requires keys CV, TP, AIR, DC and PN to hold integer strings. A missing key
        // throws NullPointerException and a non-numeric one throws NumberFormatException.
        if (transitParam.get("V") != null) {
            val preferenceStore = PreferenceStore.getInstance(context)

            list.add(
                EKSettingsCell(
                    6,
                    context.getString(R.string.ek_settings_selected_tab),
                    preferenceStore.getSelectedTabStr(Integer.parseInt(transitParam.getString("CV")!!))
                )
            )

            // RP is mapped through getPriorityToInt, which turns "4" into 1.
            list.add(
                EKSettingsCell(
                    0,
                    context.getString(R.string.ek_settings_good_route_use),
                    preferenceStore.getGoodRouteStr(getPriorityToInt(transitParam))
                )
            )

            // The transportation text is built by PreferenceStore from the whole bundle.
            list.add(
                EKSettingsCell(
                    3,
                    context.getString(R.string.ek_settings_search_transportation_params),
                    preferenceStore.getTransportationParamStr(transitParam)
                )
            )
            list.add(
                EKSettingsCell(
                    2,
                    context.getString(R.string.ek_settings_priority),
                    preferenceStore.getPriorityStr(Integer.parseInt(transitParam.getString("TP")!!))
                )
            )
            list.add(
                EKSettingsCell(
                    4,
                    context.getString(R.string.ek_settings_go_out),
                    preferenceStore.getGoOutStr(Integer.parseInt(transitParam.getString("AIR")!!))
                )
            )
            list.add(
                EKSettingsCell(
                    5,
                    context.getString(R.string.ek_settings_kodomo),
                    preferenceStore.getKodomoStr(Integer.parseInt(transitParam.getString("DC")!!))
                )
            )
            // In both branches the IC ticket and destination rows read stored preferences, not the
            // bundle.
            list.add(
                EKSettingsCell(
                    10,
                    context.getString(R.string.ek_settings_ic_pref),
                    getIcTicket(preferenceStore)
                )
            )
            list.add(
                EKSettingsCell(
                    1,
                    context.getString(R.string.ek_settings_ic_warihiki),
                    preferenceStore.getIcWaribikiStr(Integer.parseInt(transitParam.getString("PN")!!))
                )
            )
            list.add(
                EKSettingsCell(
                    7,
                    context.getString(R.string.ek_settings_destination_setting),
                    preferenceStore.getDestinationStr(preferenceStore.getDestination())
                )
            )
            list.add(
                EKSettingsCell(
                    8,
                    context.getString(R.string.ek_settings_omakase),
                    getOmakase(preferenceStore, transitParam)
                )
            )
            // Here the commuter row shows only whether commuter use applies, never the route
            // itself.
            list.add(
                EKSettingsCell(
                    9,
                    context.getString(R.string.ek_settings_commuter),
                    getCommuterRegist(transitParam.getString("CS"))
                )
            )
        } else {
            // Rows follow the same code order as the bundle branch (6, 0, 3, 2, 4, 5, 10, 1, 7, 8,
            // 9), with the code 15 row inserted after code 1.
            val preferenceStore = PreferenceStore.getInstance(context)

            list.add(
                EKSettingsCell(
                    6,
                    context.getString(R.string.ek_settings_selected_tab),
                    preferenceStore.getSelectedTabStr(preferenceStore.getSelectedTab())
                )
            )

            list.add(
                EKSettingsCell(
                    0,
                    context.getString(R.string.ek_settings_good_route_use),
                    preferenceStore.getGoodRouteStr(preferenceStore.getGoodRoute())
                )
            )

            list.add(
                EKSettingsCell(
                    3,
                    context.getString(R.string.ek_settings_search_transportation_params),
                    getTransportationNames(preferenceStore)
                )
            )

            //経路優先順位の
            list.add(
                EKSettingsCell(
                    2,
                    context.getString(R.string.ek_settings_priority),
                    preferenceStore.getPriorityStr(preferenceStore.getPriority())
                )
            )
            list.add(
                EKSettingsCell(
                    4,
                    context.getString(R.string.ek_settings_go_out),
                    preferenceStore.getGoOutStr(preferenceStore.getGoOut())
                )
            )
            list.add(
                EKSettingsCell(
                    5,
                    context.getString(R.string.ek_settings_kodomo),
                    preferenceStore.getKodomoStr(preferenceStore.getKodomo())
                )
            )
            list.add(
                EKSettingsCell(
                    10,
                    context.getString(R.string.ek_settings_ic_pref),
                    getIcTicket(preferenceStore)
                )
            )
            list.add(
                EKSettingsCell(
                    1,
                    context.getString(R.string.ek_settings_ic_warihiki),
                    preferenceStore.getIcWaribikiStr(preferenceStore.getIcWaribiki())
                )
            )
            // This row exists only in the stored-preference branch.
            list.add(
                EKSettingsCell(
                    15,
                    context.getString(R.string.ek_settings_nettaikasokuhou),
                    preferenceStore.getNettaikasokuhouStr(preferenceStore.getNettaikasokuhou())
                )
            )
            list.add(
                EKSettingsCell(
                    7,
                    context.getString(R.string.ek_settings_destination_setting),
                    preferenceStore.getDestinationStr(preferenceStore.getDestination())
                )
            )
            // Unlike the bundle branch, the omakase text here follows the stored setting.
            list.add(
                EKSettingsCell(
                    8,
                    context.getString(R.string.ek_settings_omakase),
                    getOmakase(preferenceStore)
                )
            )
            list.add(
                EKSettingsCell(
                    9,
                    context.getString(R.string.ek_settings_commuter),
                    getCommuterRegist(preferenceStore)
                )
            )
        }
    }

    /**
     * A "4" becomes 1 and any other value is parsed as is, so "2" gives 2. A missing RP throws
     * NullPointerException.
     */
    private fun getPriorityToInt(param: Bundle): Int {
        return if (param.getString("RP") == "4") "1".toInt() else Integer.parseInt(param.getString("RP")!!)
    }

    /**
     * Starts from the stored summary. When the third or fourth transportation setting is on, it
     * appends a new line naming array entries 2 and 3, joined by "・", plus a phrase for using or
     * not using them at short distance, chosen by getShortDistanceUse() == 1. With both on and use
     * 1, the result is summary + "\n近距離で" + name2 + "・" + name3 + "を利用する". An empty result becomes
     * the not-set string.
     */
    private fun getTransportationNames(preferenceStore: PreferenceStore): String {

        var settingname = preferenceStore.getTransportationSettingStr()

        val settingNames = context.resources.getStringArray(R.array.setting_transportation_order)
        var trasportationName = ""

        if (preferenceStore.getThirdTransportationSetting() == PreferenceStore.getSettingOn()) {
            trasportationName += settingNames[2]
        }

        if (preferenceStore.getFourthTransportationSetting() == PreferenceStore.getSettingOn()) {
            if (trasportationName != "") {
                trasportationName += "・"
            }
            trasportationName += settingNames[3]
        }

        if (trasportationName != "") {
            settingname += "\n近距離で" + trasportationName
            if (preferenceStore.getShortDistanceUse() == 1) {
                settingname += "を利用する"
            } else {
                settingname += "を利用しない"
            }
        }

        if (settingname == "") {
            settingname = context.getString(R.string.support_sub_not_set)
        }

        return settingname
    }

    /**
     * Returns the on or off text followed by the fixed suffix "運賃優先", so the result is never
     * empty.
     */
    private fun getIcTicket(preferenceStore: PreferenceStore): String {
        var icticket: String?
        icticket = if (preferenceStore.isIcTicketOff()) {
            context.getString(R.string.ek_search_ic_ticket_off)
        } else {
            context.getString(R.string.ek_search_ic_ticket_on)
        }
        icticket += "運賃優先"

        return icticket
    }

    /**
     * Status 0 yields an empty string. Otherwise an empty stored route gives the not-registered
     * text, and a non-empty one is split on commas and wrapped as "併用[...]" or "併用なし[...]"
     * according to the enabled flag.
     */
    private fun getCommuterRegist(preferenceStore: PreferenceStore): String {
        var commuterSettings = ""
        val authInfo = EidManager.getInstance(context)
        val iloginState = authInfo.getMemberStatus()
        if (iloginState == null || iloginState != 0) {
            val startringraw = preferenceStore.getCommuterRoute()
            if (startringraw.isNotEmpty()) {
                val startring = startringraw.split(",".toRegex())
                    .toTypedArray()

                commuterSettings = if (preferenceStore.isCommuterEnabled()) {
                    "併用["
                } else {
                    "併用なし["
                }
                var i = 0
                // Shows element 0, the elements at indices divisible by 3, and element size-2,
                // then stops, so the last element is never shown. With 7 elements a0..a6 this
                // gives a0→a3→a5, with 2 elements it gives only a0, and with 1 element the
                // brackets stay empty.
                while (i < startring.size - 1) {
                    if (i == 0) {
                        commuterSettings += startring[i]
                    } else if (i == startring.size - 2) {
                        commuterSettings += "→" + startring[i]
                        break
                    } else if (i % 3 == 0) {
                        commuterSettings += "→" + startring[i]
                    }

                    i++
                }
                commuterSettings += "]"
            } else {
                commuterSettings = context.getString(R.string.ek_settings_commuter_no_regist)
            }
        }
        return commuterSettings
    }

    /**
     * Returns "併用" only when the stored commuter flag is on and the CS string is non-null and
     * non-empty, else "併用なし". Member status is not checked here.
     */
    private fun getCommuterRegist(commuterSettingstr: String?): String {
        var commuterSettings = ""
        if (PreferenceStore.getInstance(context).isCommuterEnabled() && commuterSettingstr != null && commuterSettingstr.isNotEmpty()) {
            commuterSettings = "併用"
        } else {
            commuterSettings = "併用なし"
        }
        return commuterSettings
    }
}
