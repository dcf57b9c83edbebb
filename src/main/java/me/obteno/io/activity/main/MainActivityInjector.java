/*
 * Hilt entry point installed in the activity component. Hilt_MainActivity casts its component to
 * this type to inject MainActivity's fields.
 */
package me.obteno.io.activity.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MainActivity.class)
public interface MainActivityInjector {
    void inject(MainActivity activity);
}
