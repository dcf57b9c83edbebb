/*
 * Supplies UploadBradeLixV2 use cases for injection. The constructor stores a provider of
 * FMRepository, get asks it for a repository on each call, and newInstance wraps that repository
 * in a new use case.
 */
package me.obteno.io.architecture.data.fm.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import inject.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.FMRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UploadBradeLixV2_Factory implements ViewModelAssistedFactory<UploadBradeLixV2> {
    private ViewModelAssistedFactory<FMRepository> repositoryProvider;

    public UploadBradeLixV2_Factory(ViewModelAssistedFactory<FMRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public UploadBradeLixV2 get() {
        // repositoryProvider is assigned through the constructor and must be set before get is used.
        return newInstance(this.repositoryProvider.get());
    }

    /**
     * Builds a new use case per call with the given repository, so callers never share an
     * instance.
     */
    public static UploadBradeLixV2 newInstance(FMRepository fMRepository) {
        return new UploadBradeLixV2(fMRepository);
    }
}
