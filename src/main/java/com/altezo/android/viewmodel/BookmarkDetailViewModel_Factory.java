/*
 * Assembles BookmarkDetailViewModel, the only factory here that takes the bookmark and history
 * stores of every transport mode at once. Each get() resolves all ten providers, casts each to its
 * expected type and forwards them by position through newInstance() to the view model constructor.
 * The fields and the parameters of the constructor, create() and newInstance() all follow one
 * order: strings, session store, then the train, bus, torvofen and airplane pairs. That order must
 * hold in every list, because the raw Providers give no compile-time check on which provider lands
 * where.
 */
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
import javax.inject.Provider;

/**
 * Builds BookmarkDetailViewModel from ten providers covering train, bus, torvofen and airplane
 * bookmark and history stores, plus strings and the session store.
 */
public final class BookmarkDetailViewModel_Factory implements ScopedProvider {
  /**
   * Listed first so that it lines up with the ResourceStrings parameter at the head of
   * newInstance().
   */
  private final Provider resProvider;

  private final Provider localDataCtrlProvider;

  private final Provider trainBookmarkManagerProvider;

  private final Provider trainHistoryManagerProvider;

  private final Provider busBookmarkManagerProvider;

  private final Provider busHistoryManagerProvider;

  private final Provider torvofenBookmarkManagerProvider;

  private final Provider torvofenHistoryManagerProvider;

  /**
   * The airplane pair closes the list, bookmark manager first and then history store, like every
   * other pair in this factory.
   */
  private final Provider airplaneBookmarkManagerProvider;

  private final Provider airplaneHistoryManagerProvider;

  /**
   * Takes the ten providers in field order. Nothing is checked or resolved here, so a null
   * provider fails only later, in get(), with a NullPointerException.
   */
  public BookmarkDetailViewModel_Factory(Provider resProvider,
      Provider localDataCtrlProvider,
      Provider trainBookmarkManagerProvider,
      Provider trainHistoryManagerProvider,
      Provider busBookmarkManagerProvider,
      Provider busHistoryManagerProvider,
      Provider torvofenBookmarkManagerProvider,
      Provider torvofenHistoryManagerProvider,
      Provider airplaneBookmarkManagerProvider,
      Provider airplaneHistoryManagerProvider) {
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
   * Takes the same ten providers in the same order as the constructor and returns a new factory on
   * every call, unlike the key factories, which share one instance.
   */
  public static BookmarkDetailViewModel_Factory create(Provider resProvider,
      Provider localDataCtrlProvider,
      Provider trainBookmarkManagerProvider,
      Provider trainHistoryManagerProvider,
      Provider busBookmarkManagerProvider,
      Provider busHistoryManagerProvider,
      Provider torvofenBookmarkManagerProvider,
      Provider torvofenHistoryManagerProvider,
      Provider airplaneBookmarkManagerProvider,
      Provider airplaneHistoryManagerProvider) {
    return new BookmarkDetailViewModel_Factory(resProvider, localDataCtrlProvider, trainBookmarkManagerProvider, trainHistoryManagerProvider, busBookmarkManagerProvider, busHistoryManagerProvider, torvofenBookmarkManagerProvider, torvofenHistoryManagerProvider, airplaneBookmarkManagerProvider, airplaneHistoryManagerProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, so a caller can
   * supply its own stores for all four modes without any provider.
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
