package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import inject.Provider2;
import app.history.MyRosenLineHistoryStore;
import app.history.ReportLikeStore;
import app.history.ResourceStrings;
import app.history.TrafficHistoryManager;
import app.api.TouchAuthCheckRequester;

/**
 * Builds a TrafficViewModel from six providers, asking each provider again on every get().
 */
public final class TrafficViewModel_Factory implements Factory<TrafficViewModel> {
  private final Provider2<TouchAuthCheckRequester> useCaseProvider;

  private final Provider2<UserSessionStore> localDataCtrlProvider;

  private final Provider2<ResourceStrings> resourceProvider;

  private final Provider2<MyRosenLineHistoryStore> bookmarkManagerProvider;

  private final Provider2<TrafficHistoryManager> trafficSearchHistoryManagerProvider;

  private final Provider2<ReportLikeStore> reportLikeManagerProvider;

  public TrafficViewModel_Factory(Provider2<TouchAuthCheckRequester> useCaseProvider,
      Provider2<UserSessionStore> localDataCtrlProvider, Provider2<ResourceStrings> resourceProvider,
      Provider2<MyRosenLineHistoryStore> bookmarkManagerProvider,
      Provider2<TrafficHistoryManager> trafficSearchHistoryManagerProvider,
      Provider2<ReportLikeStore> reportLikeManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resourceProvider = resourceProvider;
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.trafficSearchHistoryManagerProvider = trafficSearchHistoryManagerProvider;
    this.reportLikeManagerProvider = reportLikeManagerProvider;
  }

  @Override
  public TrafficViewModel get() {
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), resourceProvider.get(), bookmarkManagerProvider.get(), trafficSearchHistoryManagerProvider.get(), reportLikeManagerProvider.get());
  }

  /**
   * Returns a new factory; the providers are kept by reference.
   */
  public static TrafficViewModel_Factory create(Provider2<TouchAuthCheckRequester> useCaseProvider,
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<ResourceStrings> resourceProvider,
      Provider2<MyRosenLineHistoryStore> bookmarkManagerProvider,
      Provider2<TrafficHistoryManager> trafficSearchHistoryManagerProvider,
      Provider2<ReportLikeStore> reportLikeManagerProvider) {
    return new TrafficViewModel_Factory(useCaseProvider, localDataCtrlProvider, resourceProvider, bookmarkManagerProvider, trafficSearchHistoryManagerProvider, reportLikeManagerProvider);
  }

  /**
   * Constructs directly, bypassing the providers.
   */
  public static TrafficViewModel newInstance(TouchAuthCheckRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings resource,
      MyRosenLineHistoryStore bookmarkManager, TrafficHistoryManager trafficSearchHistoryManager,
      ReportLikeStore reportLikeManager) {
    return new TrafficViewModel(useCase, localDataCtrl, resource, bookmarkManager, trafficSearchHistoryManager, reportLikeManager);
  }
}
