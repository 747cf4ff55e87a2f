package com.altezo.android.viewmodel;

import com.bumptech.glide.d_2;

import factory.Factory;

/**
 * Supplies the key string for SupportViewModel. The instance is stateless and shared through
 * InstanceHolder.
 */
public final class SupportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SupportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SupportViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  /**
   * d_2.F(s) is applied to the key on every call before the key is returned.
   */
  public static String provide() {
    String s = SupportViewModel_HiltModules.KeyModule.provide();
    d_2.F(s);
    return s;
  }

  /**
   * Lazy, thread-safe singleton through class initialisation.
   */
  public static final class InstanceHolder {
    private static final SupportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupportViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
