package app.di

import me.obteno.io.architecture.UseCaseExecutor

/**
 * app.di 패키지의 UseCase Provider
 */
class UseCaseProvider {

    /**
     * Delegates to the provider in app.injection, so both packages hand out the same executor.
     */
    fun provideUseCaseHandler2(): UseCaseExecutor {
        return app.injection.UseCaseProvider.getArchitectureInstance()
    }
}
