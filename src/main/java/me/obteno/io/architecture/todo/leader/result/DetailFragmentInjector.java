package me.obteno.io.architecture.todo.leader.result;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point used to inject members into the detail fragment.
 */
@OriginatingElement(
    topLevelClass = TodoResultQuestionDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DetailFragmentInjector {
  void injectFragment(TodoResultQuestionDetailFragment fragment);
}
