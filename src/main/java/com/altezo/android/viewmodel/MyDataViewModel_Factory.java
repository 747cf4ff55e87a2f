package com.altezo.android.viewmodel;

import api.ApiStores;

import app.data.UserSessionStore;

import app.home.place.PlaceStore;

import app.history.AlarmStore;
import app.history.TransitSettingsManager;
import app.history.ResourceStrings;

import app.di.ScopedProvider;

import inject.Provider2;

/**
 * Builds a MyDataViewModel from six providers. Each provider is read once per get() call.
 */
public final class MyDataViewModel_Factory implements ScopedProvider {
  private final Provider2 resProvider;

  private final Provider2 myPlaceManagerProvider;

  private final Provider2 localDataCtrlProvider;

  private final Provider2 alarmBookMarkManagerProvider;

  private final Provider2 managerProvider;

  private final Provider2 apiStoresProvider;

  @Override
public MyDataViewModel get() {
    // The casts tie each provider to its parameter type. Note that managerProvider feeds the
    // TransitSettingsManager, and a mismatch only shows up at runtime.
    return newInstance((ResourceStrings) resProvider.get(), (PlaceStore) myPlaceManagerProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (AlarmStore) alarmBookMarkManagerProvider.get(), (TransitSettingsManager) managerProvider.get(), (ApiStores) apiStoresProvider.get());
  }

  public MyDataViewModel_Factory(Provider2 resProvider,
      Provider2 myPlaceManagerProvider, Provider2 localDataCtrlProvider,
      Provider2 alarmBookMarkManagerProvider,
      Provider2 managerProvider, Provider2 apiStoresProvider) {
    this.resProvider = resProvider;
    this.myPlaceManagerProvider = myPlaceManagerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.alarmBookMarkManagerProvider = alarmBookMarkManagerProvider;
    this.managerProvider = managerProvider;
    this.apiStoresProvider = apiStoresProvider;
  }

  /**
   * Static entry point. The provider order must match the constructor, with resources first.
   */
  public static MyDataViewModel_Factory create(
      Provider2 resProvider,
      Provider2 myPlaceManagerProvider,
      Provider2 localDataCtrlProvider,
      Provider2 alarmBookMarkManagerProvider,
      Provider2 managerProvider, Provider2 apiStoresProvider) {
    return new MyDataViewModel_Factory(resProvider, myPlaceManagerProvider, localDataCtrlProvider, alarmBookMarkManagerProvider, managerProvider, apiStoresProvider);
  }

  /**
   * Direct construction without providers. The parameter order must follow the MyDataViewModel
   * constructor.
   */
  public static MyDataViewModel newInstance(ResourceStrings res, PlaceStore myPlaceManager,
      UserSessionStore localDataCtrl, AlarmStore alarmBookMarkManager,
      TransitSettingsManager manager, ApiStores apiStores) {
    return new MyDataViewModel(res, myPlaceManager, localDataCtrl, alarmBookMarkManager, manager, apiStores);
  }
}
