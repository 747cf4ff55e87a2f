/*
 * Assembles a SelectStationViewModel from nine providers: route and auth requesters, the session
 * store, spot and station history and bookmarks, resources, and saved places. The constructor
 * stores each provider in its own field. On every call, get() resolves all nine, casts each to its
 * parameter type and passes them to newInstance, which forwards them unchanged to the constructor.
 * create() is a static shortcut for the constructor, taking the same nine arguments in the same
 * order.
 */
package com.altezo.android.viewmodel;

import app.api.TimetableRouteRequester;
import app.api.TouchAuthRequester;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import app.history.SpotBookMarkManager;
import app.history.SpotHistory;
import app.history.StationBookMarkManager;
import app.history.StationHistory;
import javax.inject.Provider;
import app.home.place.PlaceStore;

public final class SelectStationViewModel_Factory implements ScopedProvider {
  /**
   * get() casts what useCaseProvider returns to TimetableRouteRequester, and what
   * useCaseMapProvider returns to TouchAuthRequester.
   */
  private final Provider useCaseProvider;

  private final Provider useCaseMapProvider;

  private final Provider localDataCtrlProvider;

  private final Provider spotHistoryManagerProvider;

  private final Provider spotBookMarkManagerProvider;

  private final Provider stationHistoryManagerProvider;

  private final Provider stationBookMarkManagerProvider;

  private final Provider resProvider;

  private final Provider myPlaceManagerProvider;

  public SelectStationViewModel_Factory(Provider useCaseProvider,
      Provider useCaseMapProvider, Provider localDataCtrlProvider,
      Provider spotHistoryManagerProvider, Provider spotBookMarkManagerProvider,
      Provider stationHistoryManagerProvider, Provider stationBookMarkManagerProvider,
      Provider resProvider, Provider myPlaceManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.useCaseMapProvider = useCaseMapProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.spotHistoryManagerProvider = spotHistoryManagerProvider;
    this.spotBookMarkManagerProvider = spotBookMarkManagerProvider;
    this.stationHistoryManagerProvider = stationHistoryManagerProvider;
    this.stationBookMarkManagerProvider = stationBookMarkManagerProvider;
    this.resProvider = resProvider;
    this.myPlaceManagerProvider = myPlaceManagerProvider;
  }

  @Override
  public SelectStationViewModel get() {
    // Arguments are resolved left to right, so the nine providers are called in field order. If
    // one cast fails, the remaining providers are not called for that attempt.
    return newInstance((TimetableRouteRequester) useCaseProvider.get(), (TouchAuthRequester) useCaseMapProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (SpotHistory) spotHistoryManagerProvider.get(), (SpotBookMarkManager) spotBookMarkManagerProvider.get(), (StationHistory) stationHistoryManagerProvider.get(), (StationBookMarkManager) stationBookMarkManagerProvider.get(), (ResourceStrings) resProvider.get(), (PlaceStore) myPlaceManagerProvider.get());
  }

  public static SelectStationViewModel_Factory create(Provider useCaseProvider,
      Provider useCaseMapProvider, Provider localDataCtrlProvider,
      Provider spotHistoryManagerProvider, Provider spotBookMarkManagerProvider,
      Provider stationHistoryManagerProvider, Provider stationBookMarkManagerProvider,
      Provider resProvider, Provider myPlaceManagerProvider) {
    // Arguments are positional. Swapping two raw Provider arguments here still compiles, but then
    // breaks the casts in get().
    return new SelectStationViewModel_Factory(useCaseProvider, useCaseMapProvider, localDataCtrlProvider, spotHistoryManagerProvider, spotBookMarkManagerProvider, stationHistoryManagerProvider, stationBookMarkManagerProvider, resProvider, myPlaceManagerProvider);
  }

  /**
   * Spot history and bookmarks come before the station ones, and resources come just before the
   * place store. newInstance must keep this order to match the constructor.
   */
  public static SelectStationViewModel newInstance(TimetableRouteRequester useCase,
      TouchAuthRequester useCaseMap, UserSessionStore localDataCtrl,
      SpotHistory spotHistoryManager, SpotBookMarkManager spotBookMarkManager,
      StationHistory stationHistoryManager, StationBookMarkManager stationBookMarkManager,
      ResourceStrings res, PlaceStore myPlaceManager) {
    return new SelectStationViewModel(useCase, useCaseMap, localDataCtrl, spotHistoryManager, spotBookMarkManager, stationHistoryManager, stationBookMarkManager, res, myPlaceManager);
  }
}
