/*
 * Provides the String key from WithdrawnViewModel_HiltModules.KeyModule; get() and provide() yield
 * the same checked value.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class WithdrawnViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WithdrawnViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = WithdrawnViewModel_HiltModules.KeyModule.provide();
    // A null from the key module makes Dagger throw NullPointerException here, so no caller
    // receives null.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final WithdrawnViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawnViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
