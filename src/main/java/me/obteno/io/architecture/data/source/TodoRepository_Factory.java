package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import inject.ViewModelAssistedFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class TodoRepository_Factory implements ViewModelAssistedFactory {
    // Never assigned in this class; get() dereferences it, so it must be set before get() is
    // called.
    private ViewModelAssistedFactory remoteDataSourceProvider;

    @Override
    public TodoRepository get() {
        // Each call builds a new repository, and because the constructor replaces the shared
        // instance, the newest one also becomes what getInstance returns.
        return newInstance((TodoDataSource) remoteDataSourceProvider.get());
    }

    public static TodoRepository newInstance(TodoDataSource remoteDataSource) {
        return new TodoRepository(remoteDataSource);
    }
}
