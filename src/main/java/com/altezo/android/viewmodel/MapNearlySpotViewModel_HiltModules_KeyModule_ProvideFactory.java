/*
 * Returns the MapNearlySpotViewModel key from the key module after a null check; create() always
 * hands back the one instance held in InstanceHolder.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class MapNearlySpotViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapNearlySpotViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MapNearlySpotViewModel_HiltModules.KeyModule.provide();
    // A null key throws a NullPointerException here instead of being returned.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final MapNearlySpotViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapNearlySpotViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
