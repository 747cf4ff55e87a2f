/*
 * Builds NoticeTrafficViewModel objects for dependency injection. Three javax.inject.Provider
 * references are stored at construction, and each get() reads them, casts the results to
 * TouchAuthCheckRequester, UserSessionStore and ResourceStrings, and passes them to newInstance.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.TouchAuthCheckRequester;

import app.history.ResourceStrings;

import app.di.ScopedProvider;

import javax.inject.Provider;

public final class NoticeTrafficViewModel_Factory implements ScopedProvider {
  private final Provider useCaseProvider;

  private final Provider localDataCtrlProvider;

  private final Provider resourceProvider;

  @Override
public NoticeTrafficViewModel get() {
    // The casts are checked only at run time, so a provider holding another type throws
    // ClassCastException here. The order must match newInstance's parameters.
    return newInstance((TouchAuthCheckRequester) useCaseProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resourceProvider.get());
  }

  public NoticeTrafficViewModel_Factory(Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resourceProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resourceProvider = resourceProvider;
  }

  public static NoticeTrafficViewModel_Factory create(
      Provider useCaseProvider,
      Provider localDataCtrlProvider,
      Provider resourceProvider) {
    return new NoticeTrafficViewModel_Factory(useCaseProvider, localDataCtrlProvider, resourceProvider);
  }

  public static NoticeTrafficViewModel newInstance(TouchAuthCheckRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings resource) {
    return new NoticeTrafficViewModel(useCase, localDataCtrl, resource);
  }
}
