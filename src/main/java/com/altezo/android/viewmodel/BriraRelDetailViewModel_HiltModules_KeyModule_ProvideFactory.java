package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

/**
 * Supplies the string key for BriraRelDetailViewModel. It is stateless and shared as one
 * instance.
 */
public final class BriraRelDetailViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    // Delegates to provide() each time without caching.
    return provide();
  }

  /**
   * The holder's singleton is always returned.
   */
  public static BriraRelDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The key from BriraRelDetailViewModel_HiltModules.KeyModule is given to d_2.F, then
   * returned as is.
   */
  public static String provide() {
    String key = BriraRelDetailViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * INSTANCE is initialised lazily and once, by thread-safe JVM class loading.
   */
  public static final class InstanceHolder {
    private static final BriraRelDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BriraRelDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
