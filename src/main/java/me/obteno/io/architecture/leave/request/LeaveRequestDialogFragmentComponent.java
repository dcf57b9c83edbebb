/*
 * Declares the FragmentComponent entry point that HiltLeaveRequestDialogFragment.inject casts its
 * component to in order to inject LeaveRequestDialogFragment.
 */
package me.obteno.io.architecture.leave.request;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LeaveRequestDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(value = {
    FragmentComponent.class
})
public interface LeaveRequestDialogFragmentComponent {
  // Invoked once per fragment instance, guarded by the injected flag in
  // HiltLeaveRequestDialogFragment.
  void inject(LeaveRequestDialogFragment leaveRequestDialogFragment);
}
