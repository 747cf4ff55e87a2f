/*
 * Produces CommuteTicketViewModel instances from three javax.inject providers: a session store,
 * resource strings and a transit settings manager. get() obtains one value from each provider and
 * passes them to newInstance(), the only place the constructor is called.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.ResourceStrings;
import app.history.TransitSettingsManager;

import javax.inject.Provider;

public final class CommuteTicketViewModel_Factory implements ScopedProvider<CommuteTicketViewModel> {
  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resourceProvider;

  private final Provider<TransitSettingsManager> managerProvider;

  public CommuteTicketViewModel_Factory(Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resourceProvider,
      Provider<TransitSettingsManager> managerProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resourceProvider = resourceProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public CommuteTicketViewModel get() {
    return newInstance(localDataCtrlProvider.get(), resourceProvider.get(), managerProvider.get());
  }

  /**
   * Does the same as the constructor and lets callers build the factory through a static method.
   */
  public static CommuteTicketViewModel_Factory create(
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resourceProvider,
      Provider<TransitSettingsManager> managerProvider) {
    return new CommuteTicketViewModel_Factory(localDataCtrlProvider, resourceProvider, managerProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the view model directly.
   * The parameters go to the constructor in the same order.
   */
  public static CommuteTicketViewModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings res, TransitSettingsManager manager) {
    return new CommuteTicketViewModel(localDataCtrl, res, manager);
  }
}
