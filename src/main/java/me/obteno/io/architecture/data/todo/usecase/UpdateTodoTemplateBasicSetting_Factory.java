package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

/**
 * Builds an UpdateTodoTemplateBasicSetting from the repository that repositoryProvider supplies.
 * Each get call makes a new instance, so nothing is cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateTodoTemplateBasicSetting_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  public static UpdateTodoTemplateBasicSetting newInstance(TodoRepository repository) {
    return new UpdateTodoTemplateBasicSetting(repository);
  }

  @Override
  public UpdateTodoTemplateBasicSetting get() {
    return newInstance(((TodoRepository) repositoryProvider.get()));
  }
}
