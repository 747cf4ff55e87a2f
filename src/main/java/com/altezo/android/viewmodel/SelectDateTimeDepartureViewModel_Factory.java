/*
 * Creates SelectDateTimeDepartureViewModel instances from three providers: resources, the session
 * store, and an ApiCacheStore held as dbManagerProvider. get() draws one value from each provider,
 * casts it, and forwards all three to newInstance, which calls the constructor in the same order.
 */
package com.altezo.android.viewmodel;

import app.cache.ApiCacheStore;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import javax.inject.Provider;

public final class SelectDateTimeDepartureViewModel_Factory implements ScopedProvider {
  private final Provider resProvider;

  private final Provider localDataCtrlProvider;

  private final Provider dbManagerProvider;

  public SelectDateTimeDepartureViewModel_Factory(Provider resProvider,
      Provider localDataCtrlProvider, Provider dbManagerProvider) {
    this.resProvider = resProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public SelectDateTimeDepartureViewModel get() {
    // Argument order is resources, then session store, then cache store. A provider wired to the
    // wrong slot fails on its cast when get() runs, not when the factory is built.
    return newInstance((ResourceStrings) resProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ApiCacheStore) dbManagerProvider.get());
  }

  public static SelectDateTimeDepartureViewModel_Factory create(Provider resProvider,
      Provider localDataCtrlProvider, Provider dbManagerProvider) {
    return new SelectDateTimeDepartureViewModel_Factory(resProvider, localDataCtrlProvider, dbManagerProvider);
  }

  public static SelectDateTimeDepartureViewModel newInstance(ResourceStrings res,
      UserSessionStore localDataCtrl, ApiCacheStore dbManager) {
    return new SelectDateTimeDepartureViewModel(res, localDataCtrl, dbManager);
  }
}
