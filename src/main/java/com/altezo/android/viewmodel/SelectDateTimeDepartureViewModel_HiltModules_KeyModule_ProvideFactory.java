/*
 * Supplies the SelectDateTimeDepartureViewModel key string. provide() reads it from the key module
 * and checks it, get() forwards to provide(), and create() returns one lazily built shared
 * factory.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class SelectDateTimeDepartureViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static SelectDateTimeDepartureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = SelectDateTimeDepartureViewModel_HiltModules.KeyModule.provide();
    // A null key stops here with a NullPointerException instead of reaching whoever uses the key.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final SelectDateTimeDepartureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectDateTimeDepartureViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
