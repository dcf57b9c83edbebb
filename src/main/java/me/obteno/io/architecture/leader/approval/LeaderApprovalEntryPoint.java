/*
 * Declares the Hilt entry point that LeaderApprovalFragmentBase casts its fragment component to,
 * so it can inject the approval fragment.
 */
package me.obteno.io.architecture.leader.approval;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Dagger.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LeaderApprovalFragment.class
)
@GeneratedEntryPoint
public interface LeaderApprovalEntryPoint {
  /**
   * LeaderApprovalFragmentBase calls this only while its injected flag is false, passing itself
   * cast to LeaderApprovalFragment.
   */
  void inject(LeaderApprovalFragment LeaderApprovalFragment);
}
