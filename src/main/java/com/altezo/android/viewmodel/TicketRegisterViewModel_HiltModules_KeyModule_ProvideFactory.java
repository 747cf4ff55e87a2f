/*
 * Supplies TicketRegisterViewModel's string key. The single instance returned by create() answers
 * get() by calling provide(), which reads KeyModule.provide() and throws NullPointerException if
 * that returns null.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class TicketRegisterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TicketRegisterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return TicketRegisterViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TicketRegisterViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    /**
     * Created lazily on the first create() call, because loading InstanceHolder is what
     * initialises it.
     */
    private static final TicketRegisterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketRegisterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
