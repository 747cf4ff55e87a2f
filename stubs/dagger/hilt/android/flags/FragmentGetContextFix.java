// Stand-in for hilt-android's FragmentGetContextFix (dagger.hilt.android.flags); hilt-android is an
// Android AAR that Maven cannot resolve here. Only the entry point that the application's graph
// (app.wiring.DependencyGraph) implements; nothing reads its flag.
package dagger.hilt.android.flags;

public final class FragmentGetContextFix {
    private FragmentGetContextFix() {
    }

    public interface FragmentGetContextFixEntryPoint {
    }
}
