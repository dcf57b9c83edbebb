/*
 * Dagger-generated factory that supplies the data source declared by AttendanceRepositoryModule.
 * get delegates to the static provider. The static provider calls the module's
 * provideRemoteDataSource, passes the result through Unwrapper.checkNotNull and casts it to
 * AttendanceDataSource. Use the constructor that takes a module, because get reads the module
 * field.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import f5.Unwrapper;
import f5.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AttendanceRepositoryModule_ProvideAttendanceRemoteDataSourceFactory implements ViewModelAssistedFactory {
    private AttendanceRepositoryModule module;

    public AttendanceRepositoryModule_ProvideAttendanceRemoteDataSourceFactory() {
    }

    public AttendanceRepositoryModule_ProvideAttendanceRemoteDataSourceFactory(
            AttendanceRepositoryModule module) {
        this.module = module;
    }

    @Override
    public AttendanceDataSource get() {
        return provideAttendanceRemoteDataSource(module);
    }

    // Static so that code already holding a module can obtain the data source without building a
    // factory.
    public static AttendanceDataSource provideAttendanceRemoteDataSource(
            AttendanceRepositoryModule instance) {
        return (AttendanceDataSource) Unwrapper.checkNotNull(instance.provideRemoteDataSource());
    }
}
