/*
 * Builds a CommuteSettingViewModel from a session store, resource strings and a transit settings
 * manager, each drawn from its own javax.inject provider. The constructor or create() keeps the
 * providers, and get() pulls one value from each and passes them to newInstance(), which just
 * calls the view model constructor.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.ResourceStrings;
import app.history.TransitSettingsManager;

import javax.inject.Provider;

public final class CommuteSettingViewModel_Factory implements ScopedProvider<CommuteSettingViewModel> {
  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resourceProvider;

  private final Provider<TransitSettingsManager> managerProvider;

  public CommuteSettingViewModel_Factory(Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resourceProvider,
      Provider<TransitSettingsManager> managerProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resourceProvider = resourceProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public CommuteSettingViewModel get() {
    // Each call asks all three providers again, in argument order, and returns a new view model;
    // nothing is held between calls.
    return newInstance(localDataCtrlProvider.get(), resourceProvider.get(), managerProvider.get());
  }

  public static CommuteSettingViewModel_Factory create(
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resourceProvider,
      Provider<TransitSettingsManager> managerProvider) {
    return new CommuteSettingViewModel_Factory(localDataCtrlProvider, resourceProvider, managerProvider);
  }

  public static CommuteSettingViewModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings res, TransitSettingsManager manager) {
    return new CommuteSettingViewModel(localDataCtrl, res, manager);
  }
}
