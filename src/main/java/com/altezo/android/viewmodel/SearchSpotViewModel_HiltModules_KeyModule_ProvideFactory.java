/*
 * Supplies the SearchSpotViewModel key string from SearchSpotViewModel_HiltModules.KeyModule and
 * checks it for null before returning it. get() and the static provide() yield the same value, and
 * create() always returns one shared factory.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class SearchSpotViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static SearchSpotViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = SearchSpotViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  /**
   * The JVM initialises INSTANCE on first access to this holder class, which makes creation lazy
   * and thread-safe without any locking.
   */
  public static final class InstanceHolder {
    private static final SearchSpotViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchSpotViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
