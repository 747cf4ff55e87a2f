/*
 * Supplies TransitAlarmViewModel's string key. create() hands out one shared instance, whose get()
 * forwards to provide(); provide() reads KeyModule.provide() and throws NullPointerException when
 * that returns null.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class TransitAlarmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransitAlarmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return TransitAlarmViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TransitAlarmViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    /**
     * Initialised on first use of InstanceHolder, which happens when create() is first called.
     */
    private static final TransitAlarmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransitAlarmViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
