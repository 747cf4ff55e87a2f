package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import inject.Provider2;
import app.history.CampaignMessageCache;
import app.history.ResourceStrings;
import app.api.ApiOnlyHolder;
import app.api.TouchAuthWithAdidRequester;

/**
 * Builds a SupportViewModel from five providers, asking each provider again on every get().
 */
public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  private final Provider2<ResourceStrings> resProvider;

  private final Provider2<UserSessionStore> localDataCtrlProvider;

  private final Provider2<CampaignMessageCache> campaignManagerProvider;

  private final Provider2<TouchAuthWithAdidRequester> useCaseProvider;

  private final Provider2<ApiOnlyHolder> campaignUseCaseProvider;

  public SupportViewModel_Factory(Provider2<ResourceStrings> resProvider,
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<CampaignMessageCache> campaignManagerProvider,
      Provider2<TouchAuthWithAdidRequester> useCaseProvider,
      Provider2<ApiOnlyHolder> campaignUseCaseProvider) {
    this.resProvider = resProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.campaignManagerProvider = campaignManagerProvider;
    this.useCaseProvider = useCaseProvider;
    this.campaignUseCaseProvider = campaignUseCaseProvider;
  }

  @Override
  public SupportViewModel get() {
    return newInstance(resProvider.get(), localDataCtrlProvider.get(), campaignManagerProvider.get(), useCaseProvider.get(), campaignUseCaseProvider.get());
  }

  /**
   * Each call returns a new factory; the providers are shared, not copied.
   */
  public static SupportViewModel_Factory create(Provider2<ResourceStrings> resProvider,
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<CampaignMessageCache> campaignManagerProvider,
      Provider2<TouchAuthWithAdidRequester> useCaseProvider,
      Provider2<ApiOnlyHolder> campaignUseCaseProvider) {
    return new SupportViewModel_Factory(resProvider, localDataCtrlProvider, campaignManagerProvider, useCaseProvider, campaignUseCaseProvider);
  }

  /**
   * Constructs directly from ready instances without going through any provider.
   */
  public static SupportViewModel newInstance(ResourceStrings res,
      UserSessionStore localDataCtrl, CampaignMessageCache campaignManager,
      TouchAuthWithAdidRequester useCase, ApiOnlyHolder campaignUseCase) {
    return new SupportViewModel(res, localDataCtrl, campaignManager, useCase, campaignUseCase);
  }
}
