/*
 * Supplies the String key from TransitResultPageViewModel_HiltModules.KeyModule; get() and the
 * static provide() return the same checked value.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class TransitResultPageViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransitResultPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TransitResultPageViewModel_HiltModules.KeyModule.provide();
    // Dagger's check throws NullPointerException when the key module returns null, so callers
    // never receive null.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final TransitResultPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransitResultPageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
