package me.obteno.io.architecture.todo.staff;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TodoStaffResultFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TodoStaffResultComponent {
  void injectTodoStaffResultFragment(TodoStaffResultFragment todoStaffResultFragment);
}
