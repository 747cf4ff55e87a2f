// Alias, not first-commit code: RxJava 2's TrampolineScheduler holder under the minified name that the first
// commit's copy of Schedulers (app/scheduler) reads a field of to load it; the served one is
// io.reactivex.internal.schedulers.TrampolineScheduler.instance().
package d9;

public final class q_2 {
    /** Not a constant, so that reading it loads this class and with it the served trampoline scheduler. */
    public static final int a;

    static {
        io.reactivex.internal.schedulers.TrampolineScheduler.instance();
        a = 0;
    }

    private q_2() {
    }
}
