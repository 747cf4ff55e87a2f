package com.altezo.android.viewmodel;

import android.content.Context;

import api.ApiStores;
import analytics.AnalyticsTracker;
import app.data.UserSessionStore;
import dagger.internal.Factory;
import inject.Provider2;
import app.history.ResourceStrings;
import app.history.TransitSettingsManager;
import app.api.ApiDependencies;
import app.api.LocalCtrlApiHolder;

/**
 * Builds a SupportRegistrationViewModel by pulling one instance from each of eight providers. The
 * factory holds only providers, so each get() asks them again and whether instances are shared
 * depends on how each provider is scoped.
 */
public final class SupportRegistrationViewModel_Factory implements Factory<SupportRegistrationViewModel> {
  private final Provider2<LocalCtrlApiHolder> useCaseProvider;

  private final Provider2<ApiDependencies> splashUseCaseProvider;

  private final Provider2<UserSessionStore> localDataCtrlProvider;

  private final Provider2<AnalyticsTracker> iABManagerProvider;

  private final Provider2<ResourceStrings> resProvider;

  private final Provider2<TransitSettingsManager> managerProvider;

  private final Provider2<ApiStores> apiStoresProvider;

  private final Provider2<Context> contextProvider;

  public SupportRegistrationViewModel_Factory(Provider2<LocalCtrlApiHolder> useCaseProvider,
      Provider2<ApiDependencies> splashUseCaseProvider,
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<AnalyticsTracker> iABManagerProvider, Provider2<ResourceStrings> resProvider,
      Provider2<TransitSettingsManager> managerProvider,
      Provider2<ApiStores> apiStoresProvider, Provider2<Context> contextProvider) {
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
    return newInstance(useCaseProvider.get(), splashUseCaseProvider.get(), localDataCtrlProvider.get(), iABManagerProvider.get(), resProvider.get(), managerProvider.get(), apiStoresProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point used by the wiring code. Each call makes a new factory around the same
   * providers.
   */
  public static SupportRegistrationViewModel_Factory create(
      Provider2<LocalCtrlApiHolder> useCaseProvider,
      Provider2<ApiDependencies> splashUseCaseProvider,
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<AnalyticsTracker> iABManagerProvider, Provider2<ResourceStrings> resProvider,
      Provider2<TransitSettingsManager> managerProvider,
      Provider2<ApiStores> apiStoresProvider, Provider2<Context> contextProvider) {
    return new SupportRegistrationViewModel_Factory(useCaseProvider, splashUseCaseProvider, localDataCtrlProvider, iABManagerProvider, resProvider, managerProvider, apiStoresProvider, contextProvider);
  }

  /**
   * Direct construction path that skips the providers. Arguments go through unchanged, in the same
   * order as get().
   */
  public static SupportRegistrationViewModel newInstance(LocalCtrlApiHolder useCase,
      ApiDependencies splashUseCase, UserSessionStore localDataCtrl,
      AnalyticsTracker iABManager, ResourceStrings res, TransitSettingsManager manager,
      ApiStores apiStores, Context context) {
    return new SupportRegistrationViewModel(useCase, splashUseCase, localDataCtrl, iABManager, res, manager, apiStores, context);
  }
}
