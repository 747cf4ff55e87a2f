/*
 * Assembles TransitViewModel objects from seven providers covering auth status, the session store,
 * top-station resume data, transit settings, resource strings, saved places and train alarms.
 * Nothing is resolved when the factory is built. get() pulls each provider once and hands the
 * results to newInstance, which callers holding ready-made objects can call directly.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.TouchAuthStatusRequester;

import app.history.TopStationResumeStore;
import app.history.TransitSettingsManager;
import app.history.ResourceStrings;
import app.history.TrainAlarmStore;

import app.home.place.PlaceStore;

import app.di.ScopedProvider;
import javax.inject.Provider;

public final class TransitViewModel_Factory implements ScopedProvider<TransitViewModel> {
  private final Provider<TouchAuthStatusRequester> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<TopStationResumeStore> transitTopResumeManagerProvider;

  /**
   * Here managerProvider supplies TransitSettingsManager, while alarmManagerProvider below
   * supplies TrainAlarmStore.
   */
  private final Provider<TransitSettingsManager> managerProvider;

  private final Provider<ResourceStrings> providerProvider;

  private final Provider<PlaceStore> myPlaceManagerProvider;

  private final Provider<TrainAlarmStore> alarmManagerProvider;

  public TransitViewModel_Factory(Provider<TouchAuthStatusRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<TopStationResumeStore> transitTopResumeManagerProvider,
      Provider<TransitSettingsManager> managerProvider, Provider<ResourceStrings> providerProvider,
      Provider<PlaceStore> myPlaceManagerProvider,
      Provider<TrainAlarmStore> alarmManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.transitTopResumeManagerProvider = transitTopResumeManagerProvider;
    this.managerProvider = managerProvider;
    this.providerProvider = providerProvider;
    this.myPlaceManagerProvider = myPlaceManagerProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public TransitViewModel get() {
    // Each call resolves all seven providers once, left to right, and builds a new view model. An
    // exception from any provider stops the call before the view model is created.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), transitTopResumeManagerProvider.get(), managerProvider.get(), providerProvider.get(), myPlaceManagerProvider.get(), alarmManagerProvider.get());
  }

  public static TransitViewModel_Factory create(
      Provider<TouchAuthStatusRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<TopStationResumeStore> transitTopResumeManagerProvider,
      Provider<TransitSettingsManager> managerProvider, Provider<ResourceStrings> providerProvider,
      Provider<PlaceStore> myPlaceManagerProvider, Provider<TrainAlarmStore> alarmManagerProvider) {
    return new TransitViewModel_Factory(useCaseProvider, localDataCtrlProvider, transitTopResumeManagerProvider, managerProvider, providerProvider, myPlaceManagerProvider, alarmManagerProvider);
  }

  public static TransitViewModel newInstance(TouchAuthStatusRequester useCase,
      UserSessionStore localDataCtrl, TopStationResumeStore transitTopResumeManager,
      TransitSettingsManager manager, ResourceStrings provider, PlaceStore myPlaceManager,
      TrainAlarmStore alarmManager) {
    // Values reach the TransitViewModel constructor in exactly this order. Every parameter has a
    // different type, so a mismatch between this order and the constructor shows up at compile
    // time.
    return new TransitViewModel(useCase, localDataCtrl, transitTopResumeManager, manager, provider, myPlaceManager, alarmManager);
  }
}
