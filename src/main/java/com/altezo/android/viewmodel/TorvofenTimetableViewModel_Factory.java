/*
 * Creates TorvofenTimetableViewModel instances from six providers: session store, timetable
 * history, bookmarks, resources, a fallback requester and the transit settings manager. Each get()
 * call resolves all six, casts them to their parameter types and passes them to newInstance, which
 * invokes the constructor in that order. create() builds the factory from the same providers in
 * the same order.
 */
package com.altezo.android.viewmodel;

import app.api.TouchAuthFallbackRequester;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import app.history.TorvofenBookmarkManager;
import app.history.TorvofenTimetableHistory;
import app.history.TransitSettingsManager;
import javax.inject.Provider;

/**
 * Builds a TorvofenTimetableViewModel from six providers. Note that history comes before
 * bookmarks here, the reverse of the detail factory.
 */
public final class TorvofenTimetableViewModel_Factory implements ScopedProvider {
  private final Provider localDataCtrlProvider;

  private final Provider historyManagerProvider;

  private final Provider bookMarkManagerProvider;

  private final Provider resProvider;

  /**
   * get() casts this provider's value to TouchAuthFallbackRequester.
   */
  private final Provider useCaseProvider;

  /**
   * Supplies the TransitSettingsManager; get() casts its value to that type.
   */
  private final Provider managerProvider;

  public TorvofenTimetableViewModel_Factory(Provider localDataCtrlProvider,
      Provider historyManagerProvider, Provider bookMarkManagerProvider,
      Provider resProvider, Provider useCaseProvider, Provider managerProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.bookMarkManagerProvider = bookMarkManagerProvider;
    this.resProvider = resProvider;
    this.useCaseProvider = useCaseProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public TorvofenTimetableViewModel get() {
    // Arguments are evaluated left to right, so the session store provider is queried first and
    // the settings provider last. A failed cast stops the remaining lookups.
    return newInstance((UserSessionStore) localDataCtrlProvider.get(), (TorvofenTimetableHistory) historyManagerProvider.get(), (TorvofenBookmarkManager) bookMarkManagerProvider.get(), (ResourceStrings) resProvider.get(), (TouchAuthFallbackRequester) useCaseProvider.get(), (TransitSettingsManager) managerProvider.get());
  }

  /**
   * The history and bookmark providers are both raw Provider, so swapping them here still compiles
   * and only fails when get() casts them.
   */
  public static TorvofenTimetableViewModel_Factory create(Provider localDataCtrlProvider,
      Provider historyManagerProvider, Provider bookMarkManagerProvider,
      Provider resProvider, Provider useCaseProvider, Provider managerProvider) {
    return new TorvofenTimetableViewModel_Factory(localDataCtrlProvider, historyManagerProvider, bookMarkManagerProvider, resProvider, useCaseProvider, managerProvider);
  }

  /**
   * The order must match the TorvofenTimetableViewModel constructor, with the settings manager
   * passed last.
   */
  public static TorvofenTimetableViewModel newInstance(UserSessionStore localDataCtrl,
      TorvofenTimetableHistory historyManager, TorvofenBookmarkManager bookMarkManager,
      ResourceStrings res, TouchAuthFallbackRequester useCase,
      TransitSettingsManager manager) {
    return new TorvofenTimetableViewModel(localDataCtrl, historyManager, bookMarkManager, res, useCase, manager);
  }
}
