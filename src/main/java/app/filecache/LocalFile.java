/*
 * Represents one cached file identified by cacheEntry, a store plus a name, with backupEntry as a
 * second entry that is deleted along with it. The ready, deleted, pendingCallbacks and writerRef
 * fields are guarded by lock. Most operations first check deleted under the lock and, if it is
 * set, return a failed InitResult with an operation-specific code; the file work itself then runs
 * outside the lock. addCallback queues a FileCallback and, once the file is ready or deleted,
 * posts a CallbackRunnable that drains the queue on handler. Two instances are equal when their
 * cache entry names match.
 */
package app.filecache;

import logging.LoggerHolder;

import app.status.InitResult;

import storage.ErrorHandler;

import result.AdResult;

import ads.fivead.AdErrorCode;


import media.buffer.ServiceHandle;

import app.file.ErrorListener;
import app.file.FileStreamReader;
import app.file.FileStreamWriter;
import app.file.FlushTask;
import app.binding.AdStateStore;

import android.os.Handler;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class LocalFile {
    public final Object lock = new Object();
    public final Handler handler;
    public final ErrorHandler cacheEntry;
    public final ErrorHandler backupEntry;
    /**
     * While this is false and deleted is false, addCallback only queues and posts nothing.
     */
    public boolean ready;
    public boolean deleted;
    public ArrayList pendingCallbacks;
    public BitmapLoader loader;
    /**
     * Weak reference to the writer most recently returned by openWriter; openReader posts a flush
     * to it, and the CallbackRunnable teardown closes it.
     */
    public WeakReference writerRef;

    public final String getFilePath() {
        ErrorHandler pair = this.cacheEntry;
        AdStateStore fLocalCacheHelper = (AdStateStore) pair.store;
        fLocalCacheHelper.getClass();
        // Resolves the entry name against the store's primary directory and returns the absolute
        // form.
        return new File((File) fLocalCacheHelper.primary, (String) pair.name).getAbsolutePath();
    }

    public final InitResult setReadable() {
        synchronized (this.lock) {
            if (this.deleted) {
                AdResult clickerError = new AdResult(17, AdErrorCode.LOCAL_CACHE_FILE_SET_READABLE_ALREADY_DELETED, null, null, null);
                return new InitResult(clickerError, 5, null, false);
            }
        }
        ErrorHandler pair = this.cacheEntry;
        AdStateStore fLocalCacheHelper = (AdStateStore) pair.store;
        String s = (String) pair.name;
        // Only a failed lookup returns early here, and its AdResult is passed through unchanged.
        InitResult existsResult = fLocalCacheHelper.fileExists(s);

        if (!existsResult.success) {
            return new InitResult((AdResult) existsResult.error, 5, null, false);
        }
        File file = new File((File) fLocalCacheHelper.primary, s);

        try {
            // setReadable(true, false) asks for read permission for all users, not only the owner;
            // a false return is reported as FIVE_DIRECTORY_SET_READABLE_FAILED.
            boolean b = file.setReadable(true, false);
            if (!b) {
                AdResult clickerError = new AdResult(17, AdErrorCode.FIVE_DIRECTORY_SET_READABLE_FAILED, "File path: " + file.getAbsolutePath(), null, null);
                return new InitResult(clickerError, 5, null, false);
            }
            return new InitResult(null, 5, null, true);
        } catch (SecurityException e) {
            AdResult clickerError = new AdResult(17, AdErrorCode.FIVE_DIRECTORY_SET_READABLE_SECURITY_EXCEPTION, "File path: " + file.getAbsolutePath(), e, null);
            return new InitResult(clickerError, 5, null, false);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match rather than instanceof, so a LocalFile is never equal to an object of
        // any other class.
        if (obj == null || LocalFile.class != obj.getClass()) {
            return false;
        }
        LocalFile other = (LocalFile) obj;
        // Equality uses only the cache entry name, which matches hashCode; the backup entry and
        // the state flags are ignored.
        return ((String) other.cacheEntry.name).equals((String) this.cacheEntry.name);
    }

    public final InitResult getDownloadedSize() {
        synchronized (this.lock) {
            if (this.deleted) {
                AdResult clickerError = new AdResult(17, AdErrorCode.LOCAL_CACHE_FILE_GET_DOWNLOADED_FILE_SIZE_BYTE_ALREADY_DELETED, null, null, null);
                return new InitResult(clickerError, 5, null, false);
            }
        }
        ErrorHandler pair = this.cacheEntry;
        InitResult existsResult = ((AdStateStore) pair.store).fileExists((String) pair.name);

        if (!existsResult.success) {
            return new InitResult((AdResult) existsResult.error, 5, null, false);
        }
        // A file that does not exist yet is reported as a successful size of 0, not as an error.
        if (((Boolean) existsResult.value).booleanValue()) {
            return ((AdStateStore) pair.store).getFileLength((String) pair.name);
        }
        return new InitResult(null, 5, 0, true);
    }

    public final InitResult openReader(int i, ServiceHandle mediaPlayerServiceManager) {
        FileStreamWriter imageWriter;
        synchronized (this.lock) {
            if (this.deleted) {
                AdResult clickerError = new AdResult(17, AdErrorCode.LOCAL_CACHE_FILE_OPEN_FIVE_FILE_READER_ALREADY_DELETED, null, null, null);
                return new InitResult(clickerError, 5, null, false);
            }
            // A writer that has already been collected reads as null, and no flush is posted.
            Reference weakReference = this.writerRef;
            if (weakReference != null) {
                imageWriter = (FileStreamWriter) weakReference.get();
            } else {
                imageWriter = null;
            }
        }

        if (imageWriter != null) {
            Handler handler = imageWriter.handler;
            // The FlushTask is posted to the writer's own handler and runs asynchronously, so the
            // reader below is created without waiting for it.
            handler.post(new FlushTask(imageWriter, 0));
        }
        ErrorHandler pair = this.cacheEntry;
        FileStreamReader imageReader =
               new FileStreamReader(i, (String) pair.name, (AdStateStore) pair.store, this.handler, mediaPlayerServiceManager);

        return new InitResult(null, 5, imageReader, true);
    }

    public final InitResult openWriter(int i, ErrorListener errorListener) {
        ErrorHandler pair = this.cacheEntry;
        // The writer is built before the lock is taken; if the file turns out to be deleted, the
        // new writer is returned to nobody and the call fails.
        FileStreamWriter imageWriter =
                new FileStreamWriter(i, (String) pair.name,
                        (AdStateStore) pair.store, this.handler, errorListener, (LoggerHolder) pair.logger);

        synchronized (this.lock) {
            if (this.deleted) {
                AdResult clickerError = new AdResult(17, AdErrorCode.LOCAL_CACHE_FILE_OPEN_FIVE_FILE_WRITER_ALREADY_DELETED, null, null, null);
                return new InitResult(clickerError, 5, null, false);
            }
            // This overwrites any earlier reference, so only the latest writer is flushed or
            // closed later.
            this.writerRef = new WeakReference(imageWriter);
        }
        return new InitResult(null, 5, imageWriter, true);
    }

    /**
     * The callback is always queued. For example, with ready=false and deleted=false nothing is
     * posted, and the callback waits until a later addCallback or some other post drains the list.
     */
    public final void addCallback(FileCallback fileCallback) {
        synchronized (this.lock) {
            this.pendingCallbacks.add(fileCallback);
            if (!this.ready && !this.deleted) {
                return;
            }
        }

        // Each qualifying add posts its own runnable; because one run drains the whole list, later
        // runs can find it empty and return.
        this.handler.post(new CallbackRunnable(this, 0));
    }

    @Override
    public final int hashCode() {
        return ((String) this.cacheEntry.name).hashCode();
    }

    public final boolean isReadable() {
        boolean availableFile;
        synchronized (this.lock) {
            // Readable means ready and not deleted, both read together under the lock.
            if (!this.deleted && this.ready) {
                availableFile = true;
            } else {
                availableFile = false;
            }
        }
        return availableFile;
    }

    /**
     * Passing isReady=true lets the first addCallback post delivery immediately.
     */
    public LocalFile(Handler handler, ErrorHandler pair, ErrorHandler pair2, boolean isReady) {
        this.handler = handler;
        this.cacheEntry = pair;
        this.backupEntry = pair2;
        this.ready = isReady;
        this.deleted = false;
        this.pendingCallbacks = new ArrayList();
        this.loader = null;
        this.writerRef = null;
    }
}
