/*
 * Builds a CountdownViewModel from a TouchAuthWithAdidRequester, a session store and resource
 * strings, each obtained from a javax.inject provider. create() or the constructor stores the
 * providers, and get() takes one value from each and passes them to newInstance(), which only
 * calls the constructor.
 */
package com.altezo.android.viewmodel;

import app.api.TouchAuthWithAdidRequester;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.ResourceStrings;

import javax.inject.Provider;

public final class CountdownViewModel_Factory implements ScopedProvider<CountdownViewModel> {
  /**
   * Named useCase here and in newInstance(); it is passed as the view model's first constructor
   * argument.
   */
  private final Provider<TouchAuthWithAdidRequester> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  public CountdownViewModel_Factory(Provider<TouchAuthWithAdidRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  @Override
  public CountdownViewModel get() {
    // Providers are called left to right, so the requester is fetched before the session store and
    // the resources.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), resProvider.get());
  }

  public static CountdownViewModel_Factory create(
      Provider<TouchAuthWithAdidRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider) {
    return new CountdownViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  public static CountdownViewModel newInstance(TouchAuthWithAdidRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings res) {
    return new CountdownViewModel(useCase, localDataCtrl, res);
  }
}
