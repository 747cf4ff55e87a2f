/*
 * Supplies the string key for ReportSelectStationViewModel from
 * ReportSelectStationViewModel_HiltModules.KeyModule.provide, rejecting null, through a single
 * factory object returned by create.
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import app.di.ScopedProvider;

public final class ReportSelectStationViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
    public String get() {
    return provide();
  }

  public static ReportSelectStationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ReportSelectStationViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * INSTANCE is created once, when create() first loads this holder, and is never replaced.
   */
  public static final class InstanceHolder {
    private static final ReportSelectStationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportSelectStationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
