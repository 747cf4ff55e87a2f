package app.traffic.compose

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.MyApplication
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSpeechRecognizer
import android.os.Bundle
import android.speech.SpeechRecognizer
import server.StandInServer

/**
 * From the start: the traffic tab's first screen is its body (app.screens.ScreenLambda 3, its list
 * TransitScreenLambda 1): the line search and the area choice, the saved and searched lines, and, with the location
 * allowed, the lines near it (FC=9018, their status FC=9009), a tapped one opening its notices; its entry action
 * (TrafficReloadAction) logs the tab's screen view. The line search's microphone opens the voice input (VoiceInputContent
 * mode 2), which listens and, when nothing was heard, says so and hints to tap the microphone again.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficTabFromStartTest : StandInServerTest() {
    @Test
    fun theFirstScreenListsTheLinesNearTheLocation() {
        server.trafficNotices += StandInServer.TrafficNotice("4", "スタンドイン線", "運転を見合わせています", "運転見合わせ", lineId = "1")
        shadowOf(context as MyApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.6985; longitude = 139.7730; time = 1L } // by 秋葉原
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("運行情報") }
        assertTrue(host().click("運行情報"))
        val logged = { ShadowLog.getLogsForTag("FirebaseAnalytics").any { "screen_view" in it.msg && "status_top" in it.msg } }
        waitFor { logged() && "運転見合わせ" in host().texts() }
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.toString(), logged())
        val texts = host().texts()
        val near = activity.getString(R.string.traffic_section_nearby_lines)
        assertTrue(texts.toString(), texts.containsAll(listOf(activity.getString(R.string.enter_the_route_to_search_hint), "エリア選択", near)))
        assertTrue(texts.toString(), texts.indexOf("運転見合わせ") > texts.indexOf(near))
        host().savePng(java.io.File("target/traffic-tab.png"))
        assertTrue(host().click("運転見合わせ"))
        waitFor { host().texts().any { it.contains("運転を見合わせています") } }
        assertTrue(host().texts().toString(), host().texts().any { it.contains("運転を見合わせています") })
    }

    /** With the location allowed but none known, the nearby lines' section ends its lookup and says it found none. */
    @Test
    fun withNoKnownLocationTheNearbySectionSaysItFoundNone() {
        shadowOf(context as MyApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val host = startAndTap("運行情報")
        val none = context.getString(R.string.traffic_no_nearline)
        waitFor { none in host().texts() }
        assertTrue(host().texts().toString(), none in host().texts())
    }

    @Test
    fun theMicrophoneOpensTheVoiceInput() {
        shadowOf(context as MyApplication).grantPermissions(Manifest.permission.RECORD_AUDIO)
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("運行情報") }
        assertTrue(host().click("運行情報"))
        waitFor { host().click(activity.getString(R.string.voice_search_title_g)) }
        val listening = activity.getString(R.string.label_voice_listening)
        waitFor { listening in host().texts() }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnReadyForSpeech(Bundle()) // the animation, not loaded, draws nothing
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(host().texts().toString(), listening in host().texts())
        host().savePng(java.io.File("target/voice-listening.png"))
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        val failed = activity.getString(R.string.msg_cant_hear_voice)
        waitFor { failed in host().texts() }
        repeat(20) { Thread.sleep(30); host().texts() } // the voice input's slide drawn to its end, for the screenshot
        val texts = host().texts()
        host().savePng(java.io.File("target/voice-input.png"))
        assertTrue(texts.toString(), texts.containsAll(listOf(failed, activity.getString(R.string.msg_tap_the_microphone))))
    }

    @Test
    fun aLineNameSearchOpensTheLinesPage() {
        server.trafficNotices += StandInServer.TrafficNotice("1", "山手線", "車両点検のため遅れています", "遅延", lineId = "11")
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val host = startAndTap("運行情報", context.getString(R.string.enter_the_route_to_search_hint))
        repeat(20) { Thread.sleep(30); host().texts() } // the search screen's slide drawn to its end before typing, as a user would
        waitFor { host().type("山手") }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // the search waits for typing to pause
        waitFor { host().texts().contains("山手線") }
        repeat(20) { Thread.sleep(30); host().texts() } // the list drawn to its end, for the screenshot
        host().savePng(java.io.File("target/traffic-line-search.png"))
        assertTrue(host().texts().toString(), host().click("山手線"))
        waitFor { host().texts().any { it.contains("車両点検のため遅れています") } }
        repeat(20) { Thread.sleep(30); host().texts() } // the line page's slide drawn to its end, for the screenshot
        host().savePng(java.io.File("target/traffic-line-page.png"))
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf("JR東日本 山手線", "遅延")))
    }

    /** A recognised phrase goes back to the line-name search (VoiceSearchHandler): its field holds it, and it is searched (inc/v2/nt_line). */
    @Test
    fun aRecognisedPhraseFillsTheLineSearchAndSearchesIt() {
        shadowOf(context as MyApplication).grantPermissions(Manifest.permission.RECORD_AUDIO)
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val host = startAndTap("運行情報")
        waitFor { host().click(context.getString(R.string.voice_search_title_g)) }
        waitFor { context.getString(R.string.label_voice_listening) in host().texts() }
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnReadyForSpeech(Bundle())
        recognizer.triggerOnPartialResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("山手")) })
        recognizer.triggerOnResults(Bundle())
        val searched = { server.requests.any { it.first.endsWith("/inc/v2/nt_line") && it.second["q"] == "山手" } }
        val voice = context.getString(R.string.voice_search_title_g)
        waitFor { searched() && "山手" in host().texts() && voice !in host().texts() }
        host().savePng(java.io.File("target/voice-line-search.png"))
        assertTrue(host().texts().toString(), "山手" in host().texts() && voice !in host().texts())
        assertTrue(searched())
    }
}
