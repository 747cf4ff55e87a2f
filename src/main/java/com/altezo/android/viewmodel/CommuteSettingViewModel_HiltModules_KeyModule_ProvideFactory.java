/*
 * Returns the CommuteSettingViewModel key through one shared factory. get() defers to provide(),
 * which reads the key from the KeyModule and null-checks it.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class CommuteSettingViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static CommuteSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CommuteSettingViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Holder class initialization makes the JVM build INSTANCE once, on the first create() call,
     * without explicit locking.
     */
    private static final CommuteSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommuteSettingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
