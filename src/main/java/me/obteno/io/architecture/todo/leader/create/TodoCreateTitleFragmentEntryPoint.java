package me.obteno.io.architecture.todo.leader.create;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TodoCreateTitleFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TodoCreateTitleFragmentEntryPoint {
  /**
   * Fills the fragment's injected members from the fragment component.
   */
  void inject(TodoCreateTitleFragment todoCreateTitleFragment);
}
