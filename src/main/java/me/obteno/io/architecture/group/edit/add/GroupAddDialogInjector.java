/*
 * Dagger entry point in the fragment component. injectDialog fills a GroupAddDialogFragment's
 * injected members from that component's bindings.
 */
package me.obteno.io.architecture.group.edit.add;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GroupAddDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupAddDialogInjector {
  void injectDialog(GroupAddDialogFragment dialog);
}
