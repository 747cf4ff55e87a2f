/*
 * Tracks one resource download shared by every DownloadTask in entries, reacting to download,
 * writer and loader callbacks. onStart or onDataRange opens a ChunkWriter through
 * requester.openWriter, onDataReceived posts WriteTask chunks to it, and onComplete closes it and
 * either hands the finished task to the requester's handler or requeues the key. Failures go
 * through abort, which posts at most one TaskDispatcher to the manager; detach and requeue post a
 * DownloadQueueUpdater, so queue changes happen on the manager's handler. Once cancelled is set,
 * detach, requeue and abort do nothing.
 */
package app.download;

import downloader.DownloadWriter;

import app.dimension.TaskRunnable;
import app.dimension.TaskDispatcher;

import app.media.AppSupport;

import ads.fivead.AdErrorCode;

import adload.AdLoadListener;
import adload.AdLoader;

import result.AdResult;

import iotasks.WriteTask;

import cachewrite.ChunkWriter;
import cachewrite.CloseTask;
import cachewrite.WriterCallback;

import httpdownload.DownloadListener;
import httpdownload.FlushTask;

import app.status.InitResult;

import admodel.ResourceKey;

import android.os.Handler;

import java.util.ArrayList;

public class CacheDownloadTask implements DownloadListener, WriterCallback, AdLoadListener {

    /**
     * Guards writer, pendingWriter, progress, done, claimed and cancelled; it is held only around
     * field reads and writes, never across posts or loader calls.
     */
    public final Object lock;
    public final AppSupport pool;
    public final AdLoader requester;
    /**
     * Byte offset the download started from, taken from the loader's prepare result; onMismatch
     * and onDataRange compare against it.
     */
    public int progress;
    public final CacheDownloadManager manager;
    /**
     * ChunkWriter for the current response; each path that ends the response takes it out under
     * the lock before posting a CloseTask, so it is closed once.
     */
    public ChunkWriter pendingWriter;
    public final ResourceKey id;
    public boolean cancelled; // タスクが中断されたか
    public DownloadWriter writer;
    /**
     * Set by drainQueues when it flushes this download, so that path flushes it at most once.
     */
    public boolean claimed;
    public final ArrayList<DownloadTask> entries;
    /**
     * True when the current response finishes the resource: a response opened at offset 0, the
     * last of several ranges, or a size check that matched progress; onComplete uses it to choose
     * between finishing and requeueing.
     */
    public boolean done;

    public CacheDownloadTask(ResourceKey resourceKey, AdLoader requester,
                             DownloadTask entry, AppSupport pool, CacheDownloadManager manager) {
        this.id = resourceKey;
        this.requester = requester;
        this.entries = new ArrayList<>();
        this.entries.add(entry);
        this.pool = pool;
        this.manager = manager;
        this.lock = new Object();
        this.writer = null;
        this.pendingWriter = null;
        this.progress = 0;
        this.done = false;
        this.claimed = false;
        this.cancelled = false;
    }

    // ライターを閉じて、再びキューに戻す
    @Override
    public void onCancel() {
        // Clearing writer and pendingWriter together means a late onDataReceived finds no writer
        // and reports an error instead of writing.
        ChunkWriter toClose;
        synchronized (this.lock) {
            this.writer = null;
            toClose = this.pendingWriter;
            this.pendingWriter = null;
        }
        if (toClose != null) {
            toClose.handler.post(new CloseTask(toClose, 1));
        }
        requeue();
    }

    // 各リクエスタからこのリソースを外し、次のダウンロードを割り当てる
    @Override
    public void detach() {
        Object lockCopy;
        lockCopy = this.lock;
        // Skipped once cancelled; otherwise the kind-0 updater releases this key from every entry
        // and frees the slot.
        synchronized (lockCopy) {
            if (this.cancelled) {
                return;
            }
        }
        CacheDownloadManager cacheDownloadManager = this.manager;
        cacheDownloadManager.handler.post(new DownloadQueueUpdater(cacheDownloadManager, this, 0));
    }

    // エラーを通知し、ダウンロードを停止
    @Override
    public void onStorageFailure(AdResult result) {
        onStorageError(result);
    }

    // 先頭から書き込むライターを開く
    @Override
    public void onStart() {
        // Setting done here means that, unless an error follows, onComplete reports the resource
        // finished instead of requeueing it.
        InitResult startResult = this.requester.openWriter(0, this);
        if (!startResult.success) {
            abort((AdResult) startResult.error);
            return;
        }
        synchronized (this.lock) {
            this.pendingWriter = (ChunkWriter) startResult.value;
            this.done = true;
            return;
        }
    }

    // エラーを通知し、ダウンロードを停止
    @Override
    public void onLoadFailure(AdResult result) {
        onStorageError(result);
    }

    // ライターを閉じてからダウンロードを中止
    @Override
    public void onError(AdResult result) {
        ChunkWriter toClose;
        synchronized (this.lock) {
            this.writer = null;
            toClose = this.pendingWriter;
            this.pendingWriter = null;
        }
        if (toClose != null) {
            toClose.handler.post(new CloseTask(toClose, 1));
        }
        abort(result);
    }

    // 全データを受信済みなら完了を通知し、そうでなければ再びキューに戻す
    @Override
    public void onComplete() {
        ChunkWriter toClose;
        boolean wasDone;
        synchronized (this.lock) {
            this.writer = null;
            toClose = this.pendingWriter;
            this.pendingWriter = null;
            wasDone = this.done;
        }
        if (toClose != null) {
            toClose.handler.post(new CloseTask(toClose, 1));
        }
        if (wasDone) {
            // The finished task is handed to the loader's handler; a response that was not done
            // puts the key back in the queue for another attempt.
            this.requester.handler.post(new TaskRunnable(this.requester, this));
        } else {
            requeue();
        }
    }

    // サーバーの報告するファイル全体サイズと実際のダウンロードサイズの整合性を検証
    @Override
    public void onMismatch(int totalSize) {
        boolean completed = false;
        synchronized (this.lock) {
            // progress 4096 with totalSize 4096 marks done; totalSize 8192 aborts with the
            // size-mismatch error.
            if (this.progress == totalSize) {
                completed = true;
                this.done = true;
            }
        }
        if (!completed) {
            abort(new AdResult(17,
                AdErrorCode.AUXILIARY_RESOURCE_CACHE_RANGE_RESPONSE_ERROR_MISMATCH_DOWNLOADED_FILE_SIZE,
                null, null, null));
        }
    }

    // 範囲レスポンスを受けて、指定位置から書き込むライターを開く
    @Override
    public void onDataRange(int startPosition, int index, int count) {
        AdResult error;
        synchronized (this.lock) {
            int current = this.progress;
            // A range starting beyond progress would leave a gap: with progress 1000, a
            // startPosition of 2000 fails, while 1000 or 500 go on.
            if (current < startPosition) {
                error = new AdResult(17,
                    AdErrorCode.AUXILIARY_RESOURCE_CACHE_DISCONTINUOUS_RESPONSE_DATA, null, null, null);
            } else {
                error = null;
            }
        }
        if (error != null) {
            onStorageError(error);
            return;
        }
        InitResult startResult = this.requester.openWriter(startPosition, this);
        if (!startResult.success) {
            abort((AdResult) startResult.error);
            return;
        }
        synchronized (this.lock) {
            this.pendingWriter = (ChunkWriter) startResult.value;
            // index 2 of count 3 is the last range and sets done; index 0 of 3 leaves it false.
            this.done = index + 1 == count;
        }
    }

    // 受信したデータを非同期でライターに書き込む
    @Override
    public void onDataReceived(int offset, byte[] data) {
        ChunkWriter h1;
        synchronized (this.lock) {
            h1 = this.pendingWriter;
        }
        // Data arriving after the writer was taken out, for example by onCancel or onComplete, is
        // reported as an error.
        if (h1 == null) {
            onStorageError(new AdResult(17,
                AdErrorCode.AUXILIARY_RESOURCE_CACHE_RECEIVE_DATA_UNEXPECTED_WRITER_CLOSE, null, null, null));
            return;
        }
        Handler handler = h1.handler;
        // Each chunk is posted to the ChunkWriter's own handler with its offset, so this callback
        // does not wait for the write.
        WriteTask writeTask = new WriteTask(h1, data, 0, offset);
        handler.post(writeTask);
    }

    // エラー時にタスクを中止し、ダウンロードを止める
    public void onStorageError(AdResult error) {
        DownloadWriter h1;
        synchronized (this.lock) {
            h1 = this.writer;
        }
        // abort runs first, so cancelled is already set and any requeue or detach after the flush
        // does nothing.
        abort(error);
        if (h1 != null) {
            Handler handler = (Handler) h1.handler;
            FlushTask flushTask = new FlushTask(h1, 0);
            handler.postAtFrontOfQueue(flushTask);
        }
    }

    public void requeue() {
        synchronized (this.lock) {
            if (this.cancelled) {
                return;
            }
        }
        CacheDownloadManager cacheDownloadManager = this.manager;
        // Kind 1 returns this key to every entry's pending keys and frees the slot.
        cacheDownloadManager.handler.post(new DownloadQueueUpdater(cacheDownloadManager, this, 1));
    }

    /**
     * Only the first call posts the TaskDispatcher; cancelled, checked and set under the lock,
     * turns later calls into no-ops.
     */
    public void abort(AdResult result) {
        synchronized (this.lock) {
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
        }
        CacheDownloadManager cacheDownloadManager = this.manager;
        cacheDownloadManager.handler.post(new TaskDispatcher(4, cacheDownloadManager, this, result, false));
    }
}
