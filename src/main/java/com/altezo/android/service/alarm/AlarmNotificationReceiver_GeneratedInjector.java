/*
 * Declares a Hilt entry point, installed in the singleton component, that performs member
 * injection on an AlarmNotificationReceiver.
 */
package com.altezo.android.service.alarm;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = AlarmNotificationReceiver.class
)
public interface AlarmNotificationReceiver_GeneratedInjector {
  /**
   * Fills the injected members of the receiver passed in, using bindings from the singleton
   * component.
   */
  void injectAlarmNotificationReceiver(AlarmNotificationReceiver alarmNotificationReceiver);
}
