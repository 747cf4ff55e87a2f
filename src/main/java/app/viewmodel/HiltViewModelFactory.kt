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
  @JvmField public val mode: Int = mode

  @JvmField public val owner: Any = owner

  /**
   * Mode 0 resolves modelClass by its fully qualified name against the provider map below; any
   * other mode ignores modelClass and always returns a RetainedComponentViewModel.
   */
  override fun <T : ViewModel> create(
    modelClass: KClass<T>,
    extras: CreationExtras,
  ): T {
    // Lifecycle's desktop Factory hands the view model's KClass; the keys below are Java class names.
    val modelClass = modelClass.java
    when (mode) {
      0 -> {
        // The closeable is registered on the created view model at the end, so it is released when
        // that view model is cleared.
        val rule = RootViewModelLifecycle()
        extras.createSavedStateHandle()
        // In mode 0 the owner must be a ComponentBuilder whose params and graph are ModuleParams
        // and DependencyGraph; anything else fails here with a ClassCastException.
        val componentBuilder = owner as ComponentBuilder
        val moduleParams = componentBuilder.params as ModuleParams
        val dependencyGraph = componentBuilder.graph as DependencyGraph
        val component = ComponentModule(dependencyGraph, moduleParams)
        val entryPoint =
          ComposeSections.findComponentOfType(
            AppComponentHolder::class.java,
            component
          ) as ComponentModule

        // Keys must match Class.name exactly, package included; a view model outside this map, or
        // one that is renamed or moved without updating its key, gets a null provider and fails
        // below. The expected size is only a capacity hint.
        val viewModelProvider =
          ImmutableMap.builderWithExpectedSize<String, Any>(61)
            .put(
              "com.altezo.android.viewmodel.AccountRegisterViewModel",
              entryPoint.provider0,
            ).put(
              "com.altezo.android.viewmodel.AccountViewModel",
              entryPoint.provider1,
            ).put(
              "com.altezo.android.viewmodel.AirplaneSelectOptionViewModel",
              entryPoint.provider2,
            ).put(
              "com.altezo.android.viewmodel.AirplaneTimeTableDetailModel",
              entryPoint.provider3,
            ).put(
              "com.altezo.android.viewmodel.AirplaneTimetableViewModel",
              entryPoint.provider4,
            ).put(
              "com.altezo.android.viewmodel.BookmarkDetailViewModel",
              entryPoint.provider5,
            ).put(
              "com.altezo.android.viewmodel.CacheApiViewModel",
              entryPoint.provider6,
            ).put(
              "com.altezo.android.viewmodel.CampaignViewModel",
              entryPoint.provider7,
            ).put(
              "com.altezo.android.viewmodel.CommuteFareViewModel",
              entryPoint.provider8,
            ).put(
              "com.altezo.android.viewmodel.CommuteSettingViewModel",
              entryPoint.provider9,
            ).put(
              "com.altezo.android.viewmodel.CommuteTicketViewModel",
              entryPoint.provider10,
            ).put(
              "com.altezo.android.viewmodel.CountdownViewModel",
              entryPoint.provider11,
            ).put(
              "com.altezo.android.viewmodel.FacilityNearPageViewModel",
              entryPoint.provider12,
            ).put(
              "com.altezo.android.viewmodel.GeoCoderViewModel",
              entryPoint.provider13,
            ).put(
              "com.altezo.android.viewmodel.HomePlaceViewModel",
              entryPoint.provider14,
            ).put(
              "com.altezo.android.viewmodel.HowToCancelModel",
              entryPoint.provider15,
            ).put(
              "com.altezo.android.viewmodel.IntroPremiumFeaturesViewModel",
              entryPoint.provider16,
            ).put(
              "com.altezo.android.viewmodel.BriraRelDetailViewModel",
              entryPoint.provider17,
            ).put(
              "com.altezo.android.viewmodel.BriraRelListViewModel",
              entryPoint.provider18,
            ).put(
              "com.altezo.android.viewmodel.BriraRelMyLocationViewModel",
              entryPoint.provider19,
            ).put(
              "com.altezo.android.viewmodel.BriraRelTransitLocationViewModel",
              entryPoint.provider20,
            ).put(
              "com.altezo.android.viewmodel.MainTabHostViewModel",
              entryPoint.provider21,
            ).put(
              "com.altezo.android.viewmodel.MapAmenitiesModel",
              entryPoint.provider22,
            ).put(
              "com.altezo.android.viewmodel.MapNearlySpotViewModel",
              entryPoint.provider23,
            ).put(
              "com.altezo.android.viewmodel.MapSearchStationViewModel",
              entryPoint.provider24,
            ).put(
              "com.altezo.android.viewmodel.MapViewModel",
              entryPoint.provider25,
            ).put(
              "com.altezo.android.viewmodel.MyDataStationViewModel",
              entryPoint.provider26,
            ).put(
              "com.altezo.android.viewmodel.MyDataTrafficViewModel",
              entryPoint.provider27,
            ).put(
              "com.altezo.android.viewmodel.MyDataTransitViewModel",
              entryPoint.provider28,
            ).put(
              "com.altezo.android.viewmodel.MyDataViewModel",
              entryPoint.provider29,
            ).put(
              "com.altezo.android.viewmodel.NoticeTrafficViewModel",
              entryPoint.provider30,
            ).put(
              "com.altezo.android.viewmodel.NoticeViewModel",
              entryPoint.provider31,
            ).put(
              "com.altezo.android.viewmodel.PriceDetailViewModel",
              entryPoint.provider32,
            ).put(
              "com.altezo.android.viewmodel.ReportSelectDirectionViewModel",
              entryPoint.provider33,
            ).put(
              "com.altezo.android.viewmodel.ReportSelectStationViewModel",
              entryPoint.provider34,
            ).put(
              "com.altezo.android.viewmodel.ReportViewModel",
              entryPoint.provider35,
            ).put(
              "com.altezo.android.viewmodel.SearchSpotViewModel",
              entryPoint.provider36,
            ).put(
              "com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel",
              entryPoint.provider37,
            ).put(
              "com.altezo.android.viewmodel.SelectRouteViewModel",
              entryPoint.provider38,
            ).put(
              "com.altezo.android.viewmodel.SelectStationViewModel",
              entryPoint.provider39,
            ).put(
              "com.altezo.android.viewmodel.SentReportViewModel",
              entryPoint.provider40,
            ).put(
              "com.altezo.android.viewmodel.SharedViewModel",
              entryPoint.provider41,
            ).put(
              "com.altezo.android.viewmodel.TorvofenTicketFareViewModel",
              entryPoint.provider42,
            ).put(
              "com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel",
              entryPoint.provider43,
            ).put(
              "com.altezo.android.viewmodel.TorvofenTimetableViewModel",
              entryPoint.provider44,
            ).put(
              "com.altezo.android.ui.splash.SplashViewModel",
              entryPoint.provider45,
            ).put(
              "com.altezo.android.viewmodel.BrisavioViewModel",
              entryPoint.provider46,
            ).put(
              "com.altezo.android.viewmodel.SupportRegistrationViewModel",
              entryPoint.provider47,
            ).put(
              "com.altezo.android.viewmodel.SupportViewModel",
              entryPoint.provider48,
            ).put(
              "com.altezo.android.viewmodel.TicketRegisterViewModel",
              entryPoint.provider49,
            ).put(
              "com.altezo.android.viewmodel.TimetableSelectStationViewModel",
              entryPoint.provider50,
            ).put(
              "com.altezo.android.viewmodel.TimetableViewModel",
              entryPoint.provider51,
            ).put(
              "com.altezo.android.viewmodel.TrafficViewModel",
              entryPoint.provider52,
            ).put(
              "com.altezo.android.viewmodel.TransitAlarmViewModel",
              entryPoint.provider53,
            ).put(
              "com.altezo.android.viewmodel.TransitBoardViewModel",
              entryPoint.provider54,
            ).put(
              "com.altezo.android.viewmodel.TransitResultPageViewModel",
              entryPoint.provider55,
            ).put(
              "com.altezo.android.viewmodel.TransitResultViewModel",
              entryPoint.provider56,
            ).put(
              "com.altezo.android.viewmodel.TransitSettingViewModel",
              entryPoint.provider57,
            ).put(
              "com.altezo.android.viewmodel.TransitSummaryViewModel",
              entryPoint.provider58,
            ).put(
              "com.altezo.android.viewmodel.TransitViewModel",
              entryPoint.provider59,
            ).put(
              "com.altezo.android.viewmodel.WithdrawnViewModel",
              entryPoint.provider60,
            ).build()[modelClass.name] as Provider2?
        val creationCallback = extras[ViewModelFactory.CREATION_CALLBACK_KEY] as Function1<Any, ViewModel?>?
        val appEntryPoint =
          ComposeSections.findComponentOfType(
            AppComponentHolder::class.java,
            component
          ) as ComponentModule

        // No view model is registered for assisted injection
        val viewModels = ImmutableMap.of<String, Any>()
        // Always null here because the assisted map is empty, so only the first branch can run.
        val assistedFactory = viewModels[modelClass.name]
        var viewModel: ViewModel

        // Without an assisted factory, a creation callback in the extras is treated as a
        // misconfiguration and rejected before the provider lookup is checked.
        if (assistedFactory == null) {
          if (creationCallback != null) {
            throw IllegalStateException(
              "Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel."
            )
          }
          if (viewModelProvider == null) {
            throw IllegalStateException(
              "Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found."
            )
          }
          // A fresh instance is taken from the provider each time create is called; reuse across
          // calls depends on the ViewModelStore, not on this factory.
          viewModel = viewModelProvider.get() as ViewModel
        } else {
          // A class bound both as a plain and as an assisted view model is treated as an internal
          // inconsistency, hence AssertionError rather than IllegalStateException.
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
          // The callback receives the assisted factory and must return the view model instance.
          viewModel = creationCallback(assistedFactory) as ViewModel
        }

        // Registered on the view model before it is returned, on both branches, so the closeable's
        // lifetime follows the view model's.
        viewModel.addCloseable(rule::close)
        // Unchecked cast; a provider registered under the wrong key would only show up as a
        // ClassCastException at the call site.
        return viewModel as T
      }
      else -> {
        // In any non-zero mode the owner must be a Context; its application context is what
        // resolves the retained entry point, so an activity's lifetime is not what matters here.
        val context = owner as Context
        val dependencyGraph =
          (ComposeSections.findComponentOfType(
            RetainedComponentEntryPoint::class.java,
            UiComponents.getApplication(context.applicationContext)
          ) as DependencyGraph).dependencyGraph
        val moduleParams = ModuleParams(dependencyGraph)
        return RetainedComponentViewModel(moduleParams) as T
      }
    }
  }
}
