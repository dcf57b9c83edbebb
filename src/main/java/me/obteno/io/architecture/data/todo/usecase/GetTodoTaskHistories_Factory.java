package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTodoTaskHistories_Factory implements ViewModelAssistedFactory<GetTodoTaskHistories> {
  private ViewModelAssistedFactory<TodoRepository> repositoryProvider;

  @Override
  public GetTodoTaskHistories get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetTodoTaskHistories_Factory create(
      ViewModelAssistedFactory<TodoRepository> repositoryProvider) {
    // Uses the no-argument constructor, so the provider must be assigned afterwards.
    GetTodoTaskHistories_Factory factory = new GetTodoTaskHistories_Factory();
    // Stores the provider that get() later reads; it is not called here.
    factory.repositoryProvider = repositoryProvider;
    return factory;
  }

  /**
   * Direct construction when a repository is already at hand.
   */
  public static GetTodoTaskHistories newInstance(TodoRepository repository) {
    return new GetTodoTaskHistories(repository);
  }
}
