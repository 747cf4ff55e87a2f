package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.RouteHistoryStore;
import app.history.TransitBookmarkStore;
import app.history.TransitHistoryStore;
import app.history.TransitSettingsManager;
import app.history.ResourceStrings;
import app.history.RouteBookMarkManager;

import inject.Provider2;

/**
 * Builds a MyDataTransitViewModel from seven providers. Each provider is read on every get().
 */
public final class MyDataTransitViewModel_Factory implements ScopedProvider {
  private final Provider2 routeHistoryManagerProvider;

  private final Provider2 routeBookMarkManagerProvider;

  private final Provider2 transitHistoryManagerProvider;

  private final Provider2 transitBookMarkManagerProvider;

  private final Provider2 generalSettingsManagerProvider;

  private final Provider2 localDataCtrlProvider;

  private final Provider2 resProvider;

  @Override
public MyDataTransitViewModel get() {
    // The order of the casts must line up with the newInstance parameters. Route history and route
    // bookmark come first, then transit history and transit bookmark, then settings, session and
    // resources. A provider stored in the wrong field compiles, but the cast fails at runtime.
    return newInstance((RouteHistoryStore) routeHistoryManagerProvider.get(), (RouteBookMarkManager) routeBookMarkManagerProvider.get(), (TransitHistoryStore) transitHistoryManagerProvider.get(), (TransitBookmarkStore) transitBookMarkManagerProvider.get(), (TransitSettingsManager) generalSettingsManagerProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resProvider.get());
  }

  public MyDataTransitViewModel_Factory(Provider2 routeHistoryManagerProvider,
      Provider2 routeBookMarkManagerProvider,
      Provider2 transitHistoryManagerProvider,
      Provider2 transitBookMarkManagerProvider,
      Provider2 generalSettingsManagerProvider,
      Provider2 localDataCtrlProvider, Provider2 resProvider) {
    this.routeHistoryManagerProvider = routeHistoryManagerProvider;
    this.routeBookMarkManagerProvider = routeBookMarkManagerProvider;
    this.transitHistoryManagerProvider = transitHistoryManagerProvider;
    this.transitBookMarkManagerProvider = transitBookMarkManagerProvider;
    this.generalSettingsManagerProvider = generalSettingsManagerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  /**
   * Static entry point. The seven providers must be passed in the same order as the constructor.
   */
  public static MyDataTransitViewModel_Factory create(
      Provider2 routeHistoryManagerProvider,
      Provider2 routeBookMarkManagerProvider,
      Provider2 transitHistoryManagerProvider,
      Provider2 transitBookMarkManagerProvider,
      Provider2 generalSettingsManagerProvider,
      Provider2 localDataCtrlProvider, Provider2 resProvider) {
    return new MyDataTransitViewModel_Factory(routeHistoryManagerProvider, routeBookMarkManagerProvider, transitHistoryManagerProvider, transitBookMarkManagerProvider, generalSettingsManagerProvider, localDataCtrlProvider, resProvider);
  }

  /**
   * Direct construction without providers. The parameter order mirrors the MyDataTransitViewModel
   * constructor, and several parameters are similar store types, so a swap is easy to miss.
   */
  public static MyDataTransitViewModel newInstance(RouteHistoryStore routeHistoryManager,
      RouteBookMarkManager routeBookMarkManager, TransitHistoryStore transitHistoryManager,
      TransitBookmarkStore transitBookMarkManager, TransitSettingsManager generalSettingsManager,
      UserSessionStore localDataCtrl, ResourceStrings res) {
    return new MyDataTransitViewModel(routeHistoryManager, routeBookMarkManager, transitHistoryManager, transitBookMarkManager, generalSettingsManager, localDataCtrl, res);
  }
}
