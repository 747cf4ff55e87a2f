/*
 * Builds TransitBoardViewModel instances from two Provider handles. get() reads the session store
 * and then the strings, and newInstance passes them to the view model constructor. create() is a
 * static wrapper around the factory constructor.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.history.ResourceStrings;

public final class TransitBoardViewModel_Factory implements Factory<TransitBoardViewModel> {
  private final Provider<UserSessionStore> localDataCtrlProvider;

  private final Provider<ResourceStrings> resProvider;

  public TransitBoardViewModel_Factory(Provider<UserSessionStore> localDataCtrlProvider,
      Provider<ResourceStrings> resProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  @Override
  public TransitBoardViewModel get() {
    // Makes two provider calls per get(). The factory caches neither value, so repeated calls
    // query the providers again.
    return newInstance(localDataCtrlProvider.get(), resProvider.get());
  }

  public static TransitBoardViewModel_Factory create(
      Provider<UserSessionStore> localDataCtrlProvider, Provider<ResourceStrings> resProvider) {
    return new TransitBoardViewModel_Factory(localDataCtrlProvider, resProvider);
  }

  public static TransitBoardViewModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings res) {
    return new TransitBoardViewModel(localDataCtrl, res);
  }
}
