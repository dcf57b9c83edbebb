package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTodoAnswerStatisticsGuide_Factory implements ViewModelAssistedFactory<GetTodoAnswerStatisticsGuide> {
  private ViewModelAssistedFactory<TodoRepository> repositoryProvider;

  @Override
  public GetTodoAnswerStatisticsGuide get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Direct route that needs no factory instance; get() reaches it after the provider call.
   */
  public static GetTodoAnswerStatisticsGuide newInstance(TodoRepository repository) {
    return new GetTodoAnswerStatisticsGuide(repository);
  }
}
