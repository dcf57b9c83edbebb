/*
 * Declares the Hilt entry point that the group list fragment base reaches through its generated
 * fragment component to inject itself.
 */
package me.obteno.io.architecture.group.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Dagger.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = GroupListFragment.class
)
@GeneratedEntryPoint
public interface GroupListEntryPoint {
  /**
   * GroupListFragmentBase calls this only while its injected flag is false, passing itself cast to
   * GroupListFragment.
   */
  void inject(GroupListFragment GroupListFragment);
}
