/*
 * Hilt entry point installed in the activity component. Hilt_JoinActivity casts its component to
 * this type to inject JoinActivity's fields.
 */
package me.obteno.io.architecture.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = JoinActivity.class)
public interface JoinActivityInjector {
    void inject(JoinActivity activity);
}
