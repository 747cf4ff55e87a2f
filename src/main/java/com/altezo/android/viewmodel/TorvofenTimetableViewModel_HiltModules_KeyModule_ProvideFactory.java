/*
 * Supplies the TorvofenTimetableViewModel key. provide() reads the string from its key module and
 * rejects null, get() returns provide(), and create() returns the single factory held by
 * InstanceHolder.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

/**
 * Key provider for TorvofenTimetableViewModel; it is stateless and shared.
 */
public final class TorvofenTimetableViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static TorvofenTimetableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TorvofenTimetableViewModel_HiltModules.KeyModule.provide();
    // A null from the key module ends here as a NullPointerException, so get() and provide() never
    // return null.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final TorvofenTimetableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TorvofenTimetableViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
