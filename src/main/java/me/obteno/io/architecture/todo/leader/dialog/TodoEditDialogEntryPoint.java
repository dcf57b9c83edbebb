package me.obteno.io.architecture.todo.leader.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = TodoEditDialogFragment.class)
@GeneratedEntryPoint
public interface TodoEditDialogEntryPoint {
  // Members-injection method; Dagger supplies its implementation on the component.
  void inject(TodoEditDialogFragment todoEditDialogFragment);
}
