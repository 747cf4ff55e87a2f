/*
 * Creates LoadingViewModel instances, which need no dependencies; one factory object in
 * InstanceHolder is shared by every create() call, while get() builds a new view model each time.
 */
package com.altezo.android.viewmodel;

import app.di.ScopedProvider;

public final class LoadingViewModel_Factory implements ScopedProvider<LoadingViewModel> {
  @Override
  public LoadingViewModel get() {
    return newInstance();
  }

  public static LoadingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingViewModel newInstance() {
    return new LoadingViewModel();
  }

  public static final class InstanceHolder {
    private static final LoadingViewModel_Factory INSTANCE = new LoadingViewModel_Factory();

    private InstanceHolder() {}
  }
}
