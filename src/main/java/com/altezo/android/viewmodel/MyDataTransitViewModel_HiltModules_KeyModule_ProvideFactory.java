/*
 * Yields the string key for MyDataTransitViewModel from
 * MyDataTransitViewModel_HiltModules.KeyModule.provide, and create hands out a single factory
 * object.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import app.di.ScopedProvider;

public final class MyDataTransitViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
    public String get() {
    return provide();
  }

  public static MyDataTransitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MyDataTransitViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * INSTANCE is built when InstanceHolder is first loaded, which happens on the first create()
   * call, and the JVM runs that initialisation only once.
   */
  public static final class InstanceHolder {
    private static final MyDataTransitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyDataTransitViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
