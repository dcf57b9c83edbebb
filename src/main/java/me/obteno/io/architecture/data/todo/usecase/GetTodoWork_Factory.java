package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTodoWork_Factory implements ViewModelAssistedFactory {
  /**
   * Read on every get() call; a value of another type fails the cast there.
   */
  private ViewModelAssistedFactory repositoryProvider;

  public static GetTodoWork newInstance(TodoRepository repository) {
    return new GetTodoWork(repository);
  }

  @Override
  public GetTodoWork get() {
    return newInstance(((TodoRepository) repositoryProvider.get()));
  }
}
