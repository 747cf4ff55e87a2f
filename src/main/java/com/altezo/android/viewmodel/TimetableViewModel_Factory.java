package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import inject.Provider2;
import app.history.BusBookmarkManager;
import app.history.BusHistoryStore;
import app.history.ResourceStrings;
import app.history.TrainBookmarkManager;
import app.history.TrainHistoryStore;
import app.history.TransitSettingsManager;
import app.api.ApiWithCtrlHolder;

/**
 * Builds a TimetableViewModel from eight providers. Train and bus history and bookmark stores are
 * separate types, so passing a train store where a bus store belongs would fail to compile.
 */
public final class TimetableViewModel_Factory implements Factory<TimetableViewModel> {
  private final Provider2<ApiWithCtrlHolder> useCaseProvider;

  private final Provider2<UserSessionStore> localDataCtrlProvider;

  private final Provider2<TrainHistoryStore> timetableTrainHistoryManagerProvider;

  private final Provider2<BusHistoryStore> timetableBusHistoryManagerProvider;

  private final Provider2<TrainBookmarkManager> timetableTrainBookMarkManagerProvider;

  private final Provider2<BusBookmarkManager> timetableBusBookMarkManagerProvider;

  private final Provider2<ResourceStrings> resProvider;

  private final Provider2<TransitSettingsManager> managerProvider;

  public TimetableViewModel_Factory(Provider2<ApiWithCtrlHolder> useCaseProvider,
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<TrainHistoryStore> timetableTrainHistoryManagerProvider,
      Provider2<BusHistoryStore> timetableBusHistoryManagerProvider,
      Provider2<TrainBookmarkManager> timetableTrainBookMarkManagerProvider,
      Provider2<BusBookmarkManager> timetableBusBookMarkManagerProvider,
      Provider2<ResourceStrings> resProvider,
      Provider2<TransitSettingsManager> managerProvider) {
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
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), timetableTrainHistoryManagerProvider.get(), timetableBusHistoryManagerProvider.get(), timetableTrainBookMarkManagerProvider.get(), timetableBusBookMarkManagerProvider.get(), resProvider.get(), managerProvider.get());
  }

  /**
   * Static creation entry; every call yields a separate factory around the same providers.
   */
  public static TimetableViewModel_Factory create(Provider2<ApiWithCtrlHolder> useCaseProvider,
      Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<TrainHistoryStore> timetableTrainHistoryManagerProvider,
      Provider2<BusHistoryStore> timetableBusHistoryManagerProvider,
      Provider2<TrainBookmarkManager> timetableTrainBookMarkManagerProvider,
      Provider2<BusBookmarkManager> timetableBusBookMarkManagerProvider,
      Provider2<ResourceStrings> resProvider, Provider2<TransitSettingsManager> managerProvider) {
    return new TimetableViewModel_Factory(useCaseProvider, localDataCtrlProvider, timetableTrainHistoryManagerProvider, timetableBusHistoryManagerProvider, timetableTrainBookMarkManagerProvider, timetableBusBookMarkManagerProvider, resProvider, managerProvider);
  }

  /**
   * Direct construction path; arguments are forwarded unchanged.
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
