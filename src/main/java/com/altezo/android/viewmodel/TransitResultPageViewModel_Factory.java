package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import inject.Provider2;
import app.history.ResourceStrings;
import app.history.TransitSettingsManager;

/**
 * Builds a TransitResultPageViewModel from three providers. The settings manager comes first here,
 * unlike in other factories that take TransitSettingsManager last.
 */
public final class TransitResultPageViewModel_Factory implements Factory<TransitResultPageViewModel> {
  private final Provider2<TransitSettingsManager> generalSettingsManagerProvider;

  private final Provider2<ResourceStrings> resourceProvider;

  private final Provider2<UserSessionStore> localDataCtrlProvider;

  public TransitResultPageViewModel_Factory(
      Provider2<TransitSettingsManager> generalSettingsManagerProvider,
      Provider2<ResourceStrings> resourceProvider,
      Provider2<UserSessionStore> localDataCtrlProvider) {
    this.generalSettingsManagerProvider = generalSettingsManagerProvider;
    this.resourceProvider = resourceProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
  }

  @Override
  public TransitResultPageViewModel get() {
    return newInstance(generalSettingsManagerProvider.get(), resourceProvider.get(), localDataCtrlProvider.get());
  }

  /**
   * Each call makes a new factory; the providers are shared.
   */
  public static TransitResultPageViewModel_Factory create(
      Provider2<TransitSettingsManager> generalSettingsManagerProvider,
      Provider2<ResourceStrings> resourceProvider,
      Provider2<UserSessionStore> localDataCtrlProvider) {
    return new TransitResultPageViewModel_Factory(generalSettingsManagerProvider, resourceProvider, localDataCtrlProvider);
  }

  /**
   * Constructs directly from given instances without using the providers.
   */
  public static TransitResultPageViewModel newInstance(
      TransitSettingsManager generalSettingsManager, ResourceStrings resource,
      UserSessionStore localDataCtrl) {
    return new TransitResultPageViewModel(generalSettingsManager, resource, localDataCtrl);
  }
}
