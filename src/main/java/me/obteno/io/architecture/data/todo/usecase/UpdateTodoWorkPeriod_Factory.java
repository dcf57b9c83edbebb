package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateTodoWorkPeriod_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  /**
   * Leaves repositoryProvider at the Java field default of null, because nothing assigns it here.
   */
  public UpdateTodoWorkPeriod_Factory() {
  }

  /**
   * Stores the provider and does not call it; the repository is fetched only inside get().
   */
  public UpdateTodoWorkPeriod_Factory(ViewModelAssistedFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static UpdateTodoWorkPeriod newInstance(TodoRepository repository) {
    return new UpdateTodoWorkPeriod(repository);
  }

  @Override
  public UpdateTodoWorkPeriod get() {
    return newInstance(((TodoRepository) repositoryProvider.get()));
  }
}
