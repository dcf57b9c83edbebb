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
public final class TodoRepositoryModule_ProvideTodoRepositoryModuleFactory implements ViewModelAssistedFactory {
    private TodoRepositoryModule module;

    public TodoRepositoryModule_ProvideTodoRepositoryModuleFactory(TodoRepositoryModule module) {
        this.module = module;
    }

    @Override
    public TodoDataSource get() {
        return provideTodoDataSource(module);
    }

    public static TodoDataSource provideTodoDataSource(TodoRepositoryModule instance) {
        return (TodoDataSource) Unwrapper.unwrap(instance.provideTodoDataSource());
    }
}
