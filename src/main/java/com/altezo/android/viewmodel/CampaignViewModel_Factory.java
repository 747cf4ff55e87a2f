package com.altezo.android.viewmodel;

import app.api.ApiOnlyHolder;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.CampaignMessageCache;
import app.history.ResourceStrings;
import provider.Provider2;

/**
 * Builds CampaignViewModel; the use case is an ApiOnlyHolder and campaign messages come from a
 * CampaignMessageCache.
 */
public final class CampaignViewModel_Factory implements ScopedProvider {
  private final Provider2 useCaseProvider;

  private final Provider2 localDataCtrlProvider;

  private final Provider2 campaignManagerProvider;

  private final Provider2 resProvider;

  public CampaignViewModel_Factory(Provider2 useCaseProvider,
      Provider2 localDataCtrlProvider,
      Provider2 campaignManagerProvider, Provider2 resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.campaignManagerProvider = campaignManagerProvider;
    this.resProvider = resProvider;
  }

  @Override
  public CampaignViewModel get() {
    // Strings are last in this factory. Each get() asks all four providers again.
    return newInstance((ApiOnlyHolder) useCaseProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (CampaignMessageCache) campaignManagerProvider.get(), (ResourceStrings) resProvider.get());
  }

  public static CampaignViewModel_Factory create(Provider2 useCaseProvider,
      Provider2 localDataCtrlProvider,
      Provider2 campaignManagerProvider, Provider2 resProvider) {
    return new CampaignViewModel_Factory(useCaseProvider, localDataCtrlProvider, campaignManagerProvider, resProvider);
  }

  /**
   * Direct construction path; order matches get().
   */
  public static CampaignViewModel newInstance(ApiOnlyHolder useCase,
      UserSessionStore localDataCtrl, CampaignMessageCache campaignManager, ResourceStrings res) {
    return new CampaignViewModel(useCase, localDataCtrl, campaignManager, res);
  }
}
