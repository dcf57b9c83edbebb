/*
 * Declares the member-injection method exposed by the fragment component;
 * HiltLeaveReminderNeedRequestDialogFragment casts its component to this interface and calls
 * inject once, when the fragment attaches.
 */
package me.obteno.io.architecture.leave.reminder.leader.request;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that injects the members of {@link LeaveReminderNeedRequestDialogFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LeaveReminderNeedRequestDialogFragment.class
)
@GeneratedEntryPoint
public interface LeaveReminderNeedRequestEntryPoint {
  void inject(final LeaveReminderNeedRequestDialogFragment fragment);
}
