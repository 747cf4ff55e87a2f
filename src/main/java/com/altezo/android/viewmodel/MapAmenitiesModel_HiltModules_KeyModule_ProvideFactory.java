/*
 * Returns the MapAmenitiesModel key from its key module, failing on null, with one lazily created
 * factory shared by all callers.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class MapAmenitiesModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapAmenitiesModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MapAmenitiesModel_HiltModules.KeyModule.provide();
    // checkNotNullFromProvides throws a NullPointerException here if the key module returns null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final MapAmenitiesModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapAmenitiesModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
