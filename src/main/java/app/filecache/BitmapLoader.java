/*
 * Decodes a cached file into a Bitmap once its path arrives through FileCallback, then hands the
 * outcome to every queued ResultDispatcher by posting a TaskRunnable to handler for each one. A
 * decode failure, an OutOfMemoryError and an upstream onError all end in notifyError. Both the
 * success path and the error path clear pending and swap callbacks for a fresh TimetableAction
 * under lock, then copy the old entries out. Each queued dispatcher is therefore drained once per
 * outcome, and registrations made later land in the new list. The loader keeps only a weak
 * reference to the decoded bitmap.
 */
package app.filecache;

import app.status.InitResult;

import result.AdResult;

import ads.fivead.AdErrorCode;

import app.dimension.TaskRunnable;
import app.dimension.TimetableAction;

import helpers.ClickHandlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class BitmapLoader implements FileCallback {
    public final LocalFile file;
    public final String label;
    public final Handler handler;
    /**
     * Guards pending, bitmapRef and callbacks; both drain paths read and replace them together
     * under this lock.
     */
    public final Object lock = new Object();
    public boolean pending = false;
    /**
     * Weak, so the loader does not keep the decoded bitmap alive on its own; get() can return null
     * after the bitmap is collected.
     */
    public WeakReference bitmapRef = null;
    /**
     * Queue of dispatchers waiting for the current decode; it is replaced with a new, empty
     * instance after every drain.
     */
    public TimetableAction callbacks = new TimetableAction(4);

    @Override
    public void onSuccess(String s) {
        InitResult initResult;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(s);
            // BitmapFactory.decodeFile returns null when the file cannot be decoded as an image;
            // that case becomes an error result rather than an exception.
            if (bitmap == null) {  // invalid image data
                AdResult clickerError = new AdResult(17, AdErrorCode.BITMAP_FACTORY_DECODE_FAIL_BYTE_ARRAY_INVALID_IMAGE, "BitmapFactory.decodeFile return null: URL: " + this.label + ".", null, null);
                initResult = new InitResult(clickerError, 5, null, false);
            } else {
                initResult = new InitResult(null, 5, bitmap, true);
            }
        } catch (OutOfMemoryError e) {
            // Catching OutOfMemoryError turns an oversized image into an error result for the
            // waiting dispatchers instead of failing the calling thread.
            AdResult clickerError = new AdResult(17, AdErrorCode.BITMAP_FACTORY_DECODE_FAIL_BYTE_ARRAY_OUT_OF_MEMORY_ERROR, ClickHandlers.concat("BitmapFactory.decodeFile raise OutOfMemoryError: URL: ", this.label, "."), e, null);
            initResult = new InitResult(clickerError, 5, null, false);
        }

        // A failed decode goes through the same fan-out as onError, so dispatchers see one error
        // path whatever the cause.
        if (!initResult.success) {
            notifyError((AdResult) initResult.error);
            return;
        }
        ArrayList payload;
        synchronized (this.lock) {
            this.pending = false;
            this.bitmapRef = new WeakReference((Bitmap) initResult.value);
            TimetableAction pendingCallbacks = this.callbacks;
            pendingCallbacks.getClass();
            payload = new ArrayList();
            // The callbacks are copied while the lock is held and posted after it is released, so
            // dispatcher code never runs under lock.
            pendingCallbacks.copyInto(payload);
            this.callbacks = new TimetableAction(4);
        }
        for (ResultDispatcher queueDispatcher : (ArrayList<ResultDispatcher>) payload) {
            // Kind 10 carries the bitmap itself; each posted task holds a strong reference to it
            // even though bitmapRef is weak.
            this.handler.post(new TaskRunnable(10, queueDispatcher, (Bitmap) initResult.value));
        }
    }

    @Override
    public void onError(AdResult clickerError) {
        notifyError(clickerError);
    }

    public BitmapLoader(LocalFile localFile, String str, Handler mainLooperHandler) {
        this.file = localFile;
        this.label = str;
        this.handler = mainLooperHandler;
    }

    /**
     * Shared error fan-out: it clears pending, drains the queue under lock and posts one kind-9
     * TaskRunnable per dispatcher. It does not touch bitmapRef.
     */
    public final void notifyError(AdResult clickerError) {
        ArrayList callbackListCopy;
        synchronized (this.lock) {
            this.pending = false;
            TimetableAction pendingCallbacks = this.callbacks;
            pendingCallbacks.getClass();
            callbackListCopy = new ArrayList();
            pendingCallbacks.copyInto(callbackListCopy);
            this.callbacks = new TimetableAction(4);
        }

        for (ResultDispatcher queueDispatcher : (ArrayList<ResultDispatcher>) callbackListCopy) {
            this.handler.post(new TaskRunnable(9, queueDispatcher, clickerError));
        }
    }
}
