/*
 * Supplies TrafficViewModel's string key from one shared factory instance. get() calls provide(),
 * which reads KeyModule.provide() and throws NullPointerException on a null result.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class TrafficViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same instance on every call rather than building a new factory.
   */
  public static TrafficViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return TrafficViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TrafficViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final TrafficViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrafficViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
