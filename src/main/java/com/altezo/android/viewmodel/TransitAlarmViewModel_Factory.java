package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import inject.Provider2;
import app.history.AlarmStore;
import app.history.ResourceStrings;

/**
 * Builds a TransitAlarmViewModel from three providers; no instance is cached between calls.
 */
public final class TransitAlarmViewModel_Factory implements Factory<TransitAlarmViewModel> {
  private final Provider2<ResourceStrings> resProvider;

  private final Provider2<AlarmStore> managerProvider;

  private final Provider2<UserSessionStore> localDataCtrlProvider;

  public TransitAlarmViewModel_Factory(Provider2<ResourceStrings> resProvider,
      Provider2<AlarmStore> managerProvider, Provider2<UserSessionStore> localDataCtrlProvider) {
    this.resProvider = resProvider;
    this.managerProvider = managerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
  }

  @Override
  public TransitAlarmViewModel get() {
    return newInstance(resProvider.get(), managerProvider.get(), localDataCtrlProvider.get());
  }

  /**
   * Static factory method that wraps the given providers.
   */
  public static TransitAlarmViewModel_Factory create(Provider2<ResourceStrings> resProvider,
      Provider2<AlarmStore> managerProvider,
      Provider2<UserSessionStore> localDataCtrlProvider) {
    return new TransitAlarmViewModel_Factory(resProvider, managerProvider, localDataCtrlProvider);
  }

  public static TransitAlarmViewModel newInstance(ResourceStrings res, AlarmStore manager,
      UserSessionStore localDataCtrl) {
    return new TransitAlarmViewModel(res, manager, localDataCtrl);
  }
}
