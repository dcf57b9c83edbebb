/*
 * Declares the one method that the fragment component exposes, installed in FragmentComponent.
 * ApprovalHistoryFragmentBase.inject casts the component to this type to fill an
 * ApprovalHistoryFragment's members.
 */
package me.obteno.io.architecture.approvalV2.history;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ApprovalHistoryFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface ApprovalHistoryFragmentEntryPoint {
    void injectFragment(ApprovalHistoryFragment fragment);
}
