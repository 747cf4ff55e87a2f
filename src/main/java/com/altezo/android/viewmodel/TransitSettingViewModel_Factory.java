/*
 * Creates TransitSettingViewModel objects from three providers: resource strings, transit settings
 * and the user session store. Providers stay unresolved until get(). create() only forwards to the
 * constructor, and newInstance builds the view model from values that are already resolved.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.history.TransitSettingsManager;
import app.history.ResourceStrings;

import app.di.ScopedProvider;
import javax.inject.Provider;

public final class TransitSettingViewModel_Factory implements ScopedProvider<TransitSettingViewModel> {
  private final Provider<ResourceStrings> resProvider;

  private final Provider<TransitSettingsManager> managerProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  public TransitSettingViewModel_Factory(Provider<ResourceStrings> resProvider,
      Provider<TransitSettingsManager> managerProvider,
      Provider<UserSessionStore> localDataCtrlProvider) {
    this.resProvider = resProvider;
    this.managerProvider = managerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
  }

  @Override
  public TransitSettingViewModel get() {
    // Resolves all three providers on every call, in field order, so each get() yields a new view
    // model.
    return newInstance(resProvider.get(), managerProvider.get(), localDataCtrlProvider.get());
  }

  public static TransitSettingViewModel_Factory create(Provider<ResourceStrings> resProvider,
      Provider<TransitSettingsManager> managerProvider,
      Provider<UserSessionStore> localDataCtrlProvider) {
    return new TransitSettingViewModel_Factory(resProvider, managerProvider, localDataCtrlProvider);
  }

  public static TransitSettingViewModel newInstance(ResourceStrings resource,
      TransitSettingsManager manager, UserSessionStore localDataCtrl) {
    return new TransitSettingViewModel(resource, manager, localDataCtrl);
  }
}
