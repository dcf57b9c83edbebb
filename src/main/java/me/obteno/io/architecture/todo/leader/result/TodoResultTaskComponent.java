package me.obteno.io.architecture.todo.leader.result;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TodoResultTaskFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TodoResultTaskComponent {
  void injectTodoResultTask(TodoResultTaskFragment todoResultTaskFragment);
}
