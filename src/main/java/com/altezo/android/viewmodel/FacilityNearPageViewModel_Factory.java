/*
 * Assembles a FacilityNearPageViewModel from five dependencies: a status requester, a fallback
 * requester, resource strings, a session store and facility settings, each behind a javax.inject
 * provider. create() or the constructor keeps the providers. get() draws one value from each in
 * the declared order and forwards them to newInstance(), which only calls the constructor.
 */
package com.altezo.android.viewmodel;

import app.api.TouchAuthFallbackRequester;
import app.api.TouchAuthStatusRequester;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.FacilitySettingsStore;
import app.history.ResourceStrings;

import javax.inject.Provider;

public final class FacilityNearPageViewModel_Factory implements ScopedProvider<FacilityNearPageViewModel> {
  /**
   * Status requester; it is passed first to the view model, ahead of the fallback requester.
   */
  private final Provider<TouchAuthStatusRequester> useCaseProvider;

  private final Provider<TouchAuthFallbackRequester> useCaseTorvofenProvider;

  private final Provider<ResourceStrings> resourceProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<FacilitySettingsStore> facilityManagerProvider;

  public FacilityNearPageViewModel_Factory(Provider<TouchAuthStatusRequester> useCaseProvider,
      Provider<TouchAuthFallbackRequester> useCaseTorvofenProvider,
      Provider<ResourceStrings> resourceProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<FacilitySettingsStore> facilityManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.useCaseTorvofenProvider = useCaseTorvofenProvider;
    this.resourceProvider = resourceProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.facilityManagerProvider = facilityManagerProvider;
  }

  @Override
  public FacilityNearPageViewModel get() {
    // All five providers are queried on every call, left to right. A provider that throws stops
    // the later ones from being asked, and no view model is built.
    return newInstance(useCaseProvider.get(), useCaseTorvofenProvider.get(), resourceProvider.get(), localDataCtrlProvider.get(), facilityManagerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. The five providers keep the same
   * order as the newInstance() parameters.
   */
  public static FacilityNearPageViewModel_Factory create(
      Provider<TouchAuthStatusRequester> useCaseProvider,
      Provider<TouchAuthFallbackRequester> useCaseTorvofenProvider,
      Provider<ResourceStrings> resourceProvider,
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<FacilitySettingsStore> facilityManagerProvider) {
    return new FacilityNearPageViewModel_Factory(useCaseProvider, useCaseTorvofenProvider, resourceProvider, localDataCtrlProvider, facilityManagerProvider);
  }

  /**
   * The parameter named useCaseTorvofen receives the fallback requester. The view model gets it
   * in the second position.
   */
  public static FacilityNearPageViewModel newInstance(TouchAuthStatusRequester useCase,
      TouchAuthFallbackRequester useCaseTorvofen, ResourceStrings resource,
      UserSessionStore localDataCtrl, FacilitySettingsStore facilityManager) {
    return new FacilityNearPageViewModel(useCase, useCaseTorvofen, resource, localDataCtrl, facilityManager);
  }
}
