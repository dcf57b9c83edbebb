package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.TodoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateWorkComponent_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory addWorkComponentProvider;

  private ViewModelAssistedFactory deleteWorkComponentProvider;

  private ViewModelAssistedFactory repositoryProvider;

  /**
   * Builds the object with only its repository; the two component fields stay unset until the
   * injector fills them.
   */
  public static UpdateWorkComponent newInstance(TodoRepository repository) {
    return new UpdateWorkComponent(repository);
  }

  @Override
  public UpdateWorkComponent get() {
    // Construction must come first, because both injections below write into this instance.
    UpdateWorkComponent instance = newInstance(((TodoRepository) repositoryProvider.get()));
    // Injects the delete collaborator before the add one; each provider is read once per get(),
    // and the cast throws ClassCastException on a mismatched type.
    UpdateWorkComponent_MembersInjector.injectDeleteWorkComponent(instance, ((DeleteWorkComponent) deleteWorkComponentProvider.get()));
    UpdateWorkComponent_MembersInjector.injectAddWorkComponent(instance, ((AddWorkComponent) addWorkComponentProvider.get()));
    // The instance is returned only after both fields are assigned, so callers of get() never see
    // it half wired.
    return instance;
  }
}
