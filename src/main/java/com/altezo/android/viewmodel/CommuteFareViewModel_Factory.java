/*
 * Builds CommuteFareViewModel from three providers: the session store, strings and
 * TransitSettingsManager. They are fetched afresh on every get() and passed through newInstance()
 * to the constructor.
 */
package com.altezo.android.viewmodel;

import app.data.UserSessionStore;
import app.di.ScopedProvider;
import app.history.ResourceStrings;
import app.history.TransitSettingsManager;
import javax.inject.Provider;

public final class CommuteFareViewModel_Factory implements ScopedProvider {
  private final Provider localDataCtrlProvider;

  /**
   * Named resourceProvider here rather than resProvider, but it likewise yields the
   * ResourceStrings cast in get().
   */
  private final Provider resourceProvider;

  private final Provider managerProvider;

  public CommuteFareViewModel_Factory(Provider localDataCtrlProvider,
      Provider resourceProvider, Provider managerProvider) {
    this.localDataCtrlProvider = localDataCtrlProvider;
    this.resourceProvider = resourceProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public CommuteFareViewModel get() {
    return newInstance((UserSessionStore) localDataCtrlProvider.get(), (ResourceStrings) resourceProvider.get(), (TransitSettingsManager) managerProvider.get());
  }

  public static CommuteFareViewModel_Factory create(Provider localDataCtrlProvider,
      Provider resourceProvider,
      Provider managerProvider) {
    return new CommuteFareViewModel_Factory(localDataCtrlProvider, resourceProvider, managerProvider);
  }

  /**
   * Static path that skips the providers entirely. get() funnels through it, so any change to how
   * the view model is constructed belongs here.
   */
  public static CommuteFareViewModel newInstance(UserSessionStore localDataCtrl,
      ResourceStrings res, TransitSettingsManager manager) {
    return new CommuteFareViewModel(localDataCtrl, res, manager);
  }
}
