/*
 * Turns three javax.inject providers into a BriraRelListViewModel. create() or the constructor
 * keeps the providers, and get() forwards one value from each to newInstance(), which only calls
 * the view model's constructor.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.ResourceStrings;
import app.history.TrainAlarmStore;

import javax.inject.Provider;

/**
 * Builds a new BriraRelListViewModel per get(). Its dependencies are the same as the detail
 * view model's, but each get() obtains its own values from the providers.
 */
public final class BriraRelListViewModel_Factory implements ScopedProvider<BriraRelListViewModel> {
  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  private final Provider<TrainAlarmStore> alarmManagerProvider;

  public BriraRelListViewModel_Factory(
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider,
      Provider<TrainAlarmStore> alarmManagerProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public BriraRelListViewModel get() {
    // No result is cached: a second get() asks the providers again and returns a distinct view
    // model.
    return newInstance(localDataCtrlProvider.get(), resProvider.get(), alarmManagerProvider.get());
  }

  public static BriraRelListViewModel_Factory create(
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider,
      Provider<TrainAlarmStore> alarmManagerProvider) {
    return new BriraRelListViewModel_Factory(localDataCtrlProvider, resProvider, alarmManagerProvider);
  }

  /**
   * Takes the three dependencies in the same order as the providers in create(), so callers that
   * already have the values can build the view model without any provider.
   */
  public static BriraRelListViewModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings res, TrainAlarmStore alarmManager) {
    return new BriraRelListViewModel(localDataCtrl, res, alarmManager);
  }
}
