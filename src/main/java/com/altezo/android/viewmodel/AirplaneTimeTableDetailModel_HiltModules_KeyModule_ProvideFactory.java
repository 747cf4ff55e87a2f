/*
 * Exposes the String from AirplaneTimeTableDetailModel_HiltModules.KeyModule.provide() through
 * both the instance get() and the static provide(), and fails at once on null.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import app.di.ScopedProvider;

public final class AirplaneTimeTableDetailModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same stateless instance from InstanceHolder rather than allocating a new
   * factory.
   */
  public static AirplaneTimeTableDetailModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String proxy = AirplaneTimeTableDetailModel_HiltModules.KeyModule.provide();
    // validates the key returned by the module
    Preconditions.checkNotNullFromProvides(proxy);
    return proxy;
  }

  public static final class InstanceHolder {
    private static final AirplaneTimeTableDetailModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AirplaneTimeTableDetailModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
