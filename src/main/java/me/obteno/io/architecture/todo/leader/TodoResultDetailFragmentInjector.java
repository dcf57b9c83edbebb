package me.obteno.io.architecture.todo.leader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the fragment component; the fragment base casts its generated
 * component to this type to inject itself.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TodoResultDetailFragment.class
)
@GeneratedEntryPoint
public interface TodoResultDetailFragmentInjector {
  /**
   * Fills the fragment's injected members; the base class calls it at most once per instance.
   */
  void inject(TodoResultDetailFragment fragment);
}
