/*
 * Builds CacheApiViewModel from four providers: an ApiDependencies object, strings, the session
 * store and an ApiCacheStore. get() resolves them on each call and forwards them, in that order,
 * to newInstance(), which just invokes the constructor.
 */
package com.altezo.android.viewmodel;

import app.api.ApiDependencies;
import app.cache.ApiCacheStore;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import javax.inject.Provider;

public final class CacheApiViewModel_Factory implements ScopedProvider {
  /**
   * Supplies the ApiDependencies, which the view model receives as its useCase argument.
   */
  private final Provider useCaseProvider;

  private final Provider providerProvider;

  private final Provider localDataCtrlProvider;

  /**
   * Supplies the ApiCacheStore. It comes last in every parameter list here, after the session
   * store, so callers of create() must pass it fourth.
   */
  private final Provider dbManagerProvider;

  public CacheApiViewModel_Factory(Provider useCaseProvider,
      Provider providerProvider, Provider localDataCtrlProvider,
      Provider dbManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.providerProvider = providerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public CacheApiViewModel get() {
    return newInstance((ApiDependencies) useCaseProvider.get(), (ResourceStrings) providerProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ApiCacheStore) dbManagerProvider.get());
  }

  public static CacheApiViewModel_Factory create(Provider useCaseProvider,
      Provider providerProvider,
      Provider localDataCtrlProvider,
      Provider dbManagerProvider) {
    return new CacheApiViewModel_Factory(useCaseProvider, providerProvider, localDataCtrlProvider, dbManagerProvider);
  }

  public static CacheApiViewModel newInstance(ApiDependencies useCase, ResourceStrings provider,
      UserSessionStore localDataCtrl, ApiCacheStore dbManager) {
    return new CacheApiViewModel(useCase, provider, localDataCtrl, dbManager);
  }
}
