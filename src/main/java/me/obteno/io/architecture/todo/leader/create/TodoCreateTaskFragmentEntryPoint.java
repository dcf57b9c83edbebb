package me.obteno.io.architecture.todo.leader.create;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entry point for accessing the fields injected into {@link TodoCreateTaskFragment}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TodoCreateTaskFragment.class)
public interface TodoCreateTaskFragmentEntryPoint {
  void injectTaskFragment(TodoCreateTaskFragment fragment);
}
