/*
 * Backs the traffic screens: loading line status by area, bookmark, search history and nearby
 * stations, showing one line's detail with its user reports, liking reports, and building a detour
 * block code from a line name. Each screen reads a Compose snapshot list or state that the
 * callbacks fill, and each fill clears and refills it, so the latest successful answer replaces
 * the old content. Data flows area → company → line: fetchAreas must have filled _areas before
 * getCompanies, and getCompanies must run before getLines. Report counts in status rows come from
 * _reportedLines, so searchAllReports should finish before the status calls or the counts show
 * "0". Reloads flagged as research pass a 60-second cooldown kept in lastApiCallTime.
 */
package com.altezo.android.viewmodel

import android.location.Location
import android.os.Bundle
import app.transit.ui.BaseViewModel
import api.ListLoadCallback as ListResponseCallback
import api.BaseResponseCallback as ResponseCallback
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.altezo.android.R
import com.altezo.android.model.AreaDTO
import com.altezo.android.model.LineTrafficDTO
import com.altezo.android.model.TrafficDetailCellDTO
import com.altezo.android.model.TweetDTO
import com.altezo.android.model.response.AreasResponse
import com.altezo.android.model.response.LikeReportResponse
import com.altezo.android.model.response.LineTrafficResponse
import com.altezo.android.model.response.NearbyStationItemResponse
import com.altezo.android.model.response.SearchAllReportsResponse
import com.altezo.android.model.response.SearchLinesResponse
import com.altezo.android.model.response.SearchReportResponse
import com.altezo.android.model.response.StationLineSelectionResponse
import app.history.MyRosenLineHistoryStore as LineStorageManager
import app.history.ReportLikeStore as ReportLikeManager
import app.history.CommonUtils as RequestParams
import app.history.ResourceStrings as ResourceProvider
import app.history.TrafficHistoryManager as TrafficSearchHistoryManager
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.data.UserSessionStore as LocalDataCtrl
import log.Logger
import util.UrlBuilder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.api.TouchAuthCheckRequester as TrafficUseCase

/**
 * TrafficViewModel handles the logic for fetching traffic information and managing
 * bookmarks for traffic lines.
 */
class TrafficViewModel(
    private val useCase: TrafficUseCase,
    private val localDataCtrl: LocalDataCtrl,
    val resourceProvider: ResourceProvider,
    private val bookmarkManager: LineStorageManager,
    private val trafficSearchHistoryManager: TrafficSearchHistoryManager,
    private val reportLikeManager: ReportLikeManager,
) : BaseViewModel(localDataCtrl, resourceProvider) {
    /**
     * Rows for lines near the device; only the nearby branch of getTrafficDetails writes this
     * list.
     */
    private val _nearTrafficLineList = SnapshotStateList<TrafficDetailCellDTO>()
    /**
     * Rows for bookmarked lines, in bookmark order; filled by getTrafficLinesStatus and emptied by
     * clearList with "TRAFFIC_BOOKMARK".
     */
    private val _bookmarkTrafficList = SnapshotStateList<TrafficDetailCellDTO>()
    /**
     * Rows for searched lines, in history order; filled by getTrafficLinesStatus and emptied by
     * clearList with "TRAFFIC_SEARCH_HISTORY".
     */
    private val _historyTrafficList = SnapshotStateList<TrafficDetailCellDTO>()
    /**
     * Areas in the order of R.array.areas; written by fetchAreas and read by getCompanies.
     */
    private val _areas = SnapshotStateList<AreaDTO>()
    /**
     * Companies of the last area passed to getCompanies; getLines looks its company up here.
     */
    private val _companies = SnapshotStateList<AreaDTO.Company>()
    /**
     * Shared by getLines and fetchShinkasenLines and exposed by getTorvofenLines, so whichever of
     * the two ran last decides what both screens see.
     */
    private val _lines = SnapshotStateList<AreaDTO.Line>()
    /**
     * The line shown on the detail screen, set by getTrafficDetails' detail branch and by
     * handleLineDetailResponse.
     */
    private val _lineTraffic = mutableStateOf<LineTrafficDTO?>(null)
    /**
     * Reports of the shown line; likeReport replaces entries by index, so positions must match
     * this list's current order.
     */
    private val _reportTweets = SnapshotStateList<TweetDTO>()
    private val _searchLines = SnapshotStateList<SearchLinesResponse.Line>()
    /**
     * Epoch milliseconds of the last successful research reload; the starting 0 lets the first
     * reload pass checkSafeReload.
     */
    var lastApiCallTime: Long = 0
    /**
     * The encoded block code built by searchBlockLineCode, exposed read-only through blockLine and
     * cleared by resetBlockLine.
     */
    private val _blockLine = mutableStateOf<String?>(null)
    private val blockLine: State<String?> = _blockLine
    /**
     * Per-line report counts from searchAllReports, matched against each line's first old line id.
     */
    private val _reportedLines = SnapshotStateList<SearchAllReportsResponse.LineReport>()
    private val fullLineName = mutableStateOf<String?>(null)
    private val convertedLineName = mutableStateOf<String?>(null)
    /**
     * Whether the shown line is bookmarked; set after a detail load and by setMyDataStatus.
     */
    private val _addedMyData = MutableStateFlow(false)
    val addedMyData: StateFlow<Boolean> = _addedMyData
    /**
     * Seconds that must pass between research reloads.
     */
    private val cooldownDuration = 60
    /**
     * Set to true when a searched line is missing from the answer, and read by the screen through
     * getShouldBackToPreviousScreen.
     */
    private var shouldBackToPreviousScreen = false

    /**
     * Shared request for the traffic status endpoint: success goes to the caller's lambda, failure
     * to setError, and the loading state is forwarded only when showLoading is true.
     */
    private fun callTrafficDetails(bundle: Bundle, showLoading: Boolean = true, onSuccess: (LineTrafficResponse) -> Unit) {
        addSubscription(useCase.touchAuthCheck(bundle),
            object : ResponseCallback<LineTrafficResponse> {
                override fun onSuccess(response: LineTrafficResponse) {
                    onSuccess.invoke(response)
                }

                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                // Nearby refreshes pass false so this inner request does not toggle the spinner
                // that the outer nearby request already drives.
                override fun onLoading(isLoading: Boolean) {
                    if (showLoading) setLoading(isLoading)
                }
            },
        )
    }

    /**
     * Maps two combined names to a single name, then cuts everything from the first full-width
     * opening parenthesis.
     */
    private fun convertLineName(lineName: String): String {
        val conversionMap = hashMapOf(
            "大阪モノレール本線・彩都線" to "大阪モノレール線",
            "相鉄本線・いずみ野線" to "相鉄線",
        )
        // Example: "ABC線（DEF）" is not in the map, so it stays as is, and the regex cut turns it
        // into "ABC線".
        return (conversionMap[lineName] ?: lineName).replace(Regex("（.*"), "")
    }

    /**
     * A line listed in R.array.disabledLines is off whatever detourable says; any other line
     * follows detourable.
     */
    fun checkEnabledDetourButton(
        lineName: String,
        detourable: Boolean,
    ): Boolean {
        val disabledLines = resourceProvider.getStringArray(R.array.disabledLines)

        if (lineName in disabledLines) {
            return false
        }

        return detourable
    }

    /**
     * Answers from the in-memory liked id list, reading the stored file only when that list is
     * empty; an empty or missing file therefore means a reread on each call.
     */
    fun checkLikeReport(statusId: Long): Boolean {
        val file = reportLikeManager.fileName
        val context = reportLikeManager.context
        val likedReports = reportLikeManager.likedStatusIds
        // Loads the liked status ids from the compressed file on first use; a broken file is discarded.
        if (likedReports.isEmpty()) {
            var reader: BufferedReader? = null
            var fileInputStream: FileInputStream? = null
            try {
                val fileObj = context.getFileStreamPath(file)
                if (fileObj != null && fileObj.exists()) {
                    fileInputStream = context.openFileInput(file)
                    reader = BufferedReader(
                        InputStreamReader(
                            GZIPInputStream(fileInputStream),
                        ),
                    )

                    // The file holds one status id per line of gzip-compressed text.
                    likedReports.clear()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        // A line that is not a number throws here, which sends control to the
                        // catch that deletes the file and empties the list.
                        line?.let { likedReports.add(it.toLong()) }
                    }
                }
            } catch (e: Exception) {
                val originalFile = context.getFileStreamPath(reportLikeManager.fileName)
                if (originalFile != null && originalFile.exists()) {
                    originalFile.delete()
                }
                reportLikeManager.likedStatusIds.clear()
            } finally {
                try {
                    // Closing the reader also closes the streams it wraps; the input stream is
                    // closed directly only when the reader was never built.
                    reader?.close() ?: fileInputStream?.close()
                } catch (e: IOException) {
                }
            }
        }

        // Compares as longs, so the result is false whenever the list is still empty after
        // loading.
        return reportLikeManager.likedStatusIds.any { it.toLong() == statusId }
    }

    /**
     * Reads the stored bookmarks and reports whether any has a "lineId" equal to lineCode; no
     * stored bookmarks gives false.
     */
    fun checkMyData(lineCode: String): Boolean {
        val bookmarks = bookmarkManager.load(bookmarkManager.storageKey)
        bookmarks?.forEach { bookmark ->
            if (lineCode == bookmark["lineId"]) {
                return true
            }
        }
        return false
    }

    /**
     * Compares whole elapsed seconds with cooldownDuration.
     */
    fun checkSafeReload(): Boolean {
        // Example: a call 45,500 ms after the last research reload gives 45 seconds, below 60, so
        // it logs a 15-second wait and returns false.
        val timeSinceLastCall = ((System.currentTimeMillis() - lastApiCallTime) / 1000).toInt()
        if (timeSinceLastCall < cooldownDuration) {
            Logger.debug("Api is cooling down, please wait ${cooldownDuration - timeSinceLastCall} seconds.")
            return false
        }
        return true
    }

    /**
     * Category strings other than the two named leave both lists untouched.
     */
    fun clearList(category: String) {
        if (category == "TRAFFIC_BOOKMARK") {
            _bookmarkTrafficList.clear()
        } else if (category == "TRAFFIC_SEARCH_HISTORY") {
            _historyTrafficList.clear()
        }
    }

    /**
     * Loads the area tree, marks traffic flags, and keeps only the areas named in R.array.areas,
     * in that order.
     */
    fun fetchAreas() {
        val params = RequestParams.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "9010")
            putString("sup", "3")
        }

        addSubscription(
            useCase.apiService.fetchAreas(UrlBuilder.build(params, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")),
            object : ResponseCallback<AreasResponse> {
                override fun onSuccess(response: AreasResponse) {
                    // A line with a non-empty trafficStatus marks both itself and its company, so
                    // the company list can flag companies with any affected line.
                    response.areas?.forEach { areas ->
                        areas.prefectures?.forEach { prefecture ->
                            prefecture.companies?.forEach { company ->
                                company.lines?.forEach { line ->
                                    if (!line.trafficStatus.isNullOrEmpty()) {
                                        company.isTraffic = true
                                        line.isTraffic = true
                                    }
                                }
                            }
                        }
                    }

                    // Response areas whose name is not in the resource array are dropped, and
                    // names with no matching area are skipped.
                    val top7AreasInOrder =
                        resourceProvider.getStringArray(R.array.areas).mapNotNull { name ->
                            response.areas?.firstOrNull { it.area?.name == name }
                        }

                    _areas.clear()
                    _areas.addAll(top7AreasInOrder)
                }

                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }
            },
        )
    }

    /**
     * Asks the status endpoint for "torvofen" lines and keeps the entries whose line id starts
     * with "0" in _lines.
     */
    fun fetchShinkasenLines() {
        val params = RequestParams.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "9009")
            putString("torvofen", "1")
            putString("sup", "3")
        }

        callTrafficDetails(params) { response ->
            response.trafficResponse?.takeIf { it.isNotEmpty() }?.let { data ->
                _lines.clear()
                data.forEach {
                    // A null id becomes "" and is skipped; an empty or missing answer leaves
                    // _lines untouched and shows the not-found error.
                    if ((it.line?.id ?: "").startsWith("0")) {
                        _lines.add(
                            AreaDTO.Line(
                                it.line?.id,
                                it.line?.name,
                                null,
                                null,
                                it.traffic_status,
                                null,
                                !it.details.isNullOrEmpty(),
                            ),
                        )
                    }
                }
            } ?: setErrorValue(R.string.search_line_not_fount_error)
        }
    }

    fun getAreas(): SnapshotStateList<AreaDTO> = _areas

    fun getBlockLine(): State<String?> = blockLine

    /**
     * Returns (lineId, lineName) pairs in stored order, with "" for a missing key and an empty
     * list when nothing is stored.
     */
    fun getBookmarkLines(): List<Pair<String, String>> {
        return bookmarkManager.load(bookmarkManager.storageKey)?.map { it["lineId"].orEmpty() to it["lineName"].orEmpty() }
            ?: emptyList()
    }

    fun getBookmarkTrafficLines(): SnapshotStateList<TrafficDetailCellDTO> = _bookmarkTrafficList

    /**
     * Needs fetchAreas to have filled _areas; an unknown areaCode gives an empty list.
     */
    fun getCompanies(areaCode: String): SnapshotStateList<AreaDTO.Company> {
        // The same company can appear under several prefectures. The copies are merged by id,
        // their lines are pooled, Torvofen lines are removed and lines are de-duplicated by id.
        // A company left with no lines is dropped.
        val companies =
            _areas
                .firstOrNull {
                    it.area?.id == areaCode
                }?.prefectures
                ?.flatMap {
                    it.companies ?: emptyList()
                }?.groupBy {
                    it.id
                }?.mapNotNull { (companyId, companyList) ->
                    val lines =
                        companyList.flatMap { it.lines ?: emptyList() }
                            .filter { !(it.name ?: "").contains("新幹線") }
                            .distinctBy { it.id }
                    // isTraffic is recomputed from the merged lines, so one flagged copy flags the
                    // merged company.
                    if (lines.isNotEmpty()) {
                        AreaDTO.Company(
                            id = companyId,
                            name = companyList.first().name,
                            isTraffic = lines.any { it.isTraffic },
                            lines = lines,
                        )
                    } else {
                        null
                    }
                }?.sortedBy { it.id } ?: listOf()

        _companies.clear()
        _companies.addAll(companies)
        return _companies
    }

    fun getConvertedLineName(): String? = convertedLineName.value

    fun getFullLineName(): String? = fullLineName.value

    fun getHistoryTrafficLines(): SnapshotStateList<TrafficDetailCellDTO> = _historyTrafficList

    fun getLineTraffic(): MutableState<LineTrafficDTO?> = _lineTraffic

    /**
     * Reads _companies, so it needs getCompanies first; an unknown companyCode clears _lines and
     * returns it empty.
     */
    fun getLines(companyCode: String?): List<AreaDTO.Line> {
        val lines = _companies.firstOrNull { it.id == companyCode }
        _lines.clear()
        _lines.addAll(lines?.lines?.sortedBy { it.id } ?: emptyList())
        return _lines
    }

    fun getNearTrafficLines(): SnapshotStateList<TrafficDetailCellDTO> = _nearTrafficLineList

    fun getReportTweets(): SnapshotStateList<TweetDTO> = _reportTweets

    /**
     * Builds name-and-id cells from the stored search history, in stored order; status fields stay
     * at the cell's defaults.
     */
    fun getSearchLineHistories(): List<TrafficDetailCellDTO> = trafficSearchHistoryManager.load(trafficSearchHistoryManager.storageKey)
        ?.map { history ->
            TrafficDetailCellDTO(
                history["lineName"],
                history["lineId"],
            )
        } ?: emptyList()

    fun getSearchLines(): SnapshotStateList<SearchLinesResponse.Line> = _searchLines

    fun getTorvofenLines(): SnapshotStateList<AreaDTO.Line> = _lines

    fun getShouldBackToPreviousScreen(): Boolean = shouldBackToPreviousScreen

    /**
     * Loads status for lineCodes, filling the nearby list when nearbySearch is true and otherwise
     * showing the first matching line on the detail screen.
     */
    fun getTrafficDetails(
        lineCodes: List<String>,
        nearbySearch: Boolean = false,
        research: Boolean = false,
        showLoading: Boolean = true,
    ) {
        // The cooldown applies only to research reloads; a blocked reload shows a toast and sends
        // nothing.
        if (research && !checkSafeReload()) {
            showToast(resourceProvider.getString(R.string.traffic_api_cool_down))
            return
        }

        // Checked after the cooldown, so an empty list with research still shows the cooldown
        // toast when one applies.
        if (lineCodes.isEmpty()) {
            return
        }

        val params = RequestParams.buildAnalyticsBundle(localDataCtrl).apply {
            val lineCodeStr = StringBuilder()
            lineCodes.forEach { lineCode ->
                lineCodeStr.append("$lineCode:")
            }

            putString("FC", "9009")
            // The codes are sent colon-joined: ["11", "22"] builds "11:22:" and dropLast(1) turns
            // it into "11:22".
            putString("line", lineCodeStr.toString().dropLast(1))
            putString("sup", "3")
        }

        callTrafficDetails(params, showLoading) { response ->
            response.trafficResponse?.takeIf { it.isNotEmpty() }?.let { data ->
                val trains = data.filter { it.line?.id in lineCodes }
                if (trains.isEmpty()) {
                    setErrorValue(R.string.search_line_not_fount_error)
                    shouldBackToPreviousScreen = true
                } else {
                    // In the nearby branch each row takes its company name from the first relation
                    // whose id starts with "0", and its report count from _reportedLines, with "0"
                    // when no count matches.
                    if (nearbySearch) {
                        _nearTrafficLineList.clear()
                        trains.forEach {
                            val companyRelation = it.relations?.firstOrNull { relation -> relation.id?.startsWith("0") == true }
                            _nearTrafficLineList.add(
                                TrafficDetailCellDTO(
                                    companyRelation?.name,
                                    it.line?.id,
                                    it.traffic_status,
                                    it.details?.firstOrNull()?.time,
                                    _reportedLines.firstOrNull { reportedLine -> reportedLine.lineId == it.oldLineIds?.firstOrNull()?.id }?.count ?: "0",
                                    !it.details.isNullOrEmpty(),
                                ),
                            )
                        }
                    } else {
                        // In the detail branch only the first matching row is shown.
                        val train = trains.first()
                        val companyRelation = train.relations?.firstOrNull { it.id?.startsWith("0") == true }
                        setFullLineName(companyRelation?.name ?: "")
                        _lineTraffic.value = train
                        // The reports are looked up by the line's first old id.
                        _lineTraffic.value?.oldLineIds?.firstOrNull()?.id?.let { searchReports(it) }
                        // The bookmark check uses the company relation id, the same id saved to
                        // search history below.
                        _addedMyData.value = checkMyData(companyRelation?.id ?: "")
                        // A research reload only confirms with a toast; a first load records the
                        // line in search history.
                        if (research) {
                            showToast(resourceProvider.getString(R.string.latest_information_updated))
                        } else {
                            companyRelation?.let {
                                saveTrafficSearchHistory(getFullLineName() ?: "", it.id ?: "")
                            }
                        }
                    }

                    // The cooldown clock restarts only after a research reload that found rows.
                    if (research) {
                        lastApiCallTime = System.currentTimeMillis()
                    }
                }
            } ?: run {
                setErrorValue(R.string.search_line_not_fount_error)
                shouldBackToPreviousScreen = true
            }
        }
    }

    /**
     * The answer of a one-line traffic search (the root navigation's LambdaDispatcher kind 19): the line's own
     * row becomes the shown traffic, as in getTrafficDetails' detail branch; no row for the code is an error.
     */
    fun handleLineDetailResponse(lineCode: String, response: LineTrafficResponse?) {
        // Picks the row whose line id equals lineCode; a null response or no such row shows the
        // error and asks the screen to go back.
        val train = response?.trafficResponse?.firstOrNull { it.line?.id == lineCode }
        if (train == null) {
            setErrorValue(R.string.search_line_not_fount_error)
            shouldBackToPreviousScreen = true
            return
        }
        // Unlike getTrafficDetails, this path does not load reports, refresh the bookmark flag or
        // write search history.
        setFullLineName(train.relations?.firstOrNull { it.id?.startsWith("0") == true }?.name ?: "")
        _lineTraffic.value = train
    }

    /**
     * Fetches status for several lines and merges it into the bookmark or history list named by
     * category; a blocked research reload returns without a message.
     */
    fun getTrafficLinesStatus(
        lineCodes: List<String>,
        category: String,
        research: Boolean = false,
    ) {
        if (research && !checkSafeReload()) {
            return
        }

        val params = RequestParams.buildAnalyticsBundle(localDataCtrl).apply {
            val lineCodeStr = StringBuilder()
            lineCodes.forEach { lineCode ->
                lineCodeStr.append("$lineCode:")
            }

            putString("FC", "9009")
            putString("line", lineCodeStr.toString().dropLast(1))
            putString("sup", "3")
        }

        callTrafficDetails(params, true) { response ->
            response.trafficResponse?.takeIf { it.isNotEmpty() }?.let { data ->
                val trains =
                    data.map {
                        // Each answered line becomes a cell with its name, id, status, first
                        // detail time, report count and whether details exist.
                        TrafficDetailCellDTO(
                            it.line?.name,
                            it.line?.id,
                            it.traffic_status,
                            it.details?.firstOrNull()?.time,
                            _reportedLines.firstOrNull { line -> line.lineId == it.oldLineIds?.firstOrNull()?.id }?.count ?: "0",
                            !it.details.isNullOrEmpty(),
                        )
                    }
                // Stored order wins: each bookmark takes its answered cell, or, if the answer
                // lacks it, a bare cell from the stored name and id.
                if (category == "TRAFFIC_BOOKMARK") {
                    val list = getBookmarkLines()
                    val bookmarkTrafficList =
                        list.map { bookmark ->
                            trains.firstOrNull { it.lineId == bookmark.first } ?: TrafficDetailCellDTO(bookmark.second, bookmark.first)
                        }
                    _bookmarkTrafficList.clear()
                    _bookmarkTrafficList.addAll(bookmarkTrafficList)
                } else if (category == "TRAFFIC_SEARCH_HISTORY") {
                    val list = getSearchLineHistories()
                    // History entries without an answered row stay as the name-and-id cells from
                    // getSearchLineHistories.
                    val bookmarkTrafficList = list.map { bookmark -> trains.firstOrNull { it.lineId == bookmark.lineId } ?: bookmark }
                    _historyTrafficList.clear()
                    _historyTrafficList.addAll(bookmarkTrafficList)
                }
            } ?: setErrorValue(R.string.search_line_not_fount_error)
        }
    }

    /**
     * Sends a like for statusId, and on an OK answer updates the report at position and records
     * the id locally.
     */
    fun likeReport(
        statusId: String,
        position: Int,
    ) {
        val params = RequestParams.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "1102")
            putString("statusId", statusId)
            putString("userId", localDataCtrl.getAltezoId())
        }

        addSubscription(useCase.apiService.fetchLikeReport(UrlBuilder.build(params, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")),
            object : ResponseCallback<LikeReportResponse> {
                override fun onSuccess(response: LikeReportResponse) {
                    if (response.isOk()) {
                        // The row's like count comes from the server's likes value, with 0 when it
                        // is absent.
                        _reportTweets[position] =
                            _reportTweets[position].copy(
                                likeCount = response.likes?.toInt() ?: 0,
                                isLiked = true,
                            )
                        // Locks the shared like store so concurrent likes do not interleave the
                        // check, insert and save.
                        synchronized(reportLikeManager) {
                            if (reportLikeManager.likedStatusIds.any { it.toLong() == statusId.toLong() }) {
                                // This return leaves onSuccess, so an id already stored skips the
                                // save while the row update above still applies.
                                return
                            }

                            // Newest ids go first; past 50 entries the last, oldest one is
                            // dropped.
                            reportLikeManager.likedStatusIds.add(0, statusId.toLong())
                            if (reportLikeManager.likedStatusIds.size > 50) {
                                reportLikeManager.likedStatusIds.removeAt(reportLikeManager.likedStatusIds.size - 1)
                            }

                            reportLikeManager.save()
                        }
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }
            },
        )
    }

    fun resetBlockLine() {
        _blockLine.value = null
    }

    /**
     * Hands the name and code to the history store, which decides ordering and duplicates.
     */
    fun saveTrafficSearchHistory(
        lineName: String,
        lineCode: String,
    ) {
        trafficSearchHistoryManager.add(lineName, lineCode)
    }

    /**
     * Loads the per-line report counts used by the status rows.
     */
    fun searchAllReports() {
        val params = RequestParams.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "1101")
            putString("id", "line")
        }

        addSubscription(useCase.apiService.fetchSearchAllReports(UrlBuilder.build(params, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")),
            object : ResponseCallback<SearchAllReportsResponse> {
                override fun onSuccess(response: SearchAllReportsResponse) {
                    // Only a status of "1" with a non-empty result replaces the counts; any other
                    // answer keeps the old ones.
                    if (response.status == "1" && !response.result.isNullOrEmpty()) {
                        _reportedLines.clear()
                        _reportedLines.addAll(response.result ?: listOf())
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }
            },
        )
    }

    /**
     * Looks up the line codes for a line name and encodes them into _blockLine; a request failure
     * is ignored without a message.
     */
    fun searchBlockLineCode(lineName: String) {
        val convertedLineName = convertLineName(lineName)
        setConvertedLineName(convertedLineName)

        val params = RequestParams.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "102")
            putString("SF", "sibuya")
            putString("LV1", convertedLineName)
        }

        addSubscription(useCase.apiService.fetchStationLineSelection(UrlBuilder.build(params, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")),
            object : ResponseCallback<StationLineSelectionResponse> {
                override fun onSuccess(response: StationLineSelectionResponse) {
                    if (response.isSuccess) {
                        // All codes of all candidate lines are flattened into one list, in answer
                        // order.
                        val candidateLineList =
                            response.trainDoc
                                ?.lineSelectionList
                                ?.candidateLineList
                                ?.flatMap { candidateLine ->
                                    candidateLine.line?.flatMap { lineInfo -> lineInfo.codeList?.code ?: emptyList() }
                                        ?: emptyList()
                                } ?: emptyList()

                        val base = 62
                        // Fixed prefix; each encoded code is appended after it, followed by "00".
                        val code = StringBuilder("0002003E")
                        // Each line code is written in base 62 (0-9, A-Z, a-z), zero-padded to four characters.
                        candidateLineList.map { str ->
                            var encoded: String? = null
                            if (!str.isNullOrEmpty()) {
                                val sb = StringBuilder(4)
                                try {
                                    var number = str.toLong()

                                    while (number > 0) {
                                        // Remainders come out least significant first, so the
                                        // digits are reversed after the loop.
                                        val digit = (number % base).toInt()
                                        if (digit < 10) {
                                            sb.append(digit)
                                        } else if (digit < 36) {
                                            // Digits 10 to 35 map to 'A' to 'Z' (10 + 55 = 65),
                                            // and 36 to 61 map to 'a' to 'z' (36 + 61 = 97).
                                            sb.append((digit + 55).toChar())
                                        } else {
                                            sb.append((digit + 61).toChar())
                                        }
                                        number /= base
                                    }

                                    // Example: "100" gives 100 % 62 = 38, so 'c', then 1, so "1";
                                    // reversed "1c" is padded by "%02d%s" to "001c".
                                    val padding = 4 - sb.length
                                    encoded = if (padding == 0) sb.reverse().toString() else "%0${padding}d%s".format(0, sb.reverse().toString())
                                } catch (e: Exception) {
                                }
                            }
                            encoded
                        }.forEach {
                            code.append(it)
                            code.append("00")
                        }

                        _blockLine.value = code.toString()
                    } else {
                        // The error message includes the converted name stored before the request.
                        setErrorValue(
                            resourceProvider.getFormattedString(R.string.search_detour_line_not_fount_error, getConvertedLineName().toString()),
                        )
                    }
                }

                override fun onFailure(throwable: Throwable) {
                }

                override fun onLoading(isLoading: Boolean) {
                }
            },
        )
    }

    /**
     * Searches lines by free text on a separate endpoint; blank text sends nothing.
     */
    fun searchLines(lineName: String) {
        if (lineName.isBlank()) {
            return
        }

        val params = RequestParams.buildAnalyticsBundle(localDataCtrl).apply {
            putString("q", lineName)
        }

        addListSubscription(useCase.apiService.fetchSearchLines(UrlBuilder.build(params, "https://mob-gw.transit.example/inc/v2/nt_line")),
            object : ListResponseCallback<SearchLinesResponse> {
                override fun onSuccess(data: List<SearchLinesResponse>) {
                    // Only the first element of the list answer is used; an empty result keeps the
                    // previous search lines.
                    val response = data.firstOrNull()
                    if (!response?.result.isNullOrEmpty()) {
                        _searchLines.clear()
                        _searchLines.addAll(response?.result ?: listOf())
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                }
            },
        )
    }

    /**
     * Finds stations within the given distance of location and loads status for their lines into
     * the nearby list.
     */
    fun searchNearbyTraffic(
        location: Location?,
        isReload: Boolean = false,
    ) {
        val params = RequestParams.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "9018")
            putString("lat", location?.latitude.toString())
            putString("lng", location?.longitude.toString())
            putString("distance", "4000")
            putString("limit", "10")
        }

        addListSubscription(useCase.apiService.fetchNearbyStationItems(UrlBuilder.build(params, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")),
            object : ListResponseCallback<NearbyStationItemResponse> {
                override fun onSuccess(data: List<NearbyStationItemResponse>) {
                    // The reload toast is shown before the empty check, so it appears even when no
                    // stations come back.
                    if (isReload) {
                        showToast(resourceProvider.getString(R.string.latest_information_updated))
                    }

                    if (data.isEmpty()) {
                        return
                    }

                    // Line codes of all stations are de-duplicated, then passed on without
                    // research, so this inner call skips the cooldown check and its own spinner.
                    getTrafficDetails(
                        data
                            .flatMap { item -> item.lineList ?: emptyList() }
                            .mapNotNull { it.code }
                            .distinct(),
                        true,
                        showLoading = false,
                    )

                    // Only a reload restarts the cooldown clock here.
                    if (isReload) {
                        lastApiCallTime = System.currentTimeMillis()
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }
            },
        )
    }

    /** The nearby lines' refresh after the location permission is granted, for the fix just taken. */
    fun setUpdateNearlyAmenities(location: Location) {
        searchNearbyTraffic(location)
    }

    /**
     * Loads reports for lineCode; a null code leaves the parameter out.
     */
    fun searchReports(lineCode: String?) {
        val params = RequestParams.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "1100")
            putString("limit", "10")
            lineCode?.let { putString("lineCode", it) }
        }

        addSubscription(useCase.apiService.fetchSearchReport(UrlBuilder.build(params, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")),
            object : ResponseCallback<SearchReportResponse> {
                override fun onSuccess(response: SearchReportResponse) {
                    if (!response.tweets.isNullOrEmpty()) {
                        // Each report's liked flag comes from checkLikeReport, which may read the
                        // stored like file on first use.
                        response.tweets.forEach {
                            it.isLiked = checkLikeReport(it.statusId)
                        }

                        _reportTweets.clear()
                        _reportTweets.addAll(response.tweets)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                }
            },
        )
    }

    /**
     * Toggles a bookmark: removes it when stored and otherwise adds it, reporting "REMOVED",
     * "ADDED" or "REACHED_LIMIT" through onFinish.
     */
    fun setMyData(
        lineCode: String,
        lineName: String,
        onFinish: (message: String) -> Unit,
    ) {
        if (checkMyData(lineCode)) {
            synchronized(bookmarkManager) {
                // Makes sure the in-memory items are loaded before the index loop walks them.
                if (bookmarkManager.items.size == 0) {
                    bookmarkManager.load(bookmarkManager.storageKey)
                }

                // Removes the first item with the same "lineId", persists, and stops, so later
                // duplicates stay.
                for (i in 0 until bookmarkManager.items.size) {
                    val savedBookmark = bookmarkManager.items[i]
                    if (savedBookmark["lineId"] == lineCode) {
                        bookmarkManager.items.removeAt(i)
                        bookmarkManager.persist()
                        break
                    }
                }
            }

            onFinish("REMOVED")
        } else {
            // A false from add is reported as the limit being reached.
            if (bookmarkManager.add(lineName, lineCode)) {
                onFinish("ADDED")
            } else {
                onFinish("REACHED_LIMIT")
            }
        }
    }

    /**
     * Lets the screen set the bookmark flag directly, for instance after setMyData finishes.
     */
    fun setMyDataStatus(isAdded: Boolean) {
        _addedMyData.value = isAdded
    }

    private fun setConvertedLineName(lineName: String) {
        convertedLineName.value = lineName
    }

    private fun setFullLineName(lineName: String) {
        fullLineName.value = lineName
    }
}
