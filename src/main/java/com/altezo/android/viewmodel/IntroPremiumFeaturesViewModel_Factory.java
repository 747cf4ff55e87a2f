/*
 * Creates IntroPremiumFeaturesViewModel instances from a session store and resource strings, each
 * held behind a javax.inject provider. get() obtains both and passes them to newInstance(), which
 * calls the constructor.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.ResourceStrings;

import javax.inject.Provider;

public final class IntroPremiumFeaturesViewModel_Factory implements ScopedProvider<IntroPremiumFeaturesViewModel> {
  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  public IntroPremiumFeaturesViewModel_Factory(
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  @Override
  public IntroPremiumFeaturesViewModel get() {
    // The session store comes first here, unlike the geocoder and cancel factories, which put
    // resources first. Each call builds a new view model.
    return newInstance(localDataCtrlProvider.get(), resProvider.get());
  }

  public static IntroPremiumFeaturesViewModel_Factory create(
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider) {
    return new IntroPremiumFeaturesViewModel_Factory(localDataCtrlProvider, resProvider);
  }

  public static IntroPremiumFeaturesViewModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings res) {
    return new IntroPremiumFeaturesViewModel(localDataCtrl, res);
  }
}
