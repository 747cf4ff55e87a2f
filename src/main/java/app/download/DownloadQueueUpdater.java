/*
 * Applies the outcome of one CacheDownloadTask to every DownloadTask sharing it on the manager's
 * handler, then calls dispatchTasks to free the slot and start more work. Kind 0, posted by
 * detach, only releases the key; any other kind, posted by requeue, puts the key back into each
 * entry's pending keys so it is downloaded again.
 */
package app.download;

import app.dimension.AirportSwapAction;

import backoff.PriorityQueue;

import admodel.ResourceKey;

import adconst.EnumOrdinals;

import java.util.ArrayDeque;

public class DownloadQueueUpdater implements Runnable {

    public final int kind;
    public final CacheDownloadManager manager;
    public final CacheDownloadTask task;

    public DownloadQueueUpdater(CacheDownloadManager manager, CacheDownloadTask task, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                CacheDownloadTask download = this.task;
                for (DownloadTask entry : download.entries) {
                    ResourceKey key = download.id;
                    // The key leaves inProgress without returning to pending, so this entry does
                    // not fetch it again.
                    entry.inProgress.remove(key);
                }
                this.manager.dispatchTasks(download);
                break;
            }
            default: {
                CacheDownloadTask dl = this.task;
                for (DownloadTask downloadRequester : dl.entries) {
                    // An entry with no pending keys goes back to the front of its queue, because
                    // dispatchTasks drops a request from its queue once it runs out of uncached
                    // keys.
                    if (downloadRequester.pending.isEmpty()) {
                        AirportSwapAction priority = downloadRequester.request;
                        CacheDownloadManager downloadManager = this.manager;
                        PriorityQueue downloadQueue;
                        switch (EnumOrdinals.ordinal(priority.priority)) {
                            case 0: {
                                downloadQueue = downloadManager.highPriorityQueue;
                                break;
                            }
                            case 1: {
                                downloadQueue = downloadManager.lowPriorityQueue;
                                break;
                            }
                            // Any other ordinal fails: a raw priority of 1 or 2 raises a
                            // RuntimeException naming it, and any other value a
                            // NullPointerException.
                            default: {
                                String str;
                                switch (priority.priority) {
                                    case 1: {
                                        str = "LOADED";
                                        break;
                                    }
                                    case 2: {
                                        str = "PLAYING";
                                        break;
                                    }
                                    default: {
                                        throw new NullPointerException();
                                    }
                                }
                                throw new RuntimeException("Unknown DownloadRequesterPriority: " + str);
                            }
                        }
                        ((ArrayDeque<DownloadTask>) downloadQueue.queue).addFirst(downloadRequester);
                    }
                    ResourceKey key2 = dl.id;
                    downloadRequester.inProgress.remove(key2);
                    // The key goes to the back of pending, so the entry's other waiting keys are
                    // tried first: pending [c] with requeued key b becomes [c, b].
                    downloadRequester.pending.addLast(key2);
                }
                this.manager.dispatchTasks(dl);
                break;
            }
        }
    }
}
