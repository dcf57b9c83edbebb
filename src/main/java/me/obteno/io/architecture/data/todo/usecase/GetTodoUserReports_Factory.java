package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

/**
 * Builds a GetTodoUserReports from the repository that repositoryProvider supplies. Each get call
 * makes a new instance, so nothing is cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTodoUserReports_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  public static GetTodoUserReports newInstance(TodoRepository repository) {
    return new GetTodoUserReports(repository);
  }

  @Override
  public GetTodoUserReports get() {
    return newInstance(((TodoRepository) repositoryProvider.get()));
  }
}
