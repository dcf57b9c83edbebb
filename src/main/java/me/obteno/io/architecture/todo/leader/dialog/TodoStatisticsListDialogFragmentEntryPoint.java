package me.obteno.io.architecture.todo.leader.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entry point for accessing the fields injected into {@link TodoStatisticsListDialogFragment}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TodoStatisticsListDialogFragment.class)
public interface TodoStatisticsListDialogFragmentEntryPoint {
  /**
   * Fills the injected fields of the statistics list dialog; it is installed in the fragment
   * component, so the dialog must be attached.
   */
  void injectStatisticsList(TodoStatisticsListDialogFragment fragment);
}
