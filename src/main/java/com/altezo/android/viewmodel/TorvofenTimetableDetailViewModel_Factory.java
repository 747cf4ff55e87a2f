/*
 * Creates TorvofenTimetableDetailViewModel instances from six providers: session store, resources,
 * a fallback requester, a plain requester, a bookmark manager and a history manager. get()
 * resolves all six each time, casts them and passes them to newInstance, which calls the
 * constructor in the same order. create() is the static way to build the factory.
 */
package com.altezo.android.viewmodel;

import app.api.TouchAuthFallbackRequester;
import app.api.TouchAuthRequester;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.TorvofenBookmarkManager;
import app.history.TorvofenTimetableHistory;
import app.history.ResourceStrings;
import javax.inject.Provider;

/**
 * Builds a TorvofenTimetableDetailViewModel from six providers, with the session store and
 * resources coming first.
 */
public final class TorvofenTimetableDetailViewModel_Factory implements ScopedProvider {
  private final Provider localDataCtrlProvider;

  private final Provider resourceProvider;

  /**
   * useCaseProvider must yield a TouchAuthFallbackRequester and mapUseCaseProvider a
   * TouchAuthRequester. Because the two sit side by side, wiring them the wrong way round compiles
   * but fails the casts in get().
   */
  private final Provider useCaseProvider;

  private final Provider mapUseCaseProvider;

  /**
   * Bookmarks come before history in this factory's fields, create(), get() and newInstance alike.
   */
  private final Provider bookMarkManagerProvider;

  private final Provider historyManagerProvider;

  public TorvofenTimetableDetailViewModel_Factory(Provider localDataCtrlProvider,
      Provider resourceProvider, Provider useCaseProvider, Provider mapUseCaseProvider,
      Provider bookMarkManagerProvider, Provider historyManagerProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resourceProvider = resourceProvider;
    this.useCaseProvider = useCaseProvider;
    this.mapUseCaseProvider = mapUseCaseProvider;
    this.bookMarkManagerProvider = bookMarkManagerProvider;
    this.historyManagerProvider = historyManagerProvider;
  }

  @Override
  public TorvofenTimetableDetailViewModel get() {
    return newInstance((UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resourceProvider.get(), (TouchAuthFallbackRequester) useCaseProvider.get(), (TouchAuthRequester) mapUseCaseProvider.get(), (TorvofenBookmarkManager) bookMarkManagerProvider.get(), (TorvofenTimetableHistory) historyManagerProvider.get());
  }

  public static TorvofenTimetableDetailViewModel_Factory create(Provider localDataCtrlProvider,
      Provider resourceProvider, Provider useCaseProvider, Provider mapUseCaseProvider,
      Provider bookMarkManagerProvider, Provider historyManagerProvider) {
    return new TorvofenTimetableDetailViewModel_Factory(localDataCtrlProvider, resourceProvider, useCaseProvider, mapUseCaseProvider, bookMarkManagerProvider, historyManagerProvider);
  }

  /**
   * Parameters must line up with the constructor: session store, resources, fallback requester,
   * requester, bookmarks, then history.
   */
  public static TorvofenTimetableDetailViewModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings resource, TouchAuthFallbackRequester useCase, TouchAuthRequester mapUseCase,
      TorvofenBookmarkManager bookMarkManager, TorvofenTimetableHistory historyManager) {
    return new TorvofenTimetableDetailViewModel(localDataCtrl, resource, useCase, mapUseCase, bookMarkManager, historyManager);
  }
}
