/*
 * Runnable posted for a LocalFile that either delivers queued FileCallback results or tears the
 * file down, depending on kind. Kind 0 takes the pending list under owner.lock and calls onSuccess
 * with the file path, or calls onError if the file is marked deleted. Every other kind also takes
 * the list, closes the writer if its weak reference still resolves, deletes the cache and backup
 * entries through their stores, and then fails each drained callback. In both branches the
 * callbacks run after the lock is released.
 */
package app.filecache;

import storage.ErrorHandler;

import result.AdResult;

import ads.fivead.AdErrorCode;

import app.binding.AdStateStore;
import app.file.FileStreamWriter;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final LocalFile owner;

    public CallbackRunnable(LocalFile localFile, int i) {
        this.kind = i;
        this.owner = localFile;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Object lock = owner.lock;
                ArrayList callbacks;
                boolean localFileIsDeleted;
                synchronized (lock) {
                    // The list and the deleted flag are read in the same locked section, so the
                    // success-or-error choice matches the callbacks that were drained.
                    callbacks = owner.pendingCallbacks;
                    localFileIsDeleted  = owner.deleted;

                    // Nothing is queued, for example because an earlier posted run already drained
                    // the list, so the method returns without replacing it.
                    if (callbacks.isEmpty()) {
                        return;
                    }

                    // A new list is installed instead of clearing the old one, because the old
                    // list is iterated after the lock is released.
                    ArrayList replacement = new ArrayList();
                    owner.pendingCallbacks = replacement;
                }

                if (localFileIsDeleted) {
                    Iterator iterator = callbacks.iterator();

                    while (iterator.hasNext()) {
                        ((FileCallback) iterator.next()).onError(new AdResult(17, AdErrorCode.LOCAL_CACHE_FILE_REQUEST_TO_LOAD_ALL_DATA_ALREADY_DELETED, null, null, null));
                    }
                } else {
                    // The path is resolved once and the same string is passed to every callback.
                    String filePath = owner.getFilePath();

                    Iterator iterator = callbacks.iterator();

                    while (iterator.hasNext()) {
                        ((FileCallback) iterator.next()).onSuccess(filePath);
                    }
                }
                return;
            }
            default: {
                ArrayList arr;
                FileStreamWriter writer;

                synchronized (owner.lock) {
                    LocalFile file = owner;
                    arr = file.pendingCallbacks;
                    file.pendingCallbacks = new ArrayList();

                    // The writer is held weakly; if it has been collected, get() returns null and
                    // there is nothing to close.
                    Reference ref = owner.writerRef;
                    if (ref != null) {
                        writer = (FileStreamWriter) ref.get();
                    } else {
                        writer = null;
                    }
                }

                if (writer != null) {
                    // The writer is closed before its file is deleted.
                    writer.close();
                }

                ErrorHandler errorHandler = owner.cacheEntry;
                // delete it
                ((AdStateStore) errorHandler.store).deleteFile((String) errorHandler.name);

                ErrorHandler errorHandler2 = owner.backupEntry;
                // delete it
                ((AdStateStore) errorHandler2.store).deleteFile((String) errorHandler2.name);

                // Callbacks drained here fail with the DELETED_FIRST code, which differs from the
                // ALREADY_DELETED code used in kind 0.
                for (FileCallback callback : (ArrayList<FileCallback>) arr) {
                    AdResult clickerError = new AdResult(17, AdErrorCode.LOCAL_CACHE_FILE_REQUEST_TO_LOAD_ALL_DATA_DELETED_FIRST, null, null, null);
                    callback.onError(clickerError);
                }
                return;
            }
        }
    }
}
