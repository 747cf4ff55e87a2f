/*
 * Runs one of fourteen kinds of deferred work, chosen by the integer task id, using three untyped
 * slots (target, payload, extra) whose meaning is fixed per id by whoever builds the dispatcher.
 * Ids 0, 1 and 12 forward to a coordinator or work processor, 2 delivers a network response, 3
 * runs a callable and posts its result to a handler, 4 records cache download failures and
 * requeues the downloads, 5 to 7, 9 and 11 handle background-work bookkeeping, 8 loads a movie ad,
 * 10 releases a surface and its player, and any other id appends a log event. Before run is
 * invoked, the caller must fill each slot with the type that case casts to, or a
 * ClassCastException follows.
 */
package app.dimension;

import app.common.AdConfig;

import media.buffer.StreamKey;
import app.delegate.DelegatingAdapter;
import ad.load.BillingAdTask;
import app.download.CacheDownloadManager;
import app.download.CacheDownloadTask;
import app.download.DownloadTask;
import ad.fivead.BaseSdk;
import ad.fivead.AdType;
import app.bookmark.ConfigHolder;
import app.player.SurfaceCallback;
import app.util.ValueUtils;
import app.async.Callable2;
import app.async.CallbackTarget;
import app.errors.ErrorHandler;
import app.foreground.TaskRegistry;
import app.future.ListenableFuture2;
import app.loader.AdLoadCallback;
import app.loader.AdLoader;
import app.model.AdItem;
import app.model.ResourceKey;
import app.status.InitResult;
import app.report.AdResult;
import app.request.AdRequest2;
import app.tasks.Task2;
import app.volley.Request;
import app.volley.Response;
import app.volley.VolleyError;
import app.work.WorkTracker;
import app.work.WorkerCallbackHandler;
import app.work.WorkerWrapper;
import app.workspec.WorkSpec;
import app.workutil.BillingHolder;
import app.workutil.ComponentToggler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

import jp.lorlevik.fluctsdk.shared.logevent.ImmutableLogEvent;

public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch taken in run; it is final, while the three slots below stay public and
     * mutable.
     */
    public final int taskId;
    /**
     * Each slot is cast in run according to taskId; with id 2, for example, target is the Request,
     * payload the Response and extra an optional Callback.
     */
    public Object extra;
    public Object target;
    public Object payload;

    // Only the task id is set; the other fields are assigned by the caller
    public TaskDispatcher(int taskId) {
        this.taskId = taskId;
    }

    // The boolean flag is not stored
    public TaskDispatcher(int taskId, Object extra, Object target, Object payload, boolean live) {
        this.taskId = taskId;
        this.extra = extra;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the five-argument constructor, but takes target first and taskId
     * second; the overloads are told apart only by argument types.
     */
    public TaskDispatcher(Object target, int taskId, Object payload, Object extra) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    // Task 10: releases the callback, the surface and the texture when run
    public TaskDispatcher(SurfaceCallback callback, Surface surface, SurfaceTexture texture) {
        this.taskId = 10;
        this.target = callback;
        this.payload = surface;
        this.extra = texture;
    }

    @Override
    public final void run() {
        // Only case 3 uses this, and it stays null when the callable throws.
        Object result = null; 
        switch (this.taskId) {
            case 0: 
                ((TaskCoordinator) this.target).runAdapterTask((DelegatingAdapter) this.payload, (BillingAdTask) this.extra);
                return;
            case 1: 
                ((TaskCoordinator) this.target).runRequestTask((AdRequestBuilder) this.payload, (BillingHolder) this.extra);
                return;
            // A request cancelled before delivery is finished with the cancellation marker and
            // gets neither result, error nor callback.
            case 2: 
                Request request = (Request) this.target;
                if (request.isCanceled()) {
                    request.finish("canceled-at-delivery");
                } else {
                    Response response = (Response) this.payload;
                    VolleyError error = response.error;
                    // A non-null error takes precedence, so a result and an error are never both
                    // delivered.
                    if (error == null) {
                        request.deliverResponse(response.result);
                    } else {
                        request.deliverError(error);
                    }
                    // An intermediate response only adds a marker and leaves the request open for
                    // a later final response; otherwise the request is finished here.
                    if (response.intermediate) {
                        request.addMarker("intermediate-response");
                    } else {
                        request.finish("done");
                    }
                    // The optional callback runs after delivery on both the intermediate and the
                    // final path.
                    Callback callback = (Callback) this.extra;
                    if (callback != null) {
                        callback.run();
                    }
                }
                return;
            case 3: 
                // Any exception from the callable is dropped, and null is posted in place of a
                // result.
                try {
                    result = ((Callable2) this.target).call();
                } catch (Exception e) {
                }
                // The result is wrapped in a Callback with id 7 and posted, so the callback target
                // receives it on the handler's thread rather than this one.
                Callback callback = new Callback(7, (CallbackTarget) this.payload, result);
                ((Handler) this.extra).post(callback);
                return;
            case 4: 
                // task.id is the failed resource key, and every DownloadTask waiting on it is
                // updated in turn.
                CacheDownloadTask task = (CacheDownloadTask) this.target;
                Iterator it = task.entries.iterator();
                CacheDownloadManager manager = (CacheDownloadManager) this.extra;
                while (it.hasNext()) {
                    DownloadTask downloadTask = (DownloadTask) it.next();
                    ResourceKey key = task.id;
                    // Moving the key from pending to failed keeps it in only one of the two sets
                    // for that download task.
                    downloadTask.pendingKeys.remove(key);
                    downloadTask.failedKeys.add(key);
                    // Messages are collected only until the first report; after that,
                    // errorReported stays true and later failures add nothing.
                    if (!downloadTask.errorReported) {
                        if (downloadTask.errorMessages == null) {
                            downloadTask.errorMessages = new HashMap();
                        }
                        if (!downloadTask.errorMessages.containsKey(key)) {
                            downloadTask.errorMessages.put(key, new ArrayList());
                        }
                        List messages = (List) downloadTask.errorMessages.get(key);
                        String msg = ((AdResult) this.payload).toString();
                        messages.add(AdConfig.appendAndBuild(new StringBuilder("[Download "), key.name, " failed with DetailedError: ", msg, "]"));
                        // After enough failures the collected errors are reported once
                        if (messages.size() >= 10) {
                            Locale locale = Locale.US;
                            int count = downloadTask.errorCount;
                            // The joined text keeps a trailing comma, so messages a and b become
                            // [a,b,]; the count in the log text is errorCount, not the number of
                            // messages.
                            StringBuilder sb = new StringBuilder("[");
                            Iterator it2 = messages.iterator();
                            while (it2.hasNext()) {
                                sb.append((String) it2.next());
                                sb.append(",");
                            }
                            String joined = sb.append("]").toString();
                            BaseSdk.log(4, null, AdConfig.concatenate(ValueUtils.buildIntString(count, "auxiliary resource cache download error is occurred ", " times for ad ots: "), downloadTask.adIdentifier, ". errors: ", joined), (ErrorHandler) downloadTask.owner.errorHandler);
                            downloadTask.errorReported = true;
                            // Clearing the map drops the messages collected for every key, not
                            // just the one that reached ten.
                            downloadTask.errorMessages = null;
                        }
                    }
                    AirportSwapAction action = downloadTask.action;
                    // getClass throws a NullPointerException here if no manager was supplied,
                    // before any requeueing.
                    manager.getClass();
                    int priority = action.priority;
                    // Ordinal 0 goes to the high-priority set and 1 to the low-priority set; both
                    // are HashSets, so adding an equal task again has no effect.
                    int kind = BaseSdk.ordinalOf(priority);
                    if (kind == 0) {
                        ((HashSet) manager.highPriorityQueue.entries).add(downloadTask);
                    } else if (kind == 1) {
                        ((HashSet) manager.lowPriorityQueue.entries).add(downloadTask);
                    } else {
                        String priorityName;
                        if (priority == 1) {
                            priorityName = "LOADED";
                        } else if (priority == 2) {
                            priorityName = "PLAYING";
                        } else {
                            throw null;
                        }
                        throw new RuntimeException("Unknown DownloadRequesterPriority: ".concat(priorityName));
                    }
                }
                // Dispatch runs once, after every waiting download task has been requeued.
                manager.dispatchTasks(task);
                return;
            case 5: 
                // If the wait is interrupted or the future failed, the flag is reported as true
                // rather than propagating the exception.
                boolean predicate;
                try {
                    predicate = ((Boolean) ((ListenableFuture2) this.extra).get()).booleanValue();
                } catch (InterruptedException | ExecutionException e2) {
                    predicate = true;
                }
                ((WorkerCallbackHandler) this.target).onExecuted((String) this.payload, predicate);
                return;
            case 6: {
                ListenableFuture2 future2 = (ListenableFuture2) this.payload;
                WorkerWrapper wrapper = (WorkerWrapper) this.extra;
                try {
                    ((ListenableFuture2) this.target).get();
                    Logger.get().debug(WorkerWrapper.TAG, "Starting work for " + wrapper.workSpec.workerClassName);
                    future2.setFuture(wrapper.innerFuture = wrapper.worker.startWork());
                } catch (Throwable t) {
                    future2.setException(t);
                }
                return;
            }
            case 7: {
                // The payload string appears only in the cancellation and failure log messages.
                String tagName = (String) this.payload;
                WorkerWrapper wrapper = (WorkerWrapper) this.extra;
                try {
                    try {
                        ListenableWorker.Result workerResult = (ListenableWorker.Result) ((ListenableFuture2) this.target).get();
                        // A null result is logged but not stored, so wrapper.result keeps whatever
                        // it held before.
                        if (workerResult == null) {
                            Logger.get().error(WorkerWrapper.TAG, wrapper.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                        } else {
                            Logger.get().debug(WorkerWrapper.TAG, String.format("%s returned a %s result.", wrapper.workSpec.workerClassName, workerResult));
                            wrapper.result = workerResult;
                        }
                    } catch (CancellationException e3) {
                        Logger.get().info(WorkerWrapper.TAG, tagName + " was cancelled", e3);
                    } catch (InterruptedException | ExecutionException e4) {
                        Logger.get().error(WorkerWrapper.TAG, tagName + " failed because it threw an exception/error", e4);
                    }
                } finally {
                    // This runs on every path, including cancellation and failure, so the wrapper
                    // always gets its completion step.
                    wrapper.onWorkFinished();
                }
                return;
            }
            case 8: 
                AdRequest2 adRequest = (AdRequest2) this.target;
                AdItem item = adRequest.adItem;
                // Any ad type other than movie makes this case a no-op.
                if (item.adType == AdType.MOVIE) {
                    AdLoader loader = (AdLoader) this.extra;
                    ConfigHolder configHolder = loader.configHolder;
                    ResourceKey key = item.resourceKey;
                    InitResult adData = loader.load(key, configHolder.lookup(key), new AdLoadCallback(adRequest, (StreamKey) this.payload));
                    // Listeners are notified only when the load succeeded and its value is true; a
                    // successful load that returns false stays silent.
                    if (adData.success && ((Boolean) adData.value).booleanValue()) {
                        AdLoader.notifyLoaded(loader);
                    }
                }
                return;
            case 9: 
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.extra;
                Context context = (Context) this.payload;
                Intent intent = (Intent) this.target;
                try {
                    // A missing flag defaults to false, which disables the matching proxy
                    // component.
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    Logger.get().debug(ConstraintProxyUpdateReceiver.TAG, "Updating proxies: BatteryNotLowProxy enabled (" + batteryNotLow + "), BatteryChargingProxy enabled (" + batteryCharging + "), StorageNotLowProxy (" + storageNotLow + "), NetworkStateProxy enabled (" + networkState + ")");
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy$NetworkStateProxy.class, networkState);
                } finally {
                    // Because this sits in finally, the pending broadcast result is completed even
                    // if toggling a component throws.
                    pendingResult.finish();
                }
                return;
            case 10: 
                ((SurfaceCallback) this.target).releasePlayer();
                ((Surface) this.payload).release();
                ((SurfaceTexture) this.extra).release();
                return;
            case 11: 
                WorkSpec weatherUpdateData = ((WorkDatabase) this.target).workSpecDao().getWorkSpec((String) this.payload);
                // A spec that is missing or has no constraints is ignored.
                if (weatherUpdateData != null && weatherUpdateData.hasConstraints()) {
                    // The map, the list and the tracker are all updated under the registry lock,
                    // and the tracker is handed the whole list, not just the new spec.
                    synchronized (((TaskRegistry) this.extra).lock) {
                        ((TaskRegistry) this.extra).workSpecById.put((String) this.payload, weatherUpdateData);
                        ((TaskRegistry) this.extra).trackedWorkSpecs.add(weatherUpdateData);
                        TaskRegistry registry = (TaskRegistry) this.extra;
                        registry.constraintsTracker.replace(registry.trackedWorkSpecs);
                    }
                }
                return;
            case 12:
                ((WorkTracker) this.target).workProcessor.startWork((String) this.payload, (ErrorHandler) this.extra);
                return;
            default: // logEvent
                // Any id outside 0 to 12 lands here; the event is appended on the calling thread
                // before the follow-up Task2 is queued on the executor.
                AdResult adResult = (AdResult) this.extra;
                ((ArrayList) adResult.events).add((ImmutableLogEvent) this.target);
                Task2 task2 = new Task2(this, 25);
                ((ExecutorService) adResult.executor).execute(task2);
                return;
        }
    }
}
