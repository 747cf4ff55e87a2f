/*
 * Enqueues one ad request for resource caching: kind 0 files it as a LOADED request on
 * highPriorityQueue, any other kind as a PLAYING request on lowPriorityQueue. drainQueues then
 * starts a dispatch round, or during a running round may flush downloads that serve no PLAYING
 * request.
 */
package app.download;

import app.dimension.AirportSwapAction;

import adrequest.AdRequest2;

import java.util.ArrayDeque;

public class EnqueueDownloadTask implements Runnable {

    public final int kind;
    public final CacheDownloadManager manager;
    public final AdRequest2 request;

    public EnqueueDownloadTask(CacheDownloadManager manager, AdRequest2 contentAdRequest, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.request = contentAdRequest;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                DownloadTask task = CacheDownloadManager.createTask(
                    this.manager,
                    new AirportSwapAction(
                        this.request,
                        1/*DownloadRequesterPriority.LOADED*/
                    )
                );
                // A null task means the request was gone, had no ad, or had only a skipped movie
                // resource, so nothing is queued and drainQueues is not called.
                if (task != null) {
                    ((ArrayDeque) this.manager.highPriorityQueue.queue).addLast(task);
                    CacheDownloadManager.drainQueues(this.manager);
                    break;
                }
                break;
            }
            default: {
                DownloadTask task2 = CacheDownloadManager.createTask(
                    this.manager,
                    new AirportSwapAction(
                        this.request,
                        2/*DownloadRequesterPriority.PLAYING*/
                    )
                );
                if (task2 != null) {
                    ((ArrayDeque) this.manager.lowPriorityQueue.queue).addLast(task2);
                    // With a round already running, this non-empty PLAYING queue makes drainQueues
                    // flush active downloads that serve no PLAYING request.
                    CacheDownloadManager.drainQueues(this.manager);
                    break;
                }
                break;
            }
        }
    }
}
