/*
 * Hilt entry point installed in the fragment component; the base fragment casts its component to
 * this interface and calls injectFragment to fill in the dialog fragment's dependencies.
 */
package me.obteno.io.architecture.approvalV2.detail.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ApprovalManagerDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ApprovalManagerDialogInjector {
  void injectFragment(ApprovalManagerDialogFragment fragment);
}
