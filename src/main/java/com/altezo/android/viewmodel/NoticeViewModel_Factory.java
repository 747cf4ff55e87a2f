package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.TouchAuthWithAdidRequester;

import app.history.ResourceStrings;

import app.di.ScopedProvider;

import inject.Provider2;

/**
 * Builds a NoticeViewModel. Its use case is a TouchAuthWithAdidRequester, not the requester used
 * by NoticeTrafficViewModel.
 */
public final class NoticeViewModel_Factory implements ScopedProvider {
  private final Provider2 useCaseProvider;

  private final Provider2 localDataCtrlProvider;

  private final Provider2 resProvider;

  @Override
public NoticeViewModel get() {
    // Each get() reads all three providers. A wrong provider type fails at the casts.
    return newInstance((TouchAuthWithAdidRequester) useCaseProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resProvider.get());
  }

  public NoticeViewModel_Factory(Provider2 useCaseProvider,
      Provider2 localDataCtrlProvider, Provider2 resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  /**
   * Static entry point. The arguments go to the constructor in the same order.
   */
  public static NoticeViewModel_Factory create(Provider2 useCaseProvider,
      Provider2 localDataCtrlProvider, Provider2 resProvider) {
    return new NoticeViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  /**
   * Direct construction. The parameter order mirrors the NoticeViewModel constructor.
   */
  public static NoticeViewModel newInstance(TouchAuthWithAdidRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings res) {
    return new NoticeViewModel(useCase, localDataCtrl, res);
  }
}
