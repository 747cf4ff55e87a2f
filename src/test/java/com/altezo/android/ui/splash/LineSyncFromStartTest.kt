/*
 * Seeds the traffic line store with a line under its old name, and gives the server a notice that
 * carries a new name for the same line id. It then starts EKMainActivity and waits until the store
 * holds that line under the server's name with its id unchanged.
 */
package com.altezo.android.ui.splash

import app.history.MyRosenLineHistoryStore
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** A first start's migration (SplashViewModel.syncOldLineNames): the earlier app's traffic lines take the server's names. */
@RunWith(RobolectricTestRunner::class)
class LineSyncFromStartTest : StandInServerTest() {

    @Test
    fun aFirstStartKeepsTheEarlierAppsLinesUnderTheServersNames() {
        server.trafficNotices += StandInServer.TrafficNotice("1", "新線名", "遅延", "1", lineId = "L1")
        // The line is saved with the old name and id L1; only the id links it to the server's
        // notice.
        MyRosenLineHistoryStore(context).apply { fileName = "traffic_myrosen.txt"; addLine("旧線名", "L1") }

        Robolectric.buildActivity(EKMainActivity::class.java).setup()
        val store = MyRosenLineHistoryStore(context)
        // The rename finishes after the activity is set up, so the test polls a fresh store until
        // the file has lines.
        waitFor { store.loadLines(store.fileName)?.isNotEmpty() == true }
        assertEquals(listOf("新線名" to "L1"), store.loadLines(store.fileName)!!.map { it["lineName"] to it["lineId"] })
    }
}
