/*
 * Builds a HowToCancelModel from resource strings and a session store supplied by javax.inject
 * providers. get() draws one of each, and newInstance() passes them to the constructor.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.ResourceStrings;

import javax.inject.Provider;

public final class HowToCancelModel_Factory implements ScopedProvider<HowToCancelModel> {
  private final Provider<ResourceStrings> resProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  public HowToCancelModel_Factory(Provider<ResourceStrings> resProvider,
      Provider<UserSessionStore> localDataCtrlProvider) {
    this.resProvider = resProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
  }

  @Override
  public HowToCancelModel get() {
    return newInstance(resProvider.get(), localDataCtrlProvider.get());
  }

  public static HowToCancelModel_Factory create(Provider<ResourceStrings> resProvider,
      Provider<UserSessionStore> localDataCtrlProvider) {
    return new HowToCancelModel_Factory(resProvider, localDataCtrlProvider);
  }

  /**
   * Takes the resources first and the session store second, the same order get() uses. Callers
   * that have both values can skip the providers.
   */
  public static HowToCancelModel newInstance(ResourceStrings res, UserSessionStore localDataCtrl) {
    return new HowToCancelModel(res, localDataCtrl);
  }
}
