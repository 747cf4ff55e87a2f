/*
 * Returns the String key from TransitSettingViewModel_HiltModules.KeyModule through a provider
 * interface, sharing one factory object.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class TransitSettingViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransitSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TransitSettingViewModel_HiltModules.KeyModule.provide();
    // Dagger throws NullPointerException at this point if the module gave back null, so no null
    // key escapes.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final TransitSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransitSettingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
