/*
 * Builds AirplaneTimetableViewModel from five providers: the session store, the airplane history
 * store, the airplane bookmark manager, strings and TransitSettingsManager. get() draws one value
 * from each provider per call and passes them through newInstance() to the constructor, so every
 * call yields a separate view model. The static create() and newInstance() let callers build
 * either the factory or the view model without calling the constructor.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.AirplaneBookmarkManager;
import app.history.AirplaneHistoryStore;
import app.history.ResourceStrings;
import app.history.TransitSettingsManager;
import javax.inject.Provider;

public final class AirplaneTimetableViewModel_Factory implements ScopedProvider {
  private final Provider localDataCtrlProvider;

  /**
   * In this factory's parameter lists the history store comes before the bookmark manager, the
   * opposite of AirplaneTimeTableDetailModel_Factory, so callers of both the constructor and
   * create() must follow this order.
   */
  private final Provider historyManagerProvider;

  private final Provider bookMarkManagerProvider;

  /**
   * Its value is cast to ResourceStrings and passed as the provider argument.
   */
  private final Provider providerProvider;

  private final Provider managerProvider;

  public AirplaneTimetableViewModel_Factory(Provider localDataCtrlProvider,
      Provider historyManagerProvider,
      Provider bookMarkManagerProvider,
      Provider providerProvider, Provider managerProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.bookMarkManagerProvider = bookMarkManagerProvider;
    this.providerProvider = providerProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public AirplaneTimetableViewModel get() {
    return newInstance((UserSessionStore) localDataCtrlProvider.get(), (AirplaneHistoryStore) historyManagerProvider.get(), (AirplaneBookmarkManager) bookMarkManagerProvider.get(), (ResourceStrings) providerProvider.get(), (TransitSettingsManager) managerProvider.get());
  }

  public static AirplaneTimetableViewModel_Factory create(
      Provider localDataCtrlProvider,
      Provider historyManagerProvider,
      Provider bookMarkManagerProvider,
      Provider providerProvider, Provider managerProvider) {
    return new AirplaneTimetableViewModel_Factory(localDataCtrlProvider, historyManagerProvider, bookMarkManagerProvider, providerProvider, managerProvider);
  }

  public static AirplaneTimetableViewModel newInstance(UserSessionStore localDataCtrl,
      AirplaneHistoryStore historyManager, AirplaneBookmarkManager bookMarkManager,
      ResourceStrings provider, TransitSettingsManager manager) {
    return new AirplaneTimetableViewModel(localDataCtrl, historyManager, bookMarkManager, provider, manager);
  }
}
