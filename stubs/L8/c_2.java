// Stand-in, not first-commit code: L8.c_2, an R8-merged class with no state. In app.wiring.DependencyGraph it is the graph's module
// instance (its @Provides bodies are inlined in app.wiring.AirportSwapAction, so the graph only keeps
// it); in app.rx it is RxJava's empty consumer (io.reactivex.internal.functions.Functions' EmptyConsumer),
// which accepts a value and does nothing with it.
package L8;

public final class c_2 implements io.reactivex.functions.Consumer<Object> {
    @Override
    public void accept(Object value) {
    }
}
