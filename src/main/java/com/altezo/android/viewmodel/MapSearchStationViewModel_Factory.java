/*
 * Builds a MapSearchStationViewModel from four providers, one of them for StationHistory. The
 * constructor stores them; get() resolves all four and passes the values to newInstance, which
 * calls the view model constructor in the same order. create() returns a new factory on each call,
 * and newInstance() lets a caller supply the four objects directly.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import app.history.StationHistory;
import javax.inject.Provider;
import app.api.TouchAuthRequester;

public final class MapSearchStationViewModel_Factory implements ScopedProvider<MapSearchStationViewModel> {
  private final Provider<TouchAuthRequester> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  private final Provider<StationHistory> stationHistoryManagerProvider;

  @Override
  public MapSearchStationViewModel get() {
    // The four providers are called left to right as written; reordering them changes only the
    // order of any side effects, not which argument each value fills.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), resProvider.get(), stationHistoryManagerProvider.get());
  }

  public MapSearchStationViewModel_Factory(Provider<TouchAuthRequester> useCaseProvider,
                                           Provider<UserSessionStore> localDataCtrlProvider, Provider<ResourceStrings> resProvider,
                                           Provider<StationHistory> stationHistoryManagerProvider) {
    // The constructor stores the providers without validation; a null provider surfaces as a
    // NullPointerException in get().
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
    this.stationHistoryManagerProvider = stationHistoryManagerProvider;
  }

  public static MapSearchStationViewModel_Factory create(
      Provider<TouchAuthRequester> useCaseProvider, Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider, Provider<StationHistory> stationHistoryManagerProvider) {
    return new MapSearchStationViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider, stationHistoryManagerProvider);
  }

  public static MapSearchStationViewModel newInstance(TouchAuthRequester useCase,
                                                      UserSessionStore localDataCtrl, ResourceStrings res, StationHistory stationHistory) {
    // The four declared types differ, so a swapped argument usually fails to compile; adding a
    // dependency means editing the fields, the constructor, create(), get() and this method
    // together.
    return new MapSearchStationViewModel(useCase, localDataCtrl, res, stationHistory);
  }
}
