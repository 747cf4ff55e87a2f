/*
 * Supplies the TorvofenTimetableDetailViewModel key. provide() reads it from the key module and
 * throws NullPointerException on null, get() delegates to provide(), and create() returns a lazily
 * built holder instance.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

/**
 * Key provider for TorvofenTimetableDetailViewModel; one shared instance.
 */
public final class TorvofenTimetableDetailViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static TorvofenTimetableDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TorvofenTimetableDetailViewModel_HiltModules.KeyModule.provide();
    // The check runs on every call, because provide() keeps no cached copy of the key.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final TorvofenTimetableDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TorvofenTimetableDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
