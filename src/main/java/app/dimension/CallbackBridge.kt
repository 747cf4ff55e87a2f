/*
 * Routes callbacks from several unrelated sources (Rx-style stream events, Retrofit responses,
 * menu presenter events, billing log events, load-state changes and a splash auth check) through
 * one class. Each constructor fills the untyped delegate, and each callback casts it to the type
 * it needs. So only the methods that match how the instance was built can run without a
 * ClassCastException. The busy flag is shared state, and its meaning depends on the role. It can
 * mark a finished flag builder, a default RTL answer, a reentrancy guard, failed logging setup, an
 * error already sent, or a splash app-scope trigger.
 */
package app.dimension

import retrofit2.Response
import retrofit2.HttpException
import app.player.PlaybackClockOwner as PlayerControl
import media.buffer.LoadStateListener as LoadHandler
import media.buffer.LoadStates as LoadStateHolder
import app.ui2.AppUiUtils
import app.compose.theme.ComposeScreens
import app.data.PreferenceStore
import api.BaseResponseCallback
import core.disposable.Disposable
import observer.StreamObserver
import exceptions.FatalErrors
import errors.CompositeException
import checks.StateChecks
import flags.BooleanFlags
import text.TextDirectionAlgorithm
import resource.Recyclable
import resource.RecycleCallback
import states.StateIndex
import com.altezo.android.model.response.AccountAuthStatusResponse
import com.altezo.android.model.response.BaseResponse
import com.altezo.android.ui.splash.SplashViewModel
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzlk
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import java.util.ArrayDeque
import kotlinx.coroutines.runBlocking
import toolbar.MenuHolder

class CallbackBridge : StreamObserver<Any?>, LoadHandler, MenuPresenter.Callback, io.realm.internal.a_2, BaseResponseCallback<BaseResponse> {
    override fun onSubscribe(disposable: Disposable) {
        (delegate as StreamObserver<Any?>).onSubscribe(disposable)
    }

    /**
     * Holds a Looper, SparseBooleanArray, Handler, text algorithm, MenuHolder, Transport,
     * observer, SplashViewModel or PlaybackClockOwner, depending on the constructor.
     */
    @JvmField var delegate: Any? = null
    @JvmField var busy: Boolean = false

    constructor(delegate: Any?, busy: Boolean) { this.delegate = delegate; this.busy = busy }
    constructor(delegate: Any?) { this.delegate = delegate }
    // --- 6: current looper, 7: flag builder, otherwise: main-thread handler ---
    constructor(kind: Int) {
        // Kind 6 sets busy only when the current thread's name starts with "IntentService[".
        when (kind) {
            6 -> {
                delegate = Looper.myLooper()
                val name = Thread.currentThread().name
                busy = name != null && name.startsWith("IntentService[")
            }
            7 -> delegate = SparseBooleanArray()
            else -> delegate = Handler(Looper.getMainLooper(), RecycleCallback())
        }
    }
    constructor() { }
    // --- flag builder ---
    fun put(i: Int) {
        // Adding a flag after build() fails this check.
        StateChecks.checkState(!busy)
        (delegate as SparseBooleanArray).append(i, true)
    }
    // --- finish building; no more flags may be added ---
    fun build(): BooleanFlags {
        StateChecks.checkState(!busy)
        // Sets busy first, so any later put() or build() on this builder fails its state check.
        busy = true
        return BooleanFlags(delegate as SparseBooleanArray)
    }
    fun isBusy(): Boolean = busy
    // --- first strong directional character decides; otherwise the default ---
    fun detectRtl(seq: CharSequence?, i: Int): Boolean {
        // The index must lie between 0 and the sequence length. Only the first i characters are
        // scanned.
        if (seq == null || i < 0 || seq.length - i < 0) {
            throw IllegalArgumentException()
        }
        // With no algorithm set, the answer is the default held in busy.
        if (delegate == null) return isBusy()
        // Here 2 means undecided, 1 means left-to-right and 0 means right-to-left. The loop stops
        // at the first character with a strong direction. For example, in "abc" the letter 'a' has
        // directionality 0, so the result is 1 and the method returns false.
        var result = 2
        var pos = 0
        while (pos < i && result == 2) {
            when (Character.getDirectionality(seq[pos]).toInt()) {
                0 -> result = 1
                1, 2 -> result = 0
                // Codes 14 and 15 are the LTR embedding and override marks. Codes 16 and 17 are
                // the RTL ones.
                14, 15 -> result = 1
                16, 17 -> result = 0
                else -> result = 2
            }
            pos++
        }
        return when (result) {
            0 -> true
            1 -> false
            else -> isBusy()
        }
    }
    /**
     * Stores the algorithm as the delegate, and keeps the answer for undecided text in busy.
     */
    constructor(algorithm: TextDirectionAlgorithm?, defaultIsRtl: Boolean) : this(algorithm) {
        busy = defaultIsRtl
    }
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        (delegate as MenuHolder).windowCallback.onMenuOpened(108, subMenu)
        return true
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // Guards against reentry while popups are being dismissed. A nested close returns without
        // closing the panel a second time.
        if (busy) return
        busy = true
        val holder = delegate as MenuHolder
        holder.decorToolbar.toolbar.dismissPopupMenus()
        holder.windowCallback.onPanelClosed(108, menu)
        busy = false
    }
    // --- recycle now, or post to the handler while already recycling ---
    @Synchronized fun runOrPost(a: Recyclable?, fromInit: Boolean) {
        // Recycles inline only when not already recycling and not called from init. Otherwise it
        // posts message 1 carrying the object to the handler. Synchronization keeps the busy
        // toggle consistent between threads.
        if ((!busy && !fromInit)) { busy = true; a!!.recycle(); busy = false }
        else (delegate as Handler).obtainMessage(1, a).sendToTarget()
    }
    // --- billing logging ---
    fun logEvent(record: zzlk) {
        // Here busy means logging setup failed, so every event is dropped.
        if(busy) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        // Any failure while sending is logged and swallowed, so logging never throws to the
        // caller.
        try {
            (delegate as Transport<zzlk>).send(Event.ofData(record))
        } catch (e: Throwable) {
            zze.zzl("BillingLogger", "logging failed.")
        }
    }
    // --- forwards successful bodies, turns failed responses into an error ---
    override fun deliver(u1: Any?) {
        val response = u1 as Response<*>
        // Success follows the raw HTTP response status. Otherwise the body is not forwarded, and
        // an HttpException is raised instead.
        val b = response.raw().isSuccessful
        val cb = delegate as StreamObserver<Any?>
        if (b) {
            cb.deliver(response.body())
        } else {
            // Marked before onError, so a later onComplete is suppressed and a later onError is
            // reported as undeliverable.
            busy = true
            val error = HttpException(response)
            try {
                cb.onError(error)
            } catch (inner: Throwable) {
                // Fatal throwables propagate. Others are paired with the HttpException and
                // reported globally.
                FatalErrors.throwIfFatal(inner)
                val composite = CompositeException(error, inner)
                ComposeScreens.reportUndeliverableError(composite)
            }
        }
    }
    override fun onComplete() {
        if (!busy) (delegate as StreamObserver<Any?>).onComplete()
    }
    override fun onError(e: Throwable) {
        if (!busy) (delegate as StreamObserver<Any?>).onError(e)
        else {
            val error = AssertionError("This should never happen! Report as a bug with the full stacktrace.")
            error.initCause(e)
            ComposeScreens.reportUndeliverableError(error)
        }
    }
    override fun onSuccess(response: BaseResponse) {
        // Any other BaseResponse subtype fails this cast.
        val r = response as AccountAuthStatusResponse
        AppUiUtils.requireStringSelfAlt("getAccountAuthState: $r")
        val newAuth = r.authMigrateOldToNew
        val viewModel = delegate as SplashViewModel
        // Auth state is updated only when both the migration value and the revision are present.
        if (newAuth != null && r.revision != null) {
            // Premium is reset for a user who is not logged in and still marked premium when the
            // new auth value is not 2.
            if (newAuth != 2 && !viewModel.isLogin() && viewModel.isUserPremium()) {
                viewModel.localDataCtrl.resetPremium()
            }
            val currentAuthType = viewModel.localDataCtrl.getAuthType()
            AppUiUtils.requireObjectSelf("prevAuth is $currentAuthType")
            val localDataCtrl = viewModel.localDataCtrl
            if (currentAuthType != newAuth) {
                AppUiUtils.requireObjectSelf("newAuth is $newAuth")
                viewModel.migrationDoneFlow.value = true
                localDataCtrl.applyCampaign(newAuth)
            }
            // Examples: 3 changing to 1 gives true, and 2 changing to 1 gives true. Any other
            // pair, including no change, gives false.
            val isPaidUserChanged = (currentAuthType == 3 && newAuth == 1) ||
                    (currentAuthType == 2 && newAuth == 1)
            viewModel.isPaidUserChanged.value = isPaidUserChanged
            // Blocks the calling thread until the current time is read.
            val checkedDate = runBlocking { localDataCtrl.currentTime() }.toString()
            PreferenceStore.putString(localDataCtrl.prefs, "auth_checked_date", checkedDate)
            viewModel.sendFcmTokenAfterAuth()
        }

        // Here busy marks that app scope must be set once the check ends. onFailure sets the same
        // value.
        if (busy) viewModel.appScope.value = true
    }
    override fun onLoading(b: Boolean) { }
    override fun onFailure(throwable: Throwable) { if (busy) (delegate as SplashViewModel).appScope.value = true }
    // --- load state ---
    override fun applyState(job: Any?) {
        val holder = job as LoadStateHolder
        val h = delegate as PlayerControl
        // State 13 makes every change a no-op.
        if (h.state == 13) return
        val active = holder.active
        // Nothing happens when the holder already has the requested active value.
        if (active == busy) return
        holder.active = busy
        val b = h.callbackSink
        if (busy) {
            val index = StateIndex.indexOf(b.state)
            // On activation, index 6 moves to state 3. Index 7 moves to state 5 and restarts the
            // frame clock at the holder's timestamp with zero offset, but only when both queues
            // are empty. Other indices stay unchanged.
            if (index != 6) {
                if (index == 7) {
                    b.state = 5
                    val queues = holder.queues
                    val time = holder.timestamp
                    val activeQueue = queues.activeQueue as ArrayDeque<*>
                    val empty = activeQueue.isEmpty()
                    val pendingQueue = queues.pendingQueue as ArrayDeque<*>
                    if (!empty) {
                        throw NullPointerException()
                    }
                    activeQueue.clear()
                    if (!pendingQueue.isEmpty()) {
                        throw NullPointerException()
                    }
                    val clock = (b.owner as PlayerControl).frameClock
                    clock.running = true
                    clock.startTime = time
                    clock.offset = 0L
                    clock.started = true
                }
            } else {
                b.state = 3
            }
        } else {
            val index = StateIndex.indexOf(b.state)
            // On deactivation, index 2 moves to state 7. Indices 3 and 4 move to state 8 and stop
            // the clock. Index 5 moves to state 8 and leaves the clock running.
            if (index != 2) {
                val owner = b.owner as PlayerControl
                if (index == 3) {
                    b.state = 8
                    owner.frameClock.running = false
                }
                if (index == 4) {
                    b.state = 8
                    owner.frameClock.running = false
                }
                if (index == 5) {
                    b.state = 8
                }
            } else {
                b.state = 7
            }
        }
    }

}
