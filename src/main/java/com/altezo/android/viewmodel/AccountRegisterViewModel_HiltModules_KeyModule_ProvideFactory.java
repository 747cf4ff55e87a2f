/*
 * Returns the String from AccountRegisterViewModel_HiltModules.KeyModule.provide() and refuses
 * null. The factory has no fields, so create() hands out one shared instance, and get() delegates
 * to the static provide().
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import app.di.ScopedProvider;

public final class AccountRegisterViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static AccountRegisterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String proxy = AccountRegisterViewModel_HiltModules.KeyModule.provide();
    // validates the key returned by the module
    Preconditions.checkNotNullFromProvides(proxy);
    return proxy;
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so INSTANCE needs no
   * locking.
   */
  public static final class InstanceHolder {
    private static final AccountRegisterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountRegisterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
