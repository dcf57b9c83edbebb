package me.obteno.io.architecture.todo.leader.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = TodoHistoryDialogFragment.class)
@GeneratedEntryPoint
public interface TodoHistoryDialogEntryPoint {
  // Called at most once per instance, guarded by the base class's injected flag.
  void inject(TodoHistoryDialogFragment todoHistoryDialogFragment);
}
