package me.obteno.io.architecture.todo.leader;

import android.content.Context;

/**
 * Static factory that builds the status view model from a context.
 */
public abstract class TodoStatusViewModelFactory implements f5.d_2 {
  /**
   * Returns a new instance on every call.
   */
  public static TodoStatusViewModel create(Context context) {
    return new TodoStatusViewModel(context);
  }
}
