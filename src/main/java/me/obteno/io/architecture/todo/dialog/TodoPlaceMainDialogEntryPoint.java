package me.obteno.io.architecture.todo.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A Hilt EntryPoint for TodoPlaceMainDialogFragment.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TodoPlaceMainDialogFragment.class
)
@GeneratedEntryPoint
public interface TodoPlaceMainDialogEntryPoint {
  /**
   * Installed in FragmentComponent, so the dialog's generated component carries this injection
   * method.
   */
  void injectTodoPlaceMainDialog(TodoPlaceMainDialogFragment todoPlaceMainDialogFragment);
}
