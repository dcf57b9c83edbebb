/*
 * Declares the activity-scoped Hilt entry point through which Hilt_CommentActivity.inject fills in
 * CommentActivity's dependencies.
 */
package me.obteno.io.ui.comment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = CommentActivity.class
)
public interface CommentActivityEntryPoint {
	void inject(CommentActivity activity);
}
