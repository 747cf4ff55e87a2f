/*
 * Builds view models for a lifecycle ViewModelProvider in one of two modes, chosen by the mode
 * field. In mode 0 the owner's component graph and params are wrapped in a new ComponentModule, an
 * entry point is found from it, and the requested class name is looked up in a map of class names
 * to providers. Because the assisted-factory map is empty, a listed class is created through its
 * provider, while an unlisted class or a request that carries a creation callback throws. In every
 * other mode the owner is read as a Context and a RetainedComponentViewModel is built from the
 * application's dependency graph, whatever class was requested.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.compose.resources.UiComponents
import app.ui2.ComposeSections
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import builder.ComponentBuilder
import com.google.common.collect.ImmutableMap
import javax.inject.Provider as Provider2
import kotlin.reflect.KClass
import retained.RetainedComponentEntryPoint
import retained.RetainedComponentViewModel

/**
 * Mode 0 creates view models from the component held by [owner];
 * any other mode creates the retained component view model for the [Context] held by [owner].
 */
public class HiltViewModelFactory(
  owner: Any,
  mode: Int,
) : ViewModelProvider.Factory {
  /**
   * Only 0 takes the component path in create; every other value, negative ones included, takes
   * the retained component path.
   */
  @JvmField public val mode: Int = mode

  /**
   * Must be a ComponentBuilder when mode is 0 and a Context otherwise; the casts in create throw
   * ClassCastException for any other type.
   */
  @JvmField public val owner: Any = owner

  /**
   * Nothing is cached between calls: each request rebuilds the component, the entry point and the
   * provider map. The KClass is turned into a Java class because the map keys are Java class
   * names.
   */
  override fun <T : ViewModel> create(
    modelClass: KClass<T>,
    extras: CreationExtras,
  ): T {
    // Lifecycle's desktop Factory hands the view model's KClass; the keys below are Java class names.
    val modelClass = modelClass.java
    when (mode) {
      0 -> {
        // A new RootViewModelLifecycle is made for each request and tied to the created view model
        // through addCloseable further down, so its close runs when that view model is cleared.
        val rule = RootViewModelLifecycle()
        // createSavedStateHandle throws IllegalArgumentException when the extras lack the
        // saved-state registry owner, view model store owner or view model key entries, so a
        // request without them fails here, before any provider is read.
        extras.createSavedStateHandle()
        val componentBuilder = owner as ComponentBuilder
        val moduleParams = componentBuilder.params as ModuleParams
        val dependencyGraph = componentBuilder.graph as DependencyGraph
        // Wraps the builder's graph and params in a fresh ComponentModule, from which the entry
        // point for the provider lookup is found.
        val component = ComponentModule(dependencyGraph, moduleParams)
        val entryPoint =
          ComposeSections.findComponentOfType(
            AppComponentHolder::class.java,
            component
          ) as ComponentModule

        // Maps the fully qualified Java name of each of the 61 listed view models to its provider,
        // so the expected size matches the entry count. Lookup is by exact name: a request for
        // TimetableViewModel yields timetableViewModelProvider, SplashViewModel is matched only
        // under its ui.splash package, and an unlisted class yields null. Every provider getter on
        // the entry point is read while the map is built, and Guava's build throws
        // IllegalArgumentException if two entries share a key.
        val viewModelProvider =
          ImmutableMap.builderWithExpectedSize<String, Any>(61)
            .put(
              "com.altezo.android.viewmodel.AccountRegisterViewModel",
              entryPoint.accountRegisterViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.AccountViewModel",
              entryPoint.accountViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.AirplaneSelectOptionViewModel",
              entryPoint.airplaneSelectOptionViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.AirplaneTimeTableDetailModel",
              entryPoint.airplaneTimeTableDetailModelProvider,
            ).put(
              "com.altezo.android.viewmodel.AirplaneTimetableViewModel",
              entryPoint.airplaneTimetableViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.BookmarkDetailViewModel",
              entryPoint.bookmarkDetailViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.CacheApiViewModel",
              entryPoint.cacheApiViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.CampaignViewModel",
              entryPoint.campaignViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.CommuteFareViewModel",
              entryPoint.commuteFareViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.CommuteSettingViewModel",
              entryPoint.commuteSettingViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.CommuteTicketViewModel",
              entryPoint.commuteTicketViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.CountdownViewModel",
              entryPoint.countdownViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.FacilityNearPageViewModel",
              entryPoint.facilityNearPageViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.GeoCoderViewModel",
              entryPoint.geoCoderViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.HomePlaceViewModel",
              entryPoint.homePlaceViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.HowToCancelModel",
              entryPoint.howToCancelModelProvider,
            ).put(
              "com.altezo.android.viewmodel.IntroPremiumFeaturesViewModel",
              entryPoint.introPremiumFeaturesViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.BriraRelDetailViewModel",
              entryPoint.briraRelDetailViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.BriraRelListViewModel",
              entryPoint.briraRelListViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.BriraRelMyLocationViewModel",
              entryPoint.briraRelMyLocationViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.BriraRelTransitLocationViewModel",
              entryPoint.briraRelTransitLocationViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.MainTabHostViewModel",
              entryPoint.mainTabHostViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.MapAmenitiesModel",
              entryPoint.mapAmenitiesModelProvider,
            ).put(
              "com.altezo.android.viewmodel.MapNearlySpotViewModel",
              entryPoint.mapNearlySpotViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.MapSearchStationViewModel",
              entryPoint.mapSearchStationViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.MapViewModel",
              entryPoint.mapViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.MyDataStationViewModel",
              entryPoint.myDataStationViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.MyDataTrafficViewModel",
              entryPoint.myDataTrafficViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.MyDataTransitViewModel",
              entryPoint.myDataTransitViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.MyDataViewModel",
              entryPoint.myDataViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.NoticeTrafficViewModel",
              entryPoint.noticeTrafficViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.NoticeViewModel",
              entryPoint.noticeViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.PriceDetailViewModel",
              entryPoint.priceDetailViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.ReportSelectDirectionViewModel",
              entryPoint.reportSelectDirectionViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.ReportSelectStationViewModel",
              entryPoint.reportSelectStationViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.ReportViewModel",
              entryPoint.reportViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.SearchSpotViewModel",
              entryPoint.searchSpotViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel",
              entryPoint.selectDateTimeDepartureViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.SelectRouteViewModel",
              entryPoint.selectRouteViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.SelectStationViewModel",
              entryPoint.selectStationViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.SentReportViewModel",
              entryPoint.sentReportViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.SharedViewModel",
              entryPoint.sharedViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TorvofenTicketFareViewModel",
              entryPoint.torvofenTicketFareViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel",
              entryPoint.torvofenTimetableDetailViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TorvofenTimetableViewModel",
              entryPoint.torvofenTimetableViewModelProvider,
            ).put(
              "com.altezo.android.ui.splash.SplashViewModel",
              entryPoint.splashViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.BrisavioViewModel",
              entryPoint.brisavioViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.SupportRegistrationViewModel",
              entryPoint.supportRegistrationViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.SupportViewModel",
              entryPoint.supportViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TicketRegisterViewModel",
              entryPoint.ticketRegisterViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TimetableSelectStationViewModel",
              entryPoint.timetableSelectStationViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TimetableViewModel",
              entryPoint.timetableViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TrafficViewModel",
              entryPoint.trafficViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TransitAlarmViewModel",
              entryPoint.transitAlarmViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TransitBoardViewModel",
              entryPoint.transitBoardViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TransitResultPageViewModel",
              entryPoint.transitResultPageViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TransitResultViewModel",
              entryPoint.transitResultViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TransitSettingViewModel",
              entryPoint.transitSettingViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TransitSummaryViewModel",
              entryPoint.transitSummaryViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.TransitViewModel",
              entryPoint.transitViewModelProvider,
            ).put(
              "com.altezo.android.viewmodel.WithdrawnViewModel",
              entryPoint.withdrawnViewModelProvider,
            ).build()[modelClass.name] as Provider2<*>?
        val creationCallback = extras[ViewModelFactory.CREATION_CALLBACK_KEY]
        val appEntryPoint =
          ComposeSections.findComponentOfType(
            AppComponentHolder::class.java,
            component
          ) as ComponentModule

        // No view model is registered for assisted injection
        val viewModels = ImmutableMap.of<String, Any>()
        // The assisted map is empty, so this lookup always yields null and the first branch below
        // always runs.
        val assistedFactory = viewModels[modelClass.name]
        var viewModel: ViewModel

        if (assistedFactory == null) {
          // Checked before the provider lookup, so a request that carries a creation callback
          // fails here even when its class is listed in the provider map.
          if (creationCallback != null) {
            throw IllegalStateException(
              "Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel."
            )
          }
          // Reached for any class missing from the map; the exception names the requested class.
          if (viewModelProvider == null) {
            throw IllegalStateException(
              "Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found."
            )
          }
          // The provider's result is cast to ViewModel, and a provider yielding some other type
          // throws ClassCastException here.
          viewModel = viewModelProvider.get() as ViewModel
        } else {
          if (viewModelProvider != null) {
            throw AssertionError(
              "Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
            )
          }
          if (creationCallback == null) {
            throw IllegalStateException(
              "Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras."
            )
          }
          viewModel = creationCallback(assistedFactory) as ViewModel
        }

        // Registered only after creation has succeeded, so a request that throws above never
        // reaches this registration.
        viewModel.addCloseable(rule::close)
        // Unchecked cast to T: if a provider returns a class other than the requested one, the
        // ClassCastException appears at the caller's use of the result, not here.
        return viewModel as T
      }
      else -> {
        // In this mode the owner must be a Context; any other object throws ClassCastException
        // here.
        val context = owner as Context
        // The lookup goes through context.applicationContext, so an activity and any other context
        // from the same application reach the same application-level dependency graph.
        val dependencyGraph =
          (ComposeSections.findComponentOfType(
            RetainedComponentEntryPoint::class.java,
            UiComponents.getApplication(context.applicationContext)
          ) as DependencyGraph).dependencyGraph
        val moduleParams = ModuleParams(dependencyGraph)
        // Returns a new RetainedComponentViewModel on each call whatever modelClass asked for; the
        // cast to T is unchecked, so a request for another class fails only where the caller uses
        // the result.
        return RetainedComponentViewModel(moduleParams) as T
      }
    }
  }
}
