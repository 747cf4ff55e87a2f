/*
 * Builds AirplaneTimeTableDetailModel from six providers: the session store, strings, an
 * ApiServiceHolder, a TouchAuthRequester, and the airplane bookmark manager and history store. The
 * constructor and create() only keep the providers. Each get() resolves them in field order and
 * forwards them to newInstance(), which constructs the model. Because the fields are raw
 * Providers, a binding of the wrong type shows up as a ClassCastException in get() rather than
 * when the graph is wired.
 */
package com.altezo.android.viewmodel;

import app.api.ApiServiceHolder;
import app.api.TouchAuthRequester;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.AirplaneBookmarkManager;
import app.history.AirplaneHistoryStore;
import app.history.ResourceStrings;
import javax.inject.Provider;

public final class AirplaneTimeTableDetailModel_Factory implements ScopedProvider {
  private final Provider localDataCtrlProvider;

  private final Provider resProvider;

  private final Provider airplaneUseCaseProvider;

  /**
   * Supplies the TouchAuthRequester, as the cast in get() shows, and fills the constructor's
   * mapUseCase parameter.
   */
  private final Provider mapUseCaseProvider;

  private final Provider bookMarkManagerProvider;

  private final Provider historyManagerProvider;

  public AirplaneTimeTableDetailModel_Factory(Provider localDataCtrlProvider,
      Provider resProvider, Provider airplaneUseCaseProvider,
      Provider mapUseCaseProvider,
      Provider bookMarkManagerProvider,
      Provider historyManagerProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
    this.airplaneUseCaseProvider = airplaneUseCaseProvider;
    this.mapUseCaseProvider = mapUseCaseProvider;
    this.bookMarkManagerProvider = bookMarkManagerProvider;
    this.historyManagerProvider = historyManagerProvider;
  }

  @Override
  public AirplaneTimeTableDetailModel get() {
    // Here the bookmark manager comes before the history store, the reverse of
    // AirplaneTimetableViewModel_Factory. Swapping the two providers would still compile but would
    // fail the casts at runtime.
    return newInstance((UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resProvider.get(), (ApiServiceHolder) airplaneUseCaseProvider.get(), (TouchAuthRequester) mapUseCaseProvider.get(), (AirplaneBookmarkManager) bookMarkManagerProvider.get(), (AirplaneHistoryStore) historyManagerProvider.get());
  }

  public static AirplaneTimeTableDetailModel_Factory create(
      Provider localDataCtrlProvider,
      Provider resProvider, Provider airplaneUseCaseProvider,
      Provider mapUseCaseProvider,
      Provider bookMarkManagerProvider,
      Provider historyManagerProvider) {
    return new AirplaneTimeTableDetailModel_Factory(localDataCtrlProvider, resProvider, airplaneUseCaseProvider, mapUseCaseProvider, bookMarkManagerProvider, historyManagerProvider);
  }

  public static AirplaneTimeTableDetailModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings res, ApiServiceHolder airplaneUseCase, TouchAuthRequester mapUseCase,
      AirplaneBookmarkManager bookMarkManager, AirplaneHistoryStore historyManager) {
    return new AirplaneTimeTableDetailModel(localDataCtrl, res, airplaneUseCase, mapUseCase, bookMarkManager, historyManager);
  }
}
