/*
 * Builds the objects that screens and stores need from a single DependencyGraph. The class creates
 * sixty-one ViewModelFactoryProvider fields, each given the same graph, this module and its own
 * index from 0 to 60, so the index is the only argument that tells them apart. The companion's
 * static factories read the graph's untyped providers, cast each entry to ApiStores,
 * UserSessionStore or Context, and pass them to requester, history or bookmark-manager
 * constructors. For the file-backed managers the factory then sets maxCount and fileName before
 * returning. Each factory calls a constructor every time it runs; whether a result is reused is up
 * to the caller.
 */
package app.wiring

import android.content.Context
import api.ApiStores
import app.api.ApiDependencies
import app.api.CreateApiRequester
import app.api.GenericApiHolder
import app.api.TouchAuthCheckRequester
import app.api.TouchAuthFallbackRequester
import app.api.TouchAuthRequester
import app.api.TouchAuthStatusRequester
import app.api.TouchAuthWithAdidRequester
import app.data.UserSessionStore
import app.history.AirplaneBookmarkManager
import app.history.BusBookmarkManager
import app.history.TorvofenBookmarkManager
import app.history.SpotBookMarkManager
import app.history.SpotHistory
import app.history.StationBookMarkManager
import app.history.StationHistory
import app.history.TrafficHistoryManager
import app.history.TrainBookmarkManager
import app.home.place.PlaceStore

// Holds one provider per index and builds the repositories and bookmark stores from the graph.
class ComponentModule(
    @JvmField val component: DependencyGraph,
    transitManager: ModuleParams,
) : MyDataListScreen() {
    /**
     * Index 0; the providers below share this shape, with the index rising by one in declaration
     * order, so each name is tied to exactly one number. Each constructor also receives this, and
     * Kotlin runs property initializers in declaration order, so any field declared after a
     * provider has not yet been set when that provider's constructor runs.
     */
    val accountRegisterViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        0
    )

    val accountViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        1
    )

    val airplaneSelectOptionViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        2
    )

    val airplaneTimeTableDetailModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        3
    )

    val airplaneTimetableViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        4
    )

    val bookmarkDetailViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        5
    )

    val cacheApiViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        6
    )

    val campaignViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        7
    )

    val commuteFareViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        8
    )

    val commuteSettingViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        9
    )

    val commuteTicketViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        10
    )

    val countdownViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        11
    )

    val facilityNearPageViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        12
    )

    val geoCoderViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        13
    )

    val homePlaceViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        14
    )

    val howToCancelModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        15
    )

    val introPremiumFeaturesViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        16
    )

    val briraRelDetailViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        17
    )

    val briraRelListViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        18
    )

    val briraRelMyLocationViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        19
    )

    val briraRelTransitLocationViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        20
    )

    /**
     * Index 21 sits mid-sequence; renumbering any field changes which index that name hands to its
     * provider, so keep each number paired with its name and unique.
     */
    val mainTabHostViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        21
    )

    val mapAmenitiesModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        22
    )

    val mapNearlySpotViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        23
    )

    val mapSearchStationViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        24
    )

    val mapViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        25
    )

    val myDataStationViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        26
    )

    val myDataTrafficViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        27
    )

    val myDataTransitViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        28
    )

    val myDataViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        29
    )

    val noticeTrafficViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        30
    )

    val noticeViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        31
    )

    val priceDetailViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        32
    )

    val reportSelectDirectionViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        33
    )

    val reportSelectStationViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        34
    )

    val reportViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        35
    )

    val searchSpotViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        36
    )

    val selectDateTimeDepartureViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        37
    )

    val selectRouteViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        38
    )

    val selectStationViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        39
    )

    val sentReportViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        40
    )

    val sharedViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        41
    )

    val torvofenTicketFareViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        42
    )

    val torvofenTimetableDetailViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        43
    )

    val torvofenTimetableViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        44
    )

    val splashViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        45
    )

    val brisavioViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        46
    )

    val supportRegistrationViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        47
    )

    val supportViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        48
    )

    val ticketRegisterViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        49
    )

    val timetableSelectStationViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        50
    )

    val timetableViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        51
    )

    val trafficViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        52
    )

    val transitAlarmViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        53
    )

    val transitBoardViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        54
    )

    val transitResultPageViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        55
    )

    val transitResultViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        56
    )

    val transitSettingViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        57
    )

    val transitSummaryViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        58
    )

    val transitViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        59
    )

    /**
     * Highest index in the class: indices 0 through 60 are each used once, none repeated or
     * skipped.
     */
    val withdrawnViewModelProvider: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        60
    )

    companion object {
        @JvmStatic
        fun provideRouteSearchRepository(module: ComponentModule): CreateApiRequester {
            // The graph entries are untyped; apiStoresProvider is cast to ApiStores and userSessionStoreProvider to
            // UserSessionStore, and a graph wired differently fails here with ClassCastException
            // at first use.
            val graph = module.component
            return CreateApiRequester(
                graph.apiStoresProvider.get() as ApiStores,
                graph.userSessionStoreProvider.get() as UserSessionStore
            )
        }

        // Uses the same two casts as provideRouteSearchRepository but builds a TouchAuthRequester.
        // Every two-argument requester in this companion takes ApiStores first and
        // UserSessionStore second, so a constructor whose parameter order differs would not match
        // these calls.
        @JvmStatic
        fun provideStationRepository(module: ComponentModule): TouchAuthRequester {
            val graph = module.component
            return TouchAuthRequester(
                graph.apiStoresProvider.get() as ApiStores,
                graph.userSessionStoreProvider.get() as UserSessionStore
            )
        }

        @JvmStatic
        fun createAirplaneBookmarkStore(module: ComponentModule): AirplaneBookmarkManager {
            // Bookmark managers take contextProvider as the Android Context; maxCount and fileName are
            // assigned after construction, so the constructor alone does not set the cap or the
            // file.
            val result = AirplaneBookmarkManager(module.component.contextProvider.get() as Context)
            // Airplane, train, bus and Torvofen bookmarks all cap at 20 entries, while spot and
            // station bookmarks allow 40.
            result.maxCount = 20
            // No two factories in this companion assign the same fileName, so each manager is
            // pointed at its own file.
            result.fileName = "airplane_timetable_bookmark_ver4.dat"
            return result
        }

        @JvmStatic
        fun createTrainBookmarkStore(module: ComponentModule): TrainBookmarkManager {
            val result = TrainBookmarkManager(module.component.contextProvider.get() as Context)
            result.maxCount = 20
            // Train and bus names end in .txt while the other stores end in .dat; the extension is
            // just part of the string assigned here and is not checked anywhere in this class.
            result.fileName = "timetable_train_bookmark_ver4.txt"
            return result
        }

        @JvmStatic
        fun createBusBookmarkStore(module: ComponentModule): BusBookmarkManager {
            val result = BusBookmarkManager(module.component.contextProvider.get() as Context)
            result.maxCount = 20
            result.fileName = "timetable_bus_bookmark_ver4.txt"
            return result
        }

        @JvmStatic
        fun createTorvofenBookmarkStore(module: ComponentModule): TorvofenBookmarkManager {
            // Same pattern as the airplane store: Context from contextProvider, then a cap of 20
            // and its own file name set after construction.
            val result = TorvofenBookmarkManager(module.component.contextProvider.get() as Context)
            result.maxCount = 20
            result.fileName = "torvofen_timetable_bookmark_ver4.dat"
            return result
        }

        // Builds ApiDependencies from the same ApiStores and UserSessionStore pair as the other
        // requesters, fetching both from the graph on each call.
        @JvmStatic
        fun provideTimetableRepository(module: ComponentModule): ApiDependencies {
            val graph = module.component
            return ApiDependencies(
                graph.apiStoresProvider.get() as ApiStores,
                graph.userSessionStoreProvider.get() as UserSessionStore
            )
        }

        @JvmStatic
        fun provideFareRepository(module: ComponentModule): TouchAuthWithAdidRequester {
            // Same two graph entries again, here wrapped in a TouchAuthWithAdidRequester.
            val graph = module.component
            return TouchAuthWithAdidRequester(
                graph.apiStoresProvider.get() as ApiStores,
                graph.userSessionStoreProvider.get() as UserSessionStore
            )
        }

        @JvmStatic
        fun provideTrainRepository(module: ComponentModule): TouchAuthStatusRequester {
            // Same two graph entries, wrapped in a TouchAuthStatusRequester.
            val graph = module.component
            return TouchAuthStatusRequester(
                graph.apiStoresProvider.get() as ApiStores,
                graph.userSessionStoreProvider.get() as UserSessionStore
            )
        }

        // Reads only apiStoresProvider and never touches userSessionStoreProvider, so this factory
        // works even when that graph entry is not wired.
        @JvmStatic
        fun provideNearStationRepository(module: ComponentModule): TouchAuthFallbackRequester {
            return TouchAuthFallbackRequester(
                module.component.apiStoresProvider.get() as ApiStores
            )
        }

        // SpotHistory and StationHistory receive only the Context; unlike the bookmark managers,
        // no maxCount or fileName is assigned here, so they keep whatever values their own classes
        // set.
        @JvmStatic
        fun provideLocationStore(module: ComponentModule): SpotHistory {
            return SpotHistory(module.component.contextProvider.get() as Context)
        }

        @JvmStatic
        fun provideHomePlaceStore(module: ComponentModule): StationHistory {
            return StationHistory(module.component.contextProvider.get() as Context)
        }

        // Reads only userSessionStoreProvider, not apiStoresProvider or contextProvider, and
        // passes it to PlaceStore.
        @JvmStatic
        fun provideCampaignRepository(module: ComponentModule): PlaceStore {
            return PlaceStore(
                module.component.userSessionStoreProvider.get() as UserSessionStore
            )
        }

        @JvmStatic
        fun createSpotBookmarkStore(module: ComponentModule): SpotBookMarkManager {
            // Spot and station stores follow the bookmark pattern but with the larger cap of 40.
            val result = SpotBookMarkManager(module.component.contextProvider.get() as Context)
            result.maxCount = 40
            result.fileName = "spot_bookmark_ver4.dat"
            return result
        }

        @JvmStatic
        fun createStationBookmarkStore(module: ComponentModule): StationBookMarkManager {
            val result = StationBookMarkManager(module.component.contextProvider.get() as Context)
            result.maxCount = 40
            result.fileName = "station_bookmark_ver4.dat"
            return result
        }

        @JvmStatic
        fun createTrafficSearchHistory(module: ComponentModule): TrafficHistoryManager {
            val result = TrafficHistoryManager(module.component.contextProvider.get() as Context)
            // Traffic search history has the smallest cap in this module: 5 entries, against 20
            // for the airplane, train, bus and Torvofen bookmarks and 40 for spot and station.
            result.maxCount = 5
            result.fileName = "traffic_search_history.dat"
            return result
        }

        @JvmStatic
        fun provideRouteRepository(module: ComponentModule): TouchAuthCheckRequester {
            val graph = module.component
            // Same ApiStores and UserSessionStore pair, wrapped in a TouchAuthCheckRequester.
            return TouchAuthCheckRequester(
                graph.apiStoresProvider.get() as ApiStores,
                graph.userSessionStoreProvider.get() as UserSessionStore
            )
        }

        // Like provideNearStationRepository, wraps only the ApiStores entry, here in a
        // GenericApiHolder.
        @JvmStatic
        fun providePassRepository(module: ComponentModule): GenericApiHolder {
            return GenericApiHolder(
                module.component.apiStoresProvider.get() as ApiStores
            )
        }
    }
}
