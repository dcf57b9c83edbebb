package me.obteno.io.architecture.todo.leader.result;

import android.content.Context;

/**
 * Builds the detail view model straight from a context.
 */
public abstract class DetailViewModelFactory implements f5.d_2 {
  public static TodoResultQuestionDetailViewModel createViewModel(Context context) {
    return new TodoResultQuestionDetailViewModel(context);
  }
}
