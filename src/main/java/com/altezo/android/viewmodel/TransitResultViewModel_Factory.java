/*
 * Builds TransitResultViewModel instances from seven injected providers. The constructor and
 * create() only store the providers and resolve nothing. get() pulls one value from each provider
 * and passes them to newInstance, which calls the view model constructor. Callers that already
 * hold the seven objects can call newInstance directly and skip the providers.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.TouchAuthStatusRequester;

import app.history.AlarmStore;
import app.history.TrainAlarmStore;
import app.history.TransitSettingsManager;
import app.history.TopStationResumeStore;
import app.history.ResourceStrings;

import app.di.ScopedProvider;
import javax.inject.Provider;

public final class TransitResultViewModel_Factory implements ScopedProvider<TransitResultViewModel> {
  private final Provider<TouchAuthStatusRequester> useCaseProvider;

  private final Provider<ResourceStrings> resourceProvider;

  private final Provider<TopStationResumeStore> transitTopResumeManagerProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<TransitSettingsManager> generalSettingsManagerProvider;

  /**
   * This field supplies AlarmStore, and alarmManagerProvider below supplies TrainAlarmStore; they
   * are distinct types held in separate positions.
   */
  private final Provider<AlarmStore> managerProvider;

  private final Provider<TrainAlarmStore> alarmManagerProvider;

  public TransitResultViewModel_Factory(Provider<TouchAuthStatusRequester> useCaseProvider,
      Provider<ResourceStrings> resourceProvider,
      Provider<TopStationResumeStore> transitTopResumeManagerProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<TransitSettingsManager> generalSettingsManagerProvider,
      Provider<AlarmStore> managerProvider, Provider<TrainAlarmStore> alarmManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resourceProvider = resourceProvider;
    this.transitTopResumeManagerProvider = transitTopResumeManagerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.generalSettingsManagerProvider = generalSettingsManagerProvider;
    this.managerProvider = managerProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public TransitResultViewModel get() {
    // Each call asks every provider once, left to right in parameter order, and returns a new view
    // model. If a provider throws, the later providers are not asked and no view model is built.
    return newInstance(useCaseProvider.get(), resourceProvider.get(), transitTopResumeManagerProvider.get(), localDataCtrlProvider.get(), generalSettingsManagerProvider.get(), managerProvider.get(), alarmManagerProvider.get());
  }

  public static TransitResultViewModel_Factory create(
      Provider<TouchAuthStatusRequester> useCaseProvider,
      Provider<ResourceStrings> resourceProvider,
      Provider<TopStationResumeStore> transitTopResumeManagerProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<TransitSettingsManager> generalSettingsManagerProvider,
      Provider<AlarmStore> managerProvider, Provider<TrainAlarmStore> alarmManagerProvider) {
    return new TransitResultViewModel_Factory(useCaseProvider, resourceProvider, transitTopResumeManagerProvider, localDataCtrlProvider, generalSettingsManagerProvider, managerProvider, alarmManagerProvider);
  }

  public static TransitResultViewModel newInstance(TouchAuthStatusRequester useCase,
      ResourceStrings resource, TopStationResumeStore transitTopResumeManager,
      UserSessionStore localDataCtrl, TransitSettingsManager generalSettingsManager, AlarmStore manager,
      TrainAlarmStore alarmManager) {
    // Arguments reach the constructor in the order received. Adding a dependency means changing
    // the fields, both constructors' parameter lists, create(), get() and this signature together,
    // or the positions stop lining up.
    return new TransitResultViewModel(useCase, resource, transitTopResumeManager, localDataCtrl, generalSettingsManager, manager, alarmManager);
  }
}
