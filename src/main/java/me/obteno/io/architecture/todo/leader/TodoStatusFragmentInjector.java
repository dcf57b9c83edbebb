package me.obteno.io.architecture.todo.leader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the fragment component for the status screen.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TodoStatusFragment.class
)
@GeneratedEntryPoint
public interface TodoStatusFragmentInjector {
  /**
   * Fills the fragment's injected members from the fragment component.
   */
  void inject(TodoStatusFragment fragment);
}
