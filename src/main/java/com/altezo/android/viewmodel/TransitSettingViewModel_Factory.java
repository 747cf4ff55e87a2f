package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.history.TransitSettingsManager;
import app.history.ResourceStrings;

import app.di.ScopedProvider;
import inject.Provider2;

/**
 * Builds a TransitSettingViewModel from three providers, creating a fresh instance on every get().
 */
public final class TransitSettingViewModel_Factory implements ScopedProvider<TransitSettingViewModel> {
  private final Provider2<ResourceStrings> resProvider;

  private final Provider2<TransitSettingsManager> managerProvider;

  private final Provider2<UserSessionStore> localDataCtrlProvider;

  /**
   * The providers are only kept. Resolution is deferred until get(), so construction order in the
   * graph does not matter here.
   */
  public TransitSettingViewModel_Factory(Provider2<ResourceStrings> resProvider,
      Provider2<TransitSettingsManager> managerProvider,
      Provider2<UserSessionStore> localDataCtrlProvider) {
    this.resProvider = resProvider;
    this.managerProvider = managerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
  }

  @Override
  public TransitSettingViewModel get() {
    // The order is resources, settings manager, session store. It must stay aligned with the
    // newInstance parameters.
    return newInstance(resProvider.get(), managerProvider.get(), localDataCtrlProvider.get());
  }

  public static TransitSettingViewModel_Factory create(Provider2<ResourceStrings> resProvider,
      Provider2<TransitSettingsManager> managerProvider,
      Provider2<UserSessionStore> localDataCtrlProvider) {
    return new TransitSettingViewModel_Factory(resProvider, managerProvider, localDataCtrlProvider);
  }

  /**
   * Direct construction path that bypasses the providers.
   */
  public static TransitSettingViewModel newInstance(ResourceStrings resource,
      TransitSettingsManager manager, UserSessionStore localDataCtrl) {
    return new TransitSettingViewModel(resource, manager, localDataCtrl);
  }
}
