/*
 * Declares LeaveHistoryFragment's member-injection method in the fragment component;
 * Hilt_LeaveHistoryFragment.inject casts its component to this interface and calls it once.
 */
package me.obteno.io.architecture.leave;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LeaveHistoryFragment.class
)
public interface LeaveHistoryFragmentEntryPoint {
  void injectLeaveHistoryFragment(LeaveHistoryFragment leaveHistoryFragment);
}
