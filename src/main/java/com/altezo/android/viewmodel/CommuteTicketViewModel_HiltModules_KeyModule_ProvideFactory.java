/*
 * Gives the CommuteTicketViewModel key string. create() hands back one shared factory instance,
 * and provide() reads the key from the KeyModule and rejects null.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

import dagger.internal.Preconditions;

public final class CommuteTicketViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    // get() just delegates to the static provide(), so instance and static callers follow the same
    // path.
    return provide();
  }

  public static CommuteTicketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CommuteTicketViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final CommuteTicketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommuteTicketViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
