/*
 * Declares the fragment-component injection hook; Hilt_ApprovalV2Fragment.inject casts its
 * component to this type and passes itself to injectFragment to fill injected fields.
 */
package me.obteno.io.architecture.approvalV2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = ApprovalV2Fragment.class
)
@GeneratedEntryPoint
public interface ApprovalV2FragmentEntryPoint {
   void injectFragment(ApprovalV2Fragment fragment);
}
