/*
 * Returns the String key from TransitViewModel_HiltModules.KeyModule, with one shared factory
 * instance.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class TransitViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TransitViewModel_HiltModules.KeyModule.provide();
    // Dagger throws NullPointerException if the module produced null, so a non-null key is
    // guaranteed past this line.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final TransitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransitViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
