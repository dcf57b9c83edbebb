package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTodoMapWorkplaceStatistics_Factory implements ViewModelAssistedFactory<GetTodoMapWorkplaceStatistics> {
  private ViewModelAssistedFactory<TodoRepository> repositoryProvider;

  /**
   * Only records the provider; no repository is requested until get() runs.
   */
  public GetTodoMapWorkplaceStatistics_Factory(
      ViewModelAssistedFactory<TodoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTodoMapWorkplaceStatistics get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Callable directly with a repository, skipping the provider entirely.
   */
  public static GetTodoMapWorkplaceStatistics newInstance(TodoRepository repository) {
    return new GetTodoMapWorkplaceStatistics(repository);
  }
}
