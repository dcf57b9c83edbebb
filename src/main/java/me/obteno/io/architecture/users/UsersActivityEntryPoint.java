/*
 * Declares the activity-scoped inject method that Hilt_UsersActivity calls to fill in a
 * UsersActivity's injected members.
 */
package me.obteno.io.architecture.users;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UsersActivity.class
)
public interface UsersActivityEntryPoint {
  void inject(UsersActivity usersActivity);
}
