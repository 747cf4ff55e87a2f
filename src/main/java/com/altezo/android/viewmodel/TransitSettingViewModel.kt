/*
 * Turns saved transit search conditions into selectable setting cells for a list screen and a
 * single-setting detail screen, and writes the user's choices back. Each cell's options and sub
 * text come either from the manager's stored preferences, when no TransitSettingDTO is given, or
 * from a TransitSettingDTO, which holds them as string codes. A choice enters through setting. One
 * of the two handleSetting overloads then writes it into preferences or into the DTO, and the
 * screen is redrawn, either as the whole list through reload or as one cell through
 * reloadTransitSettingData. Results are published through StateFlows that the screen observes.
 */
package com.altezo.android.viewmodel

import app.transit.ui.BaseViewModel
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import com.altezo.android.R
import com.altezo.android.model.CommuteDTO
import com.altezo.android.model.GroupSettingCellDTO
import com.altezo.android.model.TransitSettingDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the state for both screens. The shared _isSettingDetail flag decides which of the two
 * redraw paths every change takes.
 */
class TransitSettingViewModel(
    private val resProvider: ResourceStrings,
    private val manager: TransitSettingsManager,
    private val localDataCtrl: UserSessionStore
) : BaseViewModel(localDataCtrl, resProvider) {
    /**
     * Only reloadTransitSettingData sets this, and nothing in this class sets it back to false.
     * After the first detail load on this instance, every later change redraws only the detail
     * cell.
     */
    private var _isSettingDetail = false

    private val _settingList = MutableStateFlow<List<GroupSettingCellDTO>>(listOf())
    private val _isHidePurchaseSubscription = MutableStateFlow(false)
    private val _settingDetail = MutableStateFlow<GroupSettingCellDTO?>(null)
    /**
     * Starts as null and stays null until reload publishes a commuter list.
     */
    private val _commuteDataList = MutableStateFlow<List<CommuteDTO>?>(null)
    private val _transitSettingData = MutableStateFlow<TransitSettingDTO?>(null)
    private val _isActiveCommute = MutableStateFlow(false)

    /**
     * Typed as the mutable flow itself, so holders of this property can also assign its value.
     */
    val commuteDataList: MutableStateFlow<List<CommuteDTO>?> get() = _commuteDataList
    val settingDetail: StateFlow<GroupSettingCellDTO?> get() = _settingDetail
    val settingList: StateFlow<List<GroupSettingCellDTO>> get() = _settingList
    val transitSettingData: StateFlow<TransitSettingDTO?> get() = _transitSettingData
    val isActiveCommute: StateFlow<Boolean> get() = _isActiveCommute
    val isHidePurchaseSubscription: StateFlow<Boolean> get() = _isHidePurchaseSubscription


    /**
     * Decides whether the subscription purchase entry is hidden. With the stored debug flag on, it
     * is hidden whenever the user is not auth type three. Otherwise it is hidden only for auth
     * type two users who are not also auth type three. Example: a non-debug user who is neither
     * type two nor three gets false, so the entry shows.
     */
    private fun checkStatusPurchaseSubscription() {
        _isHidePurchaseSubscription.value =
            if (localDataCtrl.store.getBoolean("is_debug_mode", false)) {
                !localDataCtrl.isAuthTypeThree()
            } else {
                (localDataCtrl.isAuthTypeTwo() && !localDataCtrl.isAuthTypeThree())
            }
    }

    /**
     * Builds the transportation summary from the saved label. When torvofen or express is
     * chosen, it adds a second line that names them and says whether special express is used.
     * Example: with both chosen it adds "<close range label><torvofen>・<express><use label>".
     */
    private fun getTransportationNames(): String {
        // Starts from the manager's label. If the result is still empty at the end, it falls back
        // to the not-set text, so a second line added below keeps the result non-empty even when
        // this label is empty.
        var result = this.manager.buildTransportationLabel()

        val nameList = this.resProvider.getStringArray(R.array.setting_transportation_order)
        var pubTranExpressString = ""


        // Indexes 2 and 3 of the transportation order array name torvofen and express, the same
        // positions handleSetting uses for those modes.
        if (manager.isTorvofenPriority()) pubTranExpressString += nameList[2]

        // The middle dot separator is added only when torvofen was already named, so a lone
        // express gives just its name.
        if (manager.isTransportationExpressPriority()) {
            if (pubTranExpressString.isNotEmpty()) pubTranExpressString += "・"
            pubTranExpressString += nameList[3]
        }

        // The use or do-not-use suffix depends only on special express. It is skipped, along with
        // the whole second line, when neither torvofen nor express is chosen.
        if (pubTranExpressString.isNotEmpty()) {
            pubTranExpressString += if (manager.isSpecialExpressPriority()) {
                resProvider.getString(R.string.label_use_2)
            } else {
                resProvider.getString(R.string.label_do_not_use)
            }
            result += "\n" + resProvider.getString(R.string.label_at_close_range) + pubTranExpressString
        }

        return result.ifEmpty { resProvider.getString(R.string.support_sub_not_set) }
    }
    /**
     * Chooses the IC card label when the fare ID flag is on and the ticket label otherwise. It is
     * used as the fixed sub text of the type 10 cells.
     */
    private fun getIcTicket(): String {
        return if (manager.isFareIdEnabled()) {
            this.resProvider.getString(R.string.setting_transit_menu_ic)
        } else {
            this.resProvider.getString(R.string.setting_transit_menu_ticket)
        }
    }

    /**
     * Sub text for the omakase cell from preferences. Auth type 1 gets null. Any other user gets
     * label 0 when omakase advice is on and label 1 when it is off.
     */
    private fun getOmakase(): String? {
        return if (localDataCtrl.getAuthType() != 1) {
            if (manager.isOmakaseAdvice()) {
                manager.omakaseLabels[0]
            } else manager.omakaseLabels[1]
        } else {
            null
        }
    }


    /**
     * Sub text for the omakase cell from a DTO. A V of "140" or "170" yields label 0 for every
     * auth type. Any other V yields label 1, or null for auth type 1, and a null DTO yields null.
     * Example: V "150" with auth type 2 gives label 1.
     */
    private fun getOmakase(data: TransitSettingDTO?): String? {
        return if (data != null) {
            when (data.V) {
                "140", "170" -> {
                    manager.omakaseLabels[0]
                }

                else -> {
                    if (localDataCtrl.getAuthType() != 1) {
                        manager.omakaseLabels[1]
                    } else {
                        null
                    }
                }
            }
        } else {
            null
        }
    }

    /**
     * Selects the first option for on and the last for off. It only sets a flag to true and clears
     * nothing, so it relies on the cell being freshly built. listOption must be non-empty, or
     * first() and last() throw.
     */
    private fun handleONOrOFFOption(data: GroupSettingCellDTO, isON: Boolean) {
        if (isON) data.listOption.first().isSelected = true else data.listOption.last().isSelected = true
    }

    /**
     * Delegates entirely to the DTO's factory with this view model's manager and session store.
     */
    fun generateDataDefault(): TransitSettingDTO {
        return TransitSettingDTO.generateDataDefault(manager, localDataCtrl)
    }

    /**
     * Rebuilds the whole list. A null argument reads every value from the manager and its
     * preferences. A DTO is read from its code fields instead, except for the IC cell, which reads
     * the manager in both cases. The numbers passed to generateData are the same type numbers that
     * handleSetting and reloadTransitSettingData switch on.
     */
    fun reload(transitSetting: TransitSettingDTO? = null) {
        val groupList = mutableListOf<GroupSettingCellDTO>()

        // Stored first so the screen's DTO state matches the list built below, including null when
        // reading preferences.
        _transitSettingData.value = transitSetting

        if (transitSetting == null) {
            groupList.add(
                GroupSettingCellDTO.generateData(this.resProvider, 6, this.resProvider.getString(
                    R.string.label_be_sure_to_transfer_at_the_designated_intermediate_station),
                    null, null, this.resProvider.getStringArray(R.array.setting_general)
                ).apply {
                    // The via cell's selection and sub text both read "search_via" with default
                    // true, so an unset preference shows as on.
                    handleONOrOFFOption(this, this@TransitSettingViewModel.manager.prefs.getBoolean("search_via", true))
                    sub = if (manager.prefs.getBoolean("search_via", true)) {
                        manager.searchViaLabels[0]
                    } else {
                        manager.searchViaLabels[1]
                    }
                })

            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 0, this.resProvider.getString(R.string.ua1301_screen_title_transit_condition_sort), null, R.drawable.ic_playlist_add_check, this.resProvider.getStringArray(R.array.setting_display_order)).apply {
                // The stored display priority is used directly as the option index and as the
                // index into displayOrderNames, so it must lie within both.
                this.listOption[this@TransitSettingViewModel.manager.getDisplayPriority()].isSelected = true
                sub = this@TransitSettingViewModel.manager.displayOrderNames[this@TransitSettingViewModel.manager.getDisplayPriority()]
            })
            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 3, this.resProvider.getString(R.string.ua1302_screen_title_transit_condition_transportation), null, R.drawable.ic_train, this.resProvider.getStringArray(R.array.setting_transportation_order)).apply {
                // Each option takes its state from the manager's transportation flag at the same
                // index. The last option is then overwritten with the special express state.
                this.listOption.forEachIndexed { index, cellDTO ->
                    cellDTO.isSelected = this@TransitSettingViewModel.manager.getTransportationFlag(index) == 1
                }
                this.listOption.last().isSelected = this@TransitSettingViewModel.manager.isSpecialExpressPriority()

                // getTransportationNames reads the manager, not the options just set on this cell.
                sub = getTransportationNames()
            })

            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 2, this.resProvider.getString(R.string.ua1303_screen_title_transit_condition_walkingspeed), null, R.drawable.ic_walk, this.resProvider.getStringArray(R.array.setting_walk_speed)).apply {
                // The cell itself is handed to the manager's call, which also returns the sub
                // text.
                sub = this@TransitSettingViewModel.manager.selectWalkSpeedOption(this@TransitSettingViewModel.manager.getWalkSpeedPriority(), this)
            })
            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 4, this.resProvider.getString(R.string.ua1304_screen_title_transit_condition_airplane), null, R.drawable.ic_plan, this.resProvider.getStringArray(R.array.setting_airlines_order)).apply {
                // Defaults to 0 when "airlines_priority" is unset. handleSetting type 4 stores 0
                // for position 0 and for any unlisted position.
                sub = manager.selectAirlinesOrder(this@TransitSettingViewModel.manager.prefs.getInt("airlines_priority", 0), this)
            })

            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 5, this.resProvider.getString(R.string.ua1305_screen_title_transit_condition_seatamount), null, R.drawable.ic_charge, this.resProvider.getStringArray(R.array.setting_seat_price_order)).apply {
                // Uses the index directly, as the sort cell does, so the stored seat price
                // priority must be a valid option index.
                this.listOption[this@TransitSettingViewModel.manager.getSeatPricePriority()].isSelected = true
                sub = this@TransitSettingViewModel.manager.seatPriceOrderNames[this@TransitSettingViewModel.manager.getSeatPricePriority()]
            })

            // The IC cell's sub text is fixed at build time from getIcTicket rather than set
            // afterwards.
            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 10, this.resProvider.getString(R.string.ua1306_screen_title_transit_condition_ic), getIcTicket(), R.drawable.ic_fare_deduction, this.resProvider.getStringArray(R.array.setting_ic_ticket)).apply {
                handleONOrOFFOption(this, this@TransitSettingViewModel.manager.isFareIdEnabled())
            })

            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 1, this.resProvider.getString(R.string.ua1307_screen_title_transit_condition_quantity), null, R.drawable.ic_search_small, this.resProvider.getStringArray(R.array.setting_search_number)).apply {
                // Passes the stored count, not an option position, defaulting to 5. handleSetting
                // type 1 stores 3, 5 or 10 for positions 0, 1 and 2.
                sub = this@TransitSettingViewModel.manager.selectSearchNumber(this@TransitSettingViewModel.manager.prefs.getInt("search_number", 5), this)
            })

            // Only the preference path builds the display summary cell (type 15); the DTO path has
            // no such cell.
            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 15, this.resProvider.getString(R.string.setting_transit_title_display_summary), if (this@TransitSettingViewModel.manager.prefs.getBoolean("display_summary_key", true)) {
                this@TransitSettingViewModel.manager.displaySummaryLabels[0]
            } else {
                this@TransitSettingViewModel.manager.displaySummaryLabels[1]
            }, R.drawable.ic_circumvent_up, this.resProvider.getStringArray(R.array.setting_general)).also {
                handleONOrOFFOption(it, this@TransitSettingViewModel.manager.prefs.getBoolean("display_summary_key", true))
            })

            // Selection follows the manager's omakase flag. The sub text from getOmakase also
            // depends on the auth type and may be null.
            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 8, this.resProvider.getString(R.string.ua1504_screen_title_transit_function_advice), null, R.drawable.ic_omakase_v2, this.resProvider.getStringArray(R.array.setting_general)).apply {
                handleONOrOFFOption(this, this@TransitSettingViewModel.manager.isOmakaseAdvice())
                sub = getOmakase()
            })

            // In the preference path the manager's list is always published, even when empty.
            _commuteDataList.value = manager.getCommuterList()
        } else {
            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 6, this.resProvider.getString(
                R.string.label_be_sure_to_transfer_at_the_designated_intermediate_station),
                null, null, this.resProvider.getStringArray(R.array.setting_general)
            ).apply {
                // CV must be numeric when set. A null CV counts as 0, and it and any value other
                // than 1 show as off.
                val flag = transitSetting.CV?.toInt() ?: 0
                handleONOrOFFOption(this, flag == 1)
                sub = if (flag == 1) {
                    manager.searchViaLabels[0]
                } else {
                    manager.searchViaLabels[1]
                }
            })

            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 0, this.resProvider.getString(R.string.ua1301_screen_title_transit_condition_sort), null, R.drawable.ic_playlist_add_check, this.resProvider.getStringArray(R.array.setting_display_order)).apply {
                // RP "4" is shown as option 1, because handleSetting type 0 writes "4" for
                // position 1 when the commuter flag is on and the commuter summary is non-empty.
                // Example: RP "4" selects index 1, RP "2" selects index 2, and null selects 0. A
                // non-numeric RP makes toInt throw.
                val index = if (transitSetting.RP == "4") 1 else transitSetting.RP?.toInt() ?: 0
                this.listOption[index].isSelected = true
                sub = manager.displayOrderNames[index]
            })
            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 3, this.resProvider.getString(R.string.ua1302_screen_title_transit_condition_transportation), null, R.drawable.ic_train, this.resProvider.getStringArray(R.array.setting_transportation_order)).apply {
                // A null EP counts as 0; a non-numeric EP makes parseInt throw.
                val isSpecialExpressPriority = if (transitSetting.EP != null) Integer.parseInt(
                    transitSetting.EP) else 0

                // TU segments: [2,5) plane, [5,7) torvofen, [7,10) express, [10,16) bus
                this.listOption.forEachIndexed { index, cellDTO ->
                    cellDTO.isSelected = when (index) {
                        // Bus counts as selected when the bus segment is present, that is, when TU
                        // is exactly 16 characters. A null TU leaves every option unselected. A
                        // non-null TU shorter than 10 characters makes the substring calls throw.
                        0 -> transitSetting.TU?.length == 16
                        // Plane shows selected only for "000"; handleSetting writes "444" when it
                        // is cleared.
                        1 -> if (transitSetting.TU?.substring(2, 5) == "000") {
                            true
                        } else false

                        // Torvofen counts as selected for either "55" or "00", the two codes
                        // handleSetting writes depending on EP; "44" shows as cleared.
                        2 -> if (transitSetting.TU?.substring(5, 7) == "55") {
                            true
                        } else {
                            transitSetting.TU?.substring(5, 7) == "00"
                        }

                        else -> if (transitSetting.TU?.substring(7, 10) == "555") {
                            true
                        } else {
                            transitSetting.TU?.substring(7, 10) == "000"
                        }
                    }
                }

                // The else branch above also covers the last option, so this line must come after
                // the loop to give it the EP state. Example: TU "AB00000444000000" with EP "1"
                // selects bus, plane and torvofen, leaves express cleared, and selects special
                // express.
                this.listOption.last().isSelected = isSpecialExpressPriority == 1
                // The DTO path takes its sub text from the manager's buildSupportText with the
                // DTO, not from getTransportationNames, which reads only the manager.
                sub = manager.buildSupportText(transitSetting)
            })
            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 2, this.resProvider.getString(R.string.ua1303_screen_title_transit_condition_walkingspeed), null, R.drawable.ic_walk, this.resProvider.getStringArray(R.array.setting_walk_speed)).apply {
                // An empty or null TP leaves the sub text empty and skips the select call. A
                // non-numeric TP makes parseInt throw.
                sub = if (!transitSetting.TP.isNullOrEmpty()) {
                    manager.selectWalkSpeedOption(Integer.parseInt(transitSetting.TP!!), this)
                } else ""
            })
            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 4, this.resProvider.getString(R.string.ua1304_screen_title_transit_condition_airplane), null, R.drawable.ic_plan, this.resProvider.getStringArray(R.array.setting_airlines_order)).apply {
                // Same handling as walk speed: an empty AIR gives empty sub text, and a
                // non-numeric one throws.
                sub = if (!transitSetting.AIR.isNullOrEmpty()) {
                    manager.selectAirlinesOrder(Integer.parseInt(transitSetting.AIR!!), this)
                } else ""
            })

            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 5, this.resProvider.getString(R.string.ua1305_screen_title_transit_condition_seatamount), null, R.drawable.ic_charge, this.resProvider.getStringArray(R.array.setting_seat_price_order)).apply {
                // DC is used directly as the option and name index, matching handleSetting type 5,
                // which writes the position unchanged.
                val index = transitSetting.DC?.toInt() ?: 0
                this.listOption[index].isSelected = true
                sub = manager.seatPriceOrderNames[index]
            })

            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 10, this.resProvider.getString(R.string.ua1306_screen_title_transit_condition_ic), getIcTicket(), R.drawable.ic_fare_deduction, this.resProvider.getStringArray(R.array.setting_ic_ticket)).apply {
                // The IC cell reads the manager even here, because handleSetting type 10 always
                // saves through the manager.
                handleONOrOFFOption(this, this@TransitSettingViewModel.manager.isFareIdEnabled())
            })

            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 1, this.resProvider.getString(R.string.ua1307_screen_title_transit_condition_quantity), null, R.drawable.ic_search_small, this.resProvider.getStringArray(R.array.setting_search_number)).apply {
                // An empty PN gives empty sub text. Otherwise the stored count, such as "10", is
                // passed on as a number.
                sub = if (!transitSetting.PN.isNullOrEmpty()) {
                    manager.selectSearchNumber(Integer.parseInt(transitSetting.PN!!), this)
                } else ""
            })

            groupList.add(GroupSettingCellDTO.generateData(this.resProvider, 8, this.resProvider.getString(R.string.ua1504_screen_title_transit_function_advice), null, R.drawable.ic_omakase_v2, this.resProvider.getStringArray(R.array.setting_general)).apply {
                // Only an explicit true turns the cell on; null counts as off.
                handleONOrOFFOption(this, (transitSetting.isOmakaseEnabled == true))
                sub = getOmakase(transitSetting)
            })

            if (!transitSetting.CS.isNullOrEmpty()) {
                // CS holds commuter keys separated by colons. Example: "k1 : k2" gives ["k1",
                // "k2"] after trimming, so only commuters with key k1 or k2 end up flagged.
                val commuterList = transitSetting.CS!!.split(":").map { it.trim() }

                manager.getCommuterList().apply {
                    // Every flag is reset before matching, so commuters missing from CS show as
                    // off whatever their earlier state.
                    forEach { commuteDTO ->
                        commuteDTO.commuterFlag = false

                        commuterList.find { it == commuteDTO.commuterRegistKey }?.let {
                            commuteDTO.commuterFlag = true
                        }
                    }

                    // Publishes the same list whose entries were just changed.
                    _commuteDataList.value = this
                }
            } else {
                val list = manager.getCommuterList()

                // An empty list is not published, so the flow keeps its previous value, which may
                // still be null.
                if (list.isNotEmpty()) {
                    _commuteDataList.value = list
                }
            }
        }

        // Published only after all cells are filled, so observers get the finished list from this
        // call.
        _settingList.value = groupList
        checkStatusPurchaseSubscription()
        // Reads the manager in both paths, so a DTO's CS does not change this value.
        // updateRouteFareDeductionList does not call reload, so this is refreshed only by a later
        // reload.
        _isActiveCommute.value = manager.isCommuterFlagOn()
    }

    /**
     * Builds only the cell for one type into settingDetail and switches every later change to this
     * redraw path. Types 0 to 5 and 10 build a cell from the same sources as reload. Any other
     * type leaves settingDetail unchanged, so a later change of such a type while in detail mode
     * redraws nothing.
     */
    fun reloadTransitSettingData(type: Int, transitSetting: TransitSettingDTO? = null) {
        _transitSettingData.value = transitSetting
        this._isSettingDetail = true

        when(type) {
            0 -> {
                _settingDetail.value = GroupSettingCellDTO.generateData(this.resProvider, type, this.resProvider.getString(R.string.ua1301_screen_title_transit_condition_sort), null, R.drawable.ic_playlist_add_check, this.resProvider.getStringArray(R.array.setting_display_order)).apply {
                    if (transitSetting == null) {
                        this.listOption[manager.getDisplayPriority()].isSelected = true
                        sub = manager.displayOrderNames[manager.getDisplayPriority()]
                    } else {
                        // Uses the same RP "4" to option 1 mapping as reload, so a value written
                        // by handleSetting type 0 reads back as the option chosen.
                        val index = if (transitSetting.RP == "4") 1 else transitSetting.RP?.toInt() ?: 0
                        this.listOption[index].isSelected = true
                        sub = manager.displayOrderNames[index]
                    }
                }
            }
            1 -> {
                _settingDetail.value = GroupSettingCellDTO.generateData(this.resProvider, type, this.resProvider.getString(R.string.ua1307_screen_title_transit_condition_quantity), null, R.drawable.ic_search_small, this.resProvider.getStringArray(R.array.setting_search_number)).apply {
                    if (transitSetting == null) {
                        sub = this@TransitSettingViewModel.manager.selectSearchNumber(this@TransitSettingViewModel.manager.prefs.getInt("search_number", 5), this)
                    } else {
                        sub = if (!transitSetting.PN.isNullOrEmpty()) {
                            this@TransitSettingViewModel.manager.selectSearchNumber(Integer.parseInt(transitSetting.PN!!), this)
                        } else ""
                    }
                }
            }
            2 -> {
                _settingDetail.value = GroupSettingCellDTO.generateData(this.resProvider, type, this.resProvider.getString(R.string.ua1303_screen_title_transit_condition_walkingspeed), null, R.drawable.ic_walk, this.resProvider.getStringArray(R.array.setting_walk_speed)).apply {
                    if (transitSetting == null) {
                        sub = this@TransitSettingViewModel.manager.selectWalkSpeedOption(this@TransitSettingViewModel.manager.getWalkSpeedPriority(), this)
                    } else {
                        sub = if (!transitSetting.TP.isNullOrEmpty()) {
                            this@TransitSettingViewModel.manager.selectWalkSpeedOption(Integer.parseInt(transitSetting.TP!!), this)
                        } else ""
                    }
                }
            }
            3 -> {
                _settingDetail.value = GroupSettingCellDTO.generateData(this.resProvider, type, this.resProvider.getString(R.string.ua1302_screen_title_transit_condition_transportation), null, R.drawable.ic_train, this.resProvider.getStringArray(R.array.setting_transportation_order)).apply {
                    if (transitSetting == null) {
                        this.listOption.forEachIndexed { index, cellDTO ->
                            cellDTO.isSelected = this@TransitSettingViewModel.manager.getTransportationFlag(index) == 1
                        }
                        this.listOption.last().isSelected = this@TransitSettingViewModel.manager.isSpecialExpressPriority()
                        sub = getTransportationNames()
                    } else {
                        // The TU segments are read exactly as in reload.
                        val isSpecialExpressPriority = if (transitSetting.EP != null) Integer.parseInt(transitSetting.EP!!) else 0
                        this.listOption.forEachIndexed { index, cellDTO ->
                            cellDTO.isSelected = when (index) {
                                0 -> transitSetting.TU?.length == 16
                                1 -> if (transitSetting.TU?.substring(2, 5) == "000") {
                                    true
                                } else false

                                2 -> if (transitSetting.TU?.substring(5, 7) == "55") {
                                    true
                                } else {
                                    transitSetting.TU?.substring(5, 7) == "00"
                                }

                                else -> if (transitSetting.TU?.substring(7, 10) == "555") {
                                    true
                                } else {
                                    transitSetting.TU?.substring(7, 10) == "000"
                                }
                            }
                        }

                        // Must follow the loop, whose else branch also sets the last option.
                        this.listOption.last().isSelected = isSpecialExpressPriority == 1
                        sub = this@TransitSettingViewModel.manager.buildSupportText(transitSetting)
                    }
                }
            }
            4 -> {
                _settingDetail.value = GroupSettingCellDTO.generateData(this.resProvider, type, this.resProvider.getString(R.string.ua1304_screen_title_transit_condition_airplane), null, R.drawable.ic_plan, this.resProvider.getStringArray(R.array.setting_airlines_order)).apply {
                    if (transitSetting == null) {
                        sub = this@TransitSettingViewModel.manager.selectAirlinesOrder(this@TransitSettingViewModel.manager.prefs.getInt("airlines_priority", 0), this)
                    } else {
                        sub = if (!transitSetting.AIR.isNullOrEmpty()) {
                            this@TransitSettingViewModel.manager.selectAirlinesOrder(Integer.parseInt(transitSetting.AIR!!), this)
                        } else ""
                    }
                }
            }
            5 -> {
                _settingDetail.value = GroupSettingCellDTO.generateData(this.resProvider, type, this.resProvider.getString(R.string.ua1305_screen_title_transit_condition_seatamount), null, R.drawable.ic_charge, this.resProvider.getStringArray(R.array.setting_seat_price_order)).apply {
                    if (transitSetting == null) {
                        this.listOption[this@TransitSettingViewModel.manager.getSeatPricePriority()].isSelected = true
                        sub = this@TransitSettingViewModel.manager.seatPriceOrderNames[this@TransitSettingViewModel.manager.getSeatPricePriority()]
                    } else {
                        val seatPrice = transitSetting.DC?.toInt() ?: 0
                        this.listOption[seatPrice].isSelected = true
                        sub = manager.seatPriceOrderNames[seatPrice]
                    }
                }
            }
            10 -> {
                // The detail IC cell has a different title from the list cell but the same
                // manager-based sub text and selection.
                _settingDetail.value = GroupSettingCellDTO.generateData(this.resProvider, type, this.resProvider.getString(R.string.setting_transit_title_ic_ticket_2), getIcTicket(), R.drawable.ic_fare_deduction, this.resProvider.getStringArray(R.array.setting_ic_ticket)).apply {
                    handleONOrOFFOption(this, this@TransitSettingViewModel.manager.isFareIdEnabled())
                }
            }
            else -> {}

        }

    }

    /**
     * The logged paths hold literal placeholders in braces, not real argument values. Every type
     * logs the same detail screen path.
     */
    fun setLogScreenView(type: Int) {
        // Types 6, 8 and 15, like any other unlisted number, log nothing.
        when(type) {
            0 -> logScreenView("transit_condition_sort", String.format("TransitSettingDetailScreen?title=%s&type=%s&transitSetting=%s", "{title}", "{type}", "{transitSetting}"))
            1 -> logScreenView("transit_condition_quantity", String.format("TransitSettingDetailScreen?title=%s&type=%s&transitSetting=%s", "{title}", "{type}", "{transitSetting}"))
            2 -> logScreenView("transit_condition_walkingspeed", String.format("TransitSettingDetailScreen?title=%s&type=%s&transitSetting=%s", "{title}", "{type}", "{transitSetting}"))
            3 -> logScreenView("transit_condition_transportation", String.format("TransitSettingDetailScreen?title=%s&type=%s&transitSetting=%s", "{title}", "{type}", "{transitSetting}"))
            4 -> logScreenView("transit_condition_airplane", String.format("TransitSettingDetailScreen?title=%s&type=%s&transitSetting=%s", "{title}", "{type}", "{transitSetting}"))
            5 -> logScreenView("transit_condition_seatamount", String.format("TransitSettingDetailScreen?title=%s&type=%s&transitSetting=%s", "{title}", "{type}", "{transitSetting}"))
            10 -> logScreenView("transit_condition_ic", String.format("TransitSettingDetailScreen?title=%s&type=%s&transitSetting=%s", "{title}", "{type}", "{transitSetting}"))

            else -> {}
        }
    }

    /**
     * Applies a single-choice pick. With a null DTO the manager saves to preferences; with a DTO
     * its code field is set instead. Types 7, 15 and 10 always save to preferences, even when a
     * DTO is given. The redraw at the end passes the same DTO on.
     */
    private fun handleSetting(position: Int, type: Int, data: TransitSettingDTO?) {
        when(type) {
            0 -> {
                if (data == null) {
                    manager.saveInt(position, "display_priority")
                } else {
                    // Position 1 is stored as "4" while the commuter flag is on and the commuter
                    // summary is non-empty, and reload maps "4" back to option 1. Example: with
                    // both true, position 1 gives RP "4" and position 2 gives "2".
                    data.RP = if (manager.isCommuterFlagOn() && manager.buildCommuterSummary().isNotEmpty() && position == 1) "4" else position.toString()
                }
            }

            1 -> {
                if (data == null) {
                    // Positions map to result counts 3, 5 and 10. An unlisted position saves
                    // nothing here, but the DTO branch falls back to "5".
                    when(position) {
                        0 -> manager.saveInt(3, "search_number")
                        1 -> manager.saveInt(5, "search_number")
                        2 -> manager.saveInt(10, "search_number")

                        else -> {}
                    }
                } else {
                    data.PN = when(position) {
                        0 -> 3.toString()
                        1 ->5.toString()
                        2 -> 10.toString()
                        else -> 5.toString()
                    }
                }
            }

            2 -> {
                if (data == null) {
                    // Positions differ from stored values: 0 gives 2, 1 gives 0, 2 gives 1 and 3
                    // gives 4. An unlisted position saves nothing to preferences but writes "0" to
                    // the DTO.
                    when(position) {
                        0 -> manager.saveInt(2, "walk_speed_priority")
                        1 -> manager.saveInt(0, "walk_speed_priority")
                        2 -> manager.saveInt(1, "walk_speed_priority")
                        3 -> manager.saveInt(4, "walk_speed_priority")

                        else -> {}
                    }
                } else {
                    data.TP = when(position) {
                        0 -> 2.toString()
                        1 -> 0.toString()
                        2 -> 1.toString()
                        3 -> 4.toString()
                        else -> 0.toString()
                    }
                }
            }

            4 -> {
                if (data == null) {
                    // Position 0 and any unlisted position store 0. Unlike types 1 and 2, the
                    // preference is written for every position.
                    manager.saveInt(when(position) {
                        1 -> 2
                        2 -> 1
                        3 -> 4

                        else -> 0
                    }, "airlines_priority")
                } else {
                    data.AIR = when(position) {
                        1 -> 2.toString()
                        2 -> 1.toString()
                        3 -> 4.toString()

                        else -> 0.toString()
                    }
                }
            }

            5 -> {
                if (data == null) {
                    // The seat price position is stored as is and read back as an index.
                    manager.saveInt(position, "seat_price_priority")
                } else {
                    data.DC = position.toString()
                }
            }

            6 -> {
                if (data == null) {
                    // Position 1 means off and every other position means on. The DTO gets "0" or
                    // "1" as CV, which reload compares with 1.
                    manager.saveBoolean("search_via", if (position == 1) false else true)
                } else {
                    data.CV = (if (position == 1) 0 else 1).toString()
                }
            }

            7 -> {
                // No cell built here uses type 7. The pick is only saved to preferences, whether
                // or not a DTO is given.
                manager.saveBoolean("time_required", if (position == 1) false else true)
            }

            15 -> {
                manager.saveBoolean("display_summary_key", if (position == 1) false else true)
            }

            8 -> {
                // Any position other than 1 turns omakase advice on.
                val isOmakaseAdvice = position != 1
                if (data != null) {
                    data.isOmakaseEnabled = isOmakaseAdvice
                } else {
                    manager.saveBoolean("omakase_advice", isOmakaseAdvice)
                }
            }

            10 -> {
                // Position 0 turns the fare ID flag on. It is saved through the manager even when
                // a DTO is given, which is why both reload paths read the manager for this cell.
                manager.saveFareIdFlag(position == 0)
            }

            else -> {}
        }

        // The flag, not the caller, picks the redraw path. After any detail load, this redraws
        // only the detail cell.
        if (_isSettingDetail) {
            reloadTransitSettingData(type, data)
        } else {
            reload(data)
        }
    }

    /**
     * Applies a transportation multi-select tap, taking data.getStatusItemOpt(position) == 1 as
     * the option's selected state. A null DTO has its flags saved to preferences; otherwise the
     * DTO's TU code string and EP are edited in place.
     */
    private fun handleSetting(data: GroupSettingCellDTO, position: Int, dataSetting: TransitSettingDTO?) {
        if (dataSetting == null) {
            // Position 4 is the special express option. It has its own save call instead of a
            // boolean key, and that save skips the express and torvofen check below.
            if (position == 4) {
                val isTransportationExpressPriority = data.getStatusItemOpt(position) == 1
                manager.saveSpecialExpressPriority(isTransportationExpressPriority)
            } else {
                // Positions 0 to 3 are bus, plane, torvofen and express. Any other position saves
                // nothing but still runs the check below.
                val isSelected = data.getStatusItemOpt(position) == 1
                when(position) {
                    0 -> manager.saveBoolean("transportation_bus_priority", isSelected)
                    1 -> manager.saveBoolean("transportation_plane_priority", isSelected)
                    2 -> manager.saveBoolean("transportation_torvofen_priority", isSelected)
                    3 -> manager.saveBoolean("transportation_express_priority", isSelected)
                }

                // Special express is switched off once neither express nor torvofen is selected
                if (!this.manager.isTransportationExpressPriority() && !this.manager.isTorvofenPriority()) manager.saveSpecialExpressPriority(false)
            }
        } else {
            // TU segments: [2,5) plane, [5,7) torvofen, [7,10) express, [10,16) bus
            when(position) {
                0 -> {
                    val tu = dataSetting.TU
                    if (tu != null) {
                        // Bus is the trailing six-character segment. Selecting it appends "000000"
                        // and clearing it removes indexes 10 to 16, so reload tells the state from
                        // the length alone. Example: a 10-character TU becomes 16 characters when
                        // bus is selected.
                        dataSetting.TU = if (data.getStatusItemOpt(position) == 1) tu + "000000" else tu.replaceRange(10, 16, "")
                    }
                }

                1 -> {
                    val code = if (data.getStatusItemOpt(position) == 1) "000" else "444"
                    // A null TU stays null; a TU shorter than 5 characters makes replaceRange
                    // throw.
                    dataSetting.TU = dataSetting.TU?.replaceRange(2, 5, code)?.toString()
                }

                2 -> {
                    val isSpecialExpressPriority = if (dataSetting.EP != null) Integer.parseInt(dataSetting.EP!!) else 0
                    // The chosen code depends on EP. Example: with EP "1", selecting torvofen
                    // writes "00"; with EP "0" or null it writes "55"; clearing it always writes
                    // "44".
                    val code = if (data.getStatusItemOpt(position) == 1) {
                        if (isSpecialExpressPriority != 0) "00" else "55"
                    } else
                        "44"

                    dataSetting.TU = dataSetting.TU?.replaceRange(5, 7, code)?.toString()
                }

                4 -> {
                    // EP becomes the option's status as a string, and the existing torvofen and
                    // express codes are converted to match it. Example: segments "00" and "000"
                    // become "55" and "555" when EP is set to "0". Cleared segments "44" and "444"
                    // are left as they are.
                    dataSetting.EP = data.getStatusItemOpt(position).toString()

                    if (dataSetting.EP == "0") {
                        if (dataSetting.TU?.substring(5, 7) == "00") dataSetting.TU = dataSetting.TU!!.replaceRange(5, 7, "55")
                        if (dataSetting.TU?.substring(7, 10) == "000") dataSetting.TU = dataSetting.TU!!.replaceRange(7, 10, "555")
                    } else if (dataSetting.EP == "1") {
                        if (dataSetting.TU?.substring(5, 7) == "55") dataSetting.TU = dataSetting.TU!!.replaceRange(5, 7, "00")
                        if (dataSetting.TU?.substring(7, 10) == "555") dataSetting.TU = dataSetting.TU!!.replaceRange(7, 10, "000")
                    }
                }

                else -> {
                    // This branch covers position 3 and any other position not listed above.
                    val isSpecialExpressPriority = if (dataSetting.EP != null) Integer.parseInt(dataSetting.EP!!) else 0
                    // Express works like torvofen but on the three-character segment [7,10):
                    // "000" with special express, "555" without, and "444" when cleared.
                    val code = if (data.getStatusItemOpt(position) == 1) {
                        if (isSpecialExpressPriority != 0) "000" else "555"
                    } else
                        "444"

                    dataSetting.TU = dataSetting.TU?.replaceRange(7, 10, code)?.toString()
                }
            }
        }

        // Redraws with data.id, the same number setting dispatched on, so a detail redraw rebuilds
        // the transportation cell.
        if (_isSettingDetail) {
            reloadTransitSettingData(data.id, dataSetting)
        } else {
            reload(dataSetting)
        }
    }

    /**
     * Entry point for a tap on an option. Id 3 (transportation) goes to the multi-select handler
     * with the tapped index. Every other id goes to the single-choice handler, which takes the
     * position before the type.
     */
    fun setting(index: Int, data: GroupSettingCellDTO, dataSetting: TransitSettingDTO?) {
        if (data.id == 3) {
            handleSetting(data, index, dataSetting)
            return
        }

        handleSetting(index, data.id, dataSetting)
    }

    /**
     * Saves the commuter flag and records that the user changed it. Nothing here redraws, so
     * isActiveCommute keeps its value until the next reload.
     */
    fun updateRouteFareDeductionList(isON: Boolean) {
        this.manager.saveBoolean("commuter_flag", isON)
        this.manager.saveBoolean("user_change_commuter_flag", true)
    }
}
