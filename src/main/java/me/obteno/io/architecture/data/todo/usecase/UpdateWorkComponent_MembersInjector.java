/*
 * Sets the two component fields of an existing UpdateWorkComponent by direct field assignment,
 * which works because both classes share a package. Each call overwrites the field's previous
 * value, and any argument, including null, is stored exactly as given.
 */
package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import di.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
public final class UpdateWorkComponent_MembersInjector {
  private ViewModelAssistedFactory addWorkComponentProvider;

  private ViewModelAssistedFactory deleteWorkComponentProvider;

  public static void injectAddWorkComponent(UpdateWorkComponent instance,
      AddWorkComponent addWorkComponent) {
    // Plain field write with no checks; calling this again replaces the earlier AddWorkComponent.
    instance.addWorkComponent = addWorkComponent;
  }

  public static void injectDeleteWorkComponent(UpdateWorkComponent instance,
      DeleteWorkComponent deleteWorkComponent) {
    // Replaces any DeleteWorkComponent already held by the instance, and accepts null unchanged.
    instance.deleteWorkComponent = deleteWorkComponent;
  }
}
