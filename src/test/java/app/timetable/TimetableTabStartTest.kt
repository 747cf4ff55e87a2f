package app.timetable

import androidx.activity.compose.ComposeHost
import app.history.StationHistory
import com.altezo.android.EKMainActivity
import com.altezo.android.model.StationDTO
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.speech.SpeechRecognizer
import org.robolectric.shadows.ShadowSpeechRecognizer

/** From the start: the timetable tab shows its four kinds; the Torvofen tab, once chosen, is marked used and shows its saved searches. */
@RunWith(RobolectricTestRunner::class)
class TimetableTabStartTest : StandInServerTest() {
    @Test
    @Config(qualifiers = "w400dp-h1000dp") // the Torvofen search form stands above the saved searches
    fun theTimetableTabShowsItsKindsAndChoosingTorvofenMarksItUsed() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("時刻表") }
        assertTrue(host().click("時刻表"))
        val torvofen = context.getString(R.string.text_speed_train)
        waitFor { host().texts().contains(torvofen) }
        val texts = host().texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("電車", "バス", "飛行機", context.getString(R.string.timetable_input_hint_search))))
        assertFalse(session.store.getBoolean("IS_USE_TORVOFEN", false))

        assertTrue(host().click(torvofen))
        val history = context.getString(R.string.label_his_timetable)
        waitFor { host().texts().contains(history) }
        assertTrue(host().texts().toString(), host().texts().contains(history))
        assertTrue(session.store.getBoolean("IS_USE_TORVOFEN", false))
    }

    /** A timetable shortcut (TRANSITION 9) while the Torvofen tab shows brings the train tab back (TabTypeSyncLambda). */
    @Test
    fun aTimetableShortcutBringsBackTheTrainTab() {
        val controller = Robolectric.buildActivity(EKMainActivity::class.java).setup()
        val host = { ComposeHost.of(controller.get())!! }
        waitFor { host().texts().contains("時刻表") }
        assertTrue(host().click("時刻表"))
        val torvofen = context.getString(R.string.text_speed_train)
        waitFor { host().texts().contains(torvofen) }
        assertTrue(host().click(torvofen))
        val hint = context.getString(R.string.timetable_input_hint_search)
        waitFor { hint !in host().texts() }
        controller.newIntent(android.content.Intent().putExtra("TRANSITION", 9))
        waitFor { hint in host().texts() }
        assertTrue(host().texts().toString(), host().texts().contains(hint))
    }

    /**
     * From the start: the station field opens the selection, whose searched-before station comes back to the train tab;
     * shaking the phone (two jolts, ShakeListener) clears the tab's form again; the selection's edit mode deletes it from
     * the history, its row going at once.
     */
    @Test
    fun aStationPickedOnTheSelectionComesBackToTheTrainTabAndAShakeClearsIt() {
        StationHistory(context).addEntry(StationDTO(code = "2800", name = "上野"))
        val sensors = context.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val field = context.getString(R.string.timetable_input_hint_search)
        val host = startAndTap("時刻表", field)
        val title = context.getString(R.string.label_station_and_bus_stop)
        waitFor { host().texts().containsAll(listOf(title, "上野")) }
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf("上野", field)))

        assertTrue(host().click("上野"))
        waitFor { !host().texts().contains(title) }
        val texts = host().texts()
        assertTrue(texts.toString(), texts.contains("上野") && !texts.contains(field))

        for (x in listOf(25f, 0f)) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, 0f, 0f)).build())
        }
        waitFor { host().texts().contains(field) }
        assertFalse(host().texts().toString(), host().texts().contains("上野"))

        // the selection's edit mode deletes a history entry
        assertTrue(host().click(field))
        waitFor { host().texts().contains("上野") }
        assertTrue(host().click(context.getString(R.string.edit)))
        waitFor { host().texts().contains(context.getString(R.string.delete)) }
        assertTrue(host().click(context.getString(R.string.delete)))
        waitFor { "上野" !in host().texts() } // the deleted row goes at once, before 完了
        assertFalse(host().texts().toString(), host().texts().contains("上野"))
        assertTrue(host().click(context.getString(R.string.complete)))
        val none = context.getString(R.string.label_no_history)
        waitFor { host().texts().contains(none) }
        assertFalse(host().texts().toString(), host().texts().contains("上野"))
    }

    /** From the start: on the selection, a station found by the typed name comes back to the train tab. */
    @Test
    fun aStationFoundByNameOnTheSelectionComesBackToTheTrainTab() {
        val field = context.getString(R.string.timetable_input_hint_search)
        val host = startAndTap("時刻表", field)
        val title = context.getString(R.string.label_station_and_bus_stop)
        waitFor { host().texts().contains(title) }
        assertTrue(host().type("しぶ", field))
        waitFor { host().texts().contains("渋谷") }
        assertTrue(host().click("渋谷"))
        waitFor { !host().texts().contains(title) }
        val texts = host().texts()
        assertTrue(texts.toString(), texts.contains("渋谷") && !texts.contains(field))
    }

    /**
     * From the start, the location allowed: the selection lists the stations near it under the header
     * (ScreenContentLambda2 2: 周辺の駅), whose 地図から探す opens the map search.
     */
    @Test
    fun theSelectionsNearStationsHeaderOpensTheMapSearch() {
        shadowOf(context as com.altezo.android.MyApplication).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 35.6985; longitude = 139.7730; time = 1L }
        shadowOf(context.getSystemService(android.location.LocationManager::class.java)).simulateLocation(here)
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val host = startAndTap("時刻表", context.getString(R.string.timetable_input_hint_search))
        waitFor { host().scroll("履歴", 300f); host().texts().containsAll(listOf("周辺の駅", "地図から探す", "秋葉原")) }
        host().savePng(java.io.File("target/timetable-selection-near.png"))
        val texts = host().texts()
        assertTrue(texts.toString(), texts.indexOf("周辺の駅") in 0 until texts.indexOf("秋葉原"))
        assertTrue(host().click("地図から探す"))
        waitFor { host().texts().contains("この駅を指定する") }
        assertTrue(host().texts().toString(), host().texts().contains("この駅を指定する"))
    }

    /** The station selection's 音声入力: the recognised name comes back into its search field (ScreenEventHandler 0, VoiceSearchObserver). */
    @Test
    fun theSelectionsVoiceInputFillsItsSearchField() {
        shadowOf(context as com.altezo.android.MyApplication).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val hint = context.getString(R.string.timetable_input_hint_search)
        val host = startAndTap("時刻表", hint, context.getString(R.string.voice_search_title_g))
        waitFor { context.getString(R.string.label_voice_listening) in host().texts() }
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnPartialResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("渋谷")) })
        recognizer.triggerOnResults(Bundle())
        val title = context.getString(R.string.label_station_and_bus_stop)
        val filled = { host().texts().containsAll(listOf(title, "渋谷")) && hint !in host().texts() } // the field's hint gone: it holds the text
        waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); filled() } // the text is set 300 ms on
        host().savePng(java.io.File("target/voice-station-selection.png"))
        assertTrue(host().texts().toString(), filled())
    }
}
