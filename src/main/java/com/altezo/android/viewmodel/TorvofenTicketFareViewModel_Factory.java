/*
 * Holds three providers. On each get(), it resolves them, casts the results to
 * TouchAuthFallbackRequester, UserSessionStore and ResourceStrings, and passes them to
 * newInstance, which invokes the constructor. The static create() builds the factory from the same
 * three providers in the same order.
 */
package com.altezo.android.viewmodel;

import app.api.TouchAuthFallbackRequester;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import javax.inject.Provider;

/**
 * Builds a TorvofenTicketFareViewModel from a fallback requester, the session store and
 * resources.
 */
public final class TorvofenTicketFareViewModel_Factory implements ScopedProvider {
  /**
   * Must supply a TouchAuthFallbackRequester; any other type fails the cast in get().
   */
  private final Provider useCaseProvider;

  private final Provider localDataCtrlProvider;

  private final Provider resProvider;

  public TorvofenTicketFareViewModel_Factory(Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  @Override
  public TorvofenTicketFareViewModel get() {
    // A provider that returns null passes its cast unchanged, so the null reaches the constructor
    // without any check here.
    return newInstance((TouchAuthFallbackRequester) useCaseProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resProvider.get());
  }

  public static TorvofenTicketFareViewModel_Factory create(Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resProvider) {
    return new TorvofenTicketFareViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  /**
   * The order must match the TorvofenTicketFareViewModel constructor: requester, session store,
   * resources.
   */
  public static TorvofenTicketFareViewModel newInstance(TouchAuthFallbackRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings res) {
    return new TorvofenTicketFareViewModel(useCase, localDataCtrl, res);
  }
}
