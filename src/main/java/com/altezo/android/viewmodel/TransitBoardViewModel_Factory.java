package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import dagger.internal.Factory;
import inject.Provider2;
import app.history.ResourceStrings;

/**
 * Builds a TransitBoardViewModel from two providers. Each get() asks both providers and returns a
 * new view model.
 */
public final class TransitBoardViewModel_Factory implements Factory<TransitBoardViewModel> {
  private final Provider2<UserSessionStore> localDataCtrlProvider;

  private final Provider2<ResourceStrings> resProvider;

  public TransitBoardViewModel_Factory(Provider2<UserSessionStore> localDataCtrlProvider,
      Provider2<ResourceStrings> resProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resProvider = resProvider;
  }

  @Override
  public TransitBoardViewModel get() {
    return newInstance(localDataCtrlProvider.get(), resProvider.get());
  }

  /**
   * Returns a new factory around the two providers.
   */
  public static TransitBoardViewModel_Factory create(
      Provider2<UserSessionStore> localDataCtrlProvider, Provider2<ResourceStrings> resProvider) {
    return new TransitBoardViewModel_Factory(localDataCtrlProvider, resProvider);
  }

  /**
   * Direct construction with ready instances, in the same order as get().
   */
  public static TransitBoardViewModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings res) {
    return new TransitBoardViewModel(localDataCtrl, res);
  }
}
