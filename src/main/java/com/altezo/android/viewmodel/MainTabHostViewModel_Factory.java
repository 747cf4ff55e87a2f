/*
 * Builds a MainTabHostViewModel from eight dependencies, among them the Android Application and an
 * ApiStores object. The constructor stores eight providers; get() resolves each one and forwards
 * the results to newInstance, which calls the view model constructor. create() is a static
 * shortcut to the constructor, and newInstance() accepts ready-made objects so a caller can skip
 * the providers.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.CampaignMessageCache;
import app.history.ResourceStrings;
import app.history.TransitSettingsManager;
import javax.inject.Provider;
import app.api.ApiOnlyHolder;
import app.api.TouchAuthWithAdidRequester;

import android.app.Application;

import api.ApiStores;

public final class MainTabHostViewModel_Factory implements ScopedProvider<MainTabHostViewModel> {
  private final Provider<ResourceStrings> resProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<TouchAuthWithAdidRequester> useCaseProvider;

  private final Provider<ApiOnlyHolder> campaignUseCaseProvider;

  private final Provider<CampaignMessageCache> campaignManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<TransitSettingsManager> generalSettingsManagerProvider;

  private final Provider<ApiStores> apiStoresProvider;

  @Override
  public MainTabHostViewModel get() {
    // Position decides where each value lands: useCaseProvider's result is the third argument and
    // becomes touchAuthWithAdid, and campaignUseCaseProvider's result is the fourth and becomes
    // apiOnlyHolder, despite the different names.
    return newInstance(resProvider.get(), localDataCtrlProvider.get(), useCaseProvider.get(), campaignUseCaseProvider.get(), campaignManagerProvider.get(), applicationProvider.get(), generalSettingsManagerProvider.get(), apiStoresProvider.get());
  }

  public MainTabHostViewModel_Factory(Provider<ResourceStrings> resProvider,
                                      Provider<UserSessionStore> localDataCtrlProvider,
                                      Provider<TouchAuthWithAdidRequester> useCaseProvider,
                                      Provider<ApiOnlyHolder> campaignUseCaseProvider,
                                      Provider<CampaignMessageCache> campaignManagerProvider,
                                      Provider<Application> applicationProvider,
                                      Provider<TransitSettingsManager> generalSettingsManagerProvider,
                                      Provider<ApiStores> apiStoresProvider) {
    // No provider is checked here; a null one goes unnoticed until get() calls it.
    this.resProvider = resProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.useCaseProvider = useCaseProvider;
    this.campaignUseCaseProvider = campaignUseCaseProvider;
    this.campaignManagerProvider = campaignManagerProvider;
    this.applicationProvider = applicationProvider;
    this.generalSettingsManagerProvider = generalSettingsManagerProvider;
    this.apiStoresProvider = apiStoresProvider;
  }

  public static MainTabHostViewModel_Factory create(Provider<ResourceStrings> resProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<TouchAuthWithAdidRequester> useCaseProvider,
      Provider<ApiOnlyHolder> campaignUseCaseProvider,
      Provider<CampaignMessageCache> campaignManagerProvider,
      Provider<Application> applicationProvider,
      Provider<TransitSettingsManager> generalSettingsManagerProvider,
      Provider<ApiStores> apiStoresProvider) {
    // Each call makes a fresh factory; no instance is cached.
    return new MainTabHostViewModel_Factory(resProvider, localDataCtrlProvider, useCaseProvider, campaignUseCaseProvider, campaignManagerProvider, applicationProvider, generalSettingsManagerProvider, apiStoresProvider);
  }

  public static MainTabHostViewModel newInstance(ResourceStrings res, UserSessionStore localDataCtrl,
      TouchAuthWithAdidRequester touchAuthWithAdid, ApiOnlyHolder apiOnlyHolder,
      CampaignMessageCache campaignMessageCache, Application application,
      TransitSettingsManager transitSettingsManager, ApiStores apiStores) {
    // The eight declared types all differ, so swapping two arguments is normally a compile error;
    // adding a dependency means changing the fields, the constructor, create(), get() and this
    // method together.
    return new MainTabHostViewModel(res, localDataCtrl, touchAuthWithAdid, apiOnlyHolder, campaignMessageCache, application, transitSettingsManager, apiStores);
  }
}
