/*
 * Entry point in the activity component; the base activity casts its component to it in order to
 * inject OTActivity.
 */
package me.obteno.io.architecture.ot;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = OTActivity.class)
public interface OTActivityInjector {
  /**
   * Called once, from the base activity's inject() when its context becomes available.
   */
  void injectOTActivity(OTActivity oTActivity);
}
