/*
 * Supplies the SentReportViewModel key. provide() reads the key module's string and checks it for
 * null, get() delegates to it, and create() returns one shared factory.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class SentReportViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static SentReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = SentReportViewModel_HiltModules.KeyModule.provide();
    // Rejects a null key with a NullPointerException before it can be returned.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final SentReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SentReportViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
