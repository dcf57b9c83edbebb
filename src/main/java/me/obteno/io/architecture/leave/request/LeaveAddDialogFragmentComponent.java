/*
 * Declares the FragmentComponent entry point that HiltLeaveAddDialogFragment.inject casts its
 * component to in order to inject LeaveAddDialogFragment.
 */
package me.obteno.io.architecture.leave.request;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LeaveAddDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(value = {
    FragmentComponent.class
})
public interface LeaveAddDialogFragmentComponent {
  // Called once per fragment instance, guarded by the injected flag in HiltLeaveAddDialogFragment.
  void inject(LeaveAddDialogFragment leaveAddDialogFragment);
}
