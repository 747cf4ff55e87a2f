/*
 * Loads a chosen transit route for a fare-detail screen and exposes its fare facts as state flows.
 * setData stores the route model and index, then loadApiTransit sends a new request. On success
 * the response becomes newNorikaeModel, and the first line cell of the chosen route is grouped
 * into lineList and compared for IC and ticket fares. getChargeInfoList reads the model given to
 * setData; getChargeInfoListNew reads the response model, so it returns null until a response
 * arrives.
 */
package com.altezo.android.viewmodel

import util.UrlBuilder
import android.os.Bundle
import api.BaseResponseCallback
import app.history.CommonUtils
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.api.TouchAuthStatusRequester
import log.Logger as DUtil
import com.altezo.android.model.Line
import com.altezo.android.model.StationDTO
import com.altezo.android.model.response.TransitResponse
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * localDataCtrl goes only to the base class; resourceProvider's context is used to build the
 * response model.
 */
class PriceDetailViewModel(
    localDataCtrl: UserSessionStore,
    private val useCase: TouchAuthStatusRequester,
    internal val resourceProvider: ResourceStrings,
    private val generalSettingsManager: TransitSettingsManager,
) :
    CommuteBaseViewModel(localDataCtrl, resourceProvider, generalSettingsManager) {

    /**
     * Holds 0 until a successful response yields a type-4 line cell; only onSuccess writes it.
     */
    private val _fareState = MutableStateFlow(0)
    internal val _fareChildState = MutableStateFlow(0)
    /**
     * Each pair is a tag with its lines: 0, 1 or 3 from typeTraffic for a single line, 3 for a
     * multi-line group, and -1 for the charged lines that follow their group.
     */
    internal val _lineList = MutableStateFlow<List<Pair<Int, List<Line>>>>(listOf())
    internal val _isFareIcExist = MutableStateFlow(false)
    internal val _isChildFareIcExist = MutableStateFlow(false)
    internal val _isPlaneExist = MutableStateFlow(false)

    val fareChildState: StateFlow<Int>
        get() = _fareChildState
    val fareState: StateFlow<Int>
        get() = _fareState
    val lineList: StateFlow<List<Pair<Int, List<Line>>>>
        get() = _lineList
    val isChildFareIcExist: StateFlow<Boolean>
        get() = _isChildFareIcExist
    val isFareIcExist: StateFlow<Boolean>
        get() = _isFareIcExist
    /**
     * The setting is read on each call; groupLineByGroupId also reads it once per call.
     */
    fun isICFare(): Boolean = generalSettingsManager.isFareIdEnabled()

    val isPlaneExist: StateFlow<Boolean>
        get() = _isPlaneExist
    private var norikaeModel: EKNorikaeModel? = null
    /**
     * Used by both charge lookups, so those lookups use the index given in the latest setData
     * call.
     */
    private var indexRoute: Int = 0


    /**
     * The three kinds are rejected before any other check, so a line of one of those kinds is
     * never collected, even when it has charges.
     */
    private fun checkTorvofen(x: Line): Boolean {
        if (x.railKind == "飛行機" || x.railKind == "バス" || x.railKind == "徒歩") {
            return false
        }
        val isTorvofen = x.railKindNote == "新幹線"
        if (isTorvofen) return true
        // Any non-empty charge list marks the line, not only torvofen. For example, a limited
        // express with a reserved-seat charge counts.
        val list = x.chargeInfoList?.chargeInfo
        if (!list.isNullOrEmpty()) {
            return true
        }
        return false
    }

    // Groups consecutive non-walking lines that share a fare group id;
    // lines with charges (e.g. torvofen) are additionally collected under -1.
    internal fun groupLineByGroupId(lines: List<Line>): List<Pair<Int, List<Line>>> =
        lines.takeIf {
            it.isNotEmpty()
        }?.let {
            val isFareIc = generalSettingsManager.isFareIdEnabled()
            val result: MutableList<Pair<Int, List<Line>>> = mutableListOf()
            var listGroup: MutableList<Line> = mutableListOf()
            var listGroup2: MutableList<Line> = mutableListOf()
            // Lines of kind "徒歩" are dropped before grouping, so tag 2 never appears in the
            // result.
            lines.filter { it.railKind != "徒歩" }.forEach { item ->
                var checkGroup = true
                // The first line always starts a group. Two lines whose fare objects are both
                // missing have null group ids, and those compare equal, so such lines join one
                // group.
                if (listGroup.isNotEmpty()) {
                    checkGroup =
                        if (isFareIc) {
                            listGroup.last().basicFareIc?.a?.groupId == item.basicFareIc?.a?.groupId
                        } else {
                            listGroup.last().basicFare?.a?.groupId == item.basicFare?.a?.groupId
                        }
                }
                if (checkGroup) {
                    listGroup.add(item)
                    if (checkTorvofen(item)) {
                        listGroup2.add(item)
                    }
                } else {
                    // For example, with A and B in group g1 (B has a charge) and C in group g2,
                    // reaching C adds (3,[A,B]) and then (-1,[B]), and a new group starts with C.
                    if (listGroup.size > 1) {
                        result.add(Pair(3, listGroup.toList()))
                    } else {
                        result.add(Pair(typeTraffic(listGroup.first()), listGroup.toList()))
                    }
                    // The size is at least one here, because checkGroup can be false only when
                    // listGroup is not empty.
                    if (listGroup.size >= 1) {
                        if (listGroup2.isNotEmpty()) {
                            result.add(Pair(-1, listGroup2.toList()))
                            listGroup2.clear()
                        }
                    }
                    listGroup = mutableListOf(item)
                    // When item has no charge, listGroup2 is already empty, either because it was
                    // cleared just above or because nothing was added to it.
                    if (checkTorvofen(item)) {
                        listGroup2 = mutableListOf(item)
                    }
                }
            }
            // The trailing group is tagged like the groups before it: 3 when it has several
            // lines, else its single line's kind.
            if (listGroup.isNotEmpty()) {
                result.add(Pair(if (listGroup.size > 1) 3 else typeTraffic(listGroup.first()), listGroup.toList()))
            }
            if (listGroup2.isNotEmpty()) {
                result.add(Pair(-1, listGroup2.toList()))
                listGroup2.clear()
            }
            // If the input has only "徒歩" lines, no groups form and the result is empty.
            result
        }?: listOf()

    /**
     * Finds the first line cell named lineName in the stored route. The charge type of the first
     * entry whose a.d is "true" becomes the selected type, or "" if no entry has it. Each entry is
     * flagged when its type equals that selected type, or when its type is empty and its own a.d
     * is "true". For example, with types "p" (a.d false) and "q" (a.d true), the flags are false
     * and true. Child entries are matched against the adult selected type. Returns null unless
     * both lists exist.
     */
    fun getChargeInfoList(lineName: String): Pair<List<Pair<Pair<String, String>, Boolean>>, List<Pair<Pair<String, String>, Boolean>>>? {
        if (norikaeModel != null) {
            val line =
                norikaeModel!!.getRoute(indexRoute).cellList.firstOrNull { it is EKNorikaeRouteCellLine && it.lineName == lineName }
            if (line != null) {
                val chargeType =
                    (line as EKNorikaeRouteCellLine).chargeInfoList?.firstOrNull { it.a.d == "true" }?.chargeType
                        ?: ""
                val result = line.chargeInfoList?.map {
                    Pair(
                        Pair(
                            it.chargeType,
                            it.charge
                        ),
                        if (it.chargeType.isNotEmpty() && it.chargeType == chargeType) true else if (it.chargeType.isEmpty() && it.a.d == "true") true else false
                    )
                }
                val resultChild = line.chargeInfoListChild?.map {
                    Pair(
                        Pair(it.chargeType, it.charge),
                        if (it.chargeType.isNotEmpty() && it.chargeType == chargeType) true else if (it.chargeType.isEmpty() && it.a.d == "true") true else false
                    )
                }
                if (result != null && resultChild != null) {
                    return Pair(result, resultChild)
                }
            }
        }
        return null
    }

    /**
     * Unlike getChargeInfoList, this takes the first line cell of the route and searches its
     * lineList by name. It returns the pair even when one or both lists are null.
     */
    fun getChargeInfoListNew(lineName: String): Pair<List<Pair<Pair<String, String>, Boolean>>?, List<Pair<Pair<String, String>, Boolean>>?>? {
        if (newNorikaeModel != null) {
            val line =
                (newNorikaeModel!!.getRoute(indexRoute).cellList.firstOrNull { it is EKNorikaeRouteCellLine } as? EKNorikaeRouteCellLine)
                    ?.lineList?.firstOrNull { it.lineName == lineName }
            if (line != null) {
                val chargeType =
                    line.chargeInfoList?.chargeInfo?.firstOrNull { it.a.d == "true" }?.chargeType
                        ?: ""
                val result = line.chargeInfoList?.chargeInfo?.map {
                    Pair(
                        Pair(
                            it.chargeType,
                            it.charge
                        ),
                        if (it.chargeType.isNotEmpty() && it.chargeType == chargeType) true else if (it.chargeType.isEmpty() && it.a.d == "true") true else false
                    )
                }

                val resultChild = line.chargeInfoListChild?.chargeInfo?.map {
                    Pair(
                        Pair(it.chargeType, it.charge),
                        if (it.chargeType.isNotEmpty() && it.chargeType == chargeType) true else if (it.chargeType.isEmpty() && it.a.d == "true") true else false
                    )
                }

                return Pair(result, resultChild)
            }
        }
        return null
    }

    /**
     * Kind 0 is what isPlaneExist looks for in lineList.
     */
    private fun typeTraffic(item: Line): Int {
        return when (item.railKind) {
            "飛行機" -> 0
            "バス" -> 1
            "徒歩" -> 2
            else -> 3
        }
    }

    /**
     * The fare screen's load, as app.pricedetail.PriceDetailUpdater runs it: the route and its index chosen on
     * the result are loaded and the shared transit detail is cleared; without a route nothing happens.
     */
    fun loadFare(route: Pair<EKNorikaeModel, Int>?, sharedViewModel: com.altezo.android.viewmodel.SharedViewModel?) {
        // When sharedViewModel is null the updater is never built, whatever route holds.
        if (sharedViewModel != null) app.pricedetail.PriceDetailUpdater(androidx.compose.runtime.mutableStateOf(route), this, sharedViewModel).update()
    }

    /**
     * A null data stores null and sends no request, and getChargeInfoList then returns null.
     * newNorikaeModel keeps any earlier response.
     */
    fun setData(data: EKNorikaeModel?, indexRoute: Int) {
        norikaeModel = data
        this.indexRoute = indexRoute
        norikaeModel?.run {
            loadApiTransit(this.stations, this.transitParamForPrice, indexRoute)
        }
    }

    internal var newNorikaeModel: EKNorikaeModel? = null

    private fun loadApiTransit(
        stations: HashMap<Int, StationDTO>,
        params: Bundle,
        indexRoute: Int
    ) {
        // Only when FC is "200" are three extra keys put into the bundle, before the URL is built
        // from it.
        if (params.getString("FC") == "200") {
            params.putString("CARRIER", "99")
            params.putString("TL", "000101020505")
            params.putString("TERMID", "YOUR_TERMINAL_ID")
        }

        val urlParams = UrlBuilder.build(params, "https://mobile-gateway.example/android/api-ver6/TouchAuthAPI")
        // The outcome arrives only through the callback below, which updates the flows or reports
        // errors and loading.
        addSubscription(
            useCase.apiService.fetchTransit(urlParams),
            object : BaseResponseCallback<TransitResponse> {
                override fun onSuccess(response: TransitResponse) {
                    // The log runs before the result check, so failed results are logged too.
                    DUtil.log("CheckDatabaseResponse: ${response.trainDoc}")
                    if (response.isResultOk()) {
                        val trainDoc = response.trainDoc
                        if (trainDoc != null) {
                            // This keeps the stored index within the returned routes: for example,
                            // index 3 with two routes reads route 1.
                            val index = minOf(indexRoute, trainDoc.routeList.route.size - 1)
                            val dataNorikae = EKNorikaeModel()
                            dataNorikae.setNorikaeData(
                                resourceProvider.context,
                                trainDoc,
                                params,
                                stations
                            )
                            // This is assigned before the cell search, so getChargeInfoListNew can
                            // work even when no type-4 cell exists.
                            newNorikaeModel = dataNorikae
                            // If there is no type-4 cell, or it is not a line cell, every flow
                            // keeps its previous value.
                            var indexLine = dataNorikae.getRoute(index).cellList.indexOfFirst { it.cellType == 4 }
                            if (indexLine >= 0) {
                                if (dataNorikae.getRoute(index).cellList[indexLine] is EKNorikaeRouteCellLine) {
                                    val cellLine =
                                        dataNorikae.getRoute(index).cellList[indexLine] as EKNorikaeRouteCellLine

                                    val lineList = cellLine.lineList

                                    _lineList.value = groupLineByGroupId(lineList)

                                    // Each side is fare plus basic fare, with missing parts
                                    // counted as 0 and t parsed with toFloat. For example, IC 136
                                    // against ticket 140 puts a line in fareList. Equal totals
                                    // fall in neither list.
                                    val fareList = lineList.filter { (it.fareIc?.t?.toFloat()?:0f) + (it.basicFareIc?.t?.toFloat()?:0f) < (it.fare?.t?.toFloat()?:0f) + (it.basicFare?.t?.toFloat()?:0f) }
                                    val fareListICMore = lineList.filter { (it.fareIc?.t?.toFloat()?:0f) + (it.basicFareIc?.t?.toFloat()?:0f) > (it.fare?.t?.toFloat()?:0f) + (it.basicFare?.t?.toFloat()?:0f) }
                                    val fareChildList = lineList.filter { (it.fareChildIc?.t?.toFloat()?:0f) + (it.basicFareChildIc?.t?.toFloat()?:0f) < (it.fareChild?.t?.toFloat()?:0f) + (it.basicFareChild?.t?.toFloat()?:0f) }
                                    val fareChildListICMore = lineList.filter { (it.fareChildIc?.t?.toFloat()?:0f) + (it.basicFareChildIc?.t?.toFloat()?:0f) > (it.fareChild?.t?.toFloat()?:0f) + (it.basicFareChild?.t?.toFloat()?:0f) }
                                    // A missing icCard counts as "0"; the value is parsed with
                                    // toInt.
                                    _isFareIcExist.value = lineList.any { (it.fareIc?.a?.icCard ?: "0").toInt() > 0 }
                                    _isChildFareIcExist.value = lineList.any { (it.fareChildIc?.a?.icCard ?: "0").toInt() > 0 }

                                    // 1: IC運賃の方が安い区間あり, -1: IC運賃の方が高い区間あり, 0: それ以外
                                    _fareState.value = if(fareList.isNotEmpty()) 1 else if(fareListICMore.isNotEmpty()) -1 else 0
                                    // This is the same mapping as the line above with its
                                    // conditions reordered: a cheaper IC line gives 1 even if a
                                    // dearer one also exists.
                                    _fareChildState.value = if(fareChildList.isNotEmpty()) 1 else if(fareChildListICMore.isEmpty()) 0 else -1

                                    // 飛行機が存在するか
                                    _isPlaneExist.value = _lineList.value.any { it.first == 0 }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    // On failure the flows keep their previous values.
                    setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }
            }
        )
    }
}
