/*
 * Supplies the CountdownViewModel key string through a single shared factory. get() and the static
 * provide() both read it from the KeyModule.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class CountdownViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static CountdownViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CountdownViewModel_HiltModules.KeyModule.provide();
    // Dagger throws a NullPointerException if the module returns null, so callers never get a null
    // key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final CountdownViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CountdownViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
