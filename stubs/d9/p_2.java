// Alias, not first-commit code: RxJava 2's SingleScheduler under the minified name that the first commit's copy of
// Schedulers (app/scheduler) holds; forwards to the served io.reactivex.internal.schedulers.SingleScheduler.
package d9;

public final class p_2 extends io.reactivex.Scheduler {
    private final io.reactivex.Scheduler target = new io.reactivex.internal.schedulers.SingleScheduler();

    @Override
    public Worker createWorker() {
        return target.createWorker();
    }
}
