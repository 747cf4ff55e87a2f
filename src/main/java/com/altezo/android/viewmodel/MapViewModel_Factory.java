package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import inject.Provider2;
import app.api.TouchAuthRequester;

/**
 * Builds MapViewModel from an auth requester, the session store and strings. It takes the same
 * dependencies as MapAmenitiesModel.
 */
public final class MapViewModel_Factory implements ScopedProvider<MapViewModel> {
  private final Provider2<TouchAuthRequester> useCaseProvider;

  private final Provider2<UserSessionStore> localDataCtrlProvider;

  private final Provider2<ResourceStrings> resProvider;

  @Override
  public MapViewModel get() {
    // Order must match the MapViewModel constructor.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), resProvider.get());
  }

  public MapViewModel_Factory(Provider2<TouchAuthRequester> useCaseProvider,
                              Provider2<UserSessionStore> localDataCtrlProvider,
                              Provider2<ResourceStrings> resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  public static MapViewModel_Factory create(Provider2<TouchAuthRequester> useCaseProvider,
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<ResourceStrings> resProvider) {
    return new MapViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  /**
   * Builds without providers; get() delegates here.
   */
  public static MapViewModel newInstance(TouchAuthRequester useCase, UserSessionStore localDataCtrl,
      ResourceStrings res) {
    return new MapViewModel(useCase, localDataCtrl, res);
  }
}
