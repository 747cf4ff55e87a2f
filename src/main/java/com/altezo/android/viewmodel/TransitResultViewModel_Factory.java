package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.TouchAuthStatusRequester;

import app.history.AlarmStore;
import app.history.TrainAlarmStore;
import app.history.TransitSettingsManager;
import app.history.TopStationResumeStore;
import app.history.ResourceStrings;

import app.di.ScopedProvider;
import inject.Provider2;

/**
 * Builds a TransitResultViewModel from seven providers. Each get() produces a new view model.
 */
public final class TransitResultViewModel_Factory implements ScopedProvider<TransitResultViewModel> {
  private final Provider2<TouchAuthStatusRequester> useCaseProvider;

  private final Provider2<ResourceStrings> resourceProvider;

  private final Provider2<TopStationResumeStore> transitTopResumeManagerProvider;

  private final Provider2<UserSessionStore> localDataCtrlProvider;

  private final Provider2<TransitSettingsManager> generalSettingsManagerProvider;

  private final Provider2<AlarmStore> managerProvider;

  private final Provider2<TrainAlarmStore> alarmManagerProvider;

  /**
   * Each provider is stored as given. Nothing is resolved here, so a dependency that is not yet
   * available does not fail until get().
   */
  public TransitResultViewModel_Factory(Provider2<TouchAuthStatusRequester> useCaseProvider,
      Provider2<ResourceStrings> resourceProvider,
      Provider2<TopStationResumeStore> transitTopResumeManagerProvider,
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<TransitSettingsManager> generalSettingsManagerProvider,
      Provider2<AlarmStore> managerProvider, Provider2<TrainAlarmStore> alarmManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resourceProvider = resourceProvider;
    this.transitTopResumeManagerProvider = transitTopResumeManagerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.generalSettingsManagerProvider = generalSettingsManagerProvider;
    this.managerProvider = managerProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  /**
   * Every provider is queried on each call. Whether two view models share a dependency depends on
   * how that provider is scoped, not on this factory.
   */
  @Override
  public TransitResultViewModel get() {
    // The argument order must match newInstance exactly. Several parameters have distinct types,
    // but reordering the call silently changes which store fills which slot only if two types
    // coincide. Keep the sequence in step with the constructor.
    return newInstance(useCaseProvider.get(), resourceProvider.get(), transitTopResumeManagerProvider.get(), localDataCtrlProvider.get(), generalSettingsManagerProvider.get(), managerProvider.get(), alarmManagerProvider.get());
  }

  /**
   * Static entry point for the dependency graph. It is the same as calling the constructor and
   * adds no caching.
   */
  public static TransitResultViewModel_Factory create(
      Provider2<TouchAuthStatusRequester> useCaseProvider,
      Provider2<ResourceStrings> resourceProvider,
      Provider2<TopStationResumeStore> transitTopResumeManagerProvider,
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<TransitSettingsManager> generalSettingsManagerProvider,
      Provider2<AlarmStore> managerProvider, Provider2<TrainAlarmStore> alarmManagerProvider) {
    return new TransitResultViewModel_Factory(useCaseProvider, resourceProvider, transitTopResumeManagerProvider, localDataCtrlProvider, generalSettingsManagerProvider, managerProvider, alarmManagerProvider);
  }

  /**
   * Allows a view model to be built directly from resolved dependencies, for example in tests,
   * without going through providers.
   */
  public static TransitResultViewModel newInstance(TouchAuthStatusRequester useCase,
      ResourceStrings resource, TopStationResumeStore transitTopResumeManager,
      UserSessionStore localDataCtrl, TransitSettingsManager generalSettingsManager, AlarmStore manager,
      TrainAlarmStore alarmManager) {
    return new TransitResultViewModel(useCase, resource, transitTopResumeManager, localDataCtrl, generalSettingsManager, manager, alarmManager);
  }
}
