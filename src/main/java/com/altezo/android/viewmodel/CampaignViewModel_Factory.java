/*
 * Builds CampaignViewModel from four providers: an ApiOnlyHolder, the session store, a
 * CampaignMessageCache and strings. The factory leaves the providers untouched until get(), which
 * fetches one value from each in field order and constructs a new view model through
 * newInstance().
 */
package com.altezo.android.viewmodel;

import app.api.ApiOnlyHolder;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.CampaignMessageCache;
import app.history.ResourceStrings;
import javax.inject.Provider;

public final class CampaignViewModel_Factory implements ScopedProvider {
  private final Provider useCaseProvider;

  private final Provider localDataCtrlProvider;

  /**
   * Supplies the CampaignMessageCache, which is passed to the view model as campaignManager.
   */
  private final Provider campaignManagerProvider;

  private final Provider resProvider;

  public CampaignViewModel_Factory(Provider useCaseProvider,
      Provider localDataCtrlProvider,
      Provider campaignManagerProvider, Provider resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.campaignManagerProvider = campaignManagerProvider;
    this.resProvider = resProvider;
  }

  @Override
  public CampaignViewModel get() {
    // Strings come last here, whereas CacheApiViewModel_Factory passes them second. The positions
    // follow this view model's constructor, not a convention shared between the factories.
    return newInstance((ApiOnlyHolder) useCaseProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (CampaignMessageCache) campaignManagerProvider.get(), (ResourceStrings) resProvider.get());
  }

  public static CampaignViewModel_Factory create(Provider useCaseProvider,
      Provider localDataCtrlProvider,
      Provider campaignManagerProvider, Provider resProvider) {
    return new CampaignViewModel_Factory(useCaseProvider, localDataCtrlProvider, campaignManagerProvider, resProvider);
  }

  public static CampaignViewModel newInstance(ApiOnlyHolder useCase,
      UserSessionStore localDataCtrl, CampaignMessageCache campaignManager, ResourceStrings res) {
    return new CampaignViewModel(useCase, localDataCtrl, campaignManager, res);
  }
}
