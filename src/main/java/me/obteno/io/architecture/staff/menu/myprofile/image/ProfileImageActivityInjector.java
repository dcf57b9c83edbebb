/*
 * Entry point in the activity component that injects the fields of a ProfileImageActivity.
 */
package me.obteno.io.architecture.staff.menu.myprofile.image;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileImageActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProfileImageActivityInjector {
  /**
   * Called once per activity instance, from injectActivity.
   */
  void injectProfileImageActivity(ProfileImageActivity unsafeCasted);
}
