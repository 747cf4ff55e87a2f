/*
 * Creates MyDataTrafficViewModel objects on demand for dependency injection. Four
 * javax.inject.Provider references are fixed when the factory is built through create or the
 * constructor. Each get() then asks every provider for a value, casts it to the type the view
 * model constructor takes, and hands the four to newInstance. The static newInstance also lets a
 * caller build the view model from ready-made objects without any providers.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.TrafficHistoryManager;
import app.history.MyRosenLineHistoryStore;
import app.history.ResourceStrings;

import javax.inject.Provider;

public final class MyDataTrafficViewModel_Factory implements ScopedProvider {
  private final Provider trafficHistoryManagerProvider;

  private final Provider trafficBookMarkManagerProvider;

  private final Provider localDataCtrlProvider;

  private final Provider resProvider;

  @Override
public MyDataTrafficViewModel get() {
    // The raw providers return Object, so each value is cast here. A provider bound to the wrong
    // type throws ClassCastException, and the order of arguments must follow newInstance's
    // parameters.
    return newInstance((TrafficHistoryManager) trafficHistoryManagerProvider.get(), (MyRosenLineHistoryStore) trafficBookMarkManagerProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resProvider.get());
  }

  public MyDataTrafficViewModel_Factory(Provider trafficHistoryManagerProvider,
      Provider trafficBookMarkManagerProvider, Provider localDataCtrlProvider,
      Provider resProvider) {
    this.trafficHistoryManagerProvider = trafficHistoryManagerProvider;
    this.trafficBookMarkManagerProvider = trafficBookMarkManagerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  public static MyDataTrafficViewModel_Factory create(
      Provider trafficHistoryManagerProvider,
      Provider trafficBookMarkManagerProvider,
      Provider localDataCtrlProvider,
      Provider resProvider) {
    return new MyDataTrafficViewModel_Factory(trafficHistoryManagerProvider, trafficBookMarkManagerProvider, localDataCtrlProvider, resProvider);
  }

  public static MyDataTrafficViewModel newInstance(TrafficHistoryManager trafficHistoryManager,
      MyRosenLineHistoryStore trafficBookMarkManager, UserSessionStore localDataCtrl,
      ResourceStrings res) {
    return new MyDataTrafficViewModel(trafficHistoryManager, trafficBookMarkManager, localDataCtrl, res);
  }
}
