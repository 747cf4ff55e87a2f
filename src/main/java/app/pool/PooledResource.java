package app.pool;

import app.extras.Key;

import app.media.AppUtils;

import pooling.Pools;
import pooling.Poolable;
import pooling.StateVerifier;

/**
 * Wraps a {@link Resource} and defers releasing it until it has been unlocked.
 *
 * @param <Z> The type of data returned by the wrapped {@link Resource}.
 */
public final class PooledResource<Z>
    implements Resource<Z>, Poolable {
  /**
   * Shared pool of up to 20 instances; release() hands each wrapper back here once the wrapped
   * resource is freed.
   */
  public static final Key<PooledResource<?>> POOL = Pools.create(20,
      new AppUtils(6));
  public final StateVerifier tracker = new StateVerifier();

  public Resource<Z> wrapped;
  public boolean locked;
  public boolean pendingRelease;

  @Override
  public Class<Z> getResourceClass() {
    return wrapped.getResourceClass();
  }

  @Override
  public Z get() {
    return wrapped.get();
  }

  @Override
  public int getSize() {
    return wrapped.getSize();
  }

  public synchronized void unlock() {
    tracker.check();
    if (!locked) {
      throw new IllegalStateException("Already unlocked");
    }
    locked = false;
    // A release() that arrived while locked was only recorded; finish it now that the lock is
    // gone.
    if (pendingRelease) {
      release();
    }
  }

  @Override
  public synchronized void release() {
    tracker.check();
    // Recorded first so a later unlock() can complete the release if this call cannot.
    pendingRelease = true;
    // While locked the wrapped resource stays alive; nulling it before pooling keeps a reused
    // wrapper from reaching the old resource.
    if (!locked) {
      wrapped.release();
      wrapped = null;
      POOL.release(this);
    }
  }

  @Override
  public StateVerifier getTracker() {
    return tracker;
  }
}
