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
    val component: DependencyGraph,
    transitManager: TransitManager,
) : MyDataListScreen() {
    /**
     * Each provider gets this module and its own index, 0 to 60; the index is the only thing that
     * tells the 61 providers apart, so a new one takes the next unused number.
     */
    val provider0: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        0
    )

    val provider1: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        1
    )

    val provider2: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        2
    )

    val provider3: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        3
    )

    val provider4: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        4
    )

    val provider5: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        5
    )

    val provider6: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        6
    )

    val provider7: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        7
    )

    val provider8: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        8
    )

    val provider9: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        9
    )

    val provider10: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        10
    )

    val provider11: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        11
    )

    val provider12: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        12
    )

    val provider13: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        13
    )

    val provider14: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        14
    )

    val provider15: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        15
    )

    val provider16: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        16
    )

    val provider17: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        17
    )

    val provider18: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        18
    )

    val provider19: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        19
    )

    val provider20: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        20
    )

    val provider21: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        21
    )

    val provider22: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        22
    )

    val provider23: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        23
    )

    val provider24: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        24
    )

    val provider25: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        25
    )

    val provider26: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        26
    )

    val provider27: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        27
    )

    val provider28: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        28
    )

    val provider29: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        29
    )

    val provider30: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        30
    )

    val provider31: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        31
    )

    val provider32: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        32
    )

    val provider33: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        33
    )

    val provider34: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        34
    )

    val provider35: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        35
    )

    val provider36: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        36
    )

    val provider37: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        37
    )

    val provider38: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        38
    )

    val provider39: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        39
    )

    val provider40: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        40
    )

    val provider41: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        41
    )

    val provider42: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        42
    )

    val provider43: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        43
    )

    val provider44: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        44
    )

    val provider45: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        45
    )

    val provider46: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        46
    )

    val provider47: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        47
    )

    val provider48: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        48
    )

    val provider49: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        49
    )

    val provider50: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        50
    )

    val provider51: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        51
    )

    val provider52: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        52
    )

    val provider53: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        53
    )

    val provider54: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        54
    )

    val provider55: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        55
    )

    val provider56: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        56
    )

    val provider57: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        57
    )

    val provider58: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        58
    )

    val provider59: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        59
    )

    val provider60: ViewModelFactoryProvider = ViewModelFactoryProvider(
        component,
        this,
        60
    )

    /**
     * Every factory reads its dependencies from the graph on each call, so each call builds a new
     * instance rather than returning a shared one.
     */
    companion object {
        @JvmStatic
        fun provideRouteSearchRepository(module: ComponentModule): CreateApiRequester {
            // The graph entries are untyped; delegateSix is cast to ApiStores and delegateZero to
            // UserSessionStore, and a graph wired differently fails here with ClassCastException
            // at first use.
            val graph = module.component
            // Despite the method name, this returns a CreateApiRequester built from the API stores
            // and the user session.
            return CreateApiRequester(
                graph.delegateSix.get() as ApiStores,
                graph.delegateZero.get() as UserSessionStore
            )
        }

        @JvmStatic
        fun provideStationRepository(module: ComponentModule): TouchAuthRequester {
            val graph = module.component
            // The method name says station repository, but the object built is a
            // TouchAuthRequester with the same two dependencies as the other requesters.
            return TouchAuthRequester(
                graph.delegateSix.get() as ApiStores,
                graph.delegateZero.get() as UserSessionStore
            )
        }

        @JvmStatic
        fun createAirplaneBookmarkStore(module: ComponentModule): AirplaneBookmarkManager {
            // Bookmark managers take delegateTwo as the Android Context; maxCount and fileName are
            // assigned after construction, so the constructor alone does not set the cap or the
            // file.
            val result = AirplaneBookmarkManager(module.component.delegateTwo.get() as Context)
            // Airplane, train, bus and Torvofen bookmarks all cap at 20 entries, while spot and
            // station bookmarks allow 40.
            result.maxCount = 20
            // The file name selects the stored data; renaming it points the manager at a new,
            // empty file, and entries already saved under the old name are no longer read.
            result.fileName = "airplane_timetable_bookmark_ver4.dat"
            return result
        }

        @JvmStatic
        fun createTrainBookmarkStore(module: ComponentModule): TrainBookmarkManager {
            // Train and bus bookmarks use .txt files and the other bookmark stores use .dat; each
            // name must stay unique so two managers never share one file.
            val result = TrainBookmarkManager(module.component.delegateTwo.get() as Context)
            result.maxCount = 20
            result.fileName = "timetable_train_bookmark_ver4.txt"
            return result
        }

        @JvmStatic
        fun createBusBookmarkStore(module: ComponentModule): BusBookmarkManager {
            val result = BusBookmarkManager(module.component.delegateTwo.get() as Context)
            result.maxCount = 20
            result.fileName = "timetable_bus_bookmark_ver4.txt"
            return result
        }

        @JvmStatic
        fun createTorvofenBookmarkStore(module: ComponentModule): TorvofenBookmarkManager {
            val result = TorvofenBookmarkManager(module.component.delegateTwo.get() as Context)
            result.maxCount = 20
            result.fileName = "torvofen_timetable_bookmark_ver4.dat"
            return result
        }

        @JvmStatic
        fun provideTimetableRepository(module: ComponentModule): ApiDependencies {
            val graph = module.component
            // Returns ApiDependencies although the method name says timetable repository.
            return ApiDependencies(
                graph.delegateSix.get() as ApiStores,
                graph.delegateZero.get() as UserSessionStore
            )
        }

        @JvmStatic
        fun provideFareRepository(module: ComponentModule): TouchAuthWithAdidRequester {
            val graph = module.component
            return TouchAuthWithAdidRequester(
                graph.delegateSix.get() as ApiStores,
                graph.delegateZero.get() as UserSessionStore
            )
        }

        @JvmStatic
        fun provideTrainRepository(module: ComponentModule): TouchAuthStatusRequester {
            val graph = module.component
            return TouchAuthStatusRequester(
                graph.delegateSix.get() as ApiStores,
                graph.delegateZero.get() as UserSessionStore
            )
        }

        @JvmStatic
        fun provideNearStationRepository(module: ComponentModule): TouchAuthFallbackRequester {
            // This requester takes only the API stores and no user session.
            return TouchAuthFallbackRequester(
                module.component.delegateSix.get() as ApiStores
            )
        }

        @JvmStatic
        fun provideLocationStore(module: ComponentModule): SpotHistory {
            // The spot history gets only the Context, with no cap or file name set here.
            return SpotHistory(module.component.delegateTwo.get() as Context)
        }

        @JvmStatic
        fun provideHomePlaceStore(module: ComponentModule): StationHistory {
            return StationHistory(module.component.delegateTwo.get() as Context)
        }

        // Named as a campaign repository, but it builds a PlaceStore from the user session alone.
        @JvmStatic
        fun provideCampaignRepository(module: ComponentModule): PlaceStore {
            return PlaceStore(
                module.component.delegateZero.get() as UserSessionStore
            )
        }

        @JvmStatic
        fun createSpotBookmarkStore(module: ComponentModule): SpotBookMarkManager {
            val result = SpotBookMarkManager(module.component.delegateTwo.get() as Context)
            result.maxCount = 40
            result.fileName = "spot_bookmark_ver4.dat"
            return result
        }

        @JvmStatic
        fun createStationBookmarkStore(module: ComponentModule): StationBookMarkManager {
            val result = StationBookMarkManager(module.component.delegateTwo.get() as Context)
            result.maxCount = 40
            result.fileName = "station_bookmark_ver4.dat"
            return result
        }

        @JvmStatic
        fun createTrafficSearchHistory(module: ComponentModule): TrafficHistoryManager {
            val result = TrafficHistoryManager(module.component.delegateTwo.get() as Context)
            // Traffic search history keeps at most 5 entries, far fewer than any bookmark store.
            result.maxCount = 5
            result.fileName = "traffic_search_history.dat"
            return result
        }

        @JvmStatic
        fun provideRouteRepository(module: ComponentModule): TouchAuthCheckRequester {
            val graph = module.component
            return TouchAuthCheckRequester(
                graph.delegateSix.get() as ApiStores,
                graph.delegateZero.get() as UserSessionStore
            )
        }

        @JvmStatic
        fun providePassRepository(module: ComponentModule): GenericApiHolder {
            // GenericApiHolder gets only the API stores, like the fallback requester.
            return GenericApiHolder(
                module.component.delegateSix.get() as ApiStores
            )
        }
    }
}
