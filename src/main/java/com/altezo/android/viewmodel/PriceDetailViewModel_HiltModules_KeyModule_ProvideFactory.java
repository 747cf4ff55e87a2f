/*
 * Hands out the string key for PriceDetailViewModel, read from
 * PriceDetailViewModel_HiltModules.KeyModule.provide and checked for null.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import app.di.ScopedProvider;

public final class PriceDetailViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
    public String get() {
    return provide();
  }

  public static PriceDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = PriceDetailViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * Loading this holder on the first create() call builds INSTANCE once, and every later call
   * returns that same object.
   */
  public static final class InstanceHolder {
    private static final PriceDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PriceDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
