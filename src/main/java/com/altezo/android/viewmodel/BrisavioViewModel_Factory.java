/*
 * Turns four injected providers into a BrisavioViewModel. get() pulls one value from each
 * provider, casts it to the matching constructor parameter type and hands all four to newInstance,
 * which calls the constructor directly. create() and newInstance() are static, so callers can
 * build the factory or the view model without going through get().
 */
package com.altezo.android.viewmodel;

import api.BrisavioUseCase;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import app.history.TransitSettingsManager;
import javax.inject.Provider;

/**
 * Builds a BrisavioViewModel from the session store, resources, a use case and the settings
 * manager.
 */
public final class BrisavioViewModel_Factory implements ScopedProvider {
  /**
   * These are raw providers, so no type is checked when they are stored; a provider bound to the
   * wrong type only fails later, as a ClassCastException inside get().
   */
  private final Provider localDataCtrlProvider;

  private final Provider resProvider;

  private final Provider useCaseProvider;

  private final Provider generalSettingsManagerProvider;

  public BrisavioViewModel_Factory(Provider localDataCtrlProvider, Provider resProvider,
      Provider useCaseProvider, Provider generalSettingsManagerProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
    this.useCaseProvider = useCaseProvider;
    this.generalSettingsManagerProvider = generalSettingsManagerProvider;
  }

  @Override
  public BrisavioViewModel get() {
    // Every get() call asks each provider again, in field order. Whether that yields fresh objects
    // or shared ones depends on how each provider was bound.
    return newInstance((UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resProvider.get(), (BrisavioUseCase) useCaseProvider.get(), (TransitSettingsManager) generalSettingsManagerProvider.get());
  }

  public static BrisavioViewModel_Factory create(Provider localDataCtrlProvider,
      Provider resProvider, Provider useCaseProvider,
      Provider generalSettingsManagerProvider) {
    return new BrisavioViewModel_Factory(localDataCtrlProvider, resProvider, useCaseProvider, generalSettingsManagerProvider);
  }

  /**
   * This order must match the BrisavioViewModel constructor: session store, resources, use case,
   * settings manager.
   */
  public static BrisavioViewModel newInstance(UserSessionStore localDataCtrl, ResourceStrings res,
      BrisavioUseCase useCase, TransitSettingsManager generalSettingsManager) {
    return new BrisavioViewModel(localDataCtrl, res, useCase, generalSettingsManager);
  }
}
