/*
 * Supplies the HomePlaceViewModel key string from a single shared factory. The static provide()
 * reads the key from the KeyModule and null-checks it.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class HomePlaceViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    // The instance method only delegates, so the key comes from the same static path whichever way
    // it is asked for.
    return provide();
  }

  public static HomePlaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = HomePlaceViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final HomePlaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomePlaceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
