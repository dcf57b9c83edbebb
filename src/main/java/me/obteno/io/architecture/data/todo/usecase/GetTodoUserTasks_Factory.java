package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTodoUserTasks_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  /**
   * Stores the provider only; it is not called here, so the repository is obtained lazily.
   */
  public GetTodoUserTasks_Factory(ViewModelAssistedFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GetTodoUserTasks newInstance(TodoRepository repository) {
    return new GetTodoUserTasks(repository);
  }

  @Override
  public GetTodoUserTasks get() {
    return newInstance(((TodoRepository) repositoryProvider.get()));
  }
}
