package me.obteno.io.architecture.todo.leader.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = TodoCreateRepeatDialogFragment.class)
@GeneratedEntryPoint
public interface TodoCreateRepeatDialogEntryPoint {
  // Fills the given fragment's injected members from the fragment component.
  void inject(TodoCreateRepeatDialogFragment todoCreateRepeatDialogFragment);
}
