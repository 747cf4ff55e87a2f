/*
 * Builds SearchSpotViewModel objects for dependency injection from two providers set once. Each
 * get() casts their values to ResourceStrings and UserSessionStore and passes them to newInstance
 * in that order.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.history.ResourceStrings;

import app.di.ScopedProvider;

import javax.inject.Provider;

public final class SearchSpotViewModel_Factory implements ScopedProvider {
  private final Provider resProvider;

  private final Provider localDataCtrlProvider;

  @Override
public SearchSpotViewModel get() {
    // A provider bound to another type throws ClassCastException here. The resource provider comes
    // first, matching the constructor and create.
    return newInstance((ResourceStrings) resProvider.get(), (UserSessionStore) localDataCtrlProvider.get());
  }

  public SearchSpotViewModel_Factory(Provider resProvider,
      Provider localDataCtrlProvider) {
    this.resProvider = resProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
  }

  public static SearchSpotViewModel_Factory create(Provider resProvider,
      Provider localDataCtrlProvider) {
    return new SearchSpotViewModel_Factory(resProvider, localDataCtrlProvider);
  }

  public static SearchSpotViewModel newInstance(ResourceStrings res, UserSessionStore localDataCtrl) {
    return new SearchSpotViewModel(res, localDataCtrl);
  }
}
