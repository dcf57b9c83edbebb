/*
 * Declares how the activity component injects OnBoardingActivity; Hilt_OnBoardingActivity.inject
 * casts generatedComponent() to this type and calls it.
 */
package me.obteno.io.architecture.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Entry point through which the component injects the activity
@OriginatingElement(
    topLevelClass = OnBoardingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OnBoardingActivityGeneratedInjector {
  /**
   * Called at most once per activity, behind the injected flag.
   */
  void injectOnBoardingActivity(OnBoardingActivity activity);
}
