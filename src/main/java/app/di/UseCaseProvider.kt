/*
 * Supplies UseCaseExecutor to the Hilt singleton graph by returning
 * app.injection.UseCaseProvider.getArchitectureInstance(); the method has no scope annotation, so
 * Dagger calls it again for each injection.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.obteno.io.architecture.UseCaseExecutor

/**
 * app.di 패키지의 UseCase Provider
 */
@Module
@InstallIn(SingletonComponent::class)
class UseCaseProvider {

    @Provides
    fun provideUseCaseHandler2(): UseCaseExecutor {
        return app.injection.UseCaseProvider.getArchitectureInstance()
    }
}
