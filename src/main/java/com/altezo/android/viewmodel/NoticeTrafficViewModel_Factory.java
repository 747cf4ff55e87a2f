package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.TouchAuthCheckRequester;

import app.history.ResourceStrings;

import app.di.ScopedProvider;

import inject.Provider2;

/**
 * Builds a NoticeTrafficViewModel from three providers. The use case is a TouchAuthCheckRequester.
 */
public final class NoticeTrafficViewModel_Factory implements ScopedProvider {
  private final Provider2 useCaseProvider;

  private final Provider2 localDataCtrlProvider;

  private final Provider2 resourceProvider;

  @Override
public NoticeTrafficViewModel get() {
    // Each get() fetches fresh values from the providers. A wrong provider type fails at these
    // casts.
    return newInstance((TouchAuthCheckRequester) useCaseProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resourceProvider.get());
  }

  public NoticeTrafficViewModel_Factory(Provider2 useCaseProvider,
      Provider2 localDataCtrlProvider, Provider2 resourceProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Static entry point. The argument order must match the constructor.
   */
  public static NoticeTrafficViewModel_Factory create(
      Provider2 useCaseProvider,
      Provider2 localDataCtrlProvider,
      Provider2 resourceProvider) {
    return new NoticeTrafficViewModel_Factory(useCaseProvider, localDataCtrlProvider, resourceProvider);
  }

  /**
   * Direct construction. The parameter order mirrors the NoticeTrafficViewModel constructor.
   */
  public static NoticeTrafficViewModel newInstance(TouchAuthCheckRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings resource) {
    return new NoticeTrafficViewModel(useCase, localDataCtrl, resource);
  }
}
