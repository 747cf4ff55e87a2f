/*
 * Creates WithdrawnViewModel objects from three providers: an API requester, the user session
 * store and resource strings. Providers are held until get() resolves them. create() forwards to
 * the constructor, and newInstance builds the view model from resolved values.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.CreateApiRequester;

import app.history.ResourceStrings;

import app.di.ScopedProvider;
import javax.inject.Provider;

public final class WithdrawnViewModel_Factory implements ScopedProvider<WithdrawnViewModel> {
  private final Provider<CreateApiRequester> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  public WithdrawnViewModel_Factory(Provider<CreateApiRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  @Override
  public WithdrawnViewModel get() {
    // Every call resolves the three providers in field order and returns a new view model.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), resProvider.get());
  }

  public static WithdrawnViewModel_Factory create(Provider<CreateApiRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider) {
    return new WithdrawnViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  public static WithdrawnViewModel newInstance(CreateApiRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings resource) {
    return new WithdrawnViewModel(useCase, localDataCtrl, resource);
  }
}
