// Alias, not first-commit code: RxJava 2's ExceptionHelper under the minified name that the first commit's
// copy of Schedulers (app/scheduler) rethrows through; forwards to the served io.reactivex.internal.util.ExceptionHelper.
package e9;

public final class b_2 {
    private b_2() {
    }

    public static RuntimeException a(Throwable error) {
        return io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(error);
    }
}
