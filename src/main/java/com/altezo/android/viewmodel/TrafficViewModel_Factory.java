/*
 * Builds TrafficViewModel instances from six Provider handles kept by the constructor. Each get()
 * call reads one value from every provider and passes them to newInstance, which calls the
 * TrafficViewModel constructor. create() is a static wrapper around the factory constructor.
 * Nothing is resolved until get() runs, so building the factory itself does not touch any
 * dependency.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.history.MyRosenLineHistoryStore;
import app.history.ReportLikeStore;
import app.history.ResourceStrings;
import app.history.TrafficHistoryManager;
import app.api.TouchAuthCheckRequester;

public final class TrafficViewModel_Factory implements Factory<TrafficViewModel> {
  private final Provider<TouchAuthCheckRequester> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  /**
   * Named resourceProvider here, although it supplies the same ResourceStrings type that other
   * factories in this package hold as resProvider.
   */
  private final Provider<ResourceStrings> resourceProvider;

  /**
   * bookmarkManagerProvider is typed to MyRosenLineHistoryStore, and the view model receives that
   * store as its fourth argument.
   */
  private final Provider<MyRosenLineHistoryStore> bookmarkManagerProvider;

  private final Provider<TrafficHistoryManager> trafficSearchHistoryManagerProvider;

  private final Provider<ReportLikeStore> reportLikeManagerProvider;

  public TrafficViewModel_Factory(Provider<TouchAuthCheckRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider, Provider<ResourceStrings> resourceProvider,
      Provider<MyRosenLineHistoryStore> bookmarkManagerProvider,
      Provider<TrafficHistoryManager> trafficSearchHistoryManagerProvider,
      Provider<ReportLikeStore> reportLikeManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resourceProvider = resourceProvider;
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.trafficSearchHistoryManagerProvider = trafficSearchHistoryManagerProvider;
    this.reportLikeManagerProvider = reportLikeManagerProvider;
  }

  @Override
  public TrafficViewModel get() {
    // Makes six provider calls per get(), left to right. The resulting order (requester, session
    // store, strings, line store, traffic history, report likes) is the constructor's parameter
    // order.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), resourceProvider.get(), bookmarkManagerProvider.get(), trafficSearchHistoryManagerProvider.get(), reportLikeManagerProvider.get());
  }

  public static TrafficViewModel_Factory create(Provider<TouchAuthCheckRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resourceProvider,
      Provider<MyRosenLineHistoryStore> bookmarkManagerProvider,
      Provider<TrafficHistoryManager> trafficSearchHistoryManagerProvider,
      Provider<ReportLikeStore> reportLikeManagerProvider) {
    return new TrafficViewModel_Factory(useCaseProvider, localDataCtrlProvider, resourceProvider, bookmarkManagerProvider, trafficSearchHistoryManagerProvider, reportLikeManagerProvider);
  }

  /**
   * No checks are made here; each argument is handed to the constructor as given.
   */
  public static TrafficViewModel newInstance(TouchAuthCheckRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings resource,
      MyRosenLineHistoryStore bookmarkManager, TrafficHistoryManager trafficSearchHistoryManager,
      ReportLikeStore reportLikeManager) {
    return new TrafficViewModel(useCase, localDataCtrl, resource, bookmarkManager, trafficSearchHistoryManager, reportLikeManager);
  }
}
