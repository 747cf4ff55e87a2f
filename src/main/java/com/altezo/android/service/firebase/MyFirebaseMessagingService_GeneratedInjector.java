/*
 * Declares a Hilt entry point in the service component whose single method injects dependencies
 * into a MyFirebaseMessagingService instance.
 */
package com.altezo.android.service.firebase;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
@OriginatingElement(topLevelClass = MyFirebaseMessagingService.class)
public interface MyFirebaseMessagingService_GeneratedInjector {
    void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService);
}
