/*
 * Provides the FacilityNearPageViewModel key string. get() delegates to provide(), which fetches
 * the key from the KeyModule and fails fast on null.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class FacilityNearPageViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the one factory held by InstanceHolder. The factory has no fields, so all callers can
   * share it.
   */
  public static FacilityNearPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FacilityNearPageViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final FacilityNearPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FacilityNearPageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
