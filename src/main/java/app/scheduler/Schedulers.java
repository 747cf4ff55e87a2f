/*
 * Forces the computation, single, IO and new-thread holder classes to initialize, in that order,
 * during static initialization. Each holder's instance is checked for null, and any failure is
 * rethrown through ExceptionHelper.wrapOrThrow. Only the IO instance is kept. Reading q_2.a
 * between the IO and new-thread steps makes that class initialize at that point.
 */
package app.scheduler;

import d9.h_2;
import d9.q_2;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;

public abstract class Schedulers {

    /**
     * Holds the same object as IoSchedulerHolder.instance, assigned only after its null check
     * passes.
     */
    public static final h_2 scheduler;

    static {
        try {
            Objects.requireNonNull(ComputationSchedulerHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            // Failures are rethrown through ExceptionHelper.wrapOrThrow, so a broken holder stops this class from
            // initializing.
            throw ExceptionHelper.wrapOrThrow(e);
        }
        try {
            Objects.requireNonNull(SingleSchedulerHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        h_2 ioScheduler;
        try {
            ioScheduler = IoSchedulerHolder.instance;
            Objects.requireNonNull(ioScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        scheduler = ioScheduler;
        // reading the field makes sure its class is initialized
        int ignored = q_2.a;
        try {
            Objects.requireNonNull(NewThreadSchedulerHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

}
