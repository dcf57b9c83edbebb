/*
 * Dagger Hilt entry point in ActivityComponent; Hilt_QuaveTraLeaderActivity casts its activity
 * component to this type and calls injectLeaderActivity once per activity.
 */
package me.obteno.io.architecture.fm.leader.sales;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = QuaveTraLeaderActivity.class
)
@GeneratedEntryPoint
public interface QuaveTraLeaderActivityInjector {
  void injectLeaderActivity(QuaveTraLeaderActivity opt);

}
