/*
 * Dagger entry point in the fragment component. injectMoveDialog fills a GroupMoveDialogFragment's
 * injected members from that component's bindings.
 */
package me.obteno.io.architecture.group.edit.move;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GroupMoveDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupMoveDialogInjector {
  void injectMoveDialog(GroupMoveDialogFragment moveDialog);
}
