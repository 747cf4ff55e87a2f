/*
 * Supplies the string key registered for SupportRegistrationViewModel. A single shared factory
 * instance, reached through create(), answers get() by reading KeyModule.provide() and rejecting a
 * null result.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class SupportRegistrationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SupportRegistrationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SupportRegistrationViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = SupportRegistrationViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException when KeyModule.provide() returns null, so callers of get() never
    // receive a null key.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final SupportRegistrationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupportRegistrationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
