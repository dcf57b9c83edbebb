/*
 * Converts a UseCaseProvider into a UseCaseExecutor by passing its provideUseCaseHandler2 result
 * through Unwrapper.unwrap.
 */
package app.di;

import injection.Unwrapper;
import injection.ViewModelAssistedFactory;

import me.obteno.io.architecture.UseCaseExecutor;

public abstract class ArchitectureAdapter implements ViewModelAssistedFactory {

    public static UseCaseExecutor toArchitecture(UseCaseProvider provider) {
        return Unwrapper.unwrap(provider.provideUseCaseHandler2());
    }
}
