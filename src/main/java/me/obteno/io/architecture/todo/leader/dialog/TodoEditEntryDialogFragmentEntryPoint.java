package me.obteno.io.architecture.todo.leader.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entry point for accessing the fields injected into {@link TodoEditEntryDialogFragment}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TodoEditEntryDialogFragment.class)
public interface TodoEditEntryDialogFragmentEntryPoint {
  void injectEditEntryDialog(TodoEditEntryDialogFragment fragment);
}
