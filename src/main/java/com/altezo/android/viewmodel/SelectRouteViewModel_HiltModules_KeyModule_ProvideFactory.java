/*
 * Supplies the SelectRouteViewModel key. provide() takes the string from
 * SelectRouteViewModel_HiltModules.KeyModule and throws if it is null, get() wraps provide(), and
 * create() returns the holder's instance.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class SelectRouteViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static SelectRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = SelectRouteViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  /**
   * This nested holder means INSTANCE is built only when create() first touches it.
   */
  public static final class InstanceHolder {
    private static final SelectRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectRouteViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
