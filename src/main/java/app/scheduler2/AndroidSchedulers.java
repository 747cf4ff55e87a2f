/*
 * Exposes the main-thread scheduler by copying the instance from MainSchedulers during static
 * initialisation. A null value or any failure there is wrapped by ExceptionUtil.wrap and thrown
 * out of the class initialiser.
 */
package app.scheduler2;

import errors.ExceptionUtil;

import scheduling.Scheduler;

public abstract class AndroidSchedulers {
    public static final Scheduler MAIN_THREAD;

    static {
        HandlerScheduler scheduler;
        try {
            // Reading this field runs MainSchedulers' static block if that class is not yet
            // initialised.
            scheduler = MainSchedulers.MAIN_THREAD;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw ExceptionUtil.wrap(th);
        }
        MAIN_THREAD = scheduler;
    }

    public static Scheduler getScheduler() {
        Scheduler scheduler = MAIN_THREAD;
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("scheduler == null");
    }
}
