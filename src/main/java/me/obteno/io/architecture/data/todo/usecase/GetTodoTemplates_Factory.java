package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTodoTemplates_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  /**
   * Only stores the provider and does not call it, so no repository is fetched until get() runs.
   */
  public GetTodoTemplates_Factory(ViewModelAssistedFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GetTodoTemplates newInstance(TodoRepository repository) {
    return new GetTodoTemplates(repository);
  }

  @Override
  public GetTodoTemplates get() {
    return newInstance(((TodoRepository) repositoryProvider.get()));
  }
}
