/*
 * Checks MyDataStationViewModel on its spot and station bookmark lists, and SelectRouteViewModel
 * on the routes of a saved second result. The station model's providers make a new store on each
 * get over the same files, so a store reloaded after a change shows what the model wrote. The
 * session and strings come from the app graph on each get. The route case saves a parsed result
 * through TransitResultUtils and waits for that save, then loads the model and clears the saved
 * result.
 */
package com.altezo.android.viewmodel

import android.content.Context
import app.compose.theme.TransitResultUtils
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.SpotBookMarkManager
import app.history.SpotHistory
import app.history.StationBookMarkManager
import app.history.StationHistory
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.model.RouteInfo
import com.altezo.android.model.StationDTO
import com.altezo.android.model.route.ArrivalDepartureInfo
import com.altezo.android.model.route.EKNorikaeModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The my-data screens' saved lists, and the routes of a saved result that the route selector lists. */
@RunWith(RobolectricTestRunner::class)
class MyDataViewModelsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val graph get() = (context as MyApplication).generatedComponent() as DependencyGraph
    private val session = Provider { graph.userSessionStoreProvider.get() as UserSessionStore }
    private val strings = Provider { graph.resourceStringsProvider.get() as ResourceStrings }

    /** The spot bookmarks as the graph's module makes them (ComponentModule.createSpotBookmarkStore). */
    private fun spotBookmarks() = SpotBookMarkManager(context).apply { maxCount = 40; fileName = "spot_bookmark_ver4.dat" }

    @Test
    fun renamedSpotBookmarkReplacesTheOneWithItsCustomIdAndIsSaved() {
        // Seeds the spot bookmark file with two entries keyed by customSpotId.
        spotBookmarks().replaceEntries(listOf(StationDTO(customSpotId = "p1", name = "Home"), StationDTO(customSpotId = "p2", name = "Gym")))
        val model = MyDataStationViewModel_Factory(
            Provider { SpotHistory(context) }, Provider { spotBookmarks() }, Provider { StationHistory(context) },
            Provider { StationBookMarkManager(context).apply { fileName = "station_bookmark_ver4.dat" } }, session, strings
        ).get()
        // Tab 0 holds the spot lists here, and tab 1 holds the station lists in the next test.
        model.loadData(0)
        // A spot counts as bookmarked by customSpotId alone: p2 matches under another name, and p3
        // does not match even with the name Gym.
        assertTrue(model.isBookMark(0, StationDTO(customSpotId = "p2", name = "other name")))
        assertFalse(model.isBookMark(0, StationDTO(customSpotId = "p3", name = "Gym")))

        // itemSelected is set to the second entry before the rename.
        model.itemSelected = model.bookMarkData.value[1]
        model.updateSpotChange(StationDTO(customSpotId = "p2", name = "Pool"))
        // The entry is replaced where it stood, and a fresh store loaded from the file shows that
        // the rename was written.
        assertEquals(listOf("Home", "Pool"), model.bookMarkData.value.map { it.name })
        assertEquals(listOf("Home", "Pool"), spotBookmarks().apply { load() }.list.map { it.name })
    }

    @Test
    fun expandToggleShowsOnlyOverFiveBookmarksAndKeepsTheUsersChoiceOnReload() {
        // The station store is built like the spot store above, over its own file.
        fun stations() = StationBookMarkManager(context).apply { maxCount = 40; fileName = "station_bookmark_ver4.dat" }
        stations().replaceEntries((1..6).map { StationDTO(code = "S$it", name = "Station $it") })
        val model = MyDataStationViewModel_Factory(
            Provider { SpotHistory(context) }, Provider { spotBookmarks() }, Provider { StationHistory(context) }, Provider { stations() }, session, strings
        ).get()
        model.loadData(1)
        // Six bookmarks are more than five, so the toggle shows, collapsed at first.
        assertEquals(false, model.isExpandBookmark.value)
        model.setStateExpandedBookMark()
        model.loadData(1)
        // The expanded state survives a reload.
        assertEquals(true, model.isExpandBookmark.value)

        model.removeBookMark(0)
        model.saveDataAfterChange(1)
        // Once a removal leaves five bookmarks, the toggle is gone, reported as null rather than
        // false.
        assertNull(model.isExpandBookmark.value)
        // S1 was removed, and the other five were written in order.
        assertEquals((2..6).map { "S$it" }, stations().apply { load() }.list.map { it.code })
    }

    @Test
    fun routeSelectorListsTheRoutesOfTheSavedSecondResult() {
        // Two routes as the route search answers them: the departure and arrival times, and the time taken.
        fun time(type: String, h: String, m: String) =
            """{"A":{"type":"$type"},"date":{"year":"2026","month":"12","day":"14"},"time":{"hour":"$h","min":"$m"},"platformNumber":"1"}"""
        // The first route runs from 8:05 to 8:41 and takes 36 minutes; the second runs from 8:11
        // to 9:20 and takes 1 hour 9 minutes.
        val json = """[
            {"A":{"type":"current"},"arrivalDepartureTime":[${time("departure", "8", "5")},${time("arrival", "8", "41")}],"previousnextTrainKey":"k1","time":{"hour":"0","min":"36"}},
            {"A":{"type":"next"},"arrivalDepartureTime":[${time("departure", "8", "11")},${time("arrival", "9", "20")}],"previousnextTrainKey":"k2","time":{"hour":"1","min":"9"}}]"""
        val routes: List<ArrivalDepartureInfo> = Gson().fromJson(json, object : TypeToken<List<ArrivalDepartureInfo>>() {}.type)
        // get() blocks until the async save is done, so loadData below reads the saved result.
        TransitResultUtils.saveSecondResumeResultAsync(EKNorikaeModel(arrivalDepartureInfoList = routes), context).get()

        val model = SelectRouteViewModel_Factory(session, strings).get()
        model.loadData()
        // Times are zero-padded to HH:mm. A trip under an hour uses route_duration_minu with
        // minutes only, and a longer one uses route_duration with hours and minutes. The first
        // route, typed current, is the one marked true.
        assertEquals(
            listOf(
                RouteInfo("08:05", "08:41", context.getString(com.altezo.android.R.string.route_duration_minu, "36"), true),
                RouteInfo("08:11", "09:20", context.getString(com.altezo.android.R.string.route_duration, "1", "9"), false)
            ),
            model.listRouteInfoSuccess.value
        )
        model.clearDataSave()
        // After clearDataSave no result is saved at index 1.
        assertFalse(TransitResultUtils.hasSavedResult(1, context))
    }
}
