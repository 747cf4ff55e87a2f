/*
 * Builds AccountRegisterViewModel instances from three injected providers. The constructor or
 * static create() only stores the providers. Each get() pulls one value from every provider, casts
 * it to CreateApiRequester, UserSessionStore or ResourceStrings, and passes them to newInstance(),
 * which calls the view model constructor.
 */
package com.altezo.android.viewmodel;

import app.api.CreateApiRequester;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import javax.inject.Provider;

public final class AccountRegisterViewModel_Factory implements ScopedProvider {
  /**
   * Raw Provider, so its value is only cast in get(). A provider bound to another type fails there
   * with ClassCastException, not when the factory is built.
   */
  private final Provider useCaseProvider;

  private final Provider localDataCtrlProvider;

  private final Provider resProvider;

  public AccountRegisterViewModel_Factory(Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  @Override
  public AccountRegisterViewModel get() {
    // The providers are queried on every call, left to right, and each call builds a new view
    // model.
    return newInstance((CreateApiRequester) useCaseProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resProvider.get());
  }

  public static AccountRegisterViewModel_Factory create(
      Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resProvider) {
    return new AccountRegisterViewModel_Factory(useCaseProvider, localDataCtrlProvider, resProvider);
  }

  public static AccountRegisterViewModel newInstance(CreateApiRequester useCase,
      UserSessionStore localDataCtrl, ResourceStrings res) {
    return new AccountRegisterViewModel(useCase, localDataCtrl, res);
  }
}
