/*
 * Builds TransitAlarmViewModel instances. The constructor stores three Provider handles, and each
 * get() call reads strings, alarm store and session store, in that order, and passes them through
 * newInstance to the view model constructor. create() wraps the factory constructor.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.history.AlarmStore;
import app.history.ResourceStrings;

public final class TransitAlarmViewModel_Factory implements Factory<TransitAlarmViewModel> {
  private final Provider<ResourceStrings> resProvider;

  /**
   * The alarm store is obtained through managerProvider and reaches the view model as its second
   * argument.
   */
  private final Provider<AlarmStore> managerProvider;

  private final Provider<UserSessionStore> localDataCtrlProvider;

  public TransitAlarmViewModel_Factory(Provider<ResourceStrings> resProvider,
      Provider<AlarmStore> managerProvider, Provider<UserSessionStore> localDataCtrlProvider) {
    this.resProvider = resProvider;
    this.managerProvider = managerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
  }

  @Override
  public TransitAlarmViewModel get() {
    return newInstance(resProvider.get(), managerProvider.get(), localDataCtrlProvider.get());
  }

  public static TransitAlarmViewModel_Factory create(Provider<ResourceStrings> resProvider,
      Provider<AlarmStore> managerProvider,
      Provider<UserSessionStore> localDataCtrlProvider) {
    return new TransitAlarmViewModel_Factory(resProvider, managerProvider, localDataCtrlProvider);
  }

  public static TransitAlarmViewModel newInstance(ResourceStrings res, AlarmStore manager,
      UserSessionStore localDataCtrl) {
    // Passes the arguments in the order given, so their positions must match the view model
    // constructor.
    return new TransitAlarmViewModel(res, manager, localDataCtrl);
  }
}
