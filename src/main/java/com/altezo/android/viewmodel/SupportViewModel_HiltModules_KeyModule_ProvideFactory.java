/*
 * Supplies the string key for SupportViewModel through one shared factory. create() returns the
 * holder's instance, and get() forwards to provide().
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class SupportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SupportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SupportViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  /**
   * Preconditions.checkNotNullFromProvides(s) is applied to the key on every call before the key is returned.
   */
  public static String provide() {
    String s = SupportViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    /**
     * Uses the holder-class idiom. INSTANCE is created when create() first touches InstanceHolder,
     * and JVM class initialisation makes that creation happen once, even under concurrent calls.
     */
    private static final SupportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupportViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
