/*
 * Tests the base view model's shared error and request handling through an anonymous subclass with
 * no behaviour of its own. Failures passed to setError become message strings in error. Parse and
 * connection failures get fixed strings, an HTTP 426 shows its body as is, and other HTTP and
 * generic failures get fixed strings too. addZipSubscription is checked with a callback that
 * records every event, ErrorMessageHandler with plain state holders, and isLoginBrisavio against a
 * date saved in a store. Zip results are awaited by pumping the main looper through awaitMain.
 */
package app.transit.ui

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import api.ListLoadCallback
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.text.SearchUiHelpers
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.altezo.android.R
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.net.UnknownHostException
import java.util.Date

/**
 * The view models' shared rules: how a failure becomes the message shown and is shown once, zipped requests, the
 * Brisavio login date.
 */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val res = ResourceStrings(context)

    /**
     * An empty anonymous subclass, so each behaviour tested belongs to the base class; the store
     * defaults to null.
     */
    private fun viewModel(store: UserSessionStore? = null) = object : BaseViewModel(store, res) {}

    @Test
    fun failuresMapToTheirMessages() {
        val vm = viewModel()
        // Sets the failure and reads back the message it became; error holds only the latest
        // message.
        fun shown(t: Throwable): Any? { vm.setError(t); return vm.error.value }
        assertEquals(context.getString(R.string.error_parser_data), shown(JsonSyntaxException("bad")))
        assertEquals(context.getString(R.string.error_server_connect), shown(UnknownHostException()))
        // For status 426 the response body text becomes the message itself.
        assertEquals("Update the app", shown(HttpException(Response.error<Any>(426, "Update the app".toResponseBody()))))
        // Here a 500 maps to the error_common_api_400 string.
        assertEquals(context.getString(R.string.error_common_api_400), shown(HttpException(Response.error<Any>(500, "x".toResponseBody()))))
        assertEquals(context.getString(R.string.error_common), shown(IllegalStateException()))
    }

    @Test
    fun zippedRequestsGiveOneResultEachAndAFailureGivesTheServerMessage() {
        val events = mutableListOf<Any?>()
        val callback = object : ListLoadCallback<String> {
            override fun onSuccess(listData: List<String>) { events.add(listData) }
            override fun onFailure(t: Throwable) { events.add(t.message) }
            override fun onLoading(loadStatus: Boolean) { events.add("loading") }
        }
        val vm = viewModel()
        vm.addZipSubscription(listOf(Observable.just("a"), Observable.just("b")), callback)
        // Waits for two events: the loading signal and the combined list.
        awaitMain { events.size >= 2 }
        // One loading event, then both values together in the order of the observables.
        assertEquals(listOf<Any?>("loading", listOf("a", "b")), events)

        events.clear()
        vm.addZipSubscription(listOf(Observable.just("a"), Observable.error(RuntimeException("down"))), callback)
        awaitMain { events.size >= 3 }
        // On failure, loading is reported twice, and the failure's own text ("down") gives way to
        // the internal-server string.
        assertEquals(listOf<Any?>("loading", "loading", context.getString(R.string.error_internal_server)), events)
    }

    @Test
    fun brisavioLoginHoldsWhileTheSavedDateIsTodayOrLater() {
        // Without a store no date is saved, so login does not hold.
        assertFalse(viewModel(null).isLoginBrisavio())
        val store = UserSessionStore(PreferenceStore(context.getSharedPreferences("brisavio", 0)), NtpTimeCache(context))
        val vm = viewModel(store)
        val today = SearchUiHelpers.toDateInt(Date())
        store.store.putInt(today, "brisavio_check_date")
        assertTrue(vm.isLoginBrisavio())
        // 86,400,000 ms is one day, so this saves yesterday's date, which is before today, and
        // login no longer holds.
        store.store.putInt(SearchUiHelpers.toDateInt(Date(System.currentTimeMillis() - 86_400_000L)), "brisavio_check_date")
        assertFalse(vm.isLoginBrisavio())
    }

    @Test
    fun anErrorIsShownOnceAndABlacklistMessageOnlySetsTheFlag() {
        val vm = viewModel()
        val shownText = mutableStateOf<String?>(null)
        val blacklisted = mutableStateOf<Boolean?>(null)
        vm.setErrorValue(R.string.error_common)
        // The handler copies the message into shownText and clears the view model's error, so the
        // message is shown once.
        ErrorMessageHandler(mutableStateOf(vm.error.value), context, vm, shownText, blacklisted)
        assertEquals(context.getString(R.string.error_common), shownText.value)
        assertEquals(null, vm.error.value)

        // A blacklist text sets only the flag: shownText keeps the earlier message, and error is
        // still cleared.
        vm.setErrorValue("This account is blacklisted.")
        ErrorMessageHandler(mutableStateOf(vm.error.value), context, vm, shownText, blacklisted)
        assertEquals(true, blacklisted.value)
        assertEquals(context.getString(R.string.error_common), shownText.value)
        assertEquals(null, vm.error.value)
    }

    private fun awaitMain(done: () -> Boolean) {
        // Up to 200 rounds of about 10 ms each: idle the main looper and stop once done. It
        // returns silently on timeout, so the following assertion reports the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }
}
