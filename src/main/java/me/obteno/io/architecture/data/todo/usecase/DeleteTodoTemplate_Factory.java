package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteTodoTemplate_Factory implements ViewModelAssistedFactory<DeleteTodoTemplate> {
  private ViewModelAssistedFactory<TodoRepository> repositoryProvider;

  @Override
  public DeleteTodoTemplate get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Direct construction for callers holding a repository; get() delegates here after asking the
   * provider.
   */
  public static DeleteTodoTemplate newInstance(TodoRepository repository) {
    return new DeleteTodoTemplate(repository);
  }
}
