/*
 * Builds a BriraRelTransitLocationViewModel. get() pulls one value from each of the six stored
 * providers and passes them, in the same order, to newInstance, which calls the view model
 * constructor. create() wraps the constructor, and newInstance() lets a caller build the view
 * model from objects it already holds.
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
 * Builds a BriraRelTransitLocationViewModel. It takes the same six dependencies as the
 * my-location factory, so the two must change together if the constructors diverge.
 */
public final class BriraRelTransitLocationViewModel_Factory implements ScopedProvider<BriraRelTransitLocationViewModel> {
  /**
   * These are providers, not values, so resolving a dependency is put off until each get() call.
   */
  private final Provider<TouchAuthStatusRequester> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  private final Provider<TransitSettingsManager> managerProvider;

  private final Provider<TrainAlarmStore> alarmManagerProvider;

  private final Provider<PlaceStore> myPlaceManagerProvider;

  @Override
  public BriraRelTransitLocationViewModel get() {
    // The six get() calls run left to right as written, which is the order to keep in mind if a
    // provider has side effects.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), resProvider.get(), managerProvider.get(), alarmManagerProvider.get(), myPlaceManagerProvider.get());
  }

  public BriraRelTransitLocationViewModel_Factory(
      Provider<TouchAuthStatusRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider, Provider<ResourceStrings> resProvider,
      Provider<TransitSettingsManager> managerProvider, Provider<TrainAlarmStore> alarmManagerProvider,
      Provider<PlaceStore> myPlaceManagerProvider) {
    // Nothing is validated here; a null provider passes silently and fails only when get() calls
    // it.
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
    this.managerProvider = managerProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.myPlaceManagerProvider = myPlaceManagerProvider;
  }

  public static BriraRelTransitLocationViewModel_Factory create(
      Provider<TouchAuthStatusRequester> useCaseProvider, Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider, Provider<TransitSettingsManager> managerProvider,
      Provider<TrainAlarmStore> alarmManagerProvider, Provider<PlaceStore> myPlaceManagerProvider) {
    // A fresh factory is made on every call; none is cached.
    return new BriraRelTransitLocationViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider, managerProvider, alarmManagerProvider, myPlaceManagerProvider);
  }

  public static BriraRelTransitLocationViewModel newInstance(TouchAuthStatusRequester useCase,
                                                                   UserSessionStore localDataCtrl, ResourceStrings res, TransitSettingsManager manager,
                                                                   TrainAlarmStore alarmManager, PlaceStore myPlaceManager) {
    // Values are matched by position, and since each declared type is distinct, a swapped pair
    // normally fails to compile.
    return new BriraRelTransitLocationViewModel(useCase, localDataCtrl, res, manager, alarmManager, myPlaceManager);
  }
}
