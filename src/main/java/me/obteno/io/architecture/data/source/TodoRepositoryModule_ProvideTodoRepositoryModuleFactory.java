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
    // Never assigned in this class, so get() passes null to provideTodoDataSource unless the field
    // is set from elsewhere.
    private TodoRepositoryModule module;

    @Override
    public TodoDataSource get() {
        // A null module makes provideTodoDataSource throw a NullPointerException when it calls the
        // module's method.
        return provideTodoDataSource(module);
    }

    public static TodoDataSource provideTodoDataSource(TodoRepositoryModule instance) {
        return (TodoDataSource) Unwrapper.unwrap(instance.provideTodoDataSource());
    }
}
