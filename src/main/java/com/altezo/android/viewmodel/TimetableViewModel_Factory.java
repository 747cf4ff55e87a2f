/*
 * Builds TimetableViewModel instances for Dagger. The constructor stores eight Provider handles:
 * the requester, session store, train and bus history stores, train and bus bookmark managers,
 * strings and transit settings. Each get() call reads one value from every provider and passes
 * them to newInstance, which calls the view model constructor. create() is a static route to the
 * factory constructor, and newInstance can be called directly when the dependencies are already at
 * hand. The factory holds no other state.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.history.BusBookmarkManager;
import app.history.BusHistoryStore;
import app.history.ResourceStrings;
import app.history.TrainBookmarkManager;
import app.history.TrainHistoryStore;
import app.history.TransitSettingsManager;
import app.api.ApiWithCtrlHolder;

public final class TimetableViewModel_Factory implements Factory<TimetableViewModel> {
  private final Provider<ApiWithCtrlHolder> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  /**
   * Train and bus stores are kept as separate providers and passed as separate arguments, in the
   * order train history, bus history, train bookmarks, bus bookmarks.
   */
  private final Provider<TrainHistoryStore> timetableTrainHistoryManagerProvider;

  private final Provider<BusHistoryStore> timetableBusHistoryManagerProvider;

  private final Provider<TrainBookmarkManager> timetableTrainBookMarkManagerProvider;

  private final Provider<BusBookmarkManager> timetableBusBookMarkManagerProvider;

  private final Provider<ResourceStrings> resProvider;

  private final Provider<TransitSettingsManager> managerProvider;

  public TimetableViewModel_Factory(Provider<ApiWithCtrlHolder> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<TrainHistoryStore> timetableTrainHistoryManagerProvider,
      Provider<BusHistoryStore> timetableBusHistoryManagerProvider,
      Provider<TrainBookmarkManager> timetableTrainBookMarkManagerProvider,
      Provider<BusBookmarkManager> timetableBusBookMarkManagerProvider,
      Provider<ResourceStrings> resProvider,
      Provider<TransitSettingsManager> managerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.timetableTrainHistoryManagerProvider = timetableTrainHistoryManagerProvider;
    this.timetableBusHistoryManagerProvider = timetableBusHistoryManagerProvider;
    this.timetableTrainBookMarkManagerProvider = timetableTrainBookMarkManagerProvider;
    this.timetableBusBookMarkManagerProvider = timetableBusBookMarkManagerProvider;
    this.resProvider = resProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public TimetableViewModel get() {
    // Java evaluates these arguments left to right, so the eight providers are queried in field
    // order. For example, if the fourth provider (bus history) throws, the first three values have
    // already been obtained but no view model is built.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), timetableTrainHistoryManagerProvider.get(), timetableBusHistoryManagerProvider.get(), timetableTrainBookMarkManagerProvider.get(), timetableBusBookMarkManagerProvider.get(), resProvider.get(), managerProvider.get());
  }

  public static TimetableViewModel_Factory create(Provider<ApiWithCtrlHolder> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<TrainHistoryStore> timetableTrainHistoryManagerProvider,
      Provider<BusHistoryStore> timetableBusHistoryManagerProvider,
      Provider<TrainBookmarkManager> timetableTrainBookMarkManagerProvider,
      Provider<BusBookmarkManager> timetableBusBookMarkManagerProvider,
      Provider<ResourceStrings> resProvider, Provider<TransitSettingsManager> managerProvider) {
    return new TimetableViewModel_Factory(useCaseProvider, localDataCtrlProvider, timetableTrainHistoryManagerProvider, timetableBusHistoryManagerProvider, timetableTrainBookMarkManagerProvider, timetableBusBookMarkManagerProvider, resProvider, managerProvider);
  }

  /**
   * Dependencies are passed by position, so any change to the view model constructor's parameter
   * list must be mirrored here, in get() and in create().
   */
  public static TimetableViewModel newInstance(ApiWithCtrlHolder useCase,
      UserSessionStore localDataCtrl, TrainHistoryStore timetableTrainHistoryManager,
      BusHistoryStore timetableBusHistoryManager,
      TrainBookmarkManager timetableTrainBookMarkManager,
      BusBookmarkManager timetableBusBookMarkManager, ResourceStrings res,
      TransitSettingsManager manager) {
    return new TimetableViewModel(useCase, localDataCtrl, timetableTrainHistoryManager, timetableBusHistoryManager, timetableTrainBookMarkManager, timetableBusBookMarkManager, res, manager);
  }
}
