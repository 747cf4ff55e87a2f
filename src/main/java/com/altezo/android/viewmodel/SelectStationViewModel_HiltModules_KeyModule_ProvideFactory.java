/*
 * Supplies the SelectStationViewModel key from its key module and throws NullPointerException if
 * the module returns null. get() and provide() give the same string, and create() returns a single
 * factory shared by every caller.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class SelectStationViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static SelectStationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = SelectStationViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final SelectStationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectStationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
