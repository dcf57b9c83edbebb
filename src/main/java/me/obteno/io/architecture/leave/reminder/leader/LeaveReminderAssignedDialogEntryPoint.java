/*
 * Declares the member-injection method exposed by the fragment component it is installed in;
 * HiltLeaveReminderAssignedDialogFragment casts its component to this type and calls inject once,
 * when the fragment attaches.
 */
package me.obteno.io.architecture.leave.reminder.leader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that injects the members of {@link LeaveReminderAssignedDialogFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LeaveReminderAssignedDialogFragment.class
)
@GeneratedEntryPoint
public interface LeaveReminderAssignedDialogEntryPoint {
  void inject(final LeaveReminderAssignedDialogFragment fragment);
}
