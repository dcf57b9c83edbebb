package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateTodoWorkBasicSetting_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  /**
   * Stores the provider without calling it, which keeps the repository lookup deferred until get()
   * runs.
   */
  public UpdateTodoWorkBasicSetting_Factory(ViewModelAssistedFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static UpdateTodoWorkBasicSetting newInstance(TodoRepository repository) {
    return new UpdateTodoWorkBasicSetting(repository);
  }

  @Override
  public UpdateTodoWorkBasicSetting get() {
    return newInstance(((TodoRepository) repositoryProvider.get()));
  }
}
