package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTodoSectionStatistics_Factory implements ViewModelAssistedFactory<GetTodoSectionStatistics> {
  private ViewModelAssistedFactory<TodoRepository> repositoryProvider;

  /**
   * Keeps the provider uncalled, so building the factory does no lookup.
   */
  public GetTodoSectionStatistics_Factory(ViewModelAssistedFactory<TodoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static equivalent of the constructor; it returns a distinct factory on each call.
   */
  public static GetTodoSectionStatistics_Factory create(ViewModelAssistedFactory<TodoRepository> repositoryProvider) {
    return new GetTodoSectionStatistics_Factory(repositoryProvider);
  }

  @Override
  public GetTodoSectionStatistics get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Lets a caller with a repository bypass both the factory and the provider.
   */
  public static GetTodoSectionStatistics newInstance(TodoRepository repository) {
    return new GetTodoSectionStatistics(repository);
  }
}
