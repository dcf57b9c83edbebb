/*
 * Injection hook installed in the fragment component; injectFragment takes an
 * ApprovalOTDialogFragment and fills its injected members.
 */
package me.obteno.io.architecture.approvalV2.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = ApprovalOTDialogFragment.class
)
@GeneratedEntryPoint
public interface ApprovalOTDialogEntryPoint {
   void injectFragment(ApprovalOTDialogFragment fragment);
}
