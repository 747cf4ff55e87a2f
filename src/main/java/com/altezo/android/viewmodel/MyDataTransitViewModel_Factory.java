/*
 * Creates MyDataTransitViewModel objects for dependency injection from seven javax.inject.Provider
 * references that are set once in the constructor. Each get() call reads every provider once,
 * casts the values to the route, transit, settings, session and resource types, and passes them to
 * newInstance, which calls the view model constructor. The create method and the constructor take
 * the same seven providers in the same order. newInstance can be used directly when the
 * dependencies already exist.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.RouteHistoryStore;
import app.history.TransitBookmarkStore;
import app.history.TransitHistoryStore;
import app.history.TransitSettingsManager;
import app.history.ResourceStrings;
import app.history.RouteBookMarkManager;

import javax.inject.Provider;

public final class MyDataTransitViewModel_Factory implements ScopedProvider {
  private final Provider routeHistoryManagerProvider;

  private final Provider routeBookMarkManagerProvider;

  private final Provider transitHistoryManagerProvider;

  private final Provider transitBookMarkManagerProvider;

  /**
   * Its value is cast to TransitSettingsManager in get() and becomes the fifth argument of
   * newInstance.
   */
  private final Provider generalSettingsManagerProvider;

  private final Provider localDataCtrlProvider;

  private final Provider resProvider;

  @Override
public MyDataTransitViewModel get() {
    // The casts on the raw providers' results are checked only at run time, so a provider bound to
    // another type throws ClassCastException here. The seven values must stay in newInstance's
    // parameter order, since two pairs fill similar history and bookmark roles.
    return newInstance((RouteHistoryStore) routeHistoryManagerProvider.get(), (RouteBookMarkManager) routeBookMarkManagerProvider.get(), (TransitHistoryStore) transitHistoryManagerProvider.get(), (TransitBookmarkStore) transitBookMarkManagerProvider.get(), (TransitSettingsManager) generalSettingsManagerProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resProvider.get());
  }

  public MyDataTransitViewModel_Factory(Provider routeHistoryManagerProvider,
      Provider routeBookMarkManagerProvider,
      Provider transitHistoryManagerProvider,
      Provider transitBookMarkManagerProvider,
      Provider generalSettingsManagerProvider,
      Provider localDataCtrlProvider, Provider resProvider) {
    this.routeHistoryManagerProvider = routeHistoryManagerProvider;
    this.routeBookMarkManagerProvider = routeBookMarkManagerProvider;
    this.transitHistoryManagerProvider = transitHistoryManagerProvider;
    this.transitBookMarkManagerProvider = transitBookMarkManagerProvider;
    this.generalSettingsManagerProvider = generalSettingsManagerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  public static MyDataTransitViewModel_Factory create(
      Provider routeHistoryManagerProvider,
      Provider routeBookMarkManagerProvider,
      Provider transitHistoryManagerProvider,
      Provider transitBookMarkManagerProvider,
      Provider generalSettingsManagerProvider,
      Provider localDataCtrlProvider, Provider resProvider) {
    // Only passes the providers to the constructor; no provider is read until get() runs.
    return new MyDataTransitViewModel_Factory(routeHistoryManagerProvider, routeBookMarkManagerProvider, transitHistoryManagerProvider, transitBookMarkManagerProvider, generalSettingsManagerProvider, localDataCtrlProvider, resProvider);
  }

  public static MyDataTransitViewModel newInstance(RouteHistoryStore routeHistoryManager,
      RouteBookMarkManager routeBookMarkManager, TransitHistoryStore transitHistoryManager,
      TransitBookmarkStore transitBookMarkManager, TransitSettingsManager generalSettingsManager,
      UserSessionStore localDataCtrl, ResourceStrings res) {
    return new MyDataTransitViewModel(routeHistoryManager, routeBookMarkManager, transitHistoryManager, transitBookMarkManager, generalSettingsManager, localDataCtrl, res);
  }
}
