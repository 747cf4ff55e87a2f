package app.ui

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The transit form's via stations: 経由 opens the station choice, and the station picked there joins the form's vias; ⇅ swaps
 * departure and arrival; a search via a station heads its summary departure, via, arrival, and its routes pass through the via.
 */
@RunWith(RobolectricTestRunner::class)
class RouteFormViaFromStartTest : StandInServerTest() {

    @Test
    fun aPickedViaStationStandsBetweenDepartureAndArrival() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("経由") }
        pickStations(host, Triple("出発", "しな", "品川"), Triple("経由", "しん", "新宿"), Triple("到着", "しぶ", "渋谷"))
        // each field's label is followed by its station; the vias stand above the via button (経由)
        val texts = host().texts()
        assertTrue(texts.toString(), texts[texts.indexOf("出発") + 1] == "品川" && texts[texts.indexOf("到着") + 1] == "渋谷" &&
            texts.indexOf("新宿") in 0 until texts.indexOf("経由"))
        // ⇅ slides the two fields past each other, and the slide's end swaps them (LambdaDispatcher 25)
        assertTrue(host().click("⇅"))
        waitFor { host().texts().let { it[it.indexOf("出発") + 1] == "渋谷" } }
        assertTrue(host().texts().toString(), host().texts().let { it[it.indexOf("出発") + 1] == "渋谷" && it[it.indexOf("到着") + 1] == "品川" })
    }

    @Test
    fun aSearchViaAStationPassesThroughIt() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val host = startAndTap()
        pickStations(host, Triple("出発", "うえ", "上野"), Triple("経由", "あき", "秋葉原"), Triple("到着", "いけ", "池袋"))
        assertTrue(host().click(context.getString(R.string.search)))
        waitFor { host().texts().contains("上野 → 秋葉原 → 池袋") }
        host().savePng(java.io.File("target/route-via.png"))
        // 上野 to 秋葉原 (6 stops, 320 yen), and where the train's direction turns one transfer back past 上野 to 池袋 (7 stops, 350 yen)
        val texts = host().texts()
        assertTrue(texts.toString(), "上野 → 秋葉原 → 池袋" in texts && texts.indexOf("670").let { texts.subList(it, it + 7) } ==
            listOf("670", "円", "乗換", "1", "回", "スタンドイン線", "スタンドイン線"))
    }

    /** The station choice's 音声入力: the recognised text fills its search field (VoiceSearchObserver 1), whose found station is picked. */
    @Test
    fun aSpokenNameIsSearchedInTheStationChoice() {
        org.robolectric.Shadows.shadowOf(context as com.altezo.android.MyApplication).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val host = startAndTap("出発", context.getString(com.altezo.android.R.string.voice_search_title_g))
        waitFor { context.getString(com.altezo.android.R.string.label_voice_listening) in host().texts() }
        val words = android.os.Bundle().apply { putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("しな")) }
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).apply { triggerOnPartialResults(words); triggerOnResults(words) }
        waitFor { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); host().texts().containsAll(listOf("しな", "品川")) }
        host().savePng(java.io.File("target/voice-transit-station-choice.png"))
        assertTrue(host().texts().toString(), host().click("品川"))
        waitFor { host().texts().let { "出発" in it && it[it.indexOf("出発") + 1] == "品川" } }
        assertTrue(host().texts().toString(), host().texts().let { it[it.indexOf("出発") + 1] == "品川" })
    }
}
