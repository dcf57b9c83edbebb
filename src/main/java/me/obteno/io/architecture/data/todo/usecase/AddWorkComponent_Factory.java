package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddWorkComponent_Factory implements ViewModelAssistedFactory<AddWorkComponent> {
  private ViewModelAssistedFactory<TodoRepository> repositoryProvider;

  /**
   * The provider is kept, not invoked, so building the factory does no repository lookup.
   */
  public AddWorkComponent_Factory(ViewModelAssistedFactory<TodoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddWorkComponent get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddWorkComponent newInstance(TodoRepository repository) {
    return new AddWorkComponent(repository);
  }
}
