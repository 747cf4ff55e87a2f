/*
 * Builds a MapNearlySpotViewModel from three providers. get() resolves each one and forwards the
 * values to newInstance, which calls the view model constructor. create() builds the factory, and
 * newInstance() builds the view model from ready objects.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import app.history.SpotHistory;
import javax.inject.Provider;

public final class MapNearlySpotViewModel_Factory implements ScopedProvider<MapNearlySpotViewModel> {
  private final Provider<ResourceStrings> resProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<SpotHistory> spotHistoryManagerProvider;

  @Override
  public MapNearlySpotViewModel get() {
    // Unlike the map factories, ResourceStrings comes first here, so the argument order follows
    // this view model's own constructor.
    return newInstance(resProvider.get(), localDataCtrlProvider.get(), spotHistoryManagerProvider.get());
  }

  public MapNearlySpotViewModel_Factory(Provider<ResourceStrings> resProvider,
                                        Provider<UserSessionStore> localDataCtrlProvider,
                                        Provider<SpotHistory> spotHistoryManagerProvider) {
    // Providers are kept as passed, with no null check, so a null one fails only once get() runs.
    this.resProvider = resProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.spotHistoryManagerProvider = spotHistoryManagerProvider;
  }

  public static MapNearlySpotViewModel_Factory create(Provider<ResourceStrings> resProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<SpotHistory> spotHistoryManagerProvider) {
    return new MapNearlySpotViewModel_Factory(resProvider, localDataCtrlProvider, spotHistoryManagerProvider);
  }

  public static MapNearlySpotViewModel newInstance(ResourceStrings res,
      UserSessionStore localDataCtrl, SpotHistory spotHistory) {
    return new MapNearlySpotViewModel(res, localDataCtrl, spotHistory);
  }
}
