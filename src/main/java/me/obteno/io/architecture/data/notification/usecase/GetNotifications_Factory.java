/*
 * Dagger factory for GetNotifications: get() takes the object from repositoryProvider, casts it to
 * NotificationRepository and passes it to newInstance, which calls the constructor.
 */
package me.obteno.io.architecture.data.notification.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import f5.d_2;

import me.obteno.io.architecture.data.source.NotificationRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GetNotifications_Factory implements d_2 {
    private d_2 repositoryProvider;

    @Override
    public GetNotifications get() {
        return newInstance((NotificationRepository) repositoryProvider.get());
    }

    // Needs no factory instance and builds the use case straight from a repository the caller
    // already holds.
    public static GetNotifications newInstance(NotificationRepository repository) {
        return new GetNotifications(repository);
    }
}
