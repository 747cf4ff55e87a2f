/*
 * Builds TimetableSelectStationViewModel instances from seven Provider handles stored by the
 * constructor. Each get() asks every provider for a value, left to right in field order, and
 * passes the seven results to newInstance, which calls the view model constructor. create() wraps
 * the factory constructor so wiring code can build the factory from a static method. The fields
 * are final and only read, so one factory can be reused for any number of get() calls.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.history.ResourceStrings;
import app.history.StationBookMarkManager;
import app.history.StationHistory;
import app.home.place.PlaceStore;
import app.api.TimetableRouteRequester;
import app.api.TouchAuthRequester;

public final class TimetableSelectStationViewModel_Factory implements Factory<TimetableSelectStationViewModel> {
  private final Provider<TimetableRouteRequester> useCaseProvider;

  /**
   * Two separate requester providers are kept: useCaseProvider yields a TimetableRouteRequester
   * and useCaseMapProvider yields a TouchAuthRequester. They reach the view model as its first and
   * second arguments.
   */
  private final Provider<TouchAuthRequester> useCaseMapProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<StationHistory> stationHistoryManagerProvider;

  private final Provider<StationBookMarkManager> stationBookMarkManagerProvider;

  private final Provider<PlaceStore> myPlaceManagerProvider;

  private final Provider<ResourceStrings> resProvider;

  public TimetableSelectStationViewModel_Factory(Provider<TimetableRouteRequester> useCaseProvider,
      Provider<TouchAuthRequester> useCaseMapProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<StationHistory> stationHistoryManagerProvider,
      Provider<StationBookMarkManager> stationBookMarkManagerProvider,
      Provider<PlaceStore> myPlaceManagerProvider,
      Provider<ResourceStrings> resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.useCaseMapProvider = useCaseMapProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.stationHistoryManagerProvider = stationHistoryManagerProvider;
    this.stationBookMarkManagerProvider = stationBookMarkManagerProvider;
    this.myPlaceManagerProvider = myPlaceManagerProvider;
    this.resProvider = resProvider;
  }

  @Override
  public TimetableSelectStationViewModel get() {
    // Makes seven provider calls per get(). A provider that throws aborts the call before the view
    // model constructor runs, so no partial instance is returned.
    return newInstance(useCaseProvider.get(), useCaseMapProvider.get(), localDataCtrlProvider.get(), stationHistoryManagerProvider.get(), stationBookMarkManagerProvider.get(), myPlaceManagerProvider.get(), resProvider.get());
  }

  public static TimetableSelectStationViewModel_Factory create(
      Provider<TimetableRouteRequester> useCaseProvider,
      Provider<TouchAuthRequester> useCaseMapProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<StationHistory> stationHistoryManagerProvider,
      Provider<StationBookMarkManager> stationBookMarkManagerProvider,
      Provider<PlaceStore> myPlaceManagerProvider,
      Provider<ResourceStrings> resProvider) {
    return new TimetableSelectStationViewModel_Factory(useCaseProvider, useCaseMapProvider, localDataCtrlProvider, stationHistoryManagerProvider, stationBookMarkManagerProvider, myPlaceManagerProvider, resProvider);
  }

  /**
   * Parameter order must stay in step with both get() and the view model constructor, because each
   * dependency is passed by position.
   */
  public static TimetableSelectStationViewModel newInstance(TimetableRouteRequester useCase,
      TouchAuthRequester useCaseMap, UserSessionStore localDataCtrl,
      StationHistory stationHistoryManager, StationBookMarkManager stationBookMarkManager,
      PlaceStore myPlaceManager, ResourceStrings res) {
    return new TimetableSelectStationViewModel(useCase, useCaseMap, localDataCtrl, stationHistoryManager, stationBookMarkManager, myPlaceManager, res);
  }
}
