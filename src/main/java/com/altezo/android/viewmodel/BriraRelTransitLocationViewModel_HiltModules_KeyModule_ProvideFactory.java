/*
 * Hands out the String key for BriraRelTransitLocationViewModel, taken from the key module and
 * checked for null, through one lazily created shared factory.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

/**
 * Provides the registration key for BriraRelTransitLocationViewModel.
 */
public final class BriraRelTransitLocationViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BriraRelTransitLocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded only when create() first touches it, and the JVM runs its static
    // initializer once, so every call gets the same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BriraRelTransitLocationViewModel_HiltModules.KeyModule.provide();
    // Throws a NullPointerException if the key module yields null, so no null key gets returned.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final BriraRelTransitLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BriraRelTransitLocationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
