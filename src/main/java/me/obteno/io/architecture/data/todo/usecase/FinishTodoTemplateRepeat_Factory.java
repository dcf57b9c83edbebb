package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FinishTodoTemplateRepeat_Factory implements ViewModelAssistedFactory<FinishTodoTemplateRepeat> {
  private ViewModelAssistedFactory<TodoRepository> repositoryProvider;

  /**
   * Stores the provider only; the repository is fetched lazily, once per get() call.
   */
  public FinishTodoTemplateRepeat_Factory(
      ViewModelAssistedFactory<TodoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FinishTodoTemplateRepeat get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Also callable directly with a repository, bypassing the provider.
   */
  public static FinishTodoTemplateRepeat newInstance(TodoRepository repository) {
    return new FinishTodoTemplateRepeat(repository);
  }
}
