/*
 * Installed in ActivityComponent. Hilt_LeaderHomeEditActivity.inject casts its component to this
 * type and passes itself in, once per activity instance.
 */
package me.obteno.io.architecture.leader.home.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects LeaderHomeEditActivity.
 */
@OriginatingElement(
        topLevelClass = LeaderHomeEditActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LeaderHomeEditActivity_GeneratedInjector {
    void injectLeaderHomeEditActivity(LeaderHomeEditActivity leaderHomeEditActivity);
}
