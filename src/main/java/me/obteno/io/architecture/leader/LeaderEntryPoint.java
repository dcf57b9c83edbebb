/*
 * Declares the Hilt entry point through which LeaderFragmentBase injects the leader fragment from
 * its fragment component.
 */
package me.obteno.io.architecture.leader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Dagger.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LeaderFragment.class
)
@GeneratedEntryPoint
public interface LeaderEntryPoint {
  /**
   * LeaderFragmentBase calls this only while its injected flag is false, passing itself cast to
   * LeaderFragment.
   */
  void inject(LeaderFragment LeaderFragment);
}
