package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTodoAnswerStatisticsCheck_Factory implements ViewModelAssistedFactory<GetTodoAnswerStatisticsCheck> {
  private ViewModelAssistedFactory<TodoRepository> repositoryProvider;

  @Override
  public GetTodoAnswerStatisticsCheck get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static construction for callers already holding a repository; get() delegates here.
   */
  public static GetTodoAnswerStatisticsCheck newInstance(TodoRepository repository) {
    return new GetTodoAnswerStatisticsCheck(repository);
  }
}
