/*
 * Builds a MyDataStationViewModel from six dependencies: history and bookmark objects for both
 * spots and stations, plus UserSessionStore and ResourceStrings. The constructor stores one
 * provider for each; get() resolves all six and passes them to newInstance, which calls the view
 * model constructor. create() makes a new factory per call, and newInstance() builds the view
 * model from objects the caller already holds.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import app.history.SpotBookMarkManager;
import app.history.SpotHistory;
import app.history.StationBookMarkManager;
import app.history.StationHistory;
import javax.inject.Provider;

public final class MyDataStationViewModel_Factory implements ScopedProvider<MyDataStationViewModel> {
  /**
   * These fields hold providers, not values, so no history or bookmark object is resolved until
   * get() runs.
   */
  private final Provider<SpotHistory> spotHistoryManagerProvider;

  private final Provider<SpotBookMarkManager> spotBookMarkManagerProvider;

  private final Provider<StationHistory> stationHistoryManagerProvider;

  private final Provider<StationBookMarkManager> stationBookMarkManagerProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  @Override
  public MyDataStationViewModel get() {
    // The six providers are asked left to right, spot history first and ResourceStrings last, and
    // each value fills the constructor slot in the same position.
    return newInstance(spotHistoryManagerProvider.get(), spotBookMarkManagerProvider.get(), stationHistoryManagerProvider.get(), stationBookMarkManagerProvider.get(), localDataCtrlProvider.get(), resProvider.get());
  }

  public MyDataStationViewModel_Factory(Provider<SpotHistory> spotHistoryManagerProvider,
                                        Provider<SpotBookMarkManager> spotBookMarkManagerProvider,
                                        Provider<StationHistory> stationHistoryManagerProvider,
                                        Provider<StationBookMarkManager> stationBookMarkManagerProvider,
                                        Provider<UserSessionStore> localDataCtrlProvider,
                                        Provider<ResourceStrings> resProvider) {
    // No provider is checked for null here; a null one fails only later, inside get().
    this.spotHistoryManagerProvider = spotHistoryManagerProvider;
    this.spotBookMarkManagerProvider = spotBookMarkManagerProvider;
    this.stationHistoryManagerProvider = stationHistoryManagerProvider;
    this.stationBookMarkManagerProvider = stationBookMarkManagerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  public static MyDataStationViewModel_Factory create(
      Provider<SpotHistory> spotHistoryManagerProvider,
      Provider<SpotBookMarkManager> spotBookMarkManagerProvider,
      Provider<StationHistory> stationHistoryManagerProvider,
      Provider<StationBookMarkManager> stationBookMarkManagerProvider,
      Provider<UserSessionStore> localDataCtrlProvider, Provider<ResourceStrings> resProvider) {
    // Every call returns a new factory; only the key factories share one instance.
    return new MyDataStationViewModel_Factory(spotHistoryManagerProvider, spotBookMarkManagerProvider, stationHistoryManagerProvider, stationBookMarkManagerProvider, localDataCtrlProvider, resProvider);
  }

  public static MyDataStationViewModel newInstance(SpotHistory spotHistory,
      SpotBookMarkManager spotBookMark, StationHistory stationHistory,
      StationBookMarkManager stationBookMark, UserSessionStore localDataCtrl, ResourceStrings res) {
    // The six declared types all differ, so passing a station object in a spot slot is normally
    // caught at compile time.
    return new MyDataStationViewModel(spotHistory, spotBookMark, stationHistory, stationBookMark, localDataCtrl, res);
  }
}
