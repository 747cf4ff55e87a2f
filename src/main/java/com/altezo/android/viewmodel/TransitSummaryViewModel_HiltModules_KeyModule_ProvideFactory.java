/*
 * Serves the String key from TransitSummaryViewModel_HiltModules.KeyModule; create() returns a
 * single shared factory.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class TransitSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransitSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TransitSummaryViewModel_HiltModules.KeyModule.provide();
    // Dagger throws NullPointerException here when the module's key is null, so callers only ever
    // see a non-null string.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final TransitSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransitSummaryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
