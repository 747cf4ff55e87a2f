/*
 * Supplies the TorvofenTicketFareViewModel key. provide() takes it from
 * TorvofenTicketFareViewModel_HiltModules.KeyModule and checks it, get() returns provide(), and
 * create() hands out the holder's instance.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

/**
 * Key provider for TorvofenTicketFareViewModel; it is stateless and shared.
 */
public final class TorvofenTicketFareViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static TorvofenTicketFareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TorvofenTicketFareViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  /**
   * The holder loads on the first call to create(), and JVM class initialisation creates INSTANCE
   * exactly once, even across threads.
   */
  public static final class InstanceHolder {
    private static final TorvofenTicketFareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TorvofenTicketFareViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
