package me.obteno.io.architecture.todo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component; the activity's base class calls
 * injectActivity.
 */
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = TodoLeaderActivity.class)
@GeneratedEntryPoint
public interface TodoLeaderActivityComponent {
    void injectActivity(TodoLeaderActivity todoLeaderActivity);
}
