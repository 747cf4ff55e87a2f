/*
 * Collects Disposable objects in an open-addressing hash table so they can all be disposed in one
 * call. add, remove and dispose guard the table with the object's monitor and a volatile disposed
 * flag, which is checked once before locking and again inside the lock. Once dispose runs, the
 * table is detached and the flag stays set. After that, add disposes its argument at once and
 * remove returns false. Errors from single disposals are collected and rethrown only after every
 * item has been tried.
 */
package core.disposable;

import collection.DisposableArray;
import exceptions.MultipleErrorsException;
import app.ui3.AppUiUtils;
import util.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public final class DisposableSet implements Disposable, DisposableContainer {

    /**
     * Created by the first add and set to null by dispose; remove probes its values array
     * directly.
     */
    public DisposableArray set;
    public volatile boolean disposed;

    /**
     * Tries every Disposable in the table even if some throw, and instanceof skips null slots. One
     * error is rethrown through ExceptionUtil.wrap; two or more are thrown together as one
     * MultipleErrorsException.
     */
    public static void disposeAll(DisposableArray set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Object o : (Object[]) set.values) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    AppUiUtils.rethrowFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionUtil.wrap(errors.get(0));
            }
            throw new MultipleErrorsException(errors);
        }
    }

    @Override
    public final boolean removeAndDispose(Disposable disposable) {
        // Disposes only what this set actually held, and does so after remove has released the
        // monitor.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    DisposableArray ds = set;
                    if (ds == null) {
                        ds = new DisposableArray(4);
                        // 32 - numberOfLeadingZeros(15) is 32 - 28 = 4, so the first table has
                        // capacity 16, mask 15 and threshold 12.
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        ds.mask = capacity - 1;
                        ds.threshold = (int) (0.75f * capacity);
                        ds.values = new Object[capacity];
                        set = ds;
                    }
                    ds.add(disposable);
                    return true;
                }
            }
        }
        // Reached only once disposed is true: the late arrival is disposed immediately, and false
        // tells the caller it was not stored.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean remove(Disposable disposable) {
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            DisposableArray ds = set;
            if (ds == null) {
                return false;
            }
            Object[] values = (Object[]) ds.values;
            int mask = ds.mask;
            // Multiplies the hash, folds its high half into the low bits and masks the result to a
            // slot; with capacity 16 only the low 4 bits of the folded value pick the start slot.
            int h = disposable.hashCode() * -1640531527;
            int i = (h ^ (h >>> 16)) & mask;
            Object o = values[i];
            if (o == null) {
                return false;
            }
            if (o.equals(disposable)) {
                ds.removeAt(values, i, mask);
                return true;
            }
            // Linear probing: steps forward with wraparound and stops only at an equal element or
            // an empty slot; matching uses equals, not identity.
            while (true) {
                i = (i + 1) & mask;
                o = values[i];
                if (o == null) {
                    return false;
                }
                if (o.equals(disposable)) {
                    ds.removeAt(values, i, mask);
                    return true;
                }
            }
        }
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        DisposableArray ds;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Flag and detach under the lock, then dispose outside it, so disposal code that calls
            // add or remove sees disposed already true and does not hold this monitor while it
            // runs.
            disposed = true;
            ds = set;
            set = null;
        }

        disposeAll(ds);
    }
}
