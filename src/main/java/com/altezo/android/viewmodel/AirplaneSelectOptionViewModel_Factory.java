/*
 * Builds AirplaneSelectOptionViewModel from three providers: the session store, strings and an
 * ApiServiceHolder. Each get() creates a new view model from fresh provider values. newInstance()
 * lets a caller pass ready dependencies directly, without any provider.
 */
package com.altezo.android.viewmodel;

import app.api.ApiServiceHolder;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import javax.inject.Provider;

public final class AirplaneSelectOptionViewModel_Factory implements ScopedProvider {
  private final Provider localDataCtrlProvider;

  /**
   * Despite its name, this provider's value is cast to ResourceStrings in get() and fills the view
   * model's provider parameter.
   */
  private final Provider providerProvider;

  private final Provider airplaneUseCaseProvider;

  public AirplaneSelectOptionViewModel_Factory(
      Provider localDataCtrlProvider,
      Provider providerProvider,
      Provider airplaneUseCaseProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.providerProvider = providerProvider;
    this.airplaneUseCaseProvider = airplaneUseCaseProvider;
  }

  @Override
  public AirplaneSelectOptionViewModel get() {
    // Argument order matches newInstance(): session store, strings, then the ApiServiceHolder from
    // airplaneUseCaseProvider.
    return newInstance((UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) providerProvider.get(), (ApiServiceHolder) airplaneUseCaseProvider.get());
  }

  public static AirplaneSelectOptionViewModel_Factory create(
      Provider localDataCtrlProvider,
      Provider providerProvider,
      Provider airplaneUseCaseProvider) {
    return new AirplaneSelectOptionViewModel_Factory(localDataCtrlProvider, providerProvider, airplaneUseCaseProvider);
  }

  public static AirplaneSelectOptionViewModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings provider, ApiServiceHolder airplaneUseCase) {
    return new AirplaneSelectOptionViewModel(localDataCtrl, provider, airplaneUseCase);
  }
}
