package me.obteno.io.architecture.todo.leader.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so the inject call can reach fragment-scoped bindings for the
 * map dialog.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = TodoStatisticsMapDialogFragment.class)
@GeneratedEntryPoint
public interface TodoStatisticsMapDialogEntryPoint {
  // Fills the map dialog's injected members, such as its navigation.
  void inject(TodoStatisticsMapDialogFragment todoStatisticsMapDialogFragment);
}
