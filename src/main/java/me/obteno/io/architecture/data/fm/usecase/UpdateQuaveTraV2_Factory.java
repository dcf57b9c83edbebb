/*
 * Supplies UpdateQuaveTraV2 use cases: get fetches an FMRepository from the repository provider
 * and hands it to newInstance, which builds a fresh use case each time.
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
public final class UpdateQuaveTraV2_Factory implements ViewModelAssistedFactory<UpdateQuaveTraV2> {
    private ViewModelAssistedFactory<FMRepository> repositoryProvider;

    @Override
    public UpdateQuaveTraV2 get() {
        return newInstance(this.repositoryProvider.get());
    }

    /**
     * Static, so a caller holding an FMRepository can build the use case without a factory
     * instance.
     */
    public static UpdateQuaveTraV2 newInstance(FMRepository fMRepository) {
        return new UpdateQuaveTraV2(fMRepository);
    }
}
