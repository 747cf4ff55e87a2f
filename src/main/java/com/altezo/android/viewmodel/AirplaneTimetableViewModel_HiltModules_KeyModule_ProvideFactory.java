/*
 * Produces the String returned by AirplaneTimetableViewModel_HiltModules.KeyModule.provide(), with
 * null rejected. One stateless instance, reached through create(), serves every caller.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import app.di.ScopedProvider;

public final class AirplaneTimetableViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static AirplaneTimetableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the module on each request and passes its value through the null check; nothing is
   * cached here.
   */
  public static String provide() {
    String proxy = AirplaneTimetableViewModel_HiltModules.KeyModule.provide();
    // validates the key returned by the module
    Preconditions.checkNotNullFromProvides(proxy);
    return proxy;
  }

  public static final class InstanceHolder {
    private static final AirplaneTimetableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AirplaneTimetableViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
