/*
 * Supplies the MapSearchStationViewModel key from the key module, checked for null, through one
 * shared factory object that the JVM creates when create() is first called.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class MapSearchStationViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapSearchStationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MapSearchStationViewModel_HiltModules.KeyModule.provide();
    // Throws a NullPointerException if the key module gives null, so the caller never sees a null
    // key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final MapSearchStationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapSearchStationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
