/*
 * Builds AccountViewModel from six providers: an API requester, the session store,
 * TransitSettingsManager, strings, ApiStores and an Android Context. The factory holds only the
 * providers. get() resolves all six in field order and passes them by position to newInstance(),
 * which calls the view model constructor. The parameter order in get(), newInstance() and the
 * constructor must therefore stay aligned.
 */
package com.altezo.android.viewmodel;

import android.content.Context;

import app.api.CreateApiRequester;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import app.history.TransitSettingsManager;
import javax.inject.Provider;
import api.ApiStores;

public final class AccountViewModel_Factory implements ScopedProvider {
  private final Provider useCaseProvider;

  private final Provider localDataCtrlProvider;

  private final Provider managerProvider;

  private final Provider resProvider;

  private final Provider apiStoresProvider;

  /**
   * The Context comes from a provider like every other dependency, so which Context the view model
   * receives is set by the binding, not by this factory.
   */
  private final Provider contextProvider;

  public AccountViewModel_Factory(Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider managerProvider,
      Provider resProvider, Provider apiStoresProvider,
      Provider contextProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.managerProvider = managerProvider;
    this.resProvider = resProvider;
    this.apiStoresProvider = apiStoresProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountViewModel get() {
    return newInstance((CreateApiRequester) useCaseProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (TransitSettingsManager) managerProvider.get(), (ResourceStrings) resProvider.get(), (ApiStores) apiStoresProvider.get(), (Context) contextProvider.get());
  }

  /**
   * Static twin of the constructor; it takes the same six providers in the same order and returns
   * a new factory on every call.
   */
  public static AccountViewModel_Factory create(Provider useCaseProvider,
      Provider localDataCtrlProvider,
      Provider managerProvider, Provider resProvider,
      Provider apiStoresProvider, Provider contextProvider) {
    return new AccountViewModel_Factory(useCaseProvider, localDataCtrlProvider, managerProvider, resProvider, apiStoresProvider, contextProvider);
  }

  public static AccountViewModel newInstance(CreateApiRequester useCase,
      UserSessionStore localDataCtrl, TransitSettingsManager manager, ResourceStrings res,
      ApiStores apiStores, Context context) {
    return new AccountViewModel(useCase, localDataCtrl, manager, res, apiStores, context);
  }
}
