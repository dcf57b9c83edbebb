package me.obteno.io.architecture.todo.leader;

import android.content.Context;

/**
 * Static factory that builds the view model straight from a context, with no dependencies passed
 * in.
 */
public abstract class TodoResultDetailViewModelFactory implements f5.d_2 {
  /**
   * A new instance is made on every call; nothing is cached here.
   */
  public static TodoResultDetailViewModel create(Context context) {
    return new TodoResultDetailViewModel(context);
  }
}
