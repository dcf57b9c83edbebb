/*
 * Entry point installed in the activity component; Hilt_VideoActivity casts its component to this
 * type and calls injectVideoActivity.
 */
package me.obteno.io.custom.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = VideoActivity.class
)
public interface VideoActivityEntryPoint {
    void injectVideoActivity(VideoActivity videoActivity);
}
