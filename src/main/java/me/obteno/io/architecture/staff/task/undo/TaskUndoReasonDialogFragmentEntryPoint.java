/*
 * Declares the Hilt entry point, installed in the fragment component, that
 * HiltTaskUndoReasonDialogFragment casts its generated component to when it injects a
 * TaskUndoReasonDialogFragment.
 */
package me.obteno.io.architecture.staff.task.undo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TaskUndoReasonDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TaskUndoReasonDialogFragmentEntryPoint {
  void injectTaskUndoReasonDialogFragment(TaskUndoReasonDialogFragment fragment);
}
