/*
 * Fragment-component injection hook whose single method receives an
 * ApprovalLeaveReminderDialogFragment and populates its injected members.
 */
package me.obteno.io.architecture.approvalV2.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = ApprovalLeaveReminderDialogFragment.class
)
@GeneratedEntryPoint
public interface ApprovalLeaveReminderDialogEntryPoint {
   void injectFragment(ApprovalLeaveReminderDialogFragment fragment);
}
