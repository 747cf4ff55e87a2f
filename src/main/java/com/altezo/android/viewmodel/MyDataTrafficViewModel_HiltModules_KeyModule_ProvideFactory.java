/*
 * Supplies the non-null string key for MyDataTrafficViewModel, taken from
 * MyDataTrafficViewModel_HiltModules.KeyModule.provide; create always returns the one shared
 * factory instance.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import app.di.ScopedProvider;

public final class MyDataTrafficViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
    public String get() {
    return provide();
  }

  public static MyDataTrafficViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MyDataTrafficViewModel_HiltModules.KeyModule.provide();
    // Dagger's checkNotNullFromProvides throws NullPointerException on a null key, so neither
    // provide nor get returns null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final MyDataTrafficViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyDataTrafficViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
