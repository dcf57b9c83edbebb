/*
 * Supplies GetUserMaternityDetail use cases for injection. create and the constructor both just
 * store a provider of UserRepository. get then asks that provider for a repository on each call
 * and passes it to newInstance, which calls the use case constructor, so every get yields a new
 * use case.
 */
package me.obteno.io.architecture.data.maternity.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import inject.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUserMaternityDetail_Factory implements ViewModelAssistedFactory<GetUserMaternityDetail> {
    private ViewModelAssistedFactory<UserRepository> repositoryProvider;

    public GetUserMaternityDetail_Factory(ViewModelAssistedFactory<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static entry point, equivalent to calling the constructor with the same provider.
     */
    public static GetUserMaternityDetail_Factory create(ViewModelAssistedFactory<UserRepository> repositoryProvider) {
        return new GetUserMaternityDetail_Factory(repositoryProvider);
    }

    @Override
    public GetUserMaternityDetail get() {
        // repositoryProvider is assigned through the constructor and must be set before get is used.
        return newInstance(this.repositoryProvider.get());
    }

    public static GetUserMaternityDetail newInstance(UserRepository userRepository) {
        return new GetUserMaternityDetail(userRepository);
    }
}
