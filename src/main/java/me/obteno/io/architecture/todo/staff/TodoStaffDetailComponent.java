package me.obteno.io.architecture.todo.staff;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TodoStaffDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TodoStaffDetailComponent {
  void injectTodoStaffDetailFragment(TodoStaffDetailFragment todoStaffDetailFragment);
}
