/*
 * Supplies the IntroPremiumFeaturesViewModel key string through one stateless factory shared by
 * all callers. provide() reads the key from the KeyModule and rejects null.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class IntroPremiumFeaturesViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static IntroPremiumFeaturesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The first call forces InstanceHolder to initialize, so the shared factory is created lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = IntroPremiumFeaturesViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final IntroPremiumFeaturesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IntroPremiumFeaturesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
