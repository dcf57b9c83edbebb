package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateTodoReport_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  /**
   * Only keeps the provider, so no repository is fetched until get() is called.
   */
  public UpdateTodoReport_Factory(ViewModelAssistedFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static UpdateTodoReport newInstance(TodoRepository repository) {
    return new UpdateTodoReport(repository);
  }

  @Override
  public UpdateTodoReport get() {
    // A provider value of any other type makes this cast throw ClassCastException.
    return newInstance(((TodoRepository) repositoryProvider.get()));
  }
}
