package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.GenericApiHolder;

import app.history.ResourceStrings;

import app.di.ScopedProvider;

import inject.Provider2;

/**
 * Builds a ReportSelectStationViewModel. The session store comes before the GenericApiHolder,
 * which is the reverse of the other Report factories.
 */
public final class ReportSelectStationViewModel_Factory implements ScopedProvider {
  private final Provider2 localDataCtrlProvider;

  private final Provider2 useCaseProvider;

  private final Provider2 resProvider;

  @Override
public ReportSelectStationViewModel get() {
    // The order of the casts must match newInstance. Swapping the first two providers compiles but
    // fails at runtime.
    return newInstance((UserSessionStore) localDataCtrlProvider.get(), (GenericApiHolder) useCaseProvider.get(), (ResourceStrings) resProvider.get());
  }

  public ReportSelectStationViewModel_Factory(Provider2 localDataCtrlProvider,
      Provider2 useCaseProvider, Provider2 resProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.useCaseProvider = useCaseProvider;
    this.resProvider = resProvider;
  }

  /**
   * Static entry point. The session provider goes first, as in the constructor.
   */
  public static ReportSelectStationViewModel_Factory create(
      Provider2 localDataCtrlProvider,
      Provider2 useCaseProvider, Provider2 resProvider) {
    return new ReportSelectStationViewModel_Factory(localDataCtrlProvider, useCaseProvider, resProvider);
  }

  /**
   * Direct construction. The parameter order mirrors the ReportSelectStationViewModel constructor.
   */
  public static ReportSelectStationViewModel newInstance(UserSessionStore localDataCtrl,
      GenericApiHolder useCase, ResourceStrings res) {
    return new ReportSelectStationViewModel(localDataCtrl, useCase, res);
  }
}
