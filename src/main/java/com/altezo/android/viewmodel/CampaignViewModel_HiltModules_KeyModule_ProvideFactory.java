/*
 * Yields the String from CampaignViewModel_HiltModules.KeyModule.provide() and never returns null
 * from it. create() shares one stateless instance held by InstanceHolder.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import app.di.ScopedProvider;

public final class CampaignViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static CampaignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Asks the module afresh on each call; a null result throws before any caller receives it.
   */
  public static String provide() {
    String proxy = CampaignViewModel_HiltModules.KeyModule.provide();
    // validates the key returned by the module
    Preconditions.checkNotNullFromProvides(proxy);
    return proxy;
  }

  public static final class InstanceHolder {
    private static final CampaignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CampaignViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
