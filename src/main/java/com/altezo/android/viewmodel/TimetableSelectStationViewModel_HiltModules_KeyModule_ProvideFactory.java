/*
 * Supplies TimetableSelectStationViewModel's string key. create() returns one shared instance, and
 * both get() and the static provide() read KeyModule.provide() and reject a null result.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class TimetableSelectStationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimetableSelectStationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return TimetableSelectStationViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TimetableSelectStationViewModel_HiltModules.KeyModule.provide();
    // A null key throws NullPointerException here instead of being returned to the caller.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final TimetableSelectStationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimetableSelectStationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
