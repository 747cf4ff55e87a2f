/*
 * Builds NoticeViewModel objects for dependency injection from three providers stored once. get()
 * reads each, casts the values to TouchAuthWithAdidRequester, UserSessionStore and
 * ResourceStrings, and calls newInstance, which can also be used directly with existing objects.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.TouchAuthWithAdidRequester;

import app.history.ResourceStrings;

import app.di.ScopedProvider;

import javax.inject.Provider;

public final class NoticeViewModel_Factory implements ScopedProvider {
  private final Provider useCaseProvider;

  private final Provider localDataCtrlProvider;

  private final Provider resProvider;

  @Override
public NoticeViewModel get() {
    // A provider bound to another type makes its cast throw ClassCastException. The arguments
    // follow newInstance's parameter order.
    return newInstance((TouchAuthWithAdidRequester) useCaseProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resProvider.get());
  }

  public NoticeViewModel_Factory(Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  public static NoticeViewModel_Factory create(Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resProvider) {
    return new NoticeViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  public static NoticeViewModel newInstance(TouchAuthWithAdidRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings res) {
    return new NoticeViewModel(useCase, localDataCtrl, res);
  }
}
