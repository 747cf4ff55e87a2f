/*
 * Assembles a HomePlaceViewModel from six dependencies: an auth requester, the session store, spot
 * and station histories, resource strings and a place store. Each comes from its own javax.inject
 * provider, held since construction. get() pulls one value from each and hands them to
 * newInstance(), which only calls the view model constructor.
 */
package com.altezo.android.viewmodel;

import app.api.TouchAuthRequester;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.SpotHistory;
import app.history.StationHistory;
import app.history.ResourceStrings;

import app.home.place.PlaceStore;

import javax.inject.Provider;

public final class HomePlaceViewModel_Factory implements ScopedProvider<HomePlaceViewModel> {
  private final Provider<TouchAuthRequester> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  /**
   * Spot and station histories are separate providers of different types. They reach the view
   * model as the third and fourth arguments, spot first.
   */
  private final Provider<SpotHistory> spotHistoryManagerProvider;

  private final Provider<StationHistory> stationHistoryManagerProvider;

  private final Provider<ResourceStrings> resProvider;

  private final Provider<PlaceStore> myPlaceManagerProvider;

  public HomePlaceViewModel_Factory(Provider<TouchAuthRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<SpotHistory> spotHistoryManagerProvider,
      Provider<StationHistory> stationHistoryManagerProvider,
      Provider<ResourceStrings> resProvider,
      Provider<PlaceStore> myPlaceManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.spotHistoryManagerProvider = spotHistoryManagerProvider;
    this.stationHistoryManagerProvider = stationHistoryManagerProvider;
    this.resProvider = resProvider;
    this.myPlaceManagerProvider = myPlaceManagerProvider;
  }

  @Override
  public HomePlaceViewModel get() {
    // Providers are called in argument order, each once per call, and a new view model is returned
    // every time; nothing is cached between calls.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), spotHistoryManagerProvider.get(), stationHistoryManagerProvider.get(), resProvider.get(), myPlaceManagerProvider.get());
  }

  public static HomePlaceViewModel_Factory create(
      Provider<TouchAuthRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<SpotHistory> spotHistoryManagerProvider,
      Provider<StationHistory> stationHistoryManagerProvider,
      Provider<ResourceStrings> resProvider,
      Provider<PlaceStore> myPlaceManagerProvider) {
    return new HomePlaceViewModel_Factory(useCaseProvider, localDataCtrlProvider, spotHistoryManagerProvider, stationHistoryManagerProvider, resProvider, myPlaceManagerProvider);
  }

  /**
   * Usable directly when all six values are already available. The arguments go to the constructor
   * unchanged and in the same order.
   */
  public static HomePlaceViewModel newInstance(TouchAuthRequester useCase,
      UserSessionStore localDataCtrl, SpotHistory spotHistoryManager,
      StationHistory stationHistoryManager, ResourceStrings res, PlaceStore myPlaceManager) {
    return new HomePlaceViewModel(useCase, localDataCtrl, spotHistoryManager, stationHistoryManager, res, myPlaceManager);
  }
}
