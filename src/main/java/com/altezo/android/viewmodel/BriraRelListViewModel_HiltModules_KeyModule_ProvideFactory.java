package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

/**
 * Supplies the string key for BriraRelListViewModel through one shared instance with no
 * state.
 */
public final class BriraRelListViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    // Each call reruns provide(); nothing is memoised.
    return provide();
  }

  /**
   * Always returns the same holder instance.
   */
  public static BriraRelListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes the key from BriraRelListViewModel_HiltModules.KeyModule, passes it to d_2.F, and
   * returns the same value.
   */
  public static String provide() {
    String key = BriraRelListViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * INSTANCE is built on the first create(), and only once, under the JVM class-initialisation
   * guarantee.
   */
  public static final class InstanceHolder {
    private static final BriraRelListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BriraRelListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
