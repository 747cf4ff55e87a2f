/*
 * Builds TransitResultPageViewModel instances from three Provider handles kept by the constructor.
 * Each get() call reads transit settings, strings and session store, in that order, and passes
 * them to newInstance, which calls the view model constructor. create() wraps the factory
 * constructor.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.history.ResourceStrings;
import app.history.TransitSettingsManager;

public final class TransitResultPageViewModel_Factory implements Factory<TransitResultPageViewModel> {
  /**
   * The TransitSettingsManager provider is named generalSettingsManagerProvider here, while other
   * factories in this package hold the same type as managerProvider.
   */
  private final Provider<TransitSettingsManager> generalSettingsManagerProvider;

  private final Provider<ResourceStrings> resourceProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  public TransitResultPageViewModel_Factory(
      Provider<TransitSettingsManager> generalSettingsManagerProvider,
      Provider<ResourceStrings> resourceProvider,
      Provider<UserSessionStore> localDataCtrlProvider) {
    this.generalSettingsManagerProvider = generalSettingsManagerProvider;
    this.resourceProvider = resourceProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
  }

  @Override
  public TransitResultPageViewModel get() {
    // Values are not cached between calls; each get() queries all three providers again.
    return newInstance(generalSettingsManagerProvider.get(), resourceProvider.get(), localDataCtrlProvider.get());
  }

  public static TransitResultPageViewModel_Factory create(
      Provider<TransitSettingsManager> generalSettingsManagerProvider,
      Provider<ResourceStrings> resourceProvider,
      Provider<UserSessionStore> localDataCtrlProvider) {
    return new TransitResultPageViewModel_Factory(generalSettingsManagerProvider, resourceProvider, localDataCtrlProvider);
  }

  public static TransitResultPageViewModel newInstance(
      TransitSettingsManager generalSettingsManager, ResourceStrings resource,
      UserSessionStore localDataCtrl) {
    return new TransitResultPageViewModel(generalSettingsManager, resource, localDataCtrl);
  }
}
