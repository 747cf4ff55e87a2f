/*
 * Returns the string key for ReportSelectDirectionViewModel from
 * ReportSelectDirectionViewModel_HiltModules.KeyModule.provide; create hands out one shared
 * factory.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import app.di.ScopedProvider;

public final class ReportSelectDirectionViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
    public String get() {
    return provide();
  }

  public static ReportSelectDirectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ReportSelectDirectionViewModel_HiltModules.KeyModule.provide();
    // checkNotNullFromProvides throws NullPointerException when the module yields null, so get and
    // provide only return a non-null key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ReportSelectDirectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportSelectDirectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
