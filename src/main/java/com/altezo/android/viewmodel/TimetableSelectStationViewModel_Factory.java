package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import inject.Provider2;
import app.history.ResourceStrings;
import app.history.StationBookMarkManager;
import app.history.StationHistory;
import app.home.place.PlaceStore;
import app.api.TimetableRouteRequester;
import app.api.TouchAuthRequester;

/**
 * Builds a TimetableSelectStationViewModel from seven providers. Two of the request types differ,
 * TimetableRouteRequester and TouchAuthRequester, so an order mix-up there would fail to compile.
 * Swapping fields of the same type would not.
 */
public final class TimetableSelectStationViewModel_Factory implements Factory<TimetableSelectStationViewModel> {
  private final Provider2<TimetableRouteRequester> useCaseProvider;

  private final Provider2<TouchAuthRequester> useCaseMapProvider;

  private final Provider2<UserSessionStore> localDataCtrlProvider;

  private final Provider2<StationHistory> stationHistoryManagerProvider;

  private final Provider2<StationBookMarkManager> stationBookMarkManagerProvider;

  private final Provider2<PlaceStore> myPlaceManagerProvider;

  private final Provider2<ResourceStrings> resProvider;

  public TimetableSelectStationViewModel_Factory(Provider2<TimetableRouteRequester> useCaseProvider,
      Provider2<TouchAuthRequester> useCaseMapProvider,
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<StationHistory> stationHistoryManagerProvider,
      Provider2<StationBookMarkManager> stationBookMarkManagerProvider,
      Provider2<PlaceStore> myPlaceManagerProvider,
      Provider2<ResourceStrings> resProvider) {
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
    return newInstance(useCaseProvider.get(), useCaseMapProvider.get(), localDataCtrlProvider.get(), stationHistoryManagerProvider.get(), stationBookMarkManagerProvider.get(), myPlaceManagerProvider.get(), resProvider.get());
  }

  /**
   * Returns a new factory around the given providers.
   */
  public static TimetableSelectStationViewModel_Factory create(
      Provider2<TimetableRouteRequester> useCaseProvider,
      Provider2<TouchAuthRequester> useCaseMapProvider,
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<StationHistory> stationHistoryManagerProvider,
      Provider2<StationBookMarkManager> stationBookMarkManagerProvider,
      Provider2<PlaceStore> myPlaceManagerProvider,
      Provider2<ResourceStrings> resProvider) {
    return new TimetableSelectStationViewModel_Factory(useCaseProvider, useCaseMapProvider, localDataCtrlProvider, stationHistoryManagerProvider, stationBookMarkManagerProvider, myPlaceManagerProvider, resProvider);
  }

  /**
   * Constructs directly; the parameter order mirrors get().
   */
  public static TimetableSelectStationViewModel newInstance(TimetableRouteRequester useCase,
      TouchAuthRequester useCaseMap, UserSessionStore localDataCtrl,
      StationHistory stationHistoryManager, StationBookMarkManager stationBookMarkManager,
      PlaceStore myPlaceManager, ResourceStrings res) {
    return new TimetableSelectStationViewModel(useCase, useCaseMap, localDataCtrl, stationHistoryManager, stationBookMarkManager, myPlaceManager, res);
  }
}
