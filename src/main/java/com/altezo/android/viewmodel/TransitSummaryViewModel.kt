/*
 * Backs a transit route summary screen. It restores a saved route result and an optional highway
 * bus result from app storage, builds the settings summary shown to the user, and runs the search
 * again when the tab, the settings, the date or time, or the paging changes. Each search takes one
 * of two paths. When searchStationData is null, the saved result's transitParam bundle gets a new
 * RP from createParamFromLocal plus the edited keys, and loadApiTransit sends it with the saved
 * stations. Otherwise searchStationData is updated and passed to searchRoute. The flows for held
 * time, held time type and route offset are updated as part of these searches.
 */
package com.altezo.android.viewmodel

import android.os.Bundle
import app.api.TouchAuthStatusRequester
import app.compose.theme.TransitResultUtils
import app.data.UserSessionStore
import app.history.CommonUtils as AltezoUtils
import app.history.ResourceStrings
import app.history.RouteHistoryStore
import app.history.TransitHistoryStore
import app.history.TransitSettingsManager
import app.text.SearchUiHelpers
import app.ui2.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.ConfigTransitDataView
import com.altezo.android.model.HighwaybusDTO
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Passes its collaborators up to TransitBaseViewModel, which supplies the inherited
 * mOnSearchRouteSuccess, mHighwaybusSuccess, typeDateSearch, loadApiTransit, searchRoute and
 * getDateSelectType used below.
 */
class TransitSummaryViewModel(
    useCase: TouchAuthStatusRequester,
    private val localDataCtrl: UserSessionStore,
    private val provider: ResourceStrings,
    private val generalSettingsManager: TransitSettingsManager
) : TransitBaseViewModel(
    localDataCtrl = localDataCtrl,
    generalSettingsManager = generalSettingsManager,
    useCase = useCase,
    resProvider = provider
) {

    /**
     * Chooses the search path: when set, searches use this object's settings and time through
     * searchRoute; when null, they are rebuilt from the saved result's parameters.
     */
    var searchStationData: SearchStationData? = null

    private val _configTransitDataView = MutableStateFlow<ConfigTransitDataView?>(null)
    /**
     * Reads saved slot 2 on every call rather than mOnSearchRouteSuccess, and returns null when
     * nothing is saved. Otherwise it maps the RP, TP, EP and TU strings to icons and labels, and
     * the non-null assertions throw if any of those keys is absent.
     */
    override fun getConfigTransitDataView(): ConfigTransitDataView? {
        val dataLoad = TransitResultUtils.loadSavedResult(
            2,
            provider.context
        )
        val param = dataLoad?.transitParam ?: return null
        // "RP" 4 is shown like 1
        val indexSearch = if (param.getString("RP") == "4") {
            1
        } else {
            param.getString("RP")!!.toInt()
        }
        val indexReserve = param.getString("TP")!!.toInt()
        val rt = param.getString("EP")!!
        val unreserved = param.getString("TU")!!
        // The train option counts as specified when any of the four TU checks below holds. For
        // example, a 12-character TU whose characters at positions 5 and 6 are "00" gives isTrain
        // true even though its length is not 16.
        val isTrainSus = unreserved.length == 16
        val isTrainLn = unreserved.substring(2, 5) == "000"
        val isTrainCar = unreserved.substring(5, 7) == "55" || unreserved.substring(5, 7) == "00"
        val isTrainCarDetail =
            unreserved.substring(7, 10) == "555" || unreserved.substring(7, 10) == "000"
        val isTrain =
            if (isTrainSus || isTrainLn || isTrainCar || isTrainCarDetail) {
                true
            } else {
                false
            }
        val iconTrain = if (!isTrain) {
            R.drawable.search_condition_train_2
        } else {
            R.drawable.search_condition_train
        }
        val nameTrain = if (!isTrain) {
            provider.getString2(R.string.not_specified)
        } else {
            provider.getString2(R.string.search_route_config_train)
        }
        // The express icon takes its active variant only when isTrain holds and EP is exactly "1";
        // any other EP gives the inactive icon.
        val titleExpress = if (!isTrain || rt != "1") {
            R.drawable.search_condition_express_2
        } else {
            R.drawable.search_condition_express
        }
        val walkSpeed = generalSettingsManager.selectWalkSpeedOption(
            indexReserve,
            null
        )
        val arraySearchReserveOption = provider.getStringArray2(R.array.setting_display_order)
        // indexSearch indexes the display-order array directly, which is why RP "4" was folded
        // into 1 above.
        val nameReserve = arraySearchReserveOption[indexSearch]
        // Index 1 gives the cheap icon and 2 the easy icon; 0 and every other value give the fast
        // icon.
        val idReserve = when (indexSearch) {
            1 -> {
                R.drawable.ic_order_cheep
            }

            2 -> {
                R.drawable.ic_order_easy
            }

            else -> R.drawable.ic_order_fast
        }
        val iconCommuter: Int
        val textCommuter: String
        // Auth type 1 always shows commuter off, whatever the commuter setting says.
        if (localDataCtrl.getAuthType() != 1) {
            if (generalSettingsManager.isCommuterFlagOn()) {
                iconCommuter = R.drawable.ic_commuter_on
                textCommuter = provider.getString2(R.string.transit_commuter_on)
            } else {
                iconCommuter = R.drawable.ic_commuter_off
                textCommuter = provider.getString2(R.string.transit_commuter_off)
            }
        } else {
            iconCommuter = R.drawable.ic_commuter_off
            textCommuter = provider.getString2(R.string.transit_commuter_off)
        }

        val iconWalkSpeed = R.drawable.walk_icon_normal
        return ConfigTransitDataView(
            iconTrain,
            nameTrain,
            titleExpress,
            walkSpeed,
            iconWalkSpeed,
            nameReserve,
            idReserve,
            textCommuter, iconCommuter
        )
    }

    /**
     * Stays null until updateTransitDataView copies getConfigTransitDataView into it.
     */
    val configTransitDataView: StateFlow<ConfigTransitDataView?> = _configTransitDataView

    /**
     * Holds the time type paired with timeSearchHold. Its values come from the saved params in
     * loadDataSave, from callers' type arguments, or from the reset to 0 in reloadData.
     */
    private val _timeTypeSearchHold = MutableStateFlow(0)
    val timeTypeSearchHold: StateFlow<Int> = _timeTypeSearchHold

    /** [getSearchType] under the property name that the summary's route rows read. */
    val searchType: Int @JvmName("searchTypeValue") get() = getSearchType()

    private val _timeSearchHold = MutableStateFlow(0L)
    val timeSearchHold: StateFlow<Long> = _timeSearchHold

    /**
     * Sets time and type together so the pair stays consistent.
     */
    fun setTimeSearchHold(time: Long, type: Int) {
        _timeSearchHold.value = time
        _timeTypeSearchHold.value = type
    }

    /**
     * Parses DT followed by TM with the pattern yyyyMMddHHmm in the Japanese locale, and uses
     * "0300" for a missing TM, so a DT with no TM is read as 03:00 that day. A null or empty DT
     * leaves the held time unchanged, while a date that fails to parse resets it to 0.
     */
    private fun setTimeSearchHold(params: Bundle?) {
        val dateParam: String? = params?.getString("DT")
        val timeParam: String? = params?.getString("TM") ?: "0300"

        if (dateParam.isNullOrEmpty()) return
        SearchUiHelpers.parseDateWith(
            "$dateParam$timeParam",
            "yyyyMMddHHmm",
            Locale.JAPAN
        )?.let {
            _timeSearchHold.value = it.time
        } ?: run {
            _timeSearchHold.value = 0L
        }
    }

    fun updateTransitDataView() {
        _configTransitDataView.value = getConfigTransitDataView()
    }

    /**
     * Derives the tab from RP modulo 3. For example, RP "4" gives 1, the same tab as RP "1", and a
     * missing result or RP gives 0.
     */
    fun getTabOfData(): Int {
        val dataLoad = mOnSearchRouteSuccess.value
        val param = dataLoad?.transitParam
        val index = param?.getString("RP")?.toInt() ?: 0
        return index % 3
    }

    /**
     * Returns with no state changed when slot 2 holds no saved result. Otherwise it restores the
     * route result, then the highway bus result from the file named for slot 5.
     */
    fun loadDataSave(isNeedSetTypeTime: Boolean) {
        if (!TransitResultUtils.hasSavedResult(
                2,
                provider.context
            )
        ) return;

        mOnSearchRouteSuccess.value = TransitResultUtils.loadSavedResult(
            2,
            provider.context
        )

        val fileName = TransitResultUtils.resumeFileName(
            5
        )
        // A missing file gives null. Any exception while reading or parsing the JSON is logged and
        // also gives null, so the route result still loads.
        mHighwaybusSuccess.value = try {
            if (!provider.context.getFileStreamPath(fileName).exists()) {
                null
            } else {
                provider.context.openFileInput(fileName).bufferedReader(Charsets.UTF_8).use {
                    AltezoUtils.createGson().fromJson<HighwaybusDTO?>(
                        it.readText(),
                        HighwaybusDTO::class.java
                    )
                }
            }
        } catch (t: Exception) {
            AppUiUtils.requireStringSelfAlt("EKTransitResultResumeManager load error: $t")
            null
        }

        // The time type always comes from the saved params, but the held type is overwritten only
        // when isNeedSetTypeTime is true. The held time is taken from DT and TM only while it is
        // still 0, so a time the user already chose survives a reload.
        val model = mOnSearchRouteSuccess.value
        if (model != null) {
            typeDateSearch.value = getDateSelectType(model.transitParam)
            if (isNeedSetTypeTime) {
                _timeTypeSearchHold.value = typeDateSearch.value
            }
            if (_timeSearchHold.value == 0L) {
                // get type time search to set _timeSearchHold
                setTimeSearchHold(model.transitParam)
            }
        }
    }

    /**
     * Deletes both saved slots on disk; the flows keep whatever they already hold.
     */
    fun clearDataSave() {
        TransitResultUtils.deleteSavedResult(2, provider.context)
        TransitResultUtils.deleteSavedResult(5, provider.context)
    }

    fun isExitSaveRoute(): Boolean {
        return provider.context.getFileStreamPath("transit_result_resume_v4.dat").exists()
    }

    /**
     * Nothing happens when no result is in memory, because createParamFromLocal then returns null.
     * Otherwise the held time is re-read from the bundle and the saved stations are sent again
     * with the new RP.
     */
    fun loadDataRemoteFromSaveData(indexTab: Int) {
        val inModel = mOnSearchRouteSuccess.value
        val param = createParamFromLocal(indexTab, inModel)
        if (param != null) {
            setTimeSearchHold(param)
            val cookies = inModel!!.stations
            loadApiTransit(
                param,
                cookies
            )
        }
    }

    fun setShowMore() {
        _showMore.value = true
    }

    private val _showMore = MutableStateFlow(false)
    val showMore: StateFlow<Boolean> = _showMore


    /**
     * Writes omakase_advice into the in-memory result's own transitParam before returning it. The
     * flag is true only when searchStationData has settings with isOmakaseEnabled set to true.
     */
    fun getParamSearch(): Bundle? {
        val dataSearch = mOnSearchRouteSuccess.value
        val param = dataSearch?.transitParam

        param?.putBoolean(
            "omakase_advice",
            (searchStationData != null && searchStationData?.transitSettingDTO != null && searchStationData?.transitSettingDTO?.isOmakaseEnabled == true)
        )
        return param
    }

    fun getSearchType(): Int {
        val response = mOnSearchRouteSuccess.value
        val param = response?.transitParam
        val tm = param?.getString("TM")
        val fc = param?.getString("FC")
        val sr = param?.getString("SR")
        return getSearchTypeValue(tm, fc, sr)
    }

    /**
     * The order of checks decides the result. FC "200" always wins with 3. TM "0300" with SR "3"
     * gives 2. Any SR other than "0", null included, gives 1, and only SR "0" gives 0. For
     * example, TM "0930" with SR "3" gives 1, because the TM test fails and SR is not "0".
     */
    private fun getSearchTypeValue(tm: String?, fc: String?, sr: String?): Int {
        return if (fc == "200") {
            3
        } else if (tm == "0300" && sr == "3") {
            2
        } else if ((tm == "0300" && sr == "1") || sr != "0") {
            1
        } else {
            0
        }
    }

    /**
     * Resets the paging offset because a settings change starts a fresh search. On the default
     * path the nine setting keys are replaced with the DTO's values and the held time is re-read
     * from the bundle. On the other path the DTO is stored and the time already in
     * searchStationData is kept.
     */
    fun loadDataFromConfig(transitSettingDTO: TransitSettingDTO?, indexTab: Int) {
        _minusRoute.value = 0
        if (searchStationData == null) {
            val inModel = mOnSearchRouteSuccess.value
            val param = createParamFromLocal(indexTab, inModel)
            param?.let { item ->
                item.remove("CV")
                item.putString("CV", transitSettingDTO?.CV)

                item.remove("RP")
                item.putString("RP", transitSettingDTO?.RP)

                item.remove("EP")
                item.putString("EP", transitSettingDTO?.EP)

                item.remove("TU")
                item.putString("TU", transitSettingDTO?.TU)

                item.remove("TP")
                item.putString("TP", transitSettingDTO?.TP)

                item.remove("AIR")
                item.putString("AIR", transitSettingDTO?.AIR)

                item.remove("DC")
                item.putString("DC", transitSettingDTO?.DC)

                item.remove("PN")
                item.putString("PN", transitSettingDTO?.PN)

                item.remove("SA")
                item.putString("SA", transitSettingDTO?.SA)
            }
            // inModel is non-null here, since param can only be non-null when the saved model
            // existed.
            param?.let {
                setTimeSearchHold(it)
                val cookies = inModel!!.stations
                loadApiTransit(
                    it,
                    cookies
                )
            }
        } else {
            searchStationData?.transitSettingDTO = transitSettingDTO
            val typeTime = searchStationData!!.dateSelectType
            val currentTime = searchStationData!!.currentTime
            // get type time search to set _timeSearchHold
            setTimeSearchHold(currentTime, typeTime)
            searchRoute(
                searchStationData!!,
                indexTab
            )
        }
    }

    /**
     * Counts the net next and previous page steps. It is reset to 0 by loadDataFromConfig,
     * reloadData and updateDateTime.
     */
    private val _minusRoute = MutableStateFlow(0)
    val minusRoute: StateFlow<Int> = _minusRoute

    /**
     * Next takes the departure time of the first route's header and adds one minute. Previous
     * takes that header's arrival time and subtracts one minute. Either falls back to the current
     * time when no header is found. For example, a first route leaving at 08:15 gives a next
     * search at 08:16 with search type 0.
     */
    fun loadDataPreNext(isNext: Boolean, indexTab: Int) {
        val offset = (if (isNext) 1 else -1)
        val inModel = mOnSearchRouteSuccess.value
        val inModel1 = mOnSearchRouteSuccess.value
        val myResult: EKNorikaeModel? = inModel1
        val normalRoute = myResult?.norikaeRouteList ?: arrayListOf()
        val isArrival = when {
            isNext -> {
                val cell = normalRoute.firstOrNull()?.let { first ->
                    first.getRouteList().firstOrNull()?.firstOrNull() as? EKNorikaeRouteCellHeader
                }
                (cell?.departureTime?.calendar ?: Calendar.getInstance()).apply { add(Calendar.MINUTE, offset) }
            }

            else -> {
                val cell = normalRoute.getOrNull(0)?.let { first ->
                    first.getRouteList().firstOrNull()?.firstOrNull() as? EKNorikaeRouteCellHeader
                }
                (cell?.arrivalTime?.calendar ?: Calendar.getInstance()).apply { add(Calendar.MINUTE, offset) }
            }
        } ?: return

        // Next searches use type 0 and previous searches use type 1, and on the default path this
        // value is written as SR.
        val typeSearch = if (isNext) {
            0
        } else {
            1
        }
        // search default data
        if (searchStationData == null) {
            val param = createParamFromLocal(indexTab, inModel)
            param?.let { item ->
                item.remove("DT")
                item.putString("DT", AltezoUtils.formatCalendar(isArrival, "yyyyMMdd", false))

                item.remove("TM")
                item.putString("TM", AltezoUtils.formatCalendar(isArrival, "HHmm", false))

                item.remove("SR")
                item.putString("SR", typeSearch.toString())
            }

            param?.let {

                val cookies = inModel!!.stations
                loadApiTransit(
                    it,
                    cookies
                )
            }
        } else { // search new config data
            searchStationData?.currentTime = isArrival.timeInMillis
            searchStationData?.dateSelectType = typeSearch
            searchRoute(
                searchStationData!!,
                indexTab
            )
        }
        // Moves the offset one step in the paging direction on each call.
        if (isNext) {
            _minusRoute.value += 1
        } else {
            _minusRoute.value -= 1
        }
    }

    /**
     * Searches again from the current time and shows the reload message. The default path forces
     * SR "0" and FC "100". On both paths the final step sets the held time type to 0.
     */
    fun reloadData(indexTab: Int) {
        _minusRoute.value = 0
        val inModel = mOnSearchRouteSuccess.value
        val mTime = Calendar.getInstance()

        // search default data
        if (searchStationData == null) {
            val param = createParamFromLocal(indexTab, inModel)
            param?.let { item ->
                item.remove("DT")
                item.putString("DT", AltezoUtils.formatCalendar(mTime, "yyyyMMdd", false))

                item.remove("TM")
                item.putString("TM", AltezoUtils.formatCalendar(mTime, "HHmm", false))

                item.remove("SR")
                item.putString("SR", "0")

                item.remove("FC")
                item.putString("FC", "100")
            }
            param?.let {

                setTimeSearchHold(it)
                val cookies = inModel!!.stations
                loadApiTransit(
                    it,
                    cookies,
                    message = provider.getString2(R.string.reload_data)
                )
            }
        } else {
            searchStationData?.currentTime = mTime.timeInMillis
            searchStationData?.dateSelectType = 0
            // get type time search to set _timeSearchHold
            setTimeSearchHold(
                mTime.timeInMillis,
                inModel?.transitParam?.getString("SR")?.toInt() ?: 0
            )
            searchRoute(
                searchStationData!!,
                indexTab,
                message = provider.getString2(R.string.reload_data)
            )
        }
        _timeTypeSearchHold.value = 0
    }

    /**
     * Resets the paging offset and stores the chosen type before searching. On the default path DT
     * always changes and SR becomes the type, but TM is replaced only for types 0 and 1. For
     * example, type 2 keeps the saved TM while moving to the new date.
     */
    fun updateDateTime(indexTab: Int, type: Int, dateTime: Long) {
        _minusRoute.value = 0

        val inModel = mOnSearchRouteSuccess.value

        _timeTypeSearchHold.value = type

        val mTime = Calendar.getInstance().apply { timeInMillis = dateTime }

        // search default data
        if (searchStationData == null) {
            val param = createParamFromLocal(indexTab, inModel)
            param?.let { item ->
                item.remove("DT")
                item.putString("DT", AltezoUtils.formatCalendar(mTime, "yyyyMMdd", false))

                item.putString("SR", type.toString())

                if (type in listOf(
                        0,
                        1
                    )
                ) {
                    item.remove("TM")
                    item.putString("TM", AltezoUtils.formatCalendar(mTime, "HHmm", false))
                }
            }
            param?.let {

                setTimeSearchHold(it)
                val cookies = inModel!!.stations
                loadApiTransit(
                    it,
                    cookies
                )
            }
        } else {
            searchStationData?.currentTime = mTime.timeInMillis
            setTimeSearchHold(mTime.timeInMillis, type)
            searchStationData?.dateSelectType = type
            searchRoute(
                searchStationData!!,
                indexTab
            )
        }
    }

    /**
     * Read once at construction, whereas getFare reads the setting again on each call.
     */
    val fareIcFlag: Boolean = generalSettingsManager.isFareIdEnabled()

    /**
     * Loads the route and transit history singletons as soon as the view model is created.
     */
    init {
        RouteHistoryStore.getInstance(provider.context).loadHistory()
        TransitHistoryStore.getInstance(provider.context).readFromFile()
    }

    /**
     * Expects the first cell to be an EKNorikaeRouteCellHeader, and the cast throws otherwise. The
     * commuter flag and the IC setting pick one of four fares; for example, commuter on with IC
     * off returns exceptCommuterFare.
     */
    fun getFare(ekNorikaeRouteModel: EKNorikaeRouteModel): Int {
        val header = ekNorikaeRouteModel.cellList.first() as EKNorikaeRouteCellHeader
        val fareIc = generalSettingsManager.isFareIdEnabled()
        return if (generalSettingsManager.isCommuterFlagOn()) {
            if (fareIc) header.exceptCommuterFareIc
            else header.exceptCommuterFare
        } else {
            if (fareIc) header.fareIc else header.fare
        }
    }

    /**
     * With no searchStationData and nothing in memory, the tab comes from the RP in saved slot 2.
     * With a result already in memory it is always 0. With searchStationData it comes from the
     * DTO's RP.
     */
    fun getIndexTab(searchStationData: SearchStationData?): Int {
        var indexTmp: Int
        if (searchStationData == null) {
            if (mOnSearchRouteSuccess.value == null) {
                val dataLoadSave = TransitResultUtils.loadSavedResult(
                    2,
                    provider.context
                )
                val param = dataLoadSave?.transitParam
                val rp = param?.getString("RP")
                indexTmp = getIndexSearch(rp)
            } else {
                indexTmp = getIndexSearch("0")
            }
        } else {
            val rp = searchStationData.transitSettingDTO?.RP
            indexTmp = getIndexSearch(rp)
        }
        return indexTmp
    }

    fun isNeedStartLoadData(): Boolean {
        return mOnSearchRouteSuccess.value == null
    }

    /**
     * Tab 1 becomes RP "4", or "1" when the commuter flag is on and buildCommuterSummary is
     * non-empty. Any other tab becomes its own number, so tab 2 gives "2". RP is written into the
     * saved model's transitParam, which is then returned, and a null model gives null.
     */
    private fun createParamFromLocal(indexTab: Int, dataSave: EKNorikaeModel?): Bundle? {
        var rp = indexTab.toString()

        if (indexTab == 1) {
            // "RP" 1 only when the commuter setting is on and filled in, otherwise 4
            rp = "4"
            if (generalSettingsManager.isCommuterFlagOn()) {
                val commuterParam = generalSettingsManager.buildCommuterSummary()
                if (commuterParam.isNotEmpty()) {
                    rp = "1"
                }
            }
        }
        dataSave?.transitParam?.remove("RP")
        dataSave?.transitParam?.putString("RP", rp)
        return dataSave?.transitParam
    }

    /**
     * Maps both "1" and "4" to tab 1; null and unknown values fall back to tab 0.
     */
    fun getIndexSearch(rp: String?): Int =
        when (rp) {
            "0" -> 0
            "1", "4" -> 1
            "2" -> 2
            else -> 0
        }

}
