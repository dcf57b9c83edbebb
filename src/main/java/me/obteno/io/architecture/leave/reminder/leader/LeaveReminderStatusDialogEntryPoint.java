/*
 * Declares the member-injection method exposed by the fragment component;
 * HiltLeaveReminderStatusDialogFragment casts its component to this type and calls inject once,
 * when the fragment attaches.
 */
package me.obteno.io.architecture.leave.reminder.leader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that injects the members of {@link LeaveReminderStatusDialogFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LeaveReminderStatusDialogFragment.class
)
@GeneratedEntryPoint
public interface LeaveReminderStatusDialogEntryPoint {
  void inject(final LeaveReminderStatusDialogFragment fragment);
}
