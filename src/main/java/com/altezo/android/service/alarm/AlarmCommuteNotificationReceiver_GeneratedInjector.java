/*
 * Declares a Hilt entry point, installed in the singleton component, that performs member
 * injection on an AlarmCommuteNotificationReceiver.
 */
package com.altezo.android.service.alarm;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = AlarmCommuteNotificationReceiver.class
)
public interface AlarmCommuteNotificationReceiver_GeneratedInjector {
  /**
   * Dagger fills the injected members of the receiver passed in, so call this before those members
   * are read.
   */
  void injectAlarmCommuteNotificationReceiver(
      AlarmCommuteNotificationReceiver alarmCommuteNotificationReceiver);
}
