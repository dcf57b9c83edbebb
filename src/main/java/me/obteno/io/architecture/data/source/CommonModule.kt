/*
 * Hilt module giving the singleton component CommonRemoteDataSource's shared instance and a
 * CommonRepository over it.
 */
package me.obteno.io.architecture.data.source

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.obteno.io.architecture.data.source.remote.CommonRemoteDataSource

@InstallIn(SingletonComponent::class)
@Module
class CommonModule {
    @Provides
    fun provideCommonDataSource() : CommonDataSource = CommonRemoteDataSource.getInstance()
    @Provides
    fun provideCommonRepository() = CommonRepository(provideCommonDataSource())
}
