/*
 * Builds TicketRegisterViewModel instances. The constructor keeps three Provider handles, get()
 * reads one value from each and passes them through newInstance to the view model constructor, and
 * create() is a static wrapper around the factory constructor.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.history.ResourceStrings;
import app.api.TimetableRouteRequester;

public final class TicketRegisterViewModel_Factory implements Factory<TicketRegisterViewModel> {
  private final Provider<TimetableRouteRequester> useCaseProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  public TicketRegisterViewModel_Factory(Provider<TimetableRouteRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider, Provider<ResourceStrings> resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  @Override
  public TicketRegisterViewModel get() {
    // Providers are queried in the order timetable requester, session store, strings, which
    // matches the constructor's parameter order. An exception from any of them stops construction.
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), resProvider.get());
  }

  public static TicketRegisterViewModel_Factory create(
      Provider<TimetableRouteRequester> useCaseProvider,
      Provider<UserSessionStore> localDataCtrlProvider, Provider<ResourceStrings> resProvider) {
    return new TicketRegisterViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  /**
   * No checks are made here; whatever is passed reaches the view model constructor unchanged.
   */
  public static TicketRegisterViewModel newInstance(TimetableRouteRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings res) {
    return new TicketRegisterViewModel(useCase, localDataCtrl, res);
  }
}
