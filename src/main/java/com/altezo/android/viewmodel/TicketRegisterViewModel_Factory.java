package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import inject.Provider2;
import app.history.ResourceStrings;
import app.api.TimetableRouteRequester;

/**
 * Builds a TicketRegisterViewModel from three providers. Nothing is cached here, so every get()
 * yields a new view model.
 */
public final class TicketRegisterViewModel_Factory implements Factory<TicketRegisterViewModel> {
  private final Provider2<TimetableRouteRequester> useCaseProvider;

  private final Provider2<UserSessionStore> localDataCtrlProvider;

  private final Provider2<ResourceStrings> resProvider;

  public TicketRegisterViewModel_Factory(Provider2<TimetableRouteRequester> useCaseProvider,
      Provider2<UserSessionStore> localDataCtrlProvider, Provider2<ResourceStrings> resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  @Override
  public TicketRegisterViewModel get() {
    return newInstance(useCaseProvider.get(), localDataCtrlProvider.get(), resProvider.get());
  }

  /**
   * Static factory method; the providers are stored as given.
   */
  public static TicketRegisterViewModel_Factory create(
      Provider2<TimetableRouteRequester> useCaseProvider,
      Provider2<UserSessionStore> localDataCtrlProvider, Provider2<ResourceStrings> resProvider) {
    return new TicketRegisterViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  public static TicketRegisterViewModel newInstance(TimetableRouteRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings res) {
    return new TicketRegisterViewModel(useCase, localDataCtrl, res);
  }
}
