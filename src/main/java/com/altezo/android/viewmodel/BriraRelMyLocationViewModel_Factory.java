/*
 * Wires six dependencies into a BriraRelMyLocationViewModel. The constructor keeps the providers,
 * and get() resolves them and passes the values to newInstance, which calls the view model
 * constructor. The static create() builds the factory, while the static newInstance() builds the
 * view model from objects the caller already has, with no providers involved.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import app.history.TrainAlarmStore;
import app.history.TransitSettingsManager;
import javax.inject.Provider;
import app.home.place.PlaceStore;
import app.api.TouchAuthStatusRequester;

/**
 * Builds a BriraRelMyLocationViewModel from six providers. Each call to get() asks every
 * provider again, so whether dependencies are shared depends on how each provider is scoped.
 */
public final class BriraRelMyLocationViewModel_Factory implements ScopedProvider<BriraRelMyLocationViewModel> {
  /**
   * Each field holds a provider, not a value, so nothing is resolved until get() runs.
   */
  private final Provider<TouchAuthStatusRequester> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  private final Provider<TransitSettingsManager> managerProvider;

  private final Provider<TrainAlarmStore> alarmManagerProvider;

  private final Provider<PlaceStore> myPlaceManagerProvider;

  @Override
  public BriraRelMyLocationViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in the order written
    // here; that order matters only if a provider's get() has side effects.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), resProvider.get(), managerProvider.get(), alarmManagerProvider.get(), myPlaceManagerProvider.get());
  }

  public BriraRelMyLocationViewModel_Factory(Provider<TouchAuthStatusRequester> useCaseProvider,
                                                   Provider<UserSessionStore> localDataCtrlProvider, Provider<ResourceStrings> resProvider,
                                                   Provider<TransitSettingsManager> managerProvider, Provider<TrainAlarmStore> alarmManagerProvider,
                                                   Provider<PlaceStore> myPlaceManagerProvider) {
    // The providers are stored as given, with no null check; a null one fails only later, as a
    // NullPointerException inside get().
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
    this.managerProvider = managerProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.myPlaceManagerProvider = myPlaceManagerProvider;
  }

  public static BriraRelMyLocationViewModel_Factory create(
      Provider<TouchAuthStatusRequester> useCaseProvider, Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider, Provider<TransitSettingsManager> managerProvider,
      Provider<TrainAlarmStore> alarmManagerProvider, Provider<PlaceStore> myPlaceManagerProvider) {
    // Returns a new factory on every call, unlike the key factories, which all hand out one shared
    // instance.
    return new BriraRelMyLocationViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider, managerProvider, alarmManagerProvider, myPlaceManagerProvider);
  }

  public static BriraRelMyLocationViewModel newInstance(TouchAuthStatusRequester useCase,
                                                              UserSessionStore localDataCtrl, ResourceStrings res, TransitSettingsManager manager,
                                                              TrainAlarmStore alarmManager, PlaceStore myPlaceManager) {
    // Arguments match by position; the six declared types all differ, so a reordering is usually
    // caught at compile time.
    return new BriraRelMyLocationViewModel(useCase, localDataCtrl, res, manager, alarmManager, myPlaceManager);
  }
}
