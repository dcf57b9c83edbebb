/*
 * Fragment-component entry point with one method that injects members into a given
 * ApprovalPlaceResultDialogFragment.
 */
package me.obteno.io.architecture.approvalV2.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = ApprovalPlaceResultDialogFragment.class
)
@GeneratedEntryPoint
public interface ApprovalPlaceResultDialogEntryPoint {
   void injectFragment(ApprovalPlaceResultDialogFragment fragment);
}
