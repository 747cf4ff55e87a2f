/*
 * Performs one deferred action chosen by kind, casting target and payload to the types that case
 * expects. The actions include billing timeouts and listener calls, network queueing, font and
 * image delivery, ad preload and cache-file preparation, token-checked download and loader
 * scheduling, coroutine failure, work scheduling, guarded executor tasks, observer dispatch and
 * surface rendering. Kind and the object pair are fixed at construction, and a mismatched pair
 * fails with a ClassCastException only when run. Any kind without its own case, negative ones
 * included, falls to the surface renderer branch.
 */
package app.dimension;

import media.buffer.LoadHandler;

import ad.ImageAdRenderer;
import ad.PlayerListener;
import app.delegate.DelegatingAdapter;
import analytics.AnalyticsTracker;
import ad.load.BillingAdTask;
import bitmap.BitmapConfigState;
import app.pool.CallWrapper;
import callback.CallbackTarget;
import app.bookmark.ConfigHolder;
import constraint.StateController;
import container.AdContainer;
import coroutine.SuspendTask;
import app.download.CacheDownloadManager;
import ads.fivead.AdErrorCode;
import ads.fivead.AdEventTracker;
import executor.ExecutorThreadFactory;
import font.FontRetrievalCallback;
import handler.ErrorHandler2;
import item.AdItem;
import loader.AdLoader;
import loader.PreloadListener;
import loader.PreloadTask;
import ad.fivead.AdType;
import ad.fivead.LoadedAd;
import network.NetworkRequest;
import network.RequestDispatcher;
import observable.ObservableEvent;
import app.media.WrappedObservable;
import app.player.EventSink;
import app.player.MediaPlayerController;
import preload.AdImageView;
import preload.LoadCallback;
import preload.PendingRequestRunner;
import preload.PrepareCallback;
import preload.PreloadCacheFileDataSource;
import queue.BillingHolder;
import queue.TaskQueue;
import render.SurfaceRenderer;
import request.AdRequest2;
import response.AdResponseHolder;
import result.FirstDrawListener;
import app.status.InitResult;
import scheduling.DelayedScheduler;
import spec.WorkSpec;
import storage.FileStore;
import result.AdResult;
import tracking.StateTracker;
import util.ThreadUtil;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.d0_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.google.common.util.concurrent.ListenableFuture;

import io.realm.exceptions.RealmException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

// Runs one of several unrelated tasks, selected by kind.
public final class TaskRunnable implements Runnable {
    /**
     * Cases 0 to 28 are explicit; any other value runs the default renderer branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The boolean is never stored; it only separates this signature (target, kind, payload) from
     * the one below (kind, payload, target).
     */
    public TaskRunnable(Object target, int kind, Object payload, boolean dummy) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind 11, the cache-file preparation case.
     */
    public TaskRunnable(PreloadCacheFileDataSource dataSource, PrepareCallback callback) {
        kind = 11;
        this.target = dataSource;
        this.payload = callback;
    }

    @Override
    public final void run() {
            switch (kind) {
                // Billing timeout for a purchases query: reports a failure with codes 24 and 9
                // against the service-timeout result, then answers the task with that result and
                // an empty list so the caller still gets a reply.
                case 0: {
                    Peer protoTableSelector;
                    BillingService billingClient = (BillingService) payload;
                    protoTableSelector = BillingResults.serviceTimeout;
                    billingClient.reportFailure(24, 9, protoTableSelector);
                    zzco emptyList = zzco.zzl();
                    ((BillingAdTask) target).onPurchasesQueried(protoTableSelector, emptyList);
                    break;
                }
                case 1: {
                    // Watchdog for an async billing call: a future that already finished or was
                    // cancelled is left alone; otherwise it is cancelled with interruption,
                    // logged, and the fallback runnable in target runs if there is one.
                    Future future = (Future) payload;
                    if (future.isDone() || future.isCancelled()) {
                        break;
                    }
                    future.cancel(true);
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) target;
                    if (runnable != null) {
                        runnable.run();
                    }
                    break;
                }
                case 2: {
                    // Same timeout pattern as kind 0 for a product-details query, with code 7 and
                    // a new empty list.
                    BillingService billingClient = (BillingService) payload;
                    Peer protoTableSelector = BillingResults.serviceTimeout;
                    billingClient.reportFailure(24, 7, protoTableSelector);
                    ArrayList productDetails = new ArrayList<>();
                    ((BillingAdTask) target).onProductDetailsReceived(protoTableSelector, productDetails);
                    break;
                }
                case 3: {
                    // Passes the result in target to the broadcast manager's listener with no
                    // purchase list; a missing listener is only logged.
                    BillingService billingClient = (BillingService) payload;
                    Peer protoTableSelector = (Peer) target;
                    if (billingClient.broadcastManager.listener != null) {
                        ((AnalyticsTracker) billingClient.broadcastManager.listener).onPurchasesUpdated(protoTableSelector, null);
                    } else {
                        zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
                    }
                    break;
                }
                case 4: {
                    Peer protoTableSelector;
                    // Timeout pattern with code 3; the holder receives only the result.
                    BillingService billingClient = (BillingService) payload;
                    protoTableSelector = BillingResults.serviceTimeout;
                    billingClient.reportFailure(24, 3, protoTableSelector);
                    ((BillingHolder) target).onResult(protoTableSelector);
                    break;
                }
                // put can block until the queue has room; if interrupted, the request is dropped
                // and the interrupt flag is restored so code further up the thread still sees it.
                case 5: try {
                    ((RequestDispatcher) target).networkQueue.put((NetworkRequest) payload);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                break;
                case 6: {
                    // The callback taken from the adapter may be null, in which case the retrieved
                    // typeface is discarded.
                    final FontRetrievalCallback traitCallback = (FontRetrievalCallback) ((DelegatingAdapter) payload).target;
                    if (traitCallback != null) {
                        traitCallback.onFontRetrieved((Typeface) target);
                    }
                    break;
                }
                case 7:
                    ((CallbackTarget) payload).accept(target);
                    break;
                case 8: {
                    // Forwards the error part of an init result, cast to AdResult, so any other
                    // error type fails here.
                    final AdResult adResult = (AdResult) ((InitResult) target).error;
                    ((LoadCallback) payload).deliver(adResult);
                    break;
                }
                // Same delivery as kind 8, but target already is the AdResult.
                case 9:
                    ((LoadCallback) payload).deliver((AdResult) target);
                    break;
                case 10: {
                    final LoadCallback thisForStatic = (LoadCallback) payload;
                    final Bitmap bitmap2 = (Bitmap) target;
                    // The callback's own kind picks the display path: 0 sets the bitmap on an
                    // existing image view, and any other value builds a new view inside the
                    // renderer's container.
                    switch (thisForStatic.kind) {
                    case 0:
                        ((AdImageView) thisForStatic.owner).setImageBitmap(bitmap2);
                        break;
                    default: {
                        final ImageAdRenderer instance2 = (ImageAdRenderer) thisForStatic.owner;
                        // A new ImageView is created on every run and added with the container's
                        // stored layout params cast to FrameLayout params.
                        instance2.imageView = new ImageView(instance2.context);
                        instance2.imageView.setImageBitmap(bitmap2);
                        instance2.container.addView(instance2.imageView, (FrameLayout.LayoutParams) instance2.container.layoutParams);
                        final LoadedAd ad2 = instance2.ad;
                        ad2.shown = true;
                        // Once shown, the ad's expiry is pushed to the largest long value.
                        ad2.expiresAt = Long.MAX_VALUE;
                        final AdEventTracker event2 = ad2.eventTracker;
                        // The replayed flag makes event 16 fire at most once per tracker, and only
                        // when the session's response has tracking enabled; the flag is set even
                        // when tracking is off.
                        if (!event2.replayed) {
                            event2.replayed = true;
                            if (((AdResponseHolder)
                                    event2.session.config.response).trackingEnabled) {
                                event2.sendEvent(16, 0L, 0.0, null, null);
                            }
                            // These breaks leave only the inner switch; the break after it ends
                            // the case.
                            break;
                        }
                        break;
                    }
                    }
                    break;
                }
                case 11: {
                    Object lock;
                    // The deleted check runs under the data source's lock; the break inside it
                    // leaves the whole switch, releasing the lock, after the callback gets the
                    // already-deleted error.
                    lock = ((PreloadCacheFileDataSource) target).lock;
                    synchronized (lock) {
                        final PreloadCacheFileDataSource preloadCacheFileDataSourceInner = ((PreloadCacheFileDataSource) target);
                        if (preloadCacheFileDataSourceInner.deleted) {
                            final AdResult errorInfo3 = new AdResult(17, AdErrorCode.LOCAL_CACHE_FILE_REQUEST_TO_WRITE_SUCCESS_FILE_ALREADY_DELETED, null, null, null);
                            ((PrepareCallback) payload).onError(errorInfo3);
                            break;
                        }
                    }
                    final PreloadCacheFileDataSource preloadCacheFileDataSourceInner = (PreloadCacheFileDataSource) target;
                    final ErrorHandler2 cacheFileManager = preloadCacheFileDataSourceInner.cacheFileManager;
                    // Writes zero bytes under the manager's file name outside the lock; a failed
                    // write hands its error to the callback and the case stops there.
                    final InitResult prefixFile = ((FileStore) cacheFileManager.storage).write((String) cacheFileManager.fileName, new byte[0]);
                    if (!prefixFile.success) {
                        final AdResult errorInfo4 = (AdResult) prefixFile.error;
                        ((PrepareCallback) payload).onError(errorInfo4);
                        break;
                    }
                    boolean isEmpty = true;
                    // Reading the pending list and setting prepared happen in one locked block, so
                    // code taking the same lock never sees one changed without the other.
                    synchronized (((PreloadCacheFileDataSource) target).lock) {
                        isEmpty = ((PreloadCacheFileDataSource) target).pendingRequests.isEmpty();
                        ((PreloadCacheFileDataSource) target).prepared = true;
                    }
                    ((PrepareCallback) payload).onPrepared();
                    // onPrepared is called before any queued requests are replayed, and the replay
                    // is posted to the data source's handler instead of running inline.
                    if (!isEmpty) {
                        final PreloadCacheFileDataSource preloadCacheFileDataSourceInner2 = (PreloadCacheFileDataSource) target;
                        preloadCacheFileDataSourceInner2.handler.post((Runnable) new PendingRequestRunner(preloadCacheFileDataSourceInner2, 0));
                    }
                    break;
                }
                case 12: {
                    final CacheDownloadManager this0 = (CacheDownloadManager) target;
                    // Only the currently scheduled token acts; a runnable whose token was replaced
                    // or cleared does nothing. The token is cleared first, and if already paused
                    // both queues are left alone.
                    if (payload.equals(this0.scheduledToken)) {
                        this0.scheduledToken = null;
                        if (!this0.paused) {
                            this0.paused = true;
                            this0.highPriorityQueue.cancelAll();
                            this0.lowPriorityQueue.cancelAll();
                            this0.dispatchTasks(null);
                            break;
                        }
                        break;
                    }
                    break;
                }
                case 13: {
                    // intercepted wraps the suspended task with its dispatcher, so resumption goes
                    // through it; createFailure turns the throwable in target into a failed
                    // Result, making the suspended call throw it.
                    final Continuation continuation = IntrinsicsKt.intercepted((SuspendTask) payload);
                    final Result.Companion companion = Result.Companion;
                    continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure((Throwable) target)));
                    break;
                }
                case 14: {
                    final androidx.work.n_2 logger = androidx.work.n_2.d();
                    final DelayedScheduler tracker = (DelayedScheduler) target;
                    // schedule takes an array, so the single spec is wrapped in a one-element
                    // array; its id is logged before scheduling.
                    final WorkSpec[] array = new WorkSpec[1];
                    final WorkSpec element = (WorkSpec) payload;
                    array[0] = element;
                    logger.b(DelayedScheduler.TAG, d0_2.l("Scheduling work ", element.id));
                    tracker.scheduler.schedule(array);
                    break;
                }
                case 15: {
                    ExecutorThreadFactory threadFactory = (ExecutorThreadFactory) target;

                    // When the factory forbids network use, this thread's StrictMode policy makes
                    // any network call on it end the process.
                    if (threadFactory.preventNetworkOperations) {
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                    }

                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable t) {
                        // Any throwable from the task is caught so the thread survives; it is
                        // logged only when the GlideExecutor tag allows level 6, which is
                        // Log.ERROR.
                        threadFactory.uncaughtThrowableStrategy.getClass();

                        if (Log.isLoggable("GlideExecutor", 6)) {
                            Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                        }
                    }
                    break;
                }
                case 16: {
                    final AdRequestRef adRequest = new AdRequestRef((AdRequest2) payload, 1);

                    // The request is reached through a WeakReference; once it is cleared the item
                    // is null and the default false result is used.
                    final AdRequest2 adRequest3 = (AdRequest2) ((WeakReference) adRequest.reference).get();
                    final AdItem adItem = (
                            (adRequest3 != null)
                                    ? adRequest3.item
                                    : null
                    );
                    final AdLoader adLoader = (AdLoader) target;
                    InitResult initResult;
                    // Preloading only proceeds for a present, active movie item whose status is
                    // not 3; every other case yields a successful result with value false.
                    if (adItem != null && adRequest.isActive() && adItem.type == AdType.MOVIE && adItem.status != 3) {
                        final PreloadCacheFileDataSource moviePreloadCacheFileDataSourceInner = adLoader.cacheRepository.dataSourceFor(adItem.movie);
                        // The early breaks for a complete file, a failed size read or a reached
                        // cache limit leave the switch directly, so the result check below is
                        // skipped on those paths.
                        if (moviePreloadCacheFileDataSourceInner.isComplete()) {
                            initResult = new InitResult(null, 5, Boolean.FALSE, true);
                            break;
                        }
                        final InitResult sizeResult = moviePreloadCacheFileDataSourceInner.cachedSize();
                        if (!sizeResult.success) {
                            initResult = new InitResult((AdResult) sizeResult.error, 5, null, false);
                            break;
                        }
                        // For example, a cached size of 1000 against a limit of 1000 compares true
                        // and no preload starts; at 999 the preload starts.
                        if (adItem.hasCacheLimit() && ((Integer) sizeResult.value).intValue() >= adItem.cacheSettings.limit) {
                            initResult = new InitResult(null, 5, Boolean.FALSE, true);
                            break;
                        }
                        initResult = adLoader.startPreload(adItem.movie, moviePreloadCacheFileDataSourceInner, new PreloadListener(adRequest));
                    } else {
                        initResult = new InitResult(null, 5, Boolean.FALSE, true);
                    }
                    // The queue is reprocessed only when the result succeeded and its value is
                    // true; the default false result never triggers it.
                    if (initResult.success) {
                        final boolean purgeOrCancelNeeded = (boolean) initResult.value;
                        if (purgeOrCancelNeeded) {
                            AdLoader.processQueue(adLoader);
                        }
                    }
                    break;
                }
                // The finished preload task is removed from the active set before refresh runs.
                case 17:
                    final AdLoader adLoader2 = (AdLoader) target;
                    adLoader2.activeTasks.remove((PreloadTask) payload);
                    adLoader2.refresh();
                    break;
                case 18: {
                    final AdLoader adLoader = (AdLoader) target;
                    // As in kind 12, only the loader's current pending token triggers queue
                    // processing; an outdated runnable is ignored.
                    if (payload.equals(adLoader.pendingToken)) {
                        AdLoader.processQueue(adLoader);
                    }
                    break;
                }
                case 19: {
                    // Each controller gets the tracker's current state, read again for every
                    // element, and its callback is updated with that same value.
                    final Iterator<StateController> iterator4 = ((ArrayList<StateController>) payload).iterator();
                    while (iterator4.hasNext()) {
                        final StateController cacheableResourceKey = iterator4.next();
                        final Object object2 = ((StateTracker) target).currentState;
                        cacheableResourceKey.currentValue = object2;
                        cacheableResourceKey.updateCallback(cacheableResourceKey.callback, object2);
                    }
                    break;
                }
                case 20: {
                    final EventSink sinkDelegate = (EventSink) target;
                    // Any throwable from the handler, errors included, becomes a failure on the
                    // sink with the uncaught-exception code instead of escaping the thread.
                    try {
                        ((LoadHandler) payload).handle(sinkDelegate.buffers);
                    } catch (Throwable t2) {
                        final AdResult adResult2 = new AdResult(17, AdErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_UNCAUGHT_EXCEPTION, null, t2, null);
                        sinkDelegate.fail(adResult2);
                    }
                    break;
                }
                case 21: {
                    // Same guard as kind 20, around a call wrapper.
                    final EventSink sinkDelegate2 = (EventSink) target;
                    try {
                        ((CallWrapper) payload).call(sinkDelegate2.buffers);
                    } catch (Throwable t3) {
                        final AdResult adResult3 = new AdResult(17, AdErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_UNCAUGHT_EXCEPTION, null, t3, null);
                        sinkDelegate2.fail(adResult3);
                    }
                    break;
                }
                case 22: {
                    final MediaPlayerController mediaPlayerController = (MediaPlayerController) target;
                    // The listener is read before release and called after it, so the player is
                    // already released when the error arrives.
                    final PlayerListener listener = mediaPlayerController.callback;
                    mediaPlayerController.release();
                    listener.onError((AdResult) payload);
                    break;
                }
                case 23: {
                    TaskQueue runnable2 = (TaskQueue) payload;
                    // finally makes scheduleNext run even when the task throws, so one failing
                    // task does not stall the queue; the exception still propagates afterwards.
                    try {
                        ((Runnable) target).run();
                    } finally {
                        runnable2.scheduleNext();
                    }
                    break;
                }
                case 24: {
                    // Allows hardware bitmaps, then marks the first-draw state finished,
                    // unregisters the draw listener in payload from the view's tree observer and
                    // drops the stored callbacks.
                    BitmapConfigState runnableVerifier = BitmapConfigState.getInstance();
                    runnableVerifier.getClass();
                    ThreadUtil.assertMainThread();
                    runnableVerifier.hardwareAllowed.set(true);
                    ((FirstDrawListener) target).state.finished = true;
                    ((FirstDrawListener) target).view.getViewTreeObserver().removeOnDrawListener((FirstDrawListener) payload);
                    ((FirstDrawListener) target).state.callbacks.clear();
                    break;
                }
                case 25: {
                    final ConstraintTrackingWorker this1 = (ConstraintTrackingWorker) target;
                    // The flag check and the completion it selects run under one lock, so they
                    // cannot interleave with other code holding that lock.
                    synchronized (((ConstraintTrackingWorker) target).b) {
                        if (this1.c) {
                            ConstraintTrackingWorker importantWorker = this1;
                            androidx.work.k_2 retryResult = new androidx.work.k_2();
                            importantWorker.d.i(retryResult);
                        } else {
                            ConstraintTrackingWorker workerWrapper = this1;
                            workerWrapper.d.k((ListenableFuture) payload);
                        }
                    }
                }
                break;
                // Passes the event in payload to the wrapper's observer.
                case 26:
                    ((WrappedObservable) target).observer.dispatch((ObservableEvent) payload);
                    break;
                case 27: {
                    // The holder's view is cast to ViewGroup, so a view that is not a group fails
                    // here.
                    final ViewGroup viewGroup = (ViewGroup) ((ConfigHolder) target).view;
                    viewGroup.addView((View) payload);
                    break;
                }
                // Rethrows the transaction failure in payload as a RealmException on whichever
                // thread runs this runnable.
                case 28:
                    ((io.realm.t_2) target).getClass();
                    throw new RealmException("Async transaction failed", (Throwable) payload);
                default:
                    // Any other kind prepares the renderer, then sends message 111 carrying the
                    // surface texture to its handler; with no handler the texture is not
                    // delivered.
                    final SurfaceRenderer renderer = (SurfaceRenderer) target;
                    SurfaceRenderer.prepare(renderer);
                    if(SurfaceRenderer.getHandler(renderer)!=null)
                        SurfaceRenderer.getHandler(renderer).obtainMessage(111, (SurfaceTexture) payload).sendToTarget();
                    break;
            }
    }
}
