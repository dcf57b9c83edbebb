/*
 * Supplies GetUserMaternityList use cases for injection. A provider of UserRepository is stored
 * through the one-argument constructor or through create. get asks that provider for a repository
 * each time and passes it to newInstance, which calls the use case constructor.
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
public final class GetUserMaternityList_Factory implements ViewModelAssistedFactory<GetUserMaternityList> {
    private ViewModelAssistedFactory<UserRepository> repositoryProvider;

    public GetUserMaternityList_Factory() {
    }

    public GetUserMaternityList_Factory(ViewModelAssistedFactory<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Same as the one-argument constructor, offered as a static method.
     */
    public static GetUserMaternityList_Factory create(ViewModelAssistedFactory<UserRepository> repositoryProvider) {
        return new GetUserMaternityList_Factory(repositoryProvider);
    }

    @Override
    public GetUserMaternityList get() {
        // repositoryProvider is assigned through the constructor and must be set before get is used.
        return newInstance(this.repositoryProvider.get());
    }

    /**
     * Usable directly when a UserRepository is already in hand; each call builds a new use case.
     */
    public static GetUserMaternityList newInstance(UserRepository userRepository) {
        return new GetUserMaternityList(userRepository);
    }
}
