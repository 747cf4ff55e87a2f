/*
 * Hands out the string key for CommuteFareViewModel. create() returns one shared factory, and both
 * get() and provide() read the key from the KeyModule and null-check it.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class CommuteFareViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static CommuteFareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CommuteFareViewModel_HiltModules.KeyModule.provide();
    // Dagger throws a NullPointerException here when the module yields null, so no null key is
    // ever returned.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final CommuteFareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommuteFareViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
