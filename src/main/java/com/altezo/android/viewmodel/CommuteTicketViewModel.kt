/*
 * Builds the commuter pass view for one route of an EKNorikaeModel. initData picks the route,
 * derives its station list, fetches fare cells for the user's auth type, and publishes station
 * labels and fare cells through state flows. Fare cells form a flat list in which each
 * EKCommuterFareCellHeader starts a group; when an off-peak group exists, order moves it in front
 * of the business group. The cells are then split by header text into a business list and
 * education groups, and the school level labels found are published with them. The chosen school
 * level and tab are read from and written to localDataCtrl.store.
 */
package com.altezo.android.viewmodel

import app.AdViewRenderer as TransitComposables
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import com.altezo.android.R
import com.altezo.android.model.route.EKCommuterFareCell
import com.altezo.android.model.route.EKCommuterFareCellHeader
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CommuteTicketViewModel(
    localDataCtrl: UserSessionStore,
    resourceProvider: ResourceStrings,
    manager: TransitSettingsManager
) : CommuteBaseViewModel(localDataCtrl, resourceProvider, manager) {

    private val localDataCtrl: UserSessionStore
    /**
     * Holds the stations of the current route; displayInfoStations reads it, so initData sets it
     * first.
     */
    private val commuterStationList = MutableStateFlow(ArrayList<String>())

    private val _commuterInfo = MutableStateFlow<HashMap<String, String>?>(null)
    val commuterInfo: StateFlow<HashMap<String, String>?>
        get() = _commuterInfo


    private val _commuterFareCellEducationList =
        MutableStateFlow<List<List<EKCommuterFareCell>>?>(null)
    val commuterFareCellEducationList: StateFlow<List<List<EKCommuterFareCell>>?>
        get() = _commuterFareCellEducationList


    private val _commuterFareCellBusinessList =
        MutableStateFlow<List<EKCommuterFareCell>?>(null)
    val commuterFareCellBusinessList: StateFlow<List<EKCommuterFareCell>?>
        get() = _commuterFareCellBusinessList

    private val _schoolLevel = MutableStateFlow<List<String>>(emptyList())
    val schoolLevel: StateFlow<List<String>>
        get() = _schoolLevel
    /**
     * -1 when no school level was saved.
     */
    val commuteSchoolLevel: Int
        get() = localDataCtrl.store.getInt("school_level_commute", -1)

    init {
        this.localDataCtrl = localDataCtrl
    }

    /**
     * Set by initData; before that, hasOffPeak is false and getCommuterFareCellList returns null.
     */
    private var routeModel: EKNorikaeRouteModel? = null

    /**
     * routeModel is assigned before hasOffPeak is read, since that getter inspects the route. A
     * null model leaves both fare flows as they were.
     */
    fun initData(data: EKNorikaeModel?, routeIndex: Int) {
        routeModel = data?.getRoute(routeIndex)
        commuterStationList.value = commuterStationList(routeModel)

        val commuterFareCellList = getCommuterFareCellList(hasOffPeak)
        commuterFareCellList?.let {
            splitCommuterFareCellList(commuterFareCellList)
        }
        displayInfoStations()
    }

    private fun displayInfoStations() {
        val infoMap: HashMap<String, String> = HashMap()
        val stationList = commuterStationList.value
        // With no stations it returns early, so _commuterInfo keeps its previous value.
        if (stationList.isEmpty()) return
        // Example: [A, B, C, D] gives first_station A, child_station "B・C" and last_station D; two
        // stations give no child_station key.
        when (stationList.size) {
            1 -> {
                infoMap["first_station"] = stationList.first()
            }
            2 -> {
                infoMap["first_station"] = stationList.first()
                infoMap["last_station"] = stationList.last()
            }
            else -> {
                infoMap["first_station"] = stationList.first()
                val middleStationString = StringBuilder()
                val separator = "・"
                var needsSeparator = false
                for (i: Int in 1 until stationList.size - 1) {
                    if (needsSeparator) middleStationString.append(separator)
                    middleStationString.append(stationList[i])
                    needsSeparator = true
                }
                infoMap["child_station"] = middleStationString.toString()
                infoMap["last_station"] = stationList.last()
            }
        }
        _commuterInfo.value = infoMap
    }

    private fun getCommuterFareCellList(hasOffPeak: Boolean): List<EKCommuterFareCell>? {
        val authType = localDataCtrl.getAuthType()
        return routeModel?.getCommuterFareCellList(authType)?.let {
            order(it, hasOffPeak)
        }
    }

    /**
     * Returns the list unchanged unless hasOffPeak is true.
     */
    private fun order(list: List<EKCommuterFareCell>, hasOffPeak: Boolean) =
        if (hasOffPeak) {
            val split = mutableListOf<Pair<EKCommuterFareCellHeader, List<EKCommuterFareCell>>>()
            val child = mutableListOf<EKCommuterFareCell>()
            // Walking backwards, non-header cells pile up until their header is met, so each pair
            // holds a header and the cells after it in reverse. Example: [H1, a, b, H2, c] gives
            // (H2, [c]) then (H1, [b, a]). Cells before the first header are never paired and are
            // dropped.
            list.reversed().forEach {
                if (it is EKCommuterFareCellHeader) {
                    split.add(Pair(it, child.toList()))
                    child.clear()
                } else {
                    child.add(it)
                }
            }

            // first business header that is not the off-peak one
            val commuterBusinessIndex = split.indexOfFirst {
                // Each getString here throws IllegalStateException when the application is not
                // set.
                it.first.title.contains(
                    TransitComposables.application?.getString(R.string.business)
                        ?: throw IllegalStateException("Context not initialized")
                ) && !it.first.title.contains(
                    TransitComposables.application?.getString(R.string.commute_off_peak)
                        ?: throw IllegalStateException("Context not initialized")
                )
            }

            // Example with reversed pairs [Z, Off, Bus]: offPeakIndex 1 is below business index 2.
            // After removal the list is [Z, Bus], and the pair goes back at index 2, giving [Z,
            // Bus, Off], which the reversal below turns into Off, Bus, Z.
            val offPeakIndex = split.indexOfFirst {
                it.first.title.contains(
                    TransitComposables.application?.getString(R.string.commute_off_peak)
                        ?: throw IllegalStateException("Context not initialized")
                )
            }
            // In the reversed pairs, putting the off-peak pair just after the business pair places
            // it, in the final order, just before the business group. The index allows for the
            // shift caused by the removal. If no business group is found the off-peak pair goes to
            // index 0; if no off-peak group exists removeAt(-1) throws. This path runs only when
            // hasOffPeak is true.
            split.add(
                if (offPeakIndex < commuterBusinessIndex) commuterBusinessIndex else commuterBusinessIndex + 1,
                split.removeAt(offPeakIndex)
            )

            // Reversing the pairs and each cell list restores reading order, with each header
            // before its cells.
            split.reversed().flatMap { cell ->
                mutableListOf<EKCommuterFareCell>().also {
                    it.add(cell.first)
                    it.addAll(cell.second.reversed())
                }
            }
        } else {
            list
        }


    /**
     * A header whose title contains the school text switches the following cells to the education
     * list until a header without it appears; cells before any header go to the business list.
     */
    private fun splitCommuterFareCellList(list: List<EKCommuterFareCell>) {
        val businessList = mutableListOf<EKCommuterFareCell>()
        val eduList = mutableListOf<EKCommuterFareCell>()
        var isBus = false
        list.forEach {
            if (it is EKCommuterFareCellHeader) {
                isBus = it.title.contains(
                    TransitComposables.application?.getString(R.string.commute_school)
                        ?: throw IllegalStateException("Context not initialized")
                )
            }
            if (isBus) {
                eduList.add(it)
            } else {
                businessList.add(it)
            }
        }
        _commuterFareCellBusinessList.value = businessList
        _commuterFareCellEducationList.value = splitEducationCellList(eduList)
    }

    /**
     * Cuts the list into chunks ending just before the next header or at the end. It also collects
     * into _schoolLevel the titles of headers naming a college, high school or junior high school.
     */
    private fun splitEducationCellList(list: List<EKCommuterFareCell>): List<List<EKCommuterFareCell>> {
        val split = mutableListOf<List<EKCommuterFareCell>>()
        var child = mutableListOf<EKCommuterFareCell>()
        var college = false
        var highSchool = false
        var juniorHighSchool = false
        val listEdu = mutableListOf<String>()
        list.forEachIndexed { index, ekCommuterFareCell ->
            if (ekCommuterFareCell is EKCommuterFareCellHeader) {
                if (ekCommuterFareCell.title.contains(TransitComposables.getStringResource(R.string.college)) ||
                    ekCommuterFareCell.title.contains(TransitComposables.getStringResource(R.string.high_school)) ||
                    ekCommuterFareCell.title.contains(TransitComposables.getStringResource(R.string.junior_high_school))
                ) {
                    if (ekCommuterFareCell.title.contains(TransitComposables.getStringResource(R.string.college))) {
                        college = true
                    }
                    if (ekCommuterFareCell.title.contains(TransitComposables.getStringResource(R.string.high_school))) {
                        highSchool = true
                    }
                    if (ekCommuterFareCell.title.contains(TransitComposables.getStringResource(R.string.junior_high_school))) {
                        // The junior high school text sets its own flag, so a missing high
                        // school or junior high school label is added on its own.
                        juniorHighSchool = true
                    }
                    listEdu.add(ekCommuterFareCell.title)
                }
            }
            child.add(ekCommuterFareCell)
            // && binds before ||, so a chunk closes when the next cell is a header or this is the
            // last cell; an empty list yields no chunks.
            if (index < list.size - 1 && list[index + 1] is EKCommuterFareCellHeader || index == list.size - 1) {
                split.add(child.toList())
                child = mutableListOf()
            }
        }
        // Missing levels get their plain labels only when fewer than three titles were found.
        // Example: a college title and a high school title give two entries, so the junior high
        // school label is added. The check goes by flags, so two titles matching only college give
        // four entries.
        if (listEdu.size < 3) {
            if (!college)
                listEdu.add(TransitComposables.application?.getString(R.string.college) ?: throw IllegalStateException("Context not initialized"))
            if (!highSchool)
                listEdu.add(TransitComposables.application?.getString(R.string.high_school) ?: throw IllegalStateException("Context not initialized"))
            if (!juniorHighSchool)
                listEdu.add(
                    TransitComposables.application?.getString(R.string.junior_high_school) ?: throw IllegalStateException("Context not initialized")
                )
        }
        // An empty input still publishes all three labels.
        _schoolLevel.value = listEdu
        return split
    }

    /**
     * putInt takes the value before the key.
     */
    fun saveSchoolLevel(schoolLevel: Int) {
        localDataCtrl.store.putInt(schoolLevel, "school_level_commute")
    }

    /**
     * Tab index stored by saveTab, or 0 when none was saved.
     */
    val tab: Int
        get() = localDataCtrl.store.getInt("tab_commute", 0)

    fun saveTab(tab: Int) {
        localDataCtrl.store.putInt(tab, "tab_commute")
    }

    /**
     * 定期券一覧に表示するとき、普通定期のオフピークの定期があるかどうか
     */
    val hasOffPeak: Boolean
        get() {
            // False when routeModel is null or reports no fare cells; otherwise true if any header
            // title for this auth type contains the off-peak text.
            val authType = localDataCtrl.getAuthType()
            val hasOffPeak = if (routeModel?.getCommuterFareCellListSize() == 0) {
                false
            } else {
                routeModel?.getCommuterFareCellList(authType)?.let { fareCell ->
                    fareCell.filter {
                        it is EKCommuterFareCellHeader
                    }.any {
                        (it as EKCommuterFareCellHeader).title.contains(
                            TransitComposables.application?.getString(R.string.commute_off_peak)
                                ?: throw IllegalStateException("Context not initialized")
                        )
                    }
                } ?: false
            }
            return hasOffPeak
        }
}
