/*
 * Creates NotificationRepository objects. get pulls a source from remoteDataSourceProvider, casts
 * it and passes it to newInstance, which simply calls the constructor.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationRepository_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory remoteDataSourceProvider;

  /**
   * Static entry point for callers that already hold a source, skipping the provider.
   */
  public static NotificationRepository newInstance(NotificationDataSource remoteDataSource) {
    return new NotificationRepository(remoteDataSource);
  }

  @Override
  public NotificationRepository get() {
    return newInstance((NotificationDataSource) remoteDataSourceProvider.get());
  }
}
