package me.obteno.io.architecture.todo.leader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TodoCreateFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TodoCreateFragmentEntryPoint {
  /**
   * Fills the fragment's injected members from the fragment component.
   */
  void inject(TodoCreateFragment todoCreateFragment);
}
