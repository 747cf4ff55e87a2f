/*
 * Creates MyDataViewModel objects for dependency injection from six javax.inject.Provider
 * references fixed at construction. Each get() takes one value from every provider, casts it to
 * the matching type, including ApiStores from the api package, and passes the six to newInstance
 * in the constructor's order. create and the constructor both accept the providers in the order of
 * newInstance's parameters, which here starts with the resource provider.
 */
package com.altezo.android.viewmodel;

import api.ApiStores;

import app.data.UserSessionStore;

import app.home.place.PlaceStore;

import app.history.AlarmStore;
import app.history.TransitSettingsManager;
import app.history.ResourceStrings;

import app.di.ScopedProvider;

import javax.inject.Provider;

public final class MyDataViewModel_Factory implements ScopedProvider {
  private final Provider resProvider;

  private final Provider myPlaceManagerProvider;

  private final Provider localDataCtrlProvider;

  private final Provider alarmBookMarkManagerProvider;

  /**
   * Its value is cast to TransitSettingsManager and passed as newInstance's fifth argument.
   */
  private final Provider managerProvider;

  private final Provider apiStoresProvider;

  @Override
public MyDataViewModel get() {
    // A provider bound to an object of another type makes this line throw ClassCastException. The
    // values are requested in argument order, resProvider first.
    return newInstance((ResourceStrings) resProvider.get(), (PlaceStore) myPlaceManagerProvider.get(), (UserSessionStore) localDataCtrlProvider.get(), (AlarmStore) alarmBookMarkManagerProvider.get(), (TransitSettingsManager) managerProvider.get(), (ApiStores) apiStoresProvider.get());
  }

  public MyDataViewModel_Factory(Provider resProvider,
      Provider myPlaceManagerProvider, Provider localDataCtrlProvider,
      Provider alarmBookMarkManagerProvider,
      Provider managerProvider, Provider apiStoresProvider) {
    this.resProvider = resProvider;
    this.myPlaceManagerProvider = myPlaceManagerProvider;
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.alarmBookMarkManagerProvider = alarmBookMarkManagerProvider;
    this.managerProvider = managerProvider;
    this.apiStoresProvider = apiStoresProvider;
  }

  public static MyDataViewModel_Factory create(
      Provider resProvider,
      Provider myPlaceManagerProvider,
      Provider localDataCtrlProvider,
      Provider alarmBookMarkManagerProvider,
      Provider managerProvider, Provider apiStoresProvider) {
    return new MyDataViewModel_Factory(resProvider, myPlaceManagerProvider, localDataCtrlProvider, alarmBookMarkManagerProvider, managerProvider, apiStoresProvider);
  }

  public static MyDataViewModel newInstance(ResourceStrings res, PlaceStore myPlaceManager,
      UserSessionStore localDataCtrl, AlarmStore alarmBookMarkManager,
      TransitSettingsManager manager, ApiStores apiStores) {
    return new MyDataViewModel(res, myPlaceManager, localDataCtrl, alarmBookMarkManager, manager, apiStores);
  }
}
