/*
 * Builds a MapViewModel from the same three provider types that MapAmenitiesModel_Factory takes.
 * get() resolves them and passes the values to newInstance, which calls the view model
 * constructor; create() makes a new factory on each call.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import javax.inject.Provider;
import app.api.TouchAuthRequester;

public final class MapViewModel_Factory implements ScopedProvider<MapViewModel> {
  private final Provider<TouchAuthRequester> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  @Override
  public MapViewModel get() {
    // Each get() call asks all three providers again and builds a new MapViewModel from the
    // results.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), resProvider.get());
  }

  public MapViewModel_Factory(Provider<TouchAuthRequester> useCaseProvider,
                              Provider<UserSessionStore> localDataCtrlProvider,
                              Provider<ResourceStrings> resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  public static MapViewModel_Factory create(Provider<TouchAuthRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider) {
    return new MapViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  public static MapViewModel newInstance(TouchAuthRequester useCase, UserSessionStore localDataCtrl,
      ResourceStrings res) {
    // Arguments match by position, and their three types differ, so a swap normally fails to
    // compile.
    return new MapViewModel(useCase, localDataCtrl, res);
  }
}
