package me.obteno.io.architecture.todo.leader.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entry point for accessing the fields injected into {@link TodoRequestReworkDialogFragment}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TodoRequestReworkDialogFragment.class)
public interface TodoRequestReworkDialogFragmentEntryPoint {
  /**
   * Fills the injected fields of a rework dialog; it is installed in the fragment component, so
   * the dialog must be attached.
   */
  void injectReworkDialog(TodoRequestReworkDialogFragment fragment);
}
