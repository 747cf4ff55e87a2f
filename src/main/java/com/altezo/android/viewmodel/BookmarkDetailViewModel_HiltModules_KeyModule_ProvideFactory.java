/*
 * Supplies the String from BookmarkDetailViewModel_HiltModules.KeyModule.provide() and throws on
 * null. The factory keeps no state, so create() returns one shared instance and get() defers to
 * the static provide().
 */
package com.altezo.android.viewmodel;

import dagger.internal.Preconditions;

import app.di.ScopedProvider;

public final class BookmarkDetailViewModel_HiltModules_KeyModule_ProvideFactory implements ScopedProvider {
  @Override
  public String get() {
    return provide();
  }

  public static BookmarkDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String proxy = BookmarkDetailViewModel_HiltModules.KeyModule.provide();
    // validates the key returned by the module
    Preconditions.checkNotNullFromProvides(proxy);
    return proxy;
  }

  /**
   * INSTANCE is created once, when this holder is first initialized by create().
   */
  public static final class InstanceHolder {
    private static final BookmarkDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarkDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
