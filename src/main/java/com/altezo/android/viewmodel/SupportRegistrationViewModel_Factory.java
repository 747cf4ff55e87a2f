/*
 * Builds SupportRegistrationViewModel instances for Dagger. The constructor stores eight Provider
 * handles. Each get() call asks every one of them for a value and hands the eight results to
 * newInstance, which calls the view model constructor. create() is a static route to the same
 * factory constructor, so wiring code can build the factory without writing new. newInstance can
 * also be called directly with ready-made dependencies, which skips the providers. The factory
 * keeps no state beyond its final provider references, so one factory can serve any number of
 * get() calls.
 */
package com.altezo.android.viewmodel;

import android.content.Context;

import api.ApiStores;
import iab.AnalyticsTracker;
import app.data.UserSessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.history.ResourceStrings;
import app.history.TransitSettingsManager;
import app.api.ApiDependencies;
import app.api.LocalCtrlApiHolder;

public final class SupportRegistrationViewModel_Factory implements Factory<SupportRegistrationViewModel> {
  /**
   * Provider fields are final and set once in the constructor. Their order matches the parameter
   * order of the view model constructor that newInstance calls.
   */
  private final Provider<LocalCtrlApiHolder> useCaseProvider;

  private final Provider<ApiDependencies> splashUseCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<AnalyticsTracker> iABManagerProvider;

  private final Provider<ResourceStrings> resProvider;

  private final Provider<TransitSettingsManager> managerProvider;

  private final Provider<ApiStores> apiStoresProvider;

  private final Provider<Context> contextProvider;

  public SupportRegistrationViewModel_Factory(Provider<LocalCtrlApiHolder> useCaseProvider,
      Provider<ApiDependencies> splashUseCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<AnalyticsTracker> iABManagerProvider, Provider<ResourceStrings> resProvider,
      Provider<TransitSettingsManager> managerProvider,
      Provider<ApiStores> apiStoresProvider, Provider<Context> contextProvider) {
    this.useCaseProvider = useCaseProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.iABManagerProvider = iABManagerProvider;
    this.resProvider = resProvider;
    this.managerProvider = managerProvider;
    this.apiStoresProvider = apiStoresProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SupportRegistrationViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order.
    // One get() therefore makes eight provider calls, and if any provider throws, no view model is
    // built.
    return newInstance(useCaseProvider.get(), splashUseCaseProvider.get(), localDataCtrlProvider.get(), iABManagerProvider.get(), resProvider.get(), managerProvider.get(), apiStoresProvider.get(), contextProvider.get());
  }

  public static SupportRegistrationViewModel_Factory create(
      Provider<LocalCtrlApiHolder> useCaseProvider,
      Provider<ApiDependencies> splashUseCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<AnalyticsTracker> iABManagerProvider, Provider<ResourceStrings> resProvider,
      Provider<TransitSettingsManager> managerProvider,
      Provider<ApiStores> apiStoresProvider, Provider<Context> contextProvider) {
    return new SupportRegistrationViewModel_Factory(useCaseProvider, splashUseCaseProvider, localDataCtrlProvider, iABManagerProvider, resProvider, managerProvider, apiStoresProvider, contextProvider);
  }

  public static SupportRegistrationViewModel newInstance(LocalCtrlApiHolder useCase,
      ApiDependencies splashUseCase, UserSessionStore localDataCtrl,
      AnalyticsTracker iABManager, ResourceStrings res, TransitSettingsManager manager,
      ApiStores apiStores, Context context) {
    return new SupportRegistrationViewModel(useCase, splashUseCase, localDataCtrl, iABManager, res, manager, apiStores, context);
  }
}
