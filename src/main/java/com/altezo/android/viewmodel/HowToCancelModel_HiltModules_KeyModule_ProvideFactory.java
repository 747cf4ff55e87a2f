/*
 * Gives the HowToCancelModel key string through one shared factory: get() calls provide(), which
 * reads the key from the KeyModule.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class HowToCancelModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static HowToCancelModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = HowToCancelModel_HiltModules.KeyModule.provide();
    // If the module returns a null key, Dagger throws a NullPointerException here instead of
    // returning it.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final HowToCancelModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HowToCancelModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
