package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

/**
 * Builds a GetTodoWorkRepetition from the repository that repositoryProvider supplies. Each get
 * call makes a new instance, so nothing is cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTodoWorkRepetition_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  public static GetTodoWorkRepetition newInstance(TodoRepository repository) {
    return new GetTodoWorkRepetition(repository);
  }

  @Override
  public GetTodoWorkRepetition get() {
    return newInstance(((TodoRepository) repositoryProvider.get()));
  }
}
