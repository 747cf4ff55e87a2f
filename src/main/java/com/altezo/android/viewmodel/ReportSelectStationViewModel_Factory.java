/*
 * Builds ReportSelectStationViewModel objects for dependency injection from three providers set
 * once. get() reads each and passes the cast values to newInstance, which takes the session store
 * first, then the GenericApiHolder, then ResourceStrings.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.GenericApiHolder;

import app.history.ResourceStrings;

import app.di.ScopedProvider;

import javax.inject.Provider;

public final class ReportSelectStationViewModel_Factory implements ScopedProvider {
  private final Provider localDataCtrlProvider;

  private final Provider useCaseProvider;

  private final Provider resProvider;

  @Override
public ReportSelectStationViewModel get() {
    // The argument order here differs from ReportSelectDirectionViewModel_Factory, so the casts
    // follow this class's newInstance. A wrongly bound provider throws ClassCastException.
    return newInstance((UserSessionStore) localDataCtrlProvider.get(), (GenericApiHolder) useCaseProvider.get(), (ResourceStrings) resProvider.get());
  }

  public ReportSelectStationViewModel_Factory(Provider localDataCtrlProvider,
      Provider useCaseProvider, Provider resProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.useCaseProvider = useCaseProvider;
    this.resProvider = resProvider;
  }

  public static ReportSelectStationViewModel_Factory create(
      Provider localDataCtrlProvider,
      Provider useCaseProvider, Provider resProvider) {
    return new ReportSelectStationViewModel_Factory(localDataCtrlProvider, useCaseProvider, resProvider);
  }

  public static ReportSelectStationViewModel newInstance(UserSessionStore localDataCtrl,
      GenericApiHolder useCase, ResourceStrings res) {
    return new ReportSelectStationViewModel(localDataCtrl, useCase, res);
  }
}
