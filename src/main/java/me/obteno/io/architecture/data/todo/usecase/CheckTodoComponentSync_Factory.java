/*
 * Creates CheckTodoComponentSync objects, which take no dependencies. The factory therefore keeps
 * no state, and one shared instance in InstanceHolder can serve every caller.
 */
package me.obteno.io.architecture.data.todo.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckTodoComponentSync_Factory implements ViewModelAssistedFactory<CheckTodoComponentSync> {
  @Override
  public CheckTodoComponentSync get() {
    // The factory is shared, but each call still constructs a new CheckTodoComponentSync.
    return newInstance();
  }

  public static CheckTodoComponentSync newInstance() {
    return new CheckTodoComponentSync();
  }

  /**
   * The JVM initializes this nested class on its first use, so INSTANCE is built lazily and only
   * once.
   */
  public static final class InstanceHolder {
    static final CheckTodoComponentSync_Factory INSTANCE = new CheckTodoComponentSync_Factory();
  }
}
