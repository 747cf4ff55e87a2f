/*
 * Declares a Hilt entry point in the activity component whose single method injects dependencies
 * into an EKMainActivity instance.
 */
package com.altezo.android;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = EKMainActivity.class)
public interface EKMainActivity_GeneratedInjector {
    void injectEKMainActivity(EKMainActivity ekMainActivity);
}
