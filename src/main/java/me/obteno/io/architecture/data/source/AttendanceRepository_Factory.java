/*
 * Dagger-generated factory for AttendanceRepository that holds a provider for the remote data
 * source. Each get call asks that provider for a value, casts it to AttendanceDataSource and hands
 * it to newInstance, which constructs a new repository. create and the public constructor wire in
 * the provider the same way. Code that already has a data source can call newInstance directly.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import f5.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AttendanceRepository_Factory implements ViewModelAssistedFactory {
    private ViewModelAssistedFactory remoteDataSourceProvider;

    public AttendanceRepository_Factory(ViewModelAssistedFactory remoteDataSourceProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public static AttendanceRepository_Factory create(ViewModelAssistedFactory remoteDataSourceProvider) {
        return new AttendanceRepository_Factory(remoteDataSourceProvider);
    }

    @Override
    public AttendanceRepository get() {
        return newInstance((AttendanceDataSource) remoteDataSourceProvider.get());
    }

    public static AttendanceRepository newInstance(AttendanceDataSource remoteDataSource) {
        return new AttendanceRepository(remoteDataSource);
    }
}
