/*
 * Dagger entry point in the fragment component; inject in the Hilt fragment base casts the
 * component to it and calls injectFragment to fill the fragment's members.
 */
package me.obteno.io.architecture.approvalV2.history.workplace;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = WorkplaceApprovalHistoryDialogFragment.class)
@GeneratedEntryPoint
public interface WorkplaceApprovalHistoryDialogFragmentEntryPoint {
    void injectFragment(WorkplaceApprovalHistoryDialogFragment workplaceApprovalHistoryDialogFragment);
}
