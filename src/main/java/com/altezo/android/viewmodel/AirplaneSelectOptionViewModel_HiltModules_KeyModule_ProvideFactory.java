/*
 * Hands out the String from AirplaneSelectOptionViewModel_HiltModules.KeyModule.provide() and
 * throws if it is null. get() and the static provide() give the same result, and every create()
 * returns the single holder instance.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import app.di.ScopedProvider;

public final class AirplaneSelectOptionViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static AirplaneSelectOptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String proxy = AirplaneSelectOptionViewModel_HiltModules.KeyModule.provide();
    // validates the key returned by the module
    Preconditions.checkNotNullFromProvides(proxy);
    return proxy;
  }

  /**
   * Lazy holder: INSTANCE is built on first access to this class, and Java class initialization
   * makes that thread-safe.
   */
  public static final class InstanceHolder {
    private static final AirplaneSelectOptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AirplaneSelectOptionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
