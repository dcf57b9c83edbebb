package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddTodoReport_Factory implements ViewModelAssistedFactory<AddTodoReport> {
  private ViewModelAssistedFactory<TodoRepository> repositoryProvider;

  /**
   * Only stores the provider and does not call it, so no repository is fetched until get().
   */
  public AddTodoReport_Factory(ViewModelAssistedFactory<TodoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddTodoReport get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddTodoReport newInstance(TodoRepository repository) {
    return new AddTodoReport(repository);
  }
}
