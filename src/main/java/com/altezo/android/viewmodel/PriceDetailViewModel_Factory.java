/*
 * Creates PriceDetailViewModel objects for dependency injection from four javax.inject.Provider
 * references fixed in the constructor. Each get() reads all four, casts them to UserSessionStore,
 * TouchAuthStatusRequester, ResourceStrings and TransitSettingsManager, and passes them to
 * newInstance, whose parameters begin with the session store.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.api.TouchAuthStatusRequester;

import app.history.TransitSettingsManager;
import app.history.ResourceStrings;

import app.di.ScopedProvider;

import javax.inject.Provider;

public final class PriceDetailViewModel_Factory implements ScopedProvider {
  private final Provider localDataCtrlProvider;

  private final Provider useCaseProvider;

  private final Provider resourceProvider;

  private final Provider generalSettingsManagerProvider;

  @Override
public PriceDetailViewModel get() {
    // Each cast is checked at run time, so a provider bound to another type throws
    // ClassCastException here.
    return newInstance((UserSessionStore) localDataCtrlProvider.get(), (TouchAuthStatusRequester) useCaseProvider.get(), (ResourceStrings) resourceProvider.get(), (TransitSettingsManager) generalSettingsManagerProvider.get());
  }

  public PriceDetailViewModel_Factory(Provider localDataCtrlProvider,
      Provider useCaseProvider,
      Provider resourceProvider,
      Provider generalSettingsManagerProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceProvider = resourceProvider;
    this.generalSettingsManagerProvider = generalSettingsManagerProvider;
  }

  public static PriceDetailViewModel_Factory create(
      Provider localDataCtrlProvider,
      Provider useCaseProvider,
      Provider resourceProvider,
      Provider generalSettingsManagerProvider) {
    // Only stores the providers; none is read until get() is called.
    return new PriceDetailViewModel_Factory(localDataCtrlProvider, useCaseProvider, resourceProvider, generalSettingsManagerProvider);
  }

  public static PriceDetailViewModel newInstance(UserSessionStore localDataCtrl,
      TouchAuthStatusRequester useCase, ResourceStrings resource,
      TransitSettingsManager generalSettingsManager) {
    return new PriceDetailViewModel(localDataCtrl, useCase, resource, generalSettingsManager);
  }
}
