package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTodoStatistics_Factory implements ViewModelAssistedFactory<GetTodoStatistics> {
  private ViewModelAssistedFactory<TodoRepository> repositoryProvider;

  /**
   * Saves the provider only; the repository is fetched once per get() call, not here.
   */
  public GetTodoStatistics_Factory(ViewModelAssistedFactory<TodoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTodoStatistics get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static route for callers that already hold a repository.
   */
  public static GetTodoStatistics newInstance(TodoRepository repository) {
    return new GetTodoStatistics(repository);
  }
}
