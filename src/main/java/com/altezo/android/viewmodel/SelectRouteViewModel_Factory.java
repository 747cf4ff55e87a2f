/*
 * Builds a SelectRouteViewModel from a session store provider and a resource provider. get() pulls
 * one value from each and passes both through newInstance to the constructor.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import javax.inject.Provider;

public final class SelectRouteViewModel_Factory implements ScopedProvider {
  private final Provider localDataCtrlProvider;

  /**
   * Holds the provider that create() receives as resProvider; get() casts its value to
   * ResourceStrings.
   */
  private final Provider providerProvider;

  public SelectRouteViewModel_Factory(Provider localDataCtrlProvider, Provider providerProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public SelectRouteViewModel get() {
    // The session store comes first and resources second, matching the newInstance parameters.
    return newInstance((UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) providerProvider.get());
  }

  public static SelectRouteViewModel_Factory create(Provider localDataCtrlProvider,
      Provider resProvider) {
    return new SelectRouteViewModel_Factory(localDataCtrlProvider, resProvider);
  }

  public static SelectRouteViewModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings res) {
    return new SelectRouteViewModel(localDataCtrl, res);
  }
}
