package com.altezo.android.viewmodel;

import app.api.ApiDependencies;
import app.cache.ApiCacheStore;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import provider.Provider2;

/**
 * Builds CacheApiViewModel; the use case is an ApiDependencies and the database manager an
 * ApiCacheStore.
 */
public final class CacheApiViewModel_Factory implements ScopedProvider {
  private final Provider2 useCaseProvider;

  private final Provider2 providerProvider;

  private final Provider2 localDataCtrlProvider;

  private final Provider2 dbManagerProvider;

  public CacheApiViewModel_Factory(Provider2 useCaseProvider,
      Provider2 providerProvider, Provider2 localDataCtrlProvider,
      Provider2 dbManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.providerProvider = providerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public CacheApiViewModel get() {
    // Order is use case, strings, session store, cache store; strings follow the use case here,
    // not the session store.
    return newInstance((ApiDependencies) useCaseProvider.get(), (ResourceStrings) providerProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ApiCacheStore) dbManagerProvider.get());
  }

  public static CacheApiViewModel_Factory create(Provider2 useCaseProvider,
      Provider2 providerProvider,
      Provider2 localDataCtrlProvider,
      Provider2 dbManagerProvider) {
    return new CacheApiViewModel_Factory(useCaseProvider, providerProvider, localDataCtrlProvider, dbManagerProvider);
  }

  /**
   * Direct construction for callers holding all four dependencies.
   */
  public static CacheApiViewModel newInstance(ApiDependencies useCase, ResourceStrings provider,
      UserSessionStore localDataCtrl, ApiCacheStore dbManager) {
    return new CacheApiViewModel(useCase, provider, localDataCtrl, dbManager);
  }
}
