/*
 * Holds a set of disposables and disposes them together. A volatile disposed flag is checked
 * before taking the lock and again inside it, so calls after disposal return without locking. Once
 * disposed, add disposes the incoming item at once and returns false, and remove returns false.
 */
package app.rx2;

import core.disposable.Disposable;
import core.disposable.DisposableContainer;

import holder.DisposableHolder;

import errors.ExceptionUtil;

import exceptions.CompositeException;

import app.ui3.AppUiUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    public volatile boolean disposed;
    /**
     * Created lazily on the first add and set back to null by dispose; it may hold duplicates, and
     * remove drops only the first match.
     */
    public LinkedList resources;

    @Override
    public final boolean removeAndDispose(final Disposable disposable) {
        // Disposes only if this container actually held the item, so an unknown disposable is left
        // untouched.
        if (this.remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean add(final Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    LinkedList resources;
                    if ((resources = this.resources) == null) {
                        final LinkedList linkedList;
                        this.resources = linkedList = new LinkedList();
                        resources = linkedList;
                    }
                    resources.add(disposable);
                    return true;
                }
            }
        }
        // Reached only after disposal, so a late item is never leaked undisposed.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean remove(final Disposable disposable) {
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            final LinkedList resources = this.resources;
            if (resources != null) {
                if (resources.remove(disposable)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        final LinkedList resources;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            resources = this.resources;
            // The list is detached under the lock but disposed outside it, so callbacks never run
            // while the monitor is held.
            this.resources = null;
        }
        if (resources == null) {
            return;
        }
        List<Throwable> list = null;
        for (final Object next : resources) {
            try {
                ((Disposable)next).dispose();
            } catch (Throwable t) {
                // Fatal errors escape at once; other errors are collected so every remaining item
                // is still disposed.
                AppUiUtils.rethrowFatal(t);
                if (list == null) {
                    list = new ArrayList<Throwable>();
                }
                list.add(t);
            }
        }
        if (list == null) {
            return;
        }
        if (list.size() == 1) {
            // A single failure is rethrown through ExceptionUtil.wrap; two or more go out together
            // as a CompositeException.
            throw ExceptionUtil.wrap(list.get(0));
        }
        throw new CompositeException(list);
    }
}
