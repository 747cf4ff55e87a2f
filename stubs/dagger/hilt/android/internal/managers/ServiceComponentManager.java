// Stand-in for hilt-android's ServiceComponentManager (dagger.hilt.android.internal.managers); hilt-android
// is an Android AAR that Maven cannot resolve here. Only the entry point that the application's graph
// (app.wiring.DependencyGraph) implements; nothing calls its builder.
package dagger.hilt.android.internal.managers;

public final class ServiceComponentManager {
    private ServiceComponentManager() {
    }

    public interface ServiceComponentBuilderEntryPoint {
    }
}
