/*
 * Dagger entry point in the fragment component. injectFragment fills a GroupEditFragment's
 * injected members from that component's bindings.
 */
package me.obteno.io.architecture.group.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GroupEditFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupEditFragmentInjector {
  void injectFragment(GroupEditFragment fragment);
}
