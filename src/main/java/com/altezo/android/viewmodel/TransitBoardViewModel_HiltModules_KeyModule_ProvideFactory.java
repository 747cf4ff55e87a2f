/*
 * Supplies TransitBoardViewModel's string key. The single instance returned by create() answers
 * get() via provide(), which reads KeyModule.provide() and rejects a null value with
 * NullPointerException.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class TransitBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * No new factory is built here; every call yields the holder's one instance.
   */
  public static TransitBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return TransitBoardViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TransitBoardViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final TransitBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransitBoardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
