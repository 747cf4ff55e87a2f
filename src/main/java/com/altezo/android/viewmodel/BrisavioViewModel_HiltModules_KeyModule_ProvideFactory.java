/*
 * Supplies the key string for BrisavioViewModel. provide() fetches it from
 * BrisavioViewModel_HiltModules.KeyModule and rejects null, get() delegates to provide(), and
 * create() hands back the holder's single instance.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

/**
 * Key provider for BrisavioViewModel; one shared instance.
 */
public final class BrisavioViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static BrisavioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = BrisavioViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException when the key module returns null, so no caller ever receives a
    // null key.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final BrisavioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrisavioViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
