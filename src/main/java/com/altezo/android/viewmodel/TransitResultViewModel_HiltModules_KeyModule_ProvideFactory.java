/*
 * Hands out the String key from TransitResultViewModel_HiltModules.KeyModule; create() always
 * returns one shared factory instance.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class TransitResultViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransitResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TransitResultViewModel_HiltModules.KeyModule.provide();
    // A null key from the module makes Dagger throw NullPointerException here, so get() and
    // provide() never return null.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final TransitResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransitResultViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
