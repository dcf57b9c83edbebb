package me.obteno.io.architecture.c2e;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the component injects the members of C2EDetailActivity.
 */
@OriginatingElement(
    topLevelClass = C2EDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface C2EDetailActivityInjector {
  void inject(C2EDetailActivity c2EDetailActivity);
}
