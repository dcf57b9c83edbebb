/*
 * Declares the activity-scoped inject method that Hilt_UserDetailActivity calls to fill in a
 * UserDetailActivity's injected members.
 */
package me.obteno.io.architecture.users.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UserDetailActivity.class
)
public interface UserDetailActivityEntryPoint {
  void inject(UserDetailActivity userDetailActivity);
}
