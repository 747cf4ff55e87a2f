/*
 * Builds SupportViewModel instances from five Provider handles stored at construction. Each get()
 * call draws one value from every provider, in field order, and passes them to newInstance, which
 * calls the SupportViewModel constructor. create() is a static shortcut to the factory
 * constructor. Callers that already hold the five dependencies can call newInstance directly.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.history.CampaignMessageCache;
import app.history.ResourceStrings;
import app.api.ApiOnlyHolder;
import app.api.TouchAuthWithAdidRequester;

public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  /**
   * Each field holds a provider rather than an object, so dependencies are resolved only when
   * get() runs, not when the factory is built.
   */
  private final Provider<ResourceStrings> resProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<CampaignMessageCache> campaignManagerProvider;

  private final Provider<TouchAuthWithAdidRequester> useCaseProvider;

  private final Provider<ApiOnlyHolder> campaignUseCaseProvider;

  public SupportViewModel_Factory(Provider<ResourceStrings> resProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<CampaignMessageCache> campaignManagerProvider,
      Provider<TouchAuthWithAdidRequester> useCaseProvider,
      Provider<ApiOnlyHolder> campaignUseCaseProvider) {
    this.resProvider = resProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.campaignManagerProvider = campaignManagerProvider;
    this.useCaseProvider = useCaseProvider;
    this.campaignUseCaseProvider = campaignUseCaseProvider;
  }

  @Override
  public SupportViewModel get() {
    // Makes five provider calls per get(). Whether each call returns a fresh or a shared object
    // depends on how that provider is bound, not on this factory.
    return newInstance(resProvider.get(), localDataCtrlProvider.get(), campaignManagerProvider.get(), useCaseProvider.get(), campaignUseCaseProvider.get());
  }

  public static SupportViewModel_Factory create(Provider<ResourceStrings> resProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<CampaignMessageCache> campaignManagerProvider,
      Provider<TouchAuthWithAdidRequester> useCaseProvider,
      Provider<ApiOnlyHolder> campaignUseCaseProvider) {
    return new SupportViewModel_Factory(resProvider, localDataCtrlProvider, campaignManagerProvider, useCaseProvider, campaignUseCaseProvider);
  }

  public static SupportViewModel newInstance(ResourceStrings res,
      UserSessionStore localDataCtrl, CampaignMessageCache campaignManager,
      TouchAuthWithAdidRequester useCase, ApiOnlyHolder campaignUseCase) {
    return new SupportViewModel(res, localDataCtrl, campaignManager, useCase, campaignUseCase);
  }
}
