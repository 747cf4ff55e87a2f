package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.AirplaneBookmarkManager;
import app.history.AirplaneHistoryStore;
import app.history.BusBookmarkManager;
import app.history.BusHistoryStore;
import app.history.ResourceStrings;
import app.history.TorvofenBookmarkManager;
import app.history.TorvofenTimetableHistory;
import app.history.TrainBookmarkManager;
import app.history.TrainHistoryStore;
import provider.Provider2;

/**
 * Builds BookmarkDetailViewModel from ten providers covering train, bus, torvofen and airplane
 * bookmark and history stores, plus strings and the session store.
 */
public final class BookmarkDetailViewModel_Factory implements ScopedProvider {
  private final Provider2 resProvider;

  private final Provider2 localDataCtrlProvider;

  private final Provider2 trainBookmarkManagerProvider;

  private final Provider2 trainHistoryManagerProvider;

  private final Provider2 busBookmarkManagerProvider;

  private final Provider2 busHistoryManagerProvider;

  private final Provider2 torvofenBookmarkManagerProvider;

  private final Provider2 torvofenHistoryManagerProvider;

  private final Provider2 airplaneBookmarkManagerProvider;

  private final Provider2 airplaneHistoryManagerProvider;

  /**
   * The ten providers must arrive in this exact order; several share neighbouring roles, so a swap
   * between a bookmark and a history provider compiles cleanly and fails only at get().
   */
  public BookmarkDetailViewModel_Factory(Provider2 resProvider,
      Provider2 localDataCtrlProvider,
      Provider2 trainBookmarkManagerProvider,
      Provider2 trainHistoryManagerProvider,
      Provider2 busBookmarkManagerProvider,
      Provider2 busHistoryManagerProvider,
      Provider2 torvofenBookmarkManagerProvider,
      Provider2 torvofenHistoryManagerProvider,
      Provider2 airplaneBookmarkManagerProvider,
      Provider2 airplaneHistoryManagerProvider) {
    this.resProvider = resProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.trainBookmarkManagerProvider = trainBookmarkManagerProvider;
    this.trainHistoryManagerProvider = trainHistoryManagerProvider;
    this.busBookmarkManagerProvider = busBookmarkManagerProvider;
    this.busHistoryManagerProvider = busHistoryManagerProvider;
    this.torvofenBookmarkManagerProvider = torvofenBookmarkManagerProvider;
    this.torvofenHistoryManagerProvider = torvofenHistoryManagerProvider;
    this.airplaneBookmarkManagerProvider = airplaneBookmarkManagerProvider;
    this.airplaneHistoryManagerProvider = airplaneHistoryManagerProvider;
  }

  @Override
  public BookmarkDetailViewModel get() {
    // Strings come first here, unlike most sibling factories. Each mode pairs bookmark then
    // history, and the torvofen history is a TorvofenTimetableHistory rather than a
    // HistoryStore.
    return newInstance((ResourceStrings) resProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (TrainBookmarkManager) trainBookmarkManagerProvider.get(), (TrainHistoryStore) trainHistoryManagerProvider.get(), (BusBookmarkManager) busBookmarkManagerProvider.get(), (BusHistoryStore) busHistoryManagerProvider.get(), (TorvofenBookmarkManager) torvofenBookmarkManagerProvider.get(), (TorvofenTimetableHistory) torvofenHistoryManagerProvider.get(), (AirplaneBookmarkManager) airplaneBookmarkManagerProvider.get(), (AirplaneHistoryStore) airplaneHistoryManagerProvider.get());
  }

  /**
   * Static entry point with the same argument order as the constructor.
   */
  public static BookmarkDetailViewModel_Factory create(Provider2 resProvider,
      Provider2 localDataCtrlProvider,
      Provider2 trainBookmarkManagerProvider,
      Provider2 trainHistoryManagerProvider,
      Provider2 busBookmarkManagerProvider,
      Provider2 busHistoryManagerProvider,
      Provider2 torvofenBookmarkManagerProvider,
      Provider2 torvofenHistoryManagerProvider,
      Provider2 airplaneBookmarkManagerProvider,
      Provider2 airplaneHistoryManagerProvider) {
    return new BookmarkDetailViewModel_Factory(resProvider, localDataCtrlProvider, trainBookmarkManagerProvider, trainHistoryManagerProvider, busBookmarkManagerProvider, busHistoryManagerProvider, torvofenBookmarkManagerProvider, torvofenHistoryManagerProvider, airplaneBookmarkManagerProvider, airplaneHistoryManagerProvider);
  }

  /**
   * Plain constructor call; all ten dependencies go through in the same order as get() supplies
   * them.
   */
  public static BookmarkDetailViewModel newInstance(ResourceStrings res,
      UserSessionStore localDataCtrl, TrainBookmarkManager trainBookmarkManager,
      TrainHistoryStore trainHistoryManager, BusBookmarkManager busBookmarkManager,
      BusHistoryStore busHistoryManager, TorvofenBookmarkManager torvofenBookmarkManager,
      TorvofenTimetableHistory torvofenHistoryManager,
      AirplaneBookmarkManager airplaneBookmarkManager,
      AirplaneHistoryStore airplaneHistoryManager) {
    return new BookmarkDetailViewModel(res, localDataCtrl, trainBookmarkManager, trainHistoryManager, busBookmarkManager, busHistoryManager, torvofenBookmarkManager, torvofenHistoryManager, airplaneBookmarkManager, airplaneHistoryManager);
  }
}
