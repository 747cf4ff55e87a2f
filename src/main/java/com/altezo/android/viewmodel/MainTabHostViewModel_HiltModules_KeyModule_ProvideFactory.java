/*
 * Returns the key for MainTabHostViewModel from the key module, after a null check, through a
 * single factory object shared by all create() calls.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class MainTabHostViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainTabHostViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MainTabHostViewModel_HiltModules.KeyModule.provide();
    // A null key makes this throw a NullPointerException rather than pass null on to the caller.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final MainTabHostViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainTabHostViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
