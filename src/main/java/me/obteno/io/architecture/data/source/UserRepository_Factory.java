/*
 * Builds a UserRepository from the data source its provider returns. Each get() makes a new
 * repository, and because UserRepository's constructor leaves INSTANCE untouched, these stay
 * separate from the one getInstance keeps.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import inject.ViewModelAssistedFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserRepository_Factory implements ViewModelAssistedFactory {
    private ViewModelAssistedFactory remoteDataSourceProvider;

    @Override
    public UserRepository get() {
        return newInstance((UserDataSource) remoteDataSourceProvider.get());
    }

    public static UserRepository newInstance(UserDataSource remoteDataSource) {
        return new UserRepository(remoteDataSource);
    }
}
