/*
 * Builds an app-wide dependency graph. The constructor keeps the L8.c_2 and
 * ApplicationContextModule it is given, then creates twenty-two providers, each an
 * AirportSwapAction holding this graph and a distinct index from 0 to 21, wrapped by
 * app.di.DoubleCheck.scoped. The class implements ApplicationComponent and three entry-point
 * interfaces, and its two getters return the stored module and the graph itself.
 */
package app.wiring;

// Each provider is bound to this graph under a fixed index.
public final class DependencyGraph implements ApplicationComponent, retained.RetainedComponentEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * Java runs field initializers before the constructor body, so self already refers to this
     * graph when the providers below are created with it.
     */
    public final DependencyGraph self = this;
    /**
     * The L8.c_2 passed in as cache, stored without change.
     */
    public final L8.c_2 scope;
    /**
     * Holds the constructor's params argument, which getApplicationContextModule returns.
     */
    public final dagger.hilt.android.internal.modules.ApplicationContextModule host;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider preferenceStoreProvider;
    public final javax.inject.Provider ntpTimeCacheProvider;
    public final javax.inject.Provider userSessionStoreProvider;
    public final javax.inject.Provider realmProvider;
    public final javax.inject.Provider firebaseAnalyticsProvider;
    public final javax.inject.Provider appInterceptorProvider;
    public final javax.inject.Provider logInterceptorProvider;
    public final javax.inject.Provider httpClientProvider;
    public final javax.inject.Provider jsonConverterFactoryProvider;
    public final javax.inject.Provider apiServiceFactoryProvider;
    public final javax.inject.Provider apiStoresProvider;
    public final javax.inject.Provider resourceStringsProvider;
    public final javax.inject.Provider transitSettingsManagerProvider;
    public final javax.inject.Provider campaignMessageCacheProvider;
    public final javax.inject.Provider facilitySettingsStoreProvider;
    public final javax.inject.Provider trainAlarmStoreProvider;
    public final javax.inject.Provider routeBookMarkManagerProvider;
    public final javax.inject.Provider alarmStoreProvider;
    public final javax.inject.Provider topStationResumeStoreProvider;
    public final javax.inject.Provider adServiceProvider;
    public final javax.inject.Provider analyticsTrackerProvider;

    public DependencyGraph(L8.c_2 cache, dagger.hilt.android.internal.modules.ApplicationContextModule params) {
        scope = cache;
        host = params;
        // Indices are tied to fields, not to creation order: contextProvider is created first but
        // gets 2, and index 0 goes to userSessionStoreProvider on the fourth line. self is handed
        // out while the constructor is still running, so fields assigned on later lines are still
        // null at this moment.
        contextProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 2));
        preferenceStoreProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 1));
        ntpTimeCacheProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 3));
        userSessionStoreProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 0));
        realmProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 4));
        firebaseAnalyticsProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 5));
        // The two interceptor providers (9 and 10) are created before httpClientProvider (8).
        // jsonConverterFactoryProvider (11) is created before apiServiceFactoryProvider (7) and
        // apiStoresProvider (6).
        appInterceptorProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 9));
        logInterceptorProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 10));
        httpClientProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 8));
        jsonConverterFactoryProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 11));
        apiServiceFactoryProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 7));
        apiStoresProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 6));
        // From here each index is one higher than the last, 12 through 21, matching field order.
        resourceStringsProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 12));
        transitSettingsManagerProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 13));
        campaignMessageCacheProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 14));
        facilitySettingsStoreProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 15));
        trainAlarmStoreProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 16));
        routeBookMarkManagerProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 17));
        alarmStoreProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 18));
        topStationResumeStoreProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 19));
        adServiceProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 20));
        // Index 21 is the highest, and across the twenty-two lines each value from 0 to 21 is used
        // exactly once.
        analyticsTrackerProvider = app.di.DoubleCheck.scoped(new AirportSwapAction(self, 21));
    }

    /** The application context module that the graph was built with (read by AirportSwapAction). */
    public dagger.hilt.android.internal.modules.ApplicationContextModule getApplicationContextModule() {
        // Returns the same object passed to the constructor as params.
        return host;
    }

    /** This graph, as the retained components' entry point hands it out (read by HiltViewModelFactory). */
    public DependencyGraph getDependencyGraph() {
        // self is final and set to this, so the graph returns itself.
        return self;
    }
}
