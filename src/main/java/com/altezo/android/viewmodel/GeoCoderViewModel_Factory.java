/*
 * Creates a GeoCoderViewModel from resource strings and a session store, each drawn from a
 * javax.inject provider. get() fetches both and passes them to newInstance(), which calls the
 * constructor.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.ResourceStrings;

import javax.inject.Provider;

public final class GeoCoderViewModel_Factory implements ScopedProvider<GeoCoderViewModel> {
  private final Provider<ResourceStrings> resProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  public GeoCoderViewModel_Factory(Provider<ResourceStrings> resProvider,
      Provider<UserSessionStore> localDataCtrlProvider) {
    this.resProvider = resProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
  }

  @Override
  public GeoCoderViewModel get() {
    // Resources are requested before the session store, matching the constructor's parameter
    // order. Each call yields a new view model.
    return newInstance(resProvider.get(), localDataCtrlProvider.get());
  }

  public static GeoCoderViewModel_Factory create(Provider<ResourceStrings> resProvider,
      Provider<UserSessionStore> localDataCtrlProvider) {
    return new GeoCoderViewModel_Factory(resProvider, localDataCtrlProvider);
  }

  public static GeoCoderViewModel newInstance(ResourceStrings res, UserSessionStore localDataCtrl) {
    return new GeoCoderViewModel(res, localDataCtrl);
  }
}
