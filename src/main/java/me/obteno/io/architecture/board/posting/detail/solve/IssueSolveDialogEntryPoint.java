/*
 * Hilt entry point in the fragment component whose injectFragment method
 * IssueSolveDialogFragmentBase calls to inject the members of IssueSolveDialogFragment.
 */
package me.obteno.io.architecture.board.posting.detail.solve;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = IssueSolveDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface IssueSolveDialogEntryPoint {
  void injectFragment(IssueSolveDialogFragment issueSolveDialogFragment);
}
