// Stand-in for hilt-android's ApplicationContextModule (dagger.hilt.android.internal.modules); hilt-android
// is an Android AAR that Maven cannot resolve here. It holds the application that the graph is built for,
// under the names the graph's readers use (app.wiring.AirportSwapAction reads componentHolder,
// app.wiring.ViewModelFactoryProvider reads application).
package dagger.hilt.android.internal.modules;

import android.content.Context;

public final class ApplicationContextModule {
    public final Context componentHolder;
    public final Context application;

    public ApplicationContextModule(Context applicationContext) {
        this.componentHolder = applicationContext;
        this.application = applicationContext;
    }
}
