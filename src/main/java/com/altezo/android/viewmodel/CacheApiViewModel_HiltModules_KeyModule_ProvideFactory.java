/*
 * Returns the String from CacheApiViewModel_HiltModules.KeyModule.provide(), which is required to
 * be non-null. Both get() and the static provide() use the same path.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import app.di.ScopedProvider;

public final class CacheApiViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every call yields the one instance built by InstanceHolder, since the factory has no per-use
   * state.
   */
  public static CacheApiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String proxy = CacheApiViewModel_HiltModules.KeyModule.provide();
    // validates the key returned by the module
    Preconditions.checkNotNullFromProvides(proxy);
    return proxy;
  }

  public static final class InstanceHolder {
    private static final CacheApiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CacheApiViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
