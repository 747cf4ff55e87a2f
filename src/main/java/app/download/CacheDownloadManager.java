/*
 * Downloads the non-movie resources of ads into a cache, at most three at a time, on its own
 * handler thread. EnqueueDownloadTask turns an ad request into a DownloadTask, appends it to one
 * of two backoff queues and calls drainQueues. dispatchTasks then takes resource keys from the
 * queue heads, skips cached ones, and either starts a CacheDownloadTask for a key or attaches the
 * request to an active download of the same key. CacheDownloadTask callbacks post
 * DownloadQueueUpdater back to this handler, which releases or requeues keys and calls
 * dispatchTasks again; when all work ends, a retry may be posted after a backoff delay.
 */
package app.download;

import downloader.DownloadWriter;

import app.bookmark.ConfigHolder;

import app.dimension.AirportSwapAction;
import app.dimension.TaskRunnable;

import app.media.AppSupport;

import backoff.PriorityQueue;

import ad.fivead.AdType;

import ads.fivead.AdErrorCode;

import adload.AdLoader;

import adrequest.AdRequest2;

import logging.LoggerHolder;

import result.AdResult;

import app.status.InitResult;

import admodel.AdItem;
import admodel.ResourceKey;

import httpdownload.FlushTask;
import httpdownload.StartTask;

import android.os.Handler;
import android.os.HandlerThread;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class CacheDownloadManager {

    public final LoggerHolder resourceRepository;
    public final ConfigHolder cacheStore;
    public final AppSupport bufferPool;
    /**
     * Handler on the dedicated HandlerThread started in the constructor; queue updates, aborts and
     * delayed retries in the shown code are all posted here.
     */
    public final Handler handler;
    /**
     * Cap on activeTasks: dispatchTasks starts no new download once three are active.
     */
    public final int maxConcurrent;

    /**
     * Receives LOADED-priority requests from EnqueueDownloadTask; its base retry delay is 3000 ms.
     */
    public final PriorityQueue highPriorityQueue;
    /**
     * Receives PLAYING-priority requests and is served before highPriorityQueue whenever it holds
     * anything; its base retry delay is 500 ms.
     */
    public final PriorityQueue lowPriorityQueue;

    /**
     * A fresh Object is stored here for each delayed retry that dispatchTasks posts; drainQueues
     * sets it back to null when it runs.
     */
    public Object scheduledToken;
    /**
     * True from the moment drainQueues starts a dispatch round until dispatchTasks finds both
     * queues empty and no download active; while true, drainQueues flushes downloads instead of
     * starting a new round.
     */
    public boolean paused;

    /**
     * One CacheDownloadTask per resource key being downloaded; dispatchTasks adds only while the
     * size is below maxConcurrent.
     */
    public final ArrayList<CacheDownloadTask> activeTasks;

    public CacheDownloadManager(LoggerHolder resourceRepository,
                                ConfigHolder binaryCache, AppSupport bufferPool) {
        // getLooper returns null for a thread that has not been started, so start must come before
        // the Handler is built.
        HandlerThread handlerThread = new HandlerThread("AuxiliaryResourceCacheDownloadManager");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        this.resourceRepository = resourceRepository;
        this.cacheStore = binaryCache;
        this.bufferPool = bufferPool;
        this.maxConcurrent = 3;
        this.scheduledToken = null;
        this.paused = false;
        this.activeTasks = new ArrayList<>();
        this.highPriorityQueue = new PriorityQueue(3000L);
        this.lowPriorityQueue = new PriorityQueue(500L);
    }

    /**
     * Builds the DownloadTask for one request. The ad is read through a WeakReference, so a
     * collected request, or one without an ad, yields null; a key list left empty also yields
     * null, and callers then enqueue nothing.
     */
    public static DownloadTask createTask(CacheDownloadManager manager, AirportSwapAction request) {
        AdRequest2 adRequest = (AdRequest2) ((WeakReference) request.requestRef).get();
        AdItem contentAd = adRequest != null ? adRequest.ad : null;
        if (contentAd == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (ResourceKey resourceKey : contentAd.resources) {
            // For a MOVIE ad with resources [movie, image] only image is kept; for any other ad
            // type the movie resource key is kept if listed.
            if (resourceKey.equals(contentAd.movieResource)) {
                AdType adType = contentAd.type;
                if (adType == AdType.MOVIE) {
                    continue;
                }
            }
            arrayList.add(resourceKey);
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new DownloadTask(contentAd.id, request, manager.cacheStore, arrayList,
            manager.resourceRepository);
    }

    /**
     * EnqueueDownloadTask calls this after each enqueue. With no round active it starts one;
     * during a round with PLAYING requests waiting, it posts a front-of-queue FlushTask to the
     * writer of each unclaimed active download that serves no PLAYING request. During a round with
     * no PLAYING request waiting, it only clears scheduledToken.
     */
    public static void drainQueues(CacheDownloadManager manager) {
        // Any scheduled retry is forgotten as soon as this runs, whatever triggered the call.
        manager.scheduledToken = null;
        if (manager.paused && !((ArrayDeque<DownloadTask>) manager.lowPriorityQueue.queue).isEmpty()) {
            Iterator<CacheDownloadTask> it = manager.activeTasks.iterator();
            outer:
            while (it.hasNext()) {
                CacheDownloadTask download = it.next();
                Iterator<DownloadTask> it2 = download.entries.iterator();
                while (it2.hasNext()) {
                    // A download shared by any PLAYING request is left running; the labelled
                    // continue moves to the next active task.
                    if (it2.next().request.priority == 2 /*PLAYING*/) {
                        continue outer;
                    }
                }
                DownloadWriter writer;
                // claimed is checked and set under the task lock, so each download gets this flush
                // at most once; a task with no writer yet is still marked claimed.
                synchronized (download.lock) {
                    if (download.claimed) {
                        continue;
                    } else {
                        writer = download.writer;
                        download.claimed = true;
                    }
                }
                if (writer != null) {
                    Handler handler = (Handler) writer.handler;
                    FlushTask flushTask = new FlushTask(writer, 0);
                    // postAtFrontOfQueue makes the flush run before work already queued on that
                    // writer's handler.
                    handler.postAtFrontOfQueue(flushTask);
                }
            }
        } else if (!manager.paused) {
            manager.paused = true;
            manager.highPriorityQueue.reset();
            manager.lowPriorityQueue.reset();
            manager.dispatchTasks(null);
        }
    }

    /**
     * Frees the slot of a finished or requeued download when removed is non-null, then fills free
     * slots up to maxConcurrent from the queue heads. Each pass handles one key of the head
     * request: it joins an active download of that key, starts a new download, or drops the head
     * request once no uncached key is left. When nothing is queued and no download is active, the
     * round ends and a delayed retry may be scheduled.
     */
    public void dispatchTasks(CacheDownloadTask removed) {
        if (removed != null) {
            this.activeTasks.remove(removed);
        }
        handle_resource:
        while (this.activeTasks.size() < this.maxConcurrent) {
            // The PLAYING queue wins whenever it is non-empty; the LOADED queue is served only
            // after it drains.
            PriorityQueue queue = !((ArrayDeque) this.lowPriorityQueue.queue).isEmpty() ? this.lowPriorityQueue :
                (!((ArrayDeque) this.highPriorityQueue.queue).isEmpty() ? this.highPriorityQueue : null);
            if (queue != null) {
                // The head request is peeked, not removed, so later passes keep pulling its
                // remaining keys until none is left.
                DownloadTask next = (DownloadTask) ((ArrayDeque) queue.queue).peekFirst();
                ResourceKey nextKey = null;
                // キャッシュ済みでない次のリソースを取り出す
                if (next.request.isActive()) {
                    while (true) {
                        if (!next.pending.isEmpty()) {
                            ResourceKey resourceKey = (ResourceKey) next.pending.pollFirst();
                            if (!next.cache.getLoader(resourceKey).isCached()) {
                                next.inProgress.add(resourceKey);
                                nextKey = resourceKey;
                                break;
                            }
                        }
                        else break;
                    }
                } else nextKey = null;
                if (nextKey != null) {
                    Iterator<CacheDownloadTask> it2 = this.activeTasks.iterator();
                    while (it2.hasNext()) {
                        CacheDownloadTask next2 = it2.next();
                        // Joining an existing download adds no active task, so the next pass peeks
                        // the same head request and takes its next key.
                        if (next2.id.equals(nextKey)) {
                            next2.entries.add(next);
                            continue handle_resource;
                        }
                    }
                    AdResult startError;
                    AppSupport appSupport = this.bufferPool;
                    AdLoader loader = this.cacheStore.getLoader(nextKey);
                    CacheDownloadTask task = new CacheDownloadTask(nextKey, loader, next, appSupport, this);
                    synchronized (task.lock) {
                        if (task.writer != null) {
                            startError = new AdResult(
                                17,
                                AdErrorCode.AUXILIARY_RESOURCE_CACHE_DOWNLOADER_START_TWICE,
                                null, null, null
                            );
                        } else {
                            startError = null;
                        }
                    }
                    if (startError != null) {
                        task.abort(startError);
                    } else {
                        // prepare sets where the download begins: a success value of 4096 makes
                        // progress 4096 and starts the StartTask at 4096; a failure aborts the
                        // task with the loader's error.
                        InitResult writerResult = loader.prepare();
                        if (!writerResult.success) {
                            task.abort((AdResult) writerResult.error);
                        } else {
                            int startPos = (Integer) writerResult.value;
                            DownloadWriter requester = new DownloadWriter(
                                nextKey, task, task.pool);
                            // writer and progress are set under the task lock, which the task's
                            // callbacks also take before reading them.
                            synchronized (task.lock) {
                                task.writer = requester;
                                task.progress = startPos;
                            }
                            Handler handler2 = (Handler) requester.handler;
                            StartTask startTask = new StartTask(requester, startPos, 0);
                            handler2.post(startTask);
                        }
                    }
                    // The task takes a slot even when starting failed; abort only posts a
                    // TaskDispatcher to handler and does not touch activeTasks itself.
                    this.activeTasks.add(task);
                    continue;
                } else {
                    ((ArrayDeque) queue.queue).pollFirst();
                    continue;
                }
            } else {
                if (this.activeTasks.size() == 0) {
                    this.paused = false;
                    // 10 caps the backoff exponent, so the longest delay is baseDelay << 10, e.g.
                    // 500 << 10 = 512000 ms for the PLAYING queue.
                    int minExponent = 10;
                    // At most one retry is scheduled: the PLAYING queue's retrying set takes
                    // precedence, and the LOADED queue's is checked only when that one is empty.
                    if (!((HashSet) this.lowPriorityQueue.retrying).isEmpty()) {
                        PriorityQueue downloadQueue = this.lowPriorityQueue;
                        long backoffMultiplier;
                        if (((HashSet) downloadQueue.retrying).isEmpty()) {
                            backoffMultiplier = downloadQueue.baseDelay << minExponent;
                        } else {
                            Iterator<DownloadTask> it4 = ((HashSet<DownloadTask>) downloadQueue.retrying).iterator();
                            while (it4.hasNext()) {
                                // The smallest retryCount sets the delay: retry counts {3, 1} with
                                // base 500 give 500 << 1 = 1000 ms.
                                minExponent = Math.min(minExponent, it4.next().retryCount);
                            }
                            backoffMultiplier = downloadQueue.baseDelay << minExponent;
                        }
                        // The same new token goes into scheduledToken and into the posted
                        // TaskRunnable, tying the field to this one retry.
                        Object token = new Object();
                        this.scheduledToken = token;
                        this.handler.postDelayed(new TaskRunnable(this, 12, token, false), backoffMultiplier);
                    } else if (!((HashSet) this.highPriorityQueue.retrying).isEmpty()) {
                        PriorityQueue downloadQueue2 = this.highPriorityQueue;
                        long totalDelay;
                        if (((HashSet) downloadQueue2.retrying).isEmpty()) {
                            totalDelay = downloadQueue2.baseDelay << minExponent;
                        } else {
                            Iterator<DownloadTask> it5 = ((HashSet<DownloadTask>) downloadQueue2.retrying).iterator();
                            while (it5.hasNext()) {
                                minExponent = Math.min(minExponent, it5.next().retryCount);
                            }
                            // With base 3000 and smallest retryCount 2 the delay is 3000 << 2 =
                            // 12000 ms.
                            totalDelay = downloadQueue2.baseDelay << minExponent;
                        }
                        Object token = new Object();
                        this.scheduledToken = token;
                        this.handler.postDelayed(new TaskRunnable(this, 12, token, false), totalDelay);
                    }
                }
                // Reached whenever both queues are empty, whether or not downloads are still
                // active; while any remain, paused stays true.
                return;
            }
        }
    }
}
