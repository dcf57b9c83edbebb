package me.obteno.io.architecture.todo.leader;

import android.content.Context;

/**
 * Static factory for the management detail view model.
 */
public abstract class TodoManagementDetailViewModelFactory implements f5.d_2 {
  /**
   * Makes a new instance from the context on every call.
   */
  public static TodoManagementDetailViewModel create(Context context) {
    return new TodoManagementDetailViewModel(context);
  }
}
