/*
 * Declares, for the fragment component, the single method that injects members into an
 * ApprovalScheduleDialogFragment instance.
 */
package me.obteno.io.architecture.approvalV2.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = ApprovalScheduleDialogFragment.class
)
@GeneratedEntryPoint
public interface ApprovalScheduleDialogEntryPoint {
   void injectFragment(ApprovalScheduleDialogFragment fragment);
}
