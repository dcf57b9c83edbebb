package me.obteno.io.architecture.todo.leader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the fragment component for the management detail screen.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TodoManagementDetailFragment.class
)
@GeneratedEntryPoint
public interface TodoManagementDetailFragmentInjector {
  /**
   * Called once from the base class to fill the fragment's injected members.
   */
  void inject(TodoManagementDetailFragment fragment);
}
