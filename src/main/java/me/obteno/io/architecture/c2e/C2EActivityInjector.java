package me.obteno.io.architecture.c2e;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the component injects the members of C2EActivity.
 */
@OriginatingElement(
    topLevelClass = C2EActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface C2EActivityInjector {
  /**
   * Called once per activity instance from Hilt_C2EActivity.inject.
   */
  void inject(C2EActivity c2EActivity);
}
