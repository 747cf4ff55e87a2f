/*
 * Builds view model instances for a dependency graph. Each ViewModelFactoryProvider is bound to
 * one index, and every call to get() constructs the matching view model from scratch. Dependencies
 * come from three places. The first is the provider fields on the DependencyGraph held in
 * component. The second is the static factory methods on ComponentModule, which take the module.
 * The third is small wrapper and store objects built inline from a Context, a Realm or ApiStores
 * read through module.component. The graph, module and index are fixed at construction, so one
 * provider always yields the same view model class, and an unhandled index is only detected when
 * get() runs.
 */
package app.wiring;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.d_2;
import com.altezo.android.MyApplication;
import com.altezo.android.ui.splash.SplashViewModel;
import com.altezo.android.viewmodel.AccountRegisterViewModel;
import com.altezo.android.viewmodel.AccountViewModel;
import com.altezo.android.viewmodel.AirplaneSelectOptionViewModel;
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel;
import com.altezo.android.viewmodel.AirplaneTimetableViewModel;
import com.altezo.android.viewmodel.BookmarkDetailViewModel;
import com.altezo.android.viewmodel.CacheApiViewModel;
import com.altezo.android.viewmodel.CampaignViewModel;
import com.altezo.android.viewmodel.CommuteFareViewModel;
import com.altezo.android.viewmodel.CommuteSettingViewModel;
import com.altezo.android.viewmodel.CommuteTicketViewModel;
import com.altezo.android.viewmodel.CountdownViewModel;
import com.altezo.android.viewmodel.FacilityNearPageViewModel;
import com.altezo.android.viewmodel.GeoCoderViewModel;
import com.altezo.android.viewmodel.HomePlaceViewModel;
import com.altezo.android.viewmodel.HowToCancelModel;
import com.altezo.android.viewmodel.IntroPremiumFeaturesViewModel;
import com.altezo.android.viewmodel.BriraRelDetailViewModel;
import com.altezo.android.viewmodel.BriraRelListViewModel;
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel;
import com.altezo.android.viewmodel.BriraRelTransitLocationViewModel;
import com.altezo.android.viewmodel.MainTabHostViewModel;
import com.altezo.android.viewmodel.MapAmenitiesModel;
import com.altezo.android.viewmodel.MapNearlySpotViewModel;
import com.altezo.android.viewmodel.MapSearchStationViewModel;
import com.altezo.android.viewmodel.MapViewModel;
import com.altezo.android.viewmodel.MyDataStationViewModel;
import com.altezo.android.viewmodel.MyDataTrafficViewModel;
import com.altezo.android.viewmodel.MyDataTransitViewModel;
import com.altezo.android.viewmodel.MyDataViewModel;
import com.altezo.android.viewmodel.NoticeTrafficViewModel;
import com.altezo.android.viewmodel.NoticeViewModel;
import com.altezo.android.viewmodel.PriceDetailViewModel;
import com.altezo.android.viewmodel.ReportSelectDirectionViewModel;
import com.altezo.android.viewmodel.ReportSelectStationViewModel;
import com.altezo.android.viewmodel.ReportViewModel;
import com.altezo.android.viewmodel.SearchSpotViewModel;
import com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel;
import com.altezo.android.viewmodel.SelectRouteViewModel;
import com.altezo.android.viewmodel.SelectStationViewModel;
import com.altezo.android.viewmodel.SentReportViewModel;
import com.altezo.android.viewmodel.SharedViewModel;
import com.altezo.android.viewmodel.TorvofenTicketFareViewModel;
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel;
import com.altezo.android.viewmodel.TorvofenTimetableViewModel;
import com.altezo.android.viewmodel.BrisavioViewModel;
import com.altezo.android.viewmodel.SupportRegistrationViewModel;
import com.altezo.android.viewmodel.SupportViewModel;
import com.altezo.android.viewmodel.TicketRegisterViewModel;
import com.altezo.android.viewmodel.TimetableSelectStationViewModel;
import com.altezo.android.viewmodel.TimetableViewModel;
import com.altezo.android.viewmodel.TrafficViewModel;
import com.altezo.android.viewmodel.TransitAlarmViewModel;
import com.altezo.android.viewmodel.TransitBoardViewModel;
import com.altezo.android.viewmodel.TransitResultPageViewModel;
import com.altezo.android.viewmodel.TransitResultViewModel;
import com.altezo.android.viewmodel.TransitSettingViewModel;
import com.altezo.android.viewmodel.TransitSummaryViewModel;
import com.altezo.android.viewmodel.TransitViewModel;
import com.altezo.android.viewmodel.WithdrawnViewModel;

import iab.AnalyticsTracker;
import api.ApiStores;
import app.api.ApiOnlyHolder;
import app.api.ApiServiceHolder;
import app.api.ApiWithCtrlHolder;
import app.api.ApiDependencies;
import app.api.CreateApiRequester;
import app.api.GenericApiHolder;
import app.api.LocalCtrlApiHolder;
import app.api.BrisavioRequester;
import app.api.TimetableRouteRequester;
import app.api.TouchAuthCheckRequester;
import app.api.TouchAuthFallbackRequester;
import app.api.TouchAuthRequester;
import app.api.TouchAuthStatusRequester;
import app.api.TouchAuthWithAdidRequester;
import app.bookmark.AdService;
import app.cache.ApiCacheStore;
import app.compose.resources.UiComponents;
import app.data.UserSessionStore;
import app.history.AirplaneBookmarkManager;
import app.history.AirplaneHistoryStore;
import app.history.AlarmStore;
import app.history.BusBookmarkManager;
import app.history.BusHistoryStore;
import app.history.CampaignMessageCache;
import app.history.FacilitySettingsStore;
import app.history.MyRosenLineHistoryStore;
import app.history.NtpTimeCache;
import app.history.ReportLikeStore;
import app.history.ResourceStrings;
import app.history.RouteBookMarkManager;
import app.history.RouteHistoryStore;
import app.history.TorvofenBookmarkManager;
import app.history.TorvofenTimetableHistory;
import app.history.SpotBookMarkManager;
import app.history.SpotHistory;
import app.history.StationBookMarkManager;
import app.history.StationHistory;
import app.history.TopStationResumeStore;
import app.history.TrafficHistoryManager;
import app.history.TrainAlarmStore;
import app.history.TrainBookmarkManager;
import app.history.TrainHistoryStore;
import app.history.TransitBookmarkStore;
import app.history.TransitHistoryStore;
import app.history.TransitSettingsManager;
import app.home.place.PlaceStore;
import javax.inject.Provider;

/** Builds the view model selected by {@code index} from the dependency graph. */
public final class ViewModelFactoryProvider implements Provider {
    /**
     * Graph that supplies most shared values through its provider fields: session store, resource
     * strings, transit settings, alarm stores, campaign cache, analytics and others. It also
     * exposes host.application, which is read directly without a provider.
     */
    public final DependencyGraph component;
    /**
     * Passed to every ComponentModule factory method. Its own component field is a second graph
     * reference, read for Context, Realm and some ApiStores and UserSessionStore values that feed
     * inline-built wrappers and stores.
     */
    public final ComponentModule module;
    /**
     * Chooses which case of get() runs. Only 0 through 60 are handled, and nothing checks the
     * range at construction time.
     */
    public final int index;

    /**
     * Only stores its three arguments and does no validation. A null graph or module, or an
     * out-of-range index, surfaces on the first get() call rather than here.
     */
    public ViewModelFactoryProvider(DependencyGraph component, ComponentModule module, int index) {
        this.component = component;
        this.module = module;
        this.index = index;
    }

    /**
     * Switches on the stored index, gathers the dependencies that case needs in the order written,
     * and returns a newly constructed view model. Every branch uses new, so repeated calls never
     * return the same view model object, although dependencies taken from graph providers may be
     * shared, depending on how those providers are bound.
     */
    @Override
    public final Object get() {
        // Copies the three fields into locals of the same names. Everything below reads these
        // locals, so inside this method module, component and index refer to the copies, not the
        // fields.
        ComponentModule module = this.module;
        DependencyGraph component = this.component;
        int index = this.index;
        // Index-to-class mapping is defined only by these cases, for example 13 yields a
        // GeoCoderViewModel built from two dependencies. Renumbering or reordering cases changes
        // what every provider already constructed with a given index returns.
        switch (index) {
            // AccountRegisterViewModel takes the CreateApiRequester from
            // provideRouteSearchRepository, then the session store and resource strings. Case 60
            // builds WithdrawnViewModel from the same three values in the same order.
            case 0:
                {
                    CreateApiRequester createApiRequester = ComponentModule.provideRouteSearchRepository(module);
                    // Each provider result is cast to the type the constructor expects. A provider
                    // bound to a different type fails with ClassCastException at this point,
                    // inside get(), not when the graph is built.
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new AccountRegisterViewModel(createApiRequester, userSessionStore, resourceStrings);
                }
            // Takes five dependencies from the module and graph, plus the host MyApplication. That
            // sixth value is read straight from component.host.application with a cast, not
            // through a provider.
            case 1:
                {
                    CreateApiRequester createApiRequester = ComponentModule.provideRouteSearchRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    ApiStores apiStores = (ApiStores) component.apiStoresProvider.get();
                    MyApplication application = (MyApplication) component.host.application;
                    // Dagger's checkNotNullFromProvides throws NullPointerException when its
                    // argument is null. A missing host application therefore stops construction
                    // here instead of being handed to AccountViewModel.
                    dagger.internal.Preconditions.checkNotNullFromProvides(application);
                    return new AccountViewModel(createApiRequester, userSessionStore, transitSettingsManager, resourceStrings, apiStores, application);
                }
            // ApiStores here comes from module.component, not component, and is wrapped in a fresh
            // ApiServiceHolder. The view model receives only the holder, never the raw ApiStores.
            case 2:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    ApiStores apiStores = (ApiStores) module.component.apiStoresProvider.get();
                    ApiServiceHolder apiServiceHolder = new ApiServiceHolder(apiStores);
                    return new AirplaneSelectOptionViewModel(userSessionStore, resourceStrings, apiServiceHolder);
                }
            // Reuses the ApiServiceHolder construction from case 2 and adds a station requester,
            // an airplane bookmark manager from ComponentModule, and an airplane history store.
            case 3:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    ApiStores apiStores = (ApiStores) module.component.apiStoresProvider.get();
                    ApiServiceHolder apiServiceHolder = new ApiServiceHolder(apiStores);
                    TouchAuthRequester touchAuthRequester = ComponentModule.provideStationRepository(module);
                    AirplaneBookmarkManager airplaneBookmarkManager = ComponentModule.createAirplaneBookmarkStore(module);
                    Context context = (Context) module.component.contextProvider.get();
                    // A new AirplaneHistoryStore is created over the Context on every call. Cases
                    // 4 and 5 create their own too, so no AirplaneHistoryStore object is shared
                    // between view models built by this class.
                    AirplaneHistoryStore airplaneHistoryStore = new AirplaneHistoryStore(context);
                    return new AirplaneTimeTableDetailModel(userSessionStore, resourceStrings, apiServiceHolder, touchAuthRequester, airplaneBookmarkManager, airplaneHistoryStore);
                }
            // Builds the airplane history store before the bookmark manager and passes them in
            // that order. Case 3 passes the bookmark manager first, so each constructor's
            // parameter order must be followed separately.
            case 4:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    Context context = (Context) module.component.contextProvider.get();
                    AirplaneHistoryStore airplaneHistoryStore = new AirplaneHistoryStore(context);
                    AirplaneBookmarkManager airplaneBookmarkManager = ComponentModule.createAirplaneBookmarkStore(module);
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    return new AirplaneTimetableViewModel(userSessionStore, airplaneHistoryStore, airplaneBookmarkManager, resourceStrings, transitSettingsManager);
                }
            // Assembles four bookmark-manager and history-store pairs: train, bus, Torvofen and
            // airplane. Each history store gets its own Context lookup.
            case 5:
                {
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    TrainBookmarkManager trainBookmarkManager = ComponentModule.createTrainBookmarkStore(module);
                    // module.component is read once into a local and reused for the four Context
                    // lookups, but each lookup still calls contextProvider.get() separately.
                    DependencyGraph moduleComponent = module.component;
                    Context context = (Context) moduleComponent.contextProvider.get();
                    TrainHistoryStore trainHistoryStore = new TrainHistoryStore(context);
                    BusBookmarkManager busBookmarkManager = ComponentModule.createBusBookmarkStore(module);
                    Context context1 = (Context) moduleComponent.contextProvider.get();
                    BusHistoryStore busHistoryStore = new BusHistoryStore(context1);
                    TorvofenBookmarkManager torvofenBookmarkManager = ComponentModule.createTorvofenBookmarkStore(module);
                    Context context2 = (Context) moduleComponent.contextProvider.get();
                    TorvofenTimetableHistory torvofenTimetableHistory = new TorvofenTimetableHistory(context2);
                    AirplaneBookmarkManager airplaneBookmarkManager = ComponentModule.createAirplaneBookmarkStore(module);
                    Context context3 = (Context) moduleComponent.contextProvider.get();
                    AirplaneHistoryStore airplaneHistoryStore = new AirplaneHistoryStore(context3);
                    // The argument order is the order of the constructor parameters, pairing each
                    // bookmark manager with its history store: train, bus, Torvofen, then
                    // airplane.
                    return new BookmarkDetailViewModel(resourceStrings, userSessionStore, trainBookmarkManager, trainHistoryStore, busBookmarkManager, busHistoryStore, torvofenBookmarkManager, torvofenTimetableHistory, airplaneBookmarkManager, airplaneHistoryStore);
                }
            // Passes the ApiDependencies from provideTimetableRepository first. The Realm from
            // module.component's realmProvider is wrapped in a new ApiCacheStore, the same
            // construction case 37 uses.
            case 6:
                {
                    ApiDependencies cacheApiRequester = ComponentModule.provideTimetableRepository(module);
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    io.realm.Realm realm = (io.realm.Realm) module.component.realmProvider.get();
                    // Each CacheApiViewModel gets its own ApiCacheStore object, while the Realm it
                    // wraps is whatever realmProvider returns on this call.
                    ApiCacheStore apiCacheStore = new ApiCacheStore(realm);
                    return new CacheApiViewModel(cacheApiRequester, resourceStrings, userSessionStore, apiCacheStore);
                }
            // Wraps module.component's ApiStores in a new ApiOnlyHolder. Cases 21 and 48 build the
            // same holder, and this case adds the campaign message cache from component.
            case 7:
                {
                    ApiStores apiStores = (ApiStores) module.component.apiStoresProvider.get();
                    ApiOnlyHolder apiOnlyHolder = new ApiOnlyHolder(apiStores);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    CampaignMessageCache campaignMessageCache = (CampaignMessageCache) component.campaignMessageCacheProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new CampaignViewModel(apiOnlyHolder, userSessionStore, campaignMessageCache, resourceStrings);
                }
            // Cases 8, 9 and 10 use identical dependency sets in the same order (session store,
            // resource strings, transit settings manager) and differ only in the class
            // constructed.
            case 8:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    return new CommuteFareViewModel(userSessionStore, resourceStrings, transitSettingsManager);
                }
            // Same three dependencies as case 8, passed to CommuteSettingViewModel.
            case 9:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    return new CommuteSettingViewModel(userSessionStore, resourceStrings, transitSettingsManager);
                }
            // Same three dependencies as case 8, passed to CommuteTicketViewModel.
            case 10:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    return new CommuteTicketViewModel(userSessionStore, resourceStrings, transitSettingsManager);
                }
            // Takes the TouchAuthWithAdidRequester from provideFareRepository. Cases 21, 31 and 48
            // obtain the same type from the same method.
            case 11:
                {
                    TouchAuthWithAdidRequester touchWithIdRequester = ComponentModule.provideFareRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new CountdownViewModel(touchWithIdRequester, userSessionStore, resourceStrings);
                }
            // Combines two requesters from separate ComponentModule methods
            // (provideTrainRepository and provideNearStationRepository) with resource strings,
            // session store and the facility settings store from component.
            case 12:
                {
                    TouchAuthStatusRequester touchAuthStatusRequester = ComponentModule.provideTrainRepository(module);
                    TouchAuthFallbackRequester touchAuthFallbackRequester = ComponentModule.provideNearStationRepository(module);
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    FacilitySettingsStore facilitySettingsStore = (FacilitySettingsStore) component.facilitySettingsStoreProvider.get();
                    return new FacilityNearPageViewModel(touchAuthStatusRequester, touchAuthFallbackRequester, resourceStrings, userSessionStore, facilitySettingsStore);
                }
            // Passes resource strings before the session store, as cases 15 and 36 do. Cases 16,
            // 38 and 54 pass them the other way round, so the order follows each constructor
            // rather than one convention.
            case 13:
                {
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    return new GeoCoderViewModel(resourceStrings, userSessionStore);
                }
            // Draws four values from ComponentModule: the station requester, SpotHistory,
            // StationHistory and the PlaceStore returned by provideCampaignRepository. The session
            // store and resource strings come from component.
            case 14:
                {
                    TouchAuthRequester touchAuthRequester = ComponentModule.provideStationRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    SpotHistory spotHistory = ComponentModule.provideLocationStore(module);
                    StationHistory stationHistory = ComponentModule.provideHomePlaceStore(module);
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    PlaceStore placeStore = ComponentModule.provideCampaignRepository(module);
                    return new HomePlaceViewModel(touchAuthRequester, userSessionStore, spotHistory, stationHistory, resourceStrings, placeStore);
                }
            // Same two dependencies in the same order as case 13, passed to HowToCancelModel.
            case 15:
                {
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    return new HowToCancelModel(resourceStrings, userSessionStore);
                }
            // Session store first, then resource strings, for IntroPremiumFeaturesViewModel.
            case 16:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new IntroPremiumFeaturesViewModel(userSessionStore, resourceStrings);
                }
            // Cases 17 and 18 use the same three dependencies, including the TrainAlarmStore from
            // component's trainAlarmStoreProvider.
            case 17:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TrainAlarmStore trainAlarmStore = (TrainAlarmStore) component.trainAlarmStoreProvider.get();
                    return new BriraRelDetailViewModel(userSessionStore, resourceStrings, trainAlarmStore);
                }
            // Identical inputs to case 17, passed to BriraRelListViewModel.
            case 18:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TrainAlarmStore trainAlarmStore = (TrainAlarmStore) component.trainAlarmStoreProvider.get();
                    return new BriraRelListViewModel(userSessionStore, resourceStrings, trainAlarmStore);
                }
            // Cases 19 and 20 build their view models from identical dependency lists in identical
            // order. Changing one constructor's needs means editing only its own case.
            case 19:
                {
                    TouchAuthStatusRequester touchAuthStatusRequester = ComponentModule.provideTrainRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    TrainAlarmStore trainAlarmStore = (TrainAlarmStore) component.trainAlarmStoreProvider.get();
                    PlaceStore placeStore = ComponentModule.provideCampaignRepository(module);
                    return new BriraRelMyLocationViewModel(touchAuthStatusRequester, userSessionStore, resourceStrings, transitSettingsManager, trainAlarmStore, placeStore);
                }
            // Same six dependencies as case 19, passed to BriraRelTransitLocationViewModel.
            case 20:
                {
                    TouchAuthStatusRequester touchAuthStatusRequester = ComponentModule.provideTrainRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    TrainAlarmStore trainAlarmStore = (TrainAlarmStore) component.trainAlarmStoreProvider.get();
                    PlaceStore placeStore = ComponentModule.provideCampaignRepository(module);
                    return new BriraRelTransitLocationViewModel(touchAuthStatusRequester, userSessionStore, resourceStrings, transitSettingsManager, trainAlarmStore, placeStore);
                }
            // Builds eight dependencies, and ApiStores is fetched twice. The copy from
            // module.component only feeds the ApiOnlyHolder, while apiStores1 from component is
            // passed to the view model directly.
            case 21:
                {
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    TouchAuthWithAdidRequester touchWithIdRequest = ComponentModule.provideFareRepository(module);
                    ApiStores apiStores = (ApiStores) module.component.apiStoresProvider.get();
                    ApiOnlyHolder apiOnlyHolder = new ApiOnlyHolder(apiStores);
                    CampaignMessageCache campaignMessageCache = (CampaignMessageCache) component.campaignMessageCacheProvider.get();
                    // The application passed on is the result of UiComponents.findApplication
                    // applied to the host MyApplication. The null check below guards that result,
                    // not the host field itself.
                    Application application = UiComponents.findApplication((MyApplication) component.host.application);
                    dagger.internal.Preconditions.checkNotNullFromProvides(application);
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    ApiStores apiStores1 = (ApiStores) component.apiStoresProvider.get();
                    return new MainTabHostViewModel(resourceStrings, userSessionStore, touchWithIdRequest, apiOnlyHolder, campaignMessageCache, application, transitSettingsManager, apiStores1);
                }
            // Cases 22 and 25 need the same three dependencies; case 23 adds SpotHistory and case
            // 24 adds StationHistory.
            case 22:
                {
                    TouchAuthRequester touchAuthRequester = ComponentModule.provideStationRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new MapAmenitiesModel(touchAuthRequester, userSessionStore, resourceStrings);
                }
            // Does not use a requester; takes resource strings, session store and the SpotHistory
            // from provideLocationStore.
            case 23:
                {
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    SpotHistory spotHistory = ComponentModule.provideLocationStore(module);
                    return new MapNearlySpotViewModel(resourceStrings, userSessionStore, spotHistory);
                }
            // Adds the StationHistory from provideHomePlaceStore after the three values shared
            // with case 22.
            case 24:
                {
                    TouchAuthRequester touchAuthRequester = ComponentModule.provideStationRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    StationHistory stationHistory = ComponentModule.provideHomePlaceStore(module);
                    return new MapSearchStationViewModel(touchAuthRequester, userSessionStore, resourceStrings, stationHistory);
                }
            // Same three dependencies and order as case 22, passed to MapViewModel.
            case 25:
                {
                    TouchAuthRequester touchAuthRequester = ComponentModule.provideStationRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new MapViewModel(touchAuthRequester, userSessionStore, resourceStrings);
                }
            // Takes spot and station history and their bookmark managers, all four from
            // ComponentModule, interleaved as history then bookmark for spots and then for
            // stations.
            case 26:
                {
                    SpotHistory spotHistory = ComponentModule.provideLocationStore(module);
                    SpotBookMarkManager spotBookMarkManager = ComponentModule.createSpotBookmarkStore(module);
                    StationHistory stationHistory = ComponentModule.provideHomePlaceStore(module);
                    StationBookMarkManager stationBookMarkManager = ComponentModule.createStationBookmarkStore(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new MyDataStationViewModel(spotHistory, spotBookMarkManager, stationHistory, stationBookMarkManager, userSessionStore, resourceStrings);
                }
            // Pairs the traffic history manager from ComponentModule with a new
            // MyRosenLineHistoryStore over a Context. Cases 45 and 52 also create their own
            // MyRosenLineHistoryStore.
            case 27:
                {
                    TrafficHistoryManager trafficHistoryManager = ComponentModule.createTrafficSearchHistory(module);
                    Context context = (Context) module.component.contextProvider.get();
                    MyRosenLineHistoryStore myRosenLineHistoryStore = new MyRosenLineHistoryStore(context);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new MyDataTrafficViewModel(trafficHistoryManager, myRosenLineHistoryStore, userSessionStore, resourceStrings);
                }
            // RouteHistoryStore is built inline with its own Context lookup before
            // module.component is cached in a local. RouteBookMarkManager comes from component's
            // provider instead of being constructed.
            case 28:
                {
                    RouteHistoryStore routeHistoryStore = new RouteHistoryStore((Context) module.component.contextProvider.get());
                    RouteBookMarkManager routeBookMarkManager = (RouteBookMarkManager) component.routeBookMarkManagerProvider.get();
                    DependencyGraph moduleComponent = module.component;
                    Context context = (Context) moduleComponent.contextProvider.get();
                    // TransitHistoryStore and TransitBookmarkStore are each constructed new over
                    // separate Context lookups, so every MyDataTransitViewModel gets its own
                    // instances of both.
                    TransitHistoryStore transitHistoryStore = new TransitHistoryStore(context);
                    Context context1 = (Context) moduleComponent.contextProvider.get();
                    TransitBookmarkStore transitBookmarkStore = new TransitBookmarkStore(context1);
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new MyDataTransitViewModel(routeHistoryStore, routeBookMarkManager, transitHistoryStore, transitBookmarkStore, transitSettingsManager, userSessionStore, resourceStrings);
                }
            // ApiStores here is read from component, not module.component, and passed unwrapped,
            // unlike cases 2, 7 and 39, which wrap module.component's ApiStores.
            case 29:
                {
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    PlaceStore placeStore = ComponentModule.provideCampaignRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    AlarmStore alarmStore = (AlarmStore) component.alarmStoreProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    ApiStores apiStores = (ApiStores) component.apiStoresProvider.get();
                    return new MyDataViewModel(resourceStrings, placeStore, userSessionStore, alarmStore, transitSettingsManager, apiStores);
                }
            // Uses the TouchAuthCheckRequester from provideRouteRepository, the same source as
            // cases 45 and 52.
            case 30:
                {
                    TouchAuthCheckRequester touchAuthCheckRequester = ComponentModule.provideRouteRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new NoticeTrafficViewModel(touchAuthCheckRequester, userSessionStore, resourceStrings);
                }
            // Same requester source as case 11, followed by session store and resource strings.
            case 31:
                {
                    TouchAuthWithAdidRequester touchWithIdRequest = ComponentModule.provideFareRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new NoticeViewModel(touchWithIdRequest, userSessionStore, resourceStrings);
                }
            // Fetches the session store before the requester because PriceDetailViewModel takes it
            // as its first argument.
            case 32:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    TouchAuthStatusRequester touchAuthStatusRequester = ComponentModule.provideTrainRepository(module);
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    return new PriceDetailViewModel(userSessionStore, touchAuthStatusRequester, resourceStrings, transitSettingsManager);
                }
            // Cases 33, 34, 35 and 40 all draw a GenericApiHolder from providePassRepository. Only
            // case 34 passes the session store ahead of the holder.
            case 33:
                {
                    GenericApiHolder genericApiHolder = ComponentModule.providePassRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new ReportSelectDirectionViewModel(genericApiHolder, userSessionStore, resourceStrings);
                }
            // The holder is the second constructor argument here, so it is fetched after the
            // session store.
            case 34:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    GenericApiHolder genericApiHolder = ComponentModule.providePassRepository(module);
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new ReportSelectStationViewModel(userSessionStore, genericApiHolder, resourceStrings);
                }
            // Same three dependencies and order as case 33, passed to ReportViewModel.
            case 35:
                {
                    GenericApiHolder genericApiHolder = ComponentModule.providePassRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new ReportViewModel(genericApiHolder, userSessionStore, resourceStrings);
                }
            // Needs only resource strings and the session store.
            case 36:
                {
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    return new SearchSpotViewModel(resourceStrings, userSessionStore);
                }
            // Same ApiCacheStore construction as case 6, so each SelectDateTimeDepartureViewModel
            // owns a separate ApiCacheStore over the provider's Realm.
            case 37:
                {
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    io.realm.Realm realm = (io.realm.Realm) module.component.realmProvider.get();
                    ApiCacheStore apiCacheStore = new ApiCacheStore(realm);
                    return new SelectDateTimeDepartureViewModel(resourceStrings, userSessionStore, apiCacheStore);
                }
            // Session store then resource strings, nothing else.
            case 38:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new SelectRouteViewModel(userSessionStore, resourceStrings);
                }
            // Takes nine dependencies. TimetableRouteRequester is built new over
            // module.component's ApiStores, as in cases 49 and 50, and the spot and station
            // history/bookmark values all come from ComponentModule.
            case 39:
                {
                    ApiStores apiStores = (ApiStores) module.component.apiStoresProvider.get();
                    TimetableRouteRequester timetableRouteRequester = new TimetableRouteRequester(apiStores);
                    TouchAuthRequester touchAuthRequester = ComponentModule.provideStationRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    SpotHistory spotHistory = ComponentModule.provideLocationStore(module);
                    SpotBookMarkManager spotBookMarkManager = ComponentModule.createSpotBookmarkStore(module);
                    StationHistory stationHistory = ComponentModule.provideHomePlaceStore(module);
                    StationBookMarkManager stationBookMarkManager = ComponentModule.createStationBookmarkStore(module);
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    // The PlaceStore comes last because SelectStationViewModel takes it as its
                    // ninth parameter, after resource strings.
                    PlaceStore placeStore = ComponentModule.provideCampaignRepository(module);
                    return new SelectStationViewModel(timetableRouteRequester, touchAuthRequester, userSessionStore, spotHistory, spotBookMarkManager, stationHistory, stationBookMarkManager, resourceStrings, placeStore);
                }
            // Same GenericApiHolder source and argument order as case 33.
            case 40:
                {
                    GenericApiHolder genericApiHolder = ComponentModule.providePassRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new SentReportViewModel(genericApiHolder, userSessionStore, resourceStrings);
                }
            // The only case with no dependencies. It still constructs a new SharedViewModel per
            // call, so separate get() results share no state through this class.
            case 41:
                return new SharedViewModel();
            // Takes the TouchAuthFallbackRequester from provideNearStationRepository, then session
            // store and resource strings.
            case 42:
                {
                    TouchAuthFallbackRequester touchAuthFallbackRequester = ComponentModule.provideNearStationRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new TorvofenTicketFareViewModel(touchAuthFallbackRequester, userSessionStore, resourceStrings);
                }
            // Needs both the fallback and the station requesters plus a Torvofen bookmark manager
            // and a fresh TorvofenTimetableHistory over a Context.
            case 43:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TouchAuthFallbackRequester touchAuthFallbackRequester = ComponentModule.provideNearStationRepository(module);
                    TouchAuthRequester touchAuthRequester = ComponentModule.provideStationRepository(module);
                    TorvofenBookmarkManager torvofenBookmarkManager = ComponentModule.createTorvofenBookmarkStore(module);
                    Context context = (Context) module.component.contextProvider.get();
                    TorvofenTimetableHistory torvofenTimetableHistory = new TorvofenTimetableHistory(context);
                    return new TorvofenTimetableDetailViewModel(userSessionStore, resourceStrings, touchAuthFallbackRequester, touchAuthRequester, torvofenBookmarkManager, torvofenTimetableHistory);
                }
            // Builds TorvofenTimetableHistory before the bookmark manager, matching this
            // constructor's parameter order, which puts history ahead of bookmarks, the reverse of
            // case 43.
            case 44:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    Context context = (Context) module.component.contextProvider.get();
                    TorvofenTimetableHistory torvofenTimetableHistory = new TorvofenTimetableHistory(context);
                    TorvofenBookmarkManager torvofenBookmarkManager = ComponentModule.createTorvofenBookmarkStore(module);
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TouchAuthFallbackRequester touchAuthFallbackRequester = ComponentModule.provideNearStationRepository(module);
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    return new TorvofenTimetableViewModel(userSessionStore, torvofenTimetableHistory, torvofenBookmarkManager, resourceStrings, touchAuthFallbackRequester, transitSettingsManager);
                }
            // Builds the largest dependency set in this class: 22 constructor arguments covering
            // requesters, stores, histories, bookmark managers and tracking objects.
            case 45:
                {
                    ApiDependencies cacheApiRequester = ComponentModule.provideTimetableRepository(module);
                    // ApiStores and UserSessionStore are read from module.component only to build
                    // the LocalCtrlApiHolder. The view model separately receives apiStores1 and
                    // userSessionStore1 from component.
                    DependencyGraph moduleComponent = module.component;
                    ApiStores apiStores = (ApiStores) moduleComponent.apiStoresProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) moduleComponent.userSessionStoreProvider.get();
                    LocalCtrlApiHolder localCtrlApiHolder = new LocalCtrlApiHolder(apiStores, userSessionStore);
                    CreateApiRequester createApiRequester = ComponentModule.provideRouteSearchRepository(module);
                    TouchAuthCheckRequester touchAuthCheckRequester = ComponentModule.provideRouteRepository(module);
                    ApiStores apiStores1 = (ApiStores) component.apiStoresProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    UserSessionStore userSessionStore1 = (UserSessionStore) component.userSessionStoreProvider.get();
                    TopStationResumeStore topStationResumeStore = (TopStationResumeStore) component.topStationResumeStoreProvider.get();
                    // Train, bus and MyRosenLine history stores are each constructed new, each
                    // over a separate Context lookup from the cached module.component.
                    Context context = (Context) moduleComponent.contextProvider.get();
                    TrainHistoryStore trainHistoryStore = new TrainHistoryStore(context);
                    Context context1 = (Context) moduleComponent.contextProvider.get();
                    BusHistoryStore busHistoryStore = new BusHistoryStore(context1);
                    TrainBookmarkManager trainBookmarkManager = ComponentModule.createTrainBookmarkStore(module);
                    BusBookmarkManager busBookmarkManager = ComponentModule.createBusBookmarkStore(module);
                    // Fetched as station history, spot history, station bookmarks, spot bookmarks
                    // so the locals line up with SplashViewModel's parameter order; cases 26 and
                    // 39 list these in a different order for their own constructors.
                    StationHistory stationHistory = ComponentModule.provideHomePlaceStore(module);
                    SpotHistory spotHistory = ComponentModule.provideLocationStore(module);
                    StationBookMarkManager stationBookMarkManager = ComponentModule.createStationBookmarkStore(module);
                    SpotBookMarkManager spotBookMarkManager = ComponentModule.createSpotBookmarkStore(module);
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    AlarmStore alarmStore = (AlarmStore) component.alarmStoreProvider.get();
                    Context context2 = (Context) moduleComponent.contextProvider.get();
                    MyRosenLineHistoryStore myRosenLineHistoryStore = new MyRosenLineHistoryStore(context2);
                    // AdService, AnalyticsTracker and NtpTimeCache all come from component's
                    // providers and are the last three constructor arguments.
                    AdService adService = (AdService) component.adServiceProvider.get();
                    AnalyticsTracker analyticsTracker = (AnalyticsTracker) component.analyticsTrackerProvider.get();
                    NtpTimeCache ntpTimeCache = (NtpTimeCache) component.ntpTimeCacheProvider.get();
                    // Arguments are passed strictly by position. Because the types are all
                    // distinct, a swap between them fails to compile, but adding a parameter of an
                    // existing type would need care.
                    return new SplashViewModel(cacheApiRequester, localCtrlApiHolder, createApiRequester, touchAuthCheckRequester, apiStores1, resourceStrings, userSessionStore1, topStationResumeStore, trainHistoryStore, busHistoryStore,
                            trainBookmarkManager, busBookmarkManager, stationHistory, spotHistory, stationBookMarkManager, spotBookMarkManager, transitSettingsManager,
                            alarmStore, myRosenLineHistoryStore, adService, analyticsTracker, ntpTimeCache);
                }
            // Wraps module.component's ApiStores in a new BrisavioRequester, then adds session
            // store, resource strings and transit settings manager from component.
            case 46:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    ApiStores apiStores = (ApiStores) module.component.apiStoresProvider.get();
                    BrisavioRequester brisavioRequester = new BrisavioRequester(apiStores);
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    return new BrisavioViewModel(userSessionStore, resourceStrings, brisavioRequester, transitSettingsManager);
                }
            // Builds the same LocalCtrlApiHolder as case 45, from module.component's ApiStores and
            // UserSessionStore. The view model again gets separate apiStores1 and
            // userSessionStore1 from component.
            case 47:
                {
                    DependencyGraph moduleComponent = module.component;
                    ApiStores apiStores = (ApiStores) moduleComponent.apiStoresProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) moduleComponent.userSessionStoreProvider.get();
                    LocalCtrlApiHolder localCtrlApiHolder = new LocalCtrlApiHolder(apiStores, userSessionStore);
                    ApiDependencies cacheApiRequester = ComponentModule.provideTimetableRepository(module);
                    UserSessionStore userSessionStore1 = (UserSessionStore) component.userSessionStoreProvider.get();
                    AnalyticsTracker analyticsTracker = (AnalyticsTracker) component.analyticsTrackerProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    ApiStores apiStores1 = (ApiStores) component.apiStoresProvider.get();
                    // The host application is read and null-checked exactly as in case 1, and it
                    // is the last constructor argument.
                    MyApplication application = (MyApplication) component.host.application;
                    dagger.internal.Preconditions.checkNotNullFromProvides(application);
                    return new SupportRegistrationViewModel(localCtrlApiHolder, cacheApiRequester, userSessionStore1, analyticsTracker, resourceStrings, transitSettingsManager, apiStores1, application);
                }
            // Combines the campaign message cache, the requester from provideFareRepository and a
            // new ApiOnlyHolder, as case 21 does, but without the application or settings manager.
            case 48:
                {
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    CampaignMessageCache campaignMessageCache = (CampaignMessageCache) component.campaignMessageCacheProvider.get();
                    TouchAuthWithAdidRequester touchWithIdRequest = ComponentModule.provideFareRepository(module);
                    ApiStores apiStores = (ApiStores) module.component.apiStoresProvider.get();
                    ApiOnlyHolder apiOnlyHolder = new ApiOnlyHolder(apiStores);
                    return new SupportViewModel(resourceStrings, userSessionStore, campaignMessageCache, touchWithIdRequest, apiOnlyHolder);
                }
            // Builds a new TimetableRouteRequester as in case 39 and passes it with only the
            // session store and resource strings.
            case 49:
                {
                    ApiStores apiStores = (ApiStores) module.component.apiStoresProvider.get();
                    TimetableRouteRequester timetableRouteRequester = new TimetableRouteRequester(apiStores);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new TicketRegisterViewModel(timetableRouteRequester, userSessionStore, resourceStrings);
                }
            // Seven dependencies: the new TimetableRouteRequester, station requester, session
            // store, station history and bookmarks, PlaceStore, and resource strings last.
            case 50:
                {
                    ApiStores apiStores = (ApiStores) module.component.apiStoresProvider.get();
                    TimetableRouteRequester timetableRouteRequester = new TimetableRouteRequester(apiStores);
                    TouchAuthRequester touchAuthRequester = ComponentModule.provideStationRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    StationHistory stationHistory = ComponentModule.provideHomePlaceStore(module);
                    StationBookMarkManager stationBookMarkManager = ComponentModule.createStationBookmarkStore(module);
                    PlaceStore placeStore = ComponentModule.provideCampaignRepository(module);
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new TimetableSelectStationViewModel(timetableRouteRequester, touchAuthRequester, userSessionStore, stationHistory, stationBookMarkManager, placeStore, resourceStrings);
                }
            // Wraps module.component's ApiStores and UserSessionStore in a new ApiWithCtrlHolder.
            // The view model's own session store, userSessionStore1, comes from component.
            case 51:
                {
                    DependencyGraph moduleComponent = module.component;
                    ApiStores apiStores = (ApiStores) moduleComponent.apiStoresProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) moduleComponent.userSessionStoreProvider.get();
                    ApiWithCtrlHolder apiWithCtrlHolder = new ApiWithCtrlHolder(apiStores, userSessionStore);
                    UserSessionStore userSessionStore1 = (UserSessionStore) component.userSessionStoreProvider.get();
                    // moduleComponent and moduleComponent1 both hold module.component, so the
                    // train and bus history stores get Contexts from the same graph as the
                    // holder's inputs.
                    DependencyGraph moduleComponent1 = module.component;
                    Context context = (Context) moduleComponent1.contextProvider.get();
                    TrainHistoryStore trainHistoryStore = new TrainHistoryStore(context);
                    Context context1 = (Context) moduleComponent1.contextProvider.get();
                    BusHistoryStore busHistoryStore = new BusHistoryStore(context1);
                    TrainBookmarkManager trainBookmarkManager = ComponentModule.createTrainBookmarkStore(module);
                    BusBookmarkManager busBookmarkManager = ComponentModule.createBusBookmarkStore(module);
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    return new TimetableViewModel(apiWithCtrlHolder, userSessionStore1, trainHistoryStore, busHistoryStore, trainBookmarkManager, busBookmarkManager, resourceStrings, transitSettingsManager);
                }
            // Creates a MyRosenLineHistoryStore and a ReportLikeStore, each over its own Context
            // lookup, alongside the traffic history manager from ComponentModule.
            case 52:
                {
                    TouchAuthCheckRequester touchAuthCheckRequester = ComponentModule.provideRouteRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    DependencyGraph moduleComponent = module.component;
                    Context context = (Context) moduleComponent.contextProvider.get();
                    MyRosenLineHistoryStore myRosenLineHistoryStore = new MyRosenLineHistoryStore(context);
                    TrafficHistoryManager trafficHistoryManager = ComponentModule.createTrafficSearchHistory(module);
                    Context context1 = (Context) moduleComponent.contextProvider.get();
                    ReportLikeStore reportLikeStore = new ReportLikeStore(context1);
                    return new TrafficViewModel(touchAuthCheckRequester, userSessionStore, resourceStrings, myRosenLineHistoryStore, trafficHistoryManager, reportLikeStore);
                }
            // Resource strings, the AlarmStore from component and the session store, in that
            // order.
            case 53:
                {
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    AlarmStore alarmStore = (AlarmStore) component.alarmStoreProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    return new TransitAlarmViewModel(resourceStrings, alarmStore, userSessionStore);
                }
            // Needs only session store and resource strings.
            case 54:
                {
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new TransitBoardViewModel(userSessionStore, resourceStrings);
                }
            // Transit settings manager first, then resource strings and session store.
            case 55:
                {
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    return new TransitResultPageViewModel(transitSettingsManager, resourceStrings, userSessionStore);
                }
            // Seven dependencies, including both the AlarmStore and the TrainAlarmStore and the
            // TopStationResumeStore from component.
            case 56:
                {
                    TouchAuthStatusRequester touchAuthStatusRequester = ComponentModule.provideTrainRepository(module);
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TopStationResumeStore topStationResumeStore = (TopStationResumeStore) component.topStationResumeStoreProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    AlarmStore alarmStore = (AlarmStore) component.alarmStoreProvider.get();
                    TrainAlarmStore trainAlarmStore = (TrainAlarmStore) component.trainAlarmStoreProvider.get();
                    return new TransitResultViewModel(touchAuthStatusRequester, resourceStrings, topStationResumeStore, userSessionStore, transitSettingsManager, alarmStore, trainAlarmStore);
                }
            // Same three values as case 55 with the first two swapped, matching
            // TransitSettingViewModel's parameter order.
            case 57:
                {
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    return new TransitSettingViewModel(resourceStrings, transitSettingsManager, userSessionStore);
                }
            // Requester from provideTrainRepository followed by session store, resource strings
            // and transit settings.
            case 58:
                {
                    TouchAuthStatusRequester touchAuthStatusRequester = ComponentModule.provideTrainRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    return new TransitSummaryViewModel(touchAuthStatusRequester, userSessionStore, resourceStrings, transitSettingsManager);
                }
            // Shares with case 56 the requester, resume store, settings manager and train alarm
            // store, but takes a PlaceStore from provideCampaignRepository instead of an
            // AlarmStore.
            case 59:
                {
                    TouchAuthStatusRequester touchAuthStatusRequester = ComponentModule.provideTrainRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    TopStationResumeStore topStationResumeStore = (TopStationResumeStore) component.topStationResumeStoreProvider.get();
                    TransitSettingsManager transitSettingsManager = (TransitSettingsManager) component.transitSettingsManagerProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    PlaceStore placeStore = ComponentModule.provideCampaignRepository(module);
                    TrainAlarmStore trainAlarmStore = (TrainAlarmStore) component.trainAlarmStoreProvider.get();
                    return new TransitViewModel(touchAuthStatusRequester, userSessionStore, topStationResumeStore, transitSettingsManager, resourceStrings, placeStore, trainAlarmStore);
                }
            // Mirrors case 0's dependency set and order.
            case 60:
                {
                    CreateApiRequester createApiRequester = ComponentModule.provideRouteSearchRepository(module);
                    UserSessionStore userSessionStore = (UserSessionStore) component.userSessionStoreProvider.get();
                    ResourceStrings resourceStrings = (ResourceStrings) component.resourceStringsProvider.get();
                    return new WithdrawnViewModel(createApiRequester, userSessionStore, resourceStrings);
                }
            // Reached for any index below 0 or above 60. For example, index 61 throws an
            // AssertionError whose message is "61", raised from get(), not from the constructor.
            default:
                throw new AssertionError(index);
        }
    }
}
