/*
 * Produces TransitSummaryViewModel objects from four providers: an auth-status requester, the user
 * session store, resource strings and transit settings. Storing the providers costs nothing. Each
 * get() resolves all four and routes them through newInstance, which callers can also use directly
 * with objects they already hold.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.TouchAuthStatusRequester;

import app.history.TransitSettingsManager;
import app.history.ResourceStrings;

import app.di.ScopedProvider;
import javax.inject.Provider;

public final class TransitSummaryViewModel_Factory implements ScopedProvider<TransitSummaryViewModel> {
  private final Provider<TouchAuthStatusRequester> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  /**
   * Supplies ResourceStrings and sits third in every parameter list of this class, after the
   * session store and before the settings manager.
   */
  private final Provider<ResourceStrings> providerProvider;

  private final Provider<TransitSettingsManager> generalSettingsManagerProvider;

  public TransitSummaryViewModel_Factory(Provider<TouchAuthStatusRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> providerProvider,
      Provider<TransitSettingsManager> generalSettingsManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.providerProvider = providerProvider;
    this.generalSettingsManagerProvider = generalSettingsManagerProvider;
  }

  @Override
  public TransitSummaryViewModel get() {
    // Arguments are evaluated left to right, so providers are asked in field order. A new view
    // model is returned on every call.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), providerProvider.get(), generalSettingsManagerProvider.get());
  }

  public static TransitSummaryViewModel_Factory create(
      Provider<TouchAuthStatusRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> providerProvider,
      Provider<TransitSettingsManager> generalSettingsManagerProvider) {
    return new TransitSummaryViewModel_Factory(useCaseProvider, localDataCtrlProvider, providerProvider, generalSettingsManagerProvider);
  }

  public static TransitSummaryViewModel newInstance(TouchAuthStatusRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings provider,
      TransitSettingsManager generalSettingsManager) {
    // Parameters are passed through in the order received, so this order must match get() and the
    // view model constructor.
    return new TransitSummaryViewModel(useCase, localDataCtrl, provider, generalSettingsManager);
  }
}
