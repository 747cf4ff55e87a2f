/*
 * Returns the String key for BriraRelMyLocationViewModel, which it reads from the key module and
 * checks for null; one shared factory object serves every caller of create().
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

/**
 * Supplies the String key under which BriraRelMyLocationViewModel is registered.
 */
public final class BriraRelMyLocationViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    // get() reuses the static provide(), so both paths go through the same null check.
    return provide();
  }

  public static BriraRelMyLocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BriraRelMyLocationViewModel_HiltModules.KeyModule.provide();
    // Dagger's checkNotNullFromProvides throws a NullPointerException on a null key, so provide()
    // never returns null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final BriraRelMyLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BriraRelMyLocationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
