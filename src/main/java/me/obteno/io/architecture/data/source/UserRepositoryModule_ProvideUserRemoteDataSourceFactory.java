/*
 * Factory for the UserDataSource binding of UserRepositoryModule. Both get() and the static helper
 * call the module's provider method, pass the result through Unwrapper.unwrap and cast it back to
 * UserDataSource, so each call yields a freshly provided source; a ClassCastException would
 * surface here if unwrap returned another type.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import inject.Unwrapper;
import inject.ViewModelAssistedFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserRepositoryModule_ProvideUserRemoteDataSourceFactory implements ViewModelAssistedFactory {
    private UserRepositoryModule module;

    public UserRepositoryModule_ProvideUserRemoteDataSourceFactory(UserRepositoryModule module) {
        this.module = module;
    }

    @Override
    public UserDataSource get() {
        return provideUserRemoteDataSource(module);
    }

    public static UserDataSource provideUserRemoteDataSource(UserRepositoryModule instance) {
        return (UserDataSource) Unwrapper.unwrap(instance.provideUserRemoteDataSource());
    }
}
