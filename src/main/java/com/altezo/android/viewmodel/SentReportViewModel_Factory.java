/*
 * Produces SentReportViewModel instances from three providers: a GenericApiHolder, the session
 * store and resources. get() resolves each provider in that order, casts the values and passes
 * them to newInstance, which calls the constructor in the same order.
 */
package com.altezo.android.viewmodel;

import app.api.GenericApiHolder;
import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import javax.inject.Provider;

public final class SentReportViewModel_Factory implements ScopedProvider {
  /**
   * get() casts this provider's value to GenericApiHolder, which is the view model's first
   * argument.
   */
  private final Provider useCaseProvider;

  private final Provider localDataCtrlProvider;

  private final Provider resourceProvider;

  public SentReportViewModel_Factory(Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resourceProvider) {
    this.useCaseProvider = useCaseProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SentReportViewModel get() {
    // The providers are queried on every call, so each view model gets whatever the bindings hand
    // out at that moment.
    return newInstance((GenericApiHolder) useCaseProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resourceProvider.get());
  }

  public static SentReportViewModel_Factory create(Provider useCaseProvider,
      Provider localDataCtrlProvider, Provider resourceProvider) {
    return new SentReportViewModel_Factory(useCaseProvider, localDataCtrlProvider, resourceProvider);
  }

  public static SentReportViewModel newInstance(GenericApiHolder useCase,
      UserSessionStore localDataCtrl, ResourceStrings resource) {
    return new SentReportViewModel(useCase, localDataCtrl, resource);
  }
}
