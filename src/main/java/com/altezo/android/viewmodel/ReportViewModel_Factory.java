/*
 * Builds ReportViewModel objects for dependency injection from three providers stored at
 * construction. Each get() casts their values to GenericApiHolder, UserSessionStore and
 * ResourceStrings and passes them to newInstance.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.GenericApiHolder;

import app.history.ResourceStrings;

import app.di.ScopedProvider;

import javax.inject.Provider;

public final class ReportViewModel_Factory implements ScopedProvider {
  private final Provider useCaseProvider;

  private final Provider localDataCtrlProvider;

  private final Provider resProvider;

  @Override
public ReportViewModel get() {
    // A provider bound to another type throws ClassCastException at its cast. newInstance can also
    // be called directly with existing objects, bypassing the providers.
    return newInstance((GenericApiHolder) useCaseProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resProvider.get());
  }

  public ReportViewModel_Factory(Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  public static ReportViewModel_Factory create(Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resProvider) {
    return new ReportViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  public static ReportViewModel newInstance(GenericApiHolder useCase, UserSessionStore localDataCtrl,
      ResourceStrings res) {
    return new ReportViewModel(useCase, localDataCtrl, res);
  }
}
