package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTodoWorkHistories_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  /**
   * Leaves repositoryProvider unassigned, so it holds the Java field default of null.
   */
  public GetTodoWorkHistories_Factory() {
  }

  public GetTodoWorkHistories_Factory(ViewModelAssistedFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Does the same as the one-argument constructor and returns a new factory each time; equal
   * providers do not give a shared factory.
   */
  public static GetTodoWorkHistories_Factory create(ViewModelAssistedFactory repositoryProvider) {
    return new GetTodoWorkHistories_Factory(repositoryProvider);
  }

  public static GetTodoWorkHistories newInstance(TodoRepository repository) {
    return new GetTodoWorkHistories(repository);
  }

  @Override
  public GetTodoWorkHistories get() {
    // The cast throws ClassCastException when the provider yields a value of another type.
    return newInstance(((TodoRepository) repositoryProvider.get()));
  }
}
