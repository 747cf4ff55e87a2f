// Alias, not first-commit code: RxJava 2's ComputationScheduler under the minified name that the first commit's copy of
// Schedulers (app/scheduler) holds; forwards to the served io.reactivex.internal.schedulers.ComputationScheduler.
package d9;

public final class d_2 extends io.reactivex.Scheduler {
    private final io.reactivex.Scheduler target = new io.reactivex.internal.schedulers.ComputationScheduler();

    @Override
    public Worker createWorker() {
        return target.createWorker();
    }
}
