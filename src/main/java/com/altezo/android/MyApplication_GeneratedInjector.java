/*
 * Declares a Hilt entry point in the singleton component whose single method injects dependencies
 * into the MyApplication instance.
 */
package com.altezo.android;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = MyApplication.class)
public interface MyApplication_GeneratedInjector {
    void injectMyApplication(MyApplication myApplication);
}
