/*
 * Returns the MyDataStationViewModel key from the key module after a null check; create() always
 * returns the one factory that InstanceHolder holds.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class MyDataStationViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyDataStationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MyDataStationViewModel_HiltModules.KeyModule.provide();
    // checkNotNullFromProvides throws a NullPointerException if the key module returns null, so
    // provide() never yields null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final MyDataStationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyDataStationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
