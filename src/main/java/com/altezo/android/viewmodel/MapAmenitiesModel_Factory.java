/*
 * Builds a MapAmenitiesModel from three providers: get() resolves them and passes the values to
 * newInstance, which calls the model constructor. create() makes a new factory, and newInstance()
 * builds the model directly from objects already in hand.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import javax.inject.Provider;
import app.api.TouchAuthRequester;

public final class MapAmenitiesModel_Factory implements ScopedProvider<MapAmenitiesModel> {
  private final Provider<TouchAuthRequester> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  @Override
  public MapAmenitiesModel get() {
    // Asks the three providers in the order written and passes the results to newInstance in that
    // same order.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), resProvider.get());
  }

  public MapAmenitiesModel_Factory(Provider<TouchAuthRequester> useCaseProvider,
                                   Provider<UserSessionStore> localDataCtrlProvider,
                                   Provider<ResourceStrings> resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  public static MapAmenitiesModel_Factory create(Provider<TouchAuthRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider) {
    return new MapAmenitiesModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  public static MapAmenitiesModel newInstance(TouchAuthRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings res) {
    // The three declared types differ, so an argument placed in the wrong slot is normally
    // rejected at compile time.
    return new MapAmenitiesModel(useCase, localDataCtrl, res);
  }
}
