/*
 * Turns three javax.inject providers into a BriraRelDetailViewModel. create() or the constructor
 * stores the providers, and get() pulls one value from each and hands them to newInstance(), which
 * only calls the constructor. newInstance() can also be called directly with ready values, which
 * skips the providers.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;

import app.di.ScopedProvider;

import app.history.ResourceStrings;
import app.history.TrainAlarmStore;

import javax.inject.Provider;

/**
 * Builds a new BriraRelDetailViewModel per get(), from the session store, resources and the
 * train alarm store.
 */
public final class BriraRelDetailViewModel_Factory implements ScopedProvider<BriraRelDetailViewModel> {
  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  private final Provider<TrainAlarmStore> alarmManagerProvider;

  public BriraRelDetailViewModel_Factory(
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider,
      Provider<TrainAlarmStore> alarmManagerProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public BriraRelDetailViewModel get() {
    // Java evaluates arguments left to right, so the session store is requested first, then the
    // resources, then the alarm store. A provider that throws stops construction before the later
    // ones are asked.
    return newInstance(localDataCtrlProvider.get(), resProvider.get(), alarmManagerProvider.get());
  }

  public static BriraRelDetailViewModel_Factory create(
      Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider,
      Provider<TrainAlarmStore> alarmManagerProvider) {
    return new BriraRelDetailViewModel_Factory(localDataCtrlProvider, resProvider, alarmManagerProvider);
  }

  public static BriraRelDetailViewModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings res, TrainAlarmStore alarmManager) {
    return new BriraRelDetailViewModel(localDataCtrl, res, alarmManager);
  }
}
