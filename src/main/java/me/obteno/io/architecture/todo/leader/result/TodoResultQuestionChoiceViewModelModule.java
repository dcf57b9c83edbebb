package me.obteno.io.architecture.todo.leader.result;

import android.content.Context;

import factory.ViewModelAssistedFactory;

/**
 * Builds the question-choice view model from a Context alone. Its use case is set later by the
 * injector.
 */
public abstract class TodoResultQuestionChoiceViewModelModule implements ViewModelAssistedFactory {
  public static TodoResultQuestionChoiceViewModel newInstance(Context context) {
    return new TodoResultQuestionChoiceViewModel(context);
  }
}
