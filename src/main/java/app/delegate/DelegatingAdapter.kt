/*
 * One class stands in for many unrelated callback, provider and factory interfaces. Each instance
 * is a thin bridge to whatever object sits in its mutable `target` field. Most methods cast
 * `target` to the type they need and forward the call, so a method only works on an instance whose
 * target holds that type; any other pairing throws ClassCastException. Constructors either take
 * the target from the caller or build one, such as a collection, cache, executor, counter or
 * wrapper. `type` records which role an instance was built for, and accept is the only method that
 * branches on it.
 */
package app.delegate

import app.actions.AdStateHolder
import app.actions.MotionState

import app.dispatch.PlaybackCallback
import app.dispatch.SourcePair

import dispatch.Callback
import app.dimension.PeerFactory
import app.dimension.TaskDispatcher

import holder.ResultHolder

import app.runnable.FrameRenderer
import app.runnable.VideoListener
import app.runnable.VideoPlayer

import request.Request
import request.RequestQueue
import request.RequestListener

import transform.ListAdapter
import transform.Transformer2

import pager.DelayHelper
import pager.ScrollState
import pager.ItemInfo

import text.SelectionMode
import text.EventListener
import text.KeyCodes

import message.WebMessage
import message.MessageCallback

import app.pool.Pair2
import app.pool.Header

import cache.BoundedCache

import wrapper.Context2

import position.PositionHelper

import selection.CounterToken

import loader.AssetModelLoader
import loader.Loader
import loader.LoaderFactory
import loader.DataSpec
import loader.DataSource

import counter.Counter

import response.AdResponseHolder

import state.MutableFloatState
import state.MutableIntState

import androidx.compose.ui.text.input.TextFieldValue

import app.work.database.BillingHolder

import spec.AnimationSpecs2
import spec.Interpolator2

import consumer.Consumer2

import app.extras.Key

import app.result.ActivityResultHolder
import app.result.ActivityResultListener

import animation.AnimationResult
import animation.AnimationSpec
import animation.Continuation2
import animation.FlingAnimator
import animation.FlingHandler

import callback.LoadingCallback
import api.TextResponseCallback

import app.timeline.ResultCallback

import viewability.ImpressionListener

import executor.MainExecutor

import app.collections.Refreshable

import app.filecache.Flow2

import app.ui.UiHelpers

import check.Assert

import app.compose.theme.CommuteItemRenderer

import keymatch.KeyCodeMatcher

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.view.KeyEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze

import java.lang.reflect.InvocationHandler
import java.util.ArrayDeque
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import ad.fivead.LoadedAd

import payload.ResponseWrapper

import impression.Impression
import impression.ImpressionType

import observe.Observer

class DelegatingAdapter : WebMessageListenerBoundaryInterface, FlingHandler, ResultCallback, ActivityResultListener, Consumer2, ImpressionListener, VideoListener, RequestListener, Flow2, Transformer2, EventListener, Observer, CalendarComposablesKt, LoaderFactory, DataSource, javax.inject.Provider<Any> {
    /**
     * Role code fixed at construction: the convenience constructors set 5, 12, 26 and 27,
     * ofCollectionInfo uses 17, and the port wrappers in onPostMessage use 22; only accept reads
     * it, to tell 7 from every other value.
     */
    @JvmField
    val type: Int

    /**
     * Public and mutable, so it can be set after construction; onPostMessage relies on this, since
     * the Char constructor leaves it null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Type 2 is the application's component supplier (MyApplication's LazyComponent): it builds the
     * dependency graph for the application held in `target`.
     */
    override fun get(): Any {
        // Works only when this instance was built around a Context; the application is wrapped in
        // Hilt's ApplicationContextModule before the graph is created, and each call builds a new
        // graph.
        val application = target as android.content.Context
        return app.wiring.DependencyGraph(L8.c_2(), dagger.hilt.android.internal.modules.ApplicationContextModule(application))
    }

    /**
     * Type 7 treats target as a LoadingCallback and passes the value through unchanged; any other
     * type expects a TextResponseCallback and casts the value to ResponseWrapper. In both branches
     * loading is switched off before success is delivered.
     */
    override fun accept(success: Any) {
        when (type) {
            7 -> {
                val callback = target as LoadingCallback
                callback.onLoading(false)
                callback.onSuccess(success)
            }
            else -> {
                val callback = target as TextResponseCallback
                callback.onLoading(false)
                callback.onSuccess(success as ResponseWrapper)
            }
        }
    }

    /**
     * Sends tracker event 14 with the given time, the ad's info and the session target's info,
     * then fires the trackers registered for VIEWABLE_IMPRESSION, so the event is recorded before
     * the trackers run.
     */
    override fun reportImpression(time: Long, impression: Impression) {
        val ad = this.target as LoadedAd
        val tracker = ad.tracker
        tracker.sendEvent(14, time, ad.adInfo, tracker.session.target.info.target, null)
        tracker.fireTrackers(ImpressionType.VIEWABLE_IMPRESSION)
    }

    /**
     * Each call builds a new Glide data fetcher for the given asset path; nothing is cached here.
     */
    override fun createFetcher(
        assetManager: AssetManager,
        path: String
    ): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j_2(assetManager, path, 1)
    }

    /**
     * Computes the new selection from the text, the handle position and which handle moved, then
     * uses Cursor mode when PositionHelper reports the result collapsed and Selection mode
     * otherwise.
     */
    fun updateSelection(textValue: TextFieldValue, position: Long, isStartHandle: Boolean, callback: PlaybackCallback) {
        val mode = if (PositionHelper.isCollapsed(
                CounterToken.computeSelection(
                    target as CounterToken,
                    textValue,
                    position,
                    isStartHandle,
                    false,
                    callback,
                    false
                )
            )
        ) SelectionMode.Cursor else SelectionMode.Selection
        (target as CounterToken).setSelectionMode(mode)
    }

    override fun getFeatureNames(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Ignores target and always advertises exactly these two features, which match the
     * message-listener path and the array-buffer payload that onPostMessage handles.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    /**
     * Unwraps the raw message through dynamic proxies, rebuilds it as a WebMessage with wrapped
     * ports, and hands it to the MessageCallback in target along with a reply peer; nothing is
     * delivered when the payload type is not recognised.
     */
    override fun onPostMessage(
        webView: WebView,
        message: InvocationHandler,
        uri: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val wmbi = UiHelpers.newProxy(
            WebMessageBoundaryInterface::class.java,
            message
        ) as WebMessageBoundaryInterface
        val ports = wmbi.ports
        val wrappedPorts = arrayOfNulls<DelegatingAdapter>(ports.size)
        // Each raw port gets a new type-22 adapter whose target is the port's proxy, stored at the
        // same index, so port order in the delivered message matches the original.
        ports.indices.forEach { i ->
            val port = ports[i]
            val portAdapter = DelegatingAdapter(22, 0.toChar())
            portAdapter.target = (UiHelpers.newProxy(
                WebMessagePortBoundaryInterface::class.java,
                port
            ) as WebMessagePortBoundaryInterface)
            wrappedPorts[i] = portAdapter

        }
        // With payload support, type 0 gives a string message, 1 an array-buffer message, and any
        // other type yields null, which drops the message; without support, the plain data string
        // is used.
        val webMessage: WebMessage? = if (FeatureFlags.payloadFeature.isSupported()) {
            val wmpbi =
                UiHelpers.newProxy(
                    WebMessagePayloadBoundaryInterface::class.java,
                    wmbi.getMessagePayload()
                ) as WebMessagePayloadBoundaryInterface
            val type = wmpbi.type
            if (type != 0) {
                if (type != 1) null
                else WebMessage(wmpbi.asArrayBuffer, wrappedPorts)
            } else {
                WebMessage(wmpbi.asString, wrappedPorts)
            }
        } else {
            WebMessage(wmbi.data, wrappedPorts)
        }
        if (webMessage != null) {
            val iobi = UiHelpers.newProxy(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxy
            ) as JsReplyProxyBoundaryInterface
            // The factory is passed to the reply proxy, which returns the peer used for replies;
            // the result is cast to Peer before delivery.
            val peerFactory = PeerFactory(iobi, 2)
            val peer = iobi.getOrCreatePeer(peerFactory) as Peer
            (target as MessageCallback).onPostMessage(webView, webMessage, uri, isMainFrame, peer)
        }
    }

    override fun getOrientation(): Int {
        return (target as DelayHelper).orientation
    }

    override fun getCurrentIndex(): Int {
        return (target as DelayHelper).currentIndex
    }

    override fun getCount(): Int {
        return (target as DelayHelper).pageCount()
    }

    /**
     * Reads the index of the last visible item; last() throws NoSuchElementException when nothing
     * is visible.
     */
    override fun getLastItemId(): Int {
        return ((target as DelayHelper).layoutInfo().visibleItems.last() as ItemInfo).index
    }

    /**
     * A visible item returns its measured offset directly; an index that is not visible gets an
     * offset extrapolated from the anchor item.
     */
    override fun getOffsetForIndex(i: Int): Float {
        val pager = target as DelayHelper
        val items = pager.layoutInfo().visibleItems
        val entry = items.firstOrNull { (it as ItemInfo).index == i }
        return if (entry == null) {
            // Steps from the anchor by whole items and subtracts the scrolled fraction: anchor 3,
            // i 5, item 100, spacing 10, fraction 0.2 and itemSizeWithSpacing 110 give 2*110 -
            // 0.2*110 = 198.
            val idx = (i - pager.anchorIndex()).toFloat()
            (idx * ((pager.itemSize() + (pager.measuredState.value as ScrollState).spacing)) - ((pager.layoutState.offsetState as MutableFloatState).current() * pager.itemSizeWithSpacing()))
        } else (entry as ItemInfo).offset
    }

    /**
     * The request is marked delivered and tagged before it is posted, so both happen on the
     * caller's thread ahead of the dispatched work; the 2 is passed to TaskDispatcher unchanged.
     */
    fun enqueueRequest(request: Request, queue: RequestQueue, callback: Callback) {
        request.markDelivered()
        request.addMarker("post-response")
        (target as MainExecutor).execute(TaskDispatcher(request, 2, queue, callback))
    }

    /**
     * Pairs the response in target with the current wall-clock time in milliseconds, taken at the
     * moment of the call.
     */
    override fun toTimedValue(): AdStateHolder {
        return AdStateHolder(target as AdResponseHolder, System.currentTimeMillis(), 3)
    }

    /**
     * Each call creates a new loader over the AssetManager in target and passes this adapter as
     * its factory.
     */
    override fun createLoader(dataSpec: DataSpec): Loader {
        return AssetModelLoader(0, target as AssetManager, this)
    }

    /**
     * Has no effect.
     */
    fun onReset() {
    }

    /**
     * The factory's raw statics object is wrapped in a proxy so it can be called through
     * StaticsBoundaryInterface.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        val wvpb = target as WebViewProviderFactoryBoundaryInterface
        return (UiHelpers.newProxy(
            StaticsBoundaryInterface::class.java,
            wvpb.statics
        )) as StaticsBoundaryInterface
    }

    /**
     * The surface is asserted non-null before use. A frame renderer stamped with the monotonic
     * elapsedRealtime clock is posted only when the render state has a handler, but surfaceReady
     * is set in either case.
     */
    override fun onVideoSurfaceReady() {
        val player = target as VideoPlayer
        Assert.checkNotNull(player.surface)
        val surface = player.surface
        val renderState = player.renderState
        val handler = renderState.handler
        if (handler != null) {
            handler.post(
                FrameRenderer(
                    renderState,
                    surface,
                    SystemClock.elapsedRealtime(),
                    0
                )
            )
        }
        player.surfaceReady = true
    }

    override fun resetPlayback() {

        val vp = target as VideoPlayer
        // Delegates to the player with the fixed pair 0 and 1.
        vp.updateState(
            0,
            1
        )
    }

    /**
     * Modifier groups are checked from most specific to least: Ctrl+Shift, then Ctrl alone, then
     * Shift, then Alt. For example, Ctrl+Shift+Left yields 35, never the Ctrl-only 4. An unmatched
     * key leaves action at 0.
     */
    override fun mapKeyToAction(keyEvent: KeyEvent): Int {
        val action: Int
        if ((keyEvent.isShiftPressed) && (keyEvent.isCtrlPressed)) {
            val key = CommuteItemRenderer.keyOf(keyEvent.keyCode)
            if (KeyCodeMatcher.matches(key, KeyCodes.directionLeft)) {
                action = 35
            } else if (KeyCodeMatcher.matches(key, KeyCodes.directionRight)) {
                action = 36
            } else if (KeyCodeMatcher.matches(key, KeyCodes.directionUp)) {
                action = 38
            } else {
                action = if (KeyCodeMatcher.matches(key, KeyCodes.directionDown)) 37 else 0
            }
        } else if (keyEvent.isCtrlPressed) {
            val tCHAR = CommuteItemRenderer.keyOf(keyEvent.keyCode)
            if (KeyCodeMatcher.matches(tCHAR, KeyCodes.directionLeft)) {
                action = 4
            } else if (KeyCodeMatcher.matches(tCHAR, KeyCodes.directionRight)) {
                action = 3
            } else if (KeyCodeMatcher.matches(tCHAR, KeyCodes.directionUp)) {
                action = 6
            } else if (KeyCodeMatcher.matches(tCHAR, KeyCodes.directionDown)) {
                action = 5
            } else if (KeyCodeMatcher.matches(tCHAR, KeyCodes.letterH)) {
                action = 20
            } else if (KeyCodeMatcher.matches(tCHAR, KeyCodes.delete)) {
                action = 23
            } else if (KeyCodeMatcher.matches(tCHAR, KeyCodes.backspace)) {
                action = 22
            } else {
                action = if (KeyCodeMatcher.matches(tCHAR, KeyCodes.backslash)) 43 else 0
            }
        } else {
            // This is reached only without Ctrl, and Alt is checked only when Shift is up, so
            // Shift+Alt+Backspace gives 0 and falls back to the wrapped mapping.
            if (keyEvent.isShiftPressed) {
                val tChar2 = CommuteItemRenderer.keyOf(keyEvent.keyCode)
                if (KeyCodeMatcher.matches(tChar2, KeyCodes.moveHome)) {
                    action = 41
                } else {
                    action = if (KeyCodeMatcher.matches(tChar2, KeyCodes.moveEnd)) 42 else 0
                }
            } else if (keyEvent.isAltPressed) {
                val tChar3 = CommuteItemRenderer.keyOf(keyEvent.keyCode)
                if (KeyCodeMatcher.matches(tChar3, KeyCodes.backspace)) {
                    action = 24
                } else {
                    action = if (KeyCodeMatcher.matches(tChar3, KeyCodes.delete)) 25 else 0
                }
            } else {
                action = 0
            }
        }
        // No modifier shortcut matched: fall back to the wrapped mapping
        return if (action == 0) (target as BillingHolder).mapKeyToAction(
            keyEvent
        ) else action
    }

    /**
     * The starting velocity takes its sign from targetVelocity and its size from velocity:
     * velocity -800 with targetVelocity 5 starts at +800, while the unchanged velocity is passed
     * next.
     */
    override fun animateFling(
        motionState: MotionState,
        velocity: Float,
        targetVelocity: Float,
        animationSpec: AnimationSpec,
        continuation: Continuation2
    ): Any {

        val result = FlingAnimator.fling(
            motionState,
            Math.signum(targetVelocity) * Math.abs(velocity),
            velocity,
            AnimationSpecs2.spec(28, 0.0f, targetVelocity),
            target as Interpolator2,
            animationSpec,
            continuation
        )

        // COROUTINE_SUSPENDED is returned as is so the caller suspends; any other result must be
        // an AnimationResult, or the cast throws.
        return if (result === COROUTINE_SUSPENDED) result else (result as AnimationResult)
    }

    /**
     * Builds a new pair from the source's header and key on every call; either cast fails if the
     * source holds other types.
     */
    override fun createPair(): Any {
        val source = target as SourcePair
        return Pair2(source.header as Header, source.key as Key)
    }

    /**
     * Sends the billing response code and the intent extras to the activity's result receiver, if
     * one is set, logs any outcome other than success, and always finishes the activity.
     */
    override fun onPurchaseFlowResult(o: Any?) {
        val resultHolder = o as ActivityResultHolder
        val activity = target as ProxyBillingActivityV2
        val data = resultHolder.data
        val responseCode = zze.zzf(
            data,
            "ProxyBillingActivityV2"
        ).a
        val resultReceiver = activity.K
        // When the result intent is null, the receiver still gets the code, with null extras.
        resultReceiver?.send(responseCode, data?.extras)
        val resultCode = resultHolder.resultCode
        // Anything but RESULT_OK (-1) together with response 0 is logged; a cancelled dialog
        // (resultCode 0) with response 0 is logged, for example.
        if ((resultCode != -1) || (responseCode != 0)) {
            zze.zzl(
                "ProxyBillingActivityV2",
                ("External offer dialog finished with resultCode: " + resultCode) + " and billing's responseCode: " + responseCode
            )
        }
        activity.finish()
    }

    /**
     * Converts the pixel offset into a fraction of one item plus spacing: offset 55 with
     * itemSizeWithSpacing 110 stores 0.5. The index is stored and the adapter notified before the
     * offset, then any pending refresh runs last.
     */
    override fun updateLayout(index: Int, offset: Int) {
        val pager = target as DelayHelper
        val fraction = offset.toFloat() / pager.itemSizeWithSpacing()
        val layoutState = pager.layoutState
        (layoutState.indexState as MutableIntState).update(index)
        (layoutState.adapter as ListAdapter).onIndexChanged(index)
        (layoutState.offsetState as MutableFloatState).update(fraction)
        layoutState.pendingKey = null
        (pager.refreshState.value as ResultHolder?)?.let {
            (it as Refreshable).refresh()
        }
    }

    companion object {
        @JvmStatic
        fun ofCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): DelegatingAdapter {
            // obtain takes hierarchical before selectionMode, so the arguments are reordered here;
            // the result is wrapped as type 17.
            return DelegatingAdapter(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 17)
        }
    }

    /**
     * The billing handle must already be of the cast type, or construction throws.
     */
    constructor(billingHolder: BillingHolder) {
        type = 5
        target = billingHolder.billingHandle as zzco
    }

    /**
     * The Char only selects this overload; target stays null until a caller assigns it.
     */
    constructor(i: Int, targetNull: Char) {
        type = i
    }

    constructor(o: Any?, type: Int) {
        this.type = type
        target = o
    }

    /**
     * Wraps the context as type 26, with the extra argument 0 passed through.
     */
    constructor(context: Context) {
        type = 26
        target = Context2(context, 0)
    }

    /**
     * Posts through the given handler by wrapping it in a MainExecutor, as type 12.
     */
    constructor(handler: Handler) {
        type = 12
        target = MainExecutor(handler, 1)
    }

    /**
     * The Byte only selects this overload: 9 gives a copy-on-write list, 20 a HashMap, 25 an
     * ArrayDeque, and any other code a BoundedCache with 21 as its argument.
     */
    constructor(i: Int, marker: Byte) {
        type = i
        when (i) {
            9 -> target = CopyOnWriteArrayList<Any?>()
            20 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            25 -> target = ArrayDeque<Any?>()
            else -> target = BoundedCache(21)
        }
    }

    /**
     * Any int becomes the Counter's argument, while the type is always 27.
     */
    constructor(i: Int) {
        type = 27
        target = Counter(i)
    }


    /**
     * The factory in target creates the provider for this WebView, and the returned handler is
     * wrapped in a proxy for the boundary interface.
     */
    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        return UiHelpers.newProxy(
            WebViewProviderBoundaryInterface::class.java,
            (this.target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface
    }

}
