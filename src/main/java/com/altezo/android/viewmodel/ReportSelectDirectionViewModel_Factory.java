/*
 * Builds ReportSelectDirectionViewModel objects for dependency injection from three providers
 * stored at construction. Each get() reads them, casts the values to GenericApiHolder,
 * UserSessionStore and ResourceStrings, and passes them to newInstance in that order.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.GenericApiHolder;

import app.history.ResourceStrings;

import app.di.ScopedProvider;

import javax.inject.Provider;

public final class ReportSelectDirectionViewModel_Factory implements ScopedProvider {
  private final Provider useCaseProvider;

  private final Provider localDataCtrlProvider;

  private final Provider resProvider;

  @Override
public ReportSelectDirectionViewModel get() {
    // A provider bound to another type causes ClassCastException at this cast. No value is read
    // until get() runs, so create and the constructor never touch the providers.
    return newInstance((GenericApiHolder) useCaseProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resProvider.get());
  }

  public ReportSelectDirectionViewModel_Factory(Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  public static ReportSelectDirectionViewModel_Factory create(
      Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resProvider) {
    return new ReportSelectDirectionViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  public static ReportSelectDirectionViewModel newInstance(GenericApiHolder useCase,
      UserSessionStore localDataCtrl, ResourceStrings res) {
    return new ReportSelectDirectionViewModel(useCase, localDataCtrl, res);
  }
}
