package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.ResourceStrings;
import app.history.TransitSettingsManager;

import inject.Provider2;

/**
 * Creates a new CommuteTicketViewModel on each get() from three provider-backed dependencies.
 */
public final class CommuteTicketViewModel_Factory implements ScopedProvider<CommuteTicketViewModel> {
  private final Provider2<UserSessionStore> localDataCtrlProvider;

  private final Provider2<ResourceStrings> resourceProvider;

  private final Provider2<TransitSettingsManager> managerProvider;

  public CommuteTicketViewModel_Factory(Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<ResourceStrings> resourceProvider,
      Provider2<TransitSettingsManager> managerProvider) {
    // Only the providers are kept here. Resolution is deferred until get().
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resourceProvider = resourceProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public CommuteTicketViewModel get() {
    // Values are fetched in the order session store, resources, settings manager, matching the
    // constructor's parameter order.
    return newInstance(localDataCtrlProvider.get(), resourceProvider.get(), managerProvider.get());
  }

  /**
   * Each call yields a distinct factory wrapping the given providers.
   */
  public static CommuteTicketViewModel_Factory create(
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<ResourceStrings> resourceProvider,
      Provider2<TransitSettingsManager> managerProvider) {
    return new CommuteTicketViewModel_Factory(localDataCtrlProvider, resourceProvider, managerProvider);
  }

  /**
   * Direct construction path that bypasses the providers.
   */
  public static CommuteTicketViewModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings res, TransitSettingsManager manager) {
    return new CommuteTicketViewModel(localDataCtrl, res, manager);
  }
}
