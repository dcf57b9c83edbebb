/*
 * Provides the remote notification source. get passes the module field to the static method, which
 * invokes provideRemoteDataSource, runs the result through Unwrapper.unwrap and casts it to
 * NotificationDataSource.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.Unwrapper;
import di.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationRepositoryModule_ProvideNotificationRemoteDataSourceFactory implements ViewModelAssistedFactory {
  private NotificationRepositoryModule module;

  public static NotificationDataSource provideNotificationRemoteDataSource(
      NotificationRepositoryModule module) {
    // A result that is not a NotificationDataSource makes the cast throw ClassCastException.
    return (NotificationDataSource) Unwrapper.unwrap(module.provideRemoteDataSource());
  }

  @Override
  public NotificationDataSource get() {
    return provideNotificationRemoteDataSource(module);
  }
}
