/*
 * Hilt module binding ExpenseDataSource to an ExpenseRemoteDataSource; it provides no repository
 * itself.
 */
package me.obteno.io.architecture.data.source

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.obteno.io.architecture.data.source.remote.ExpenseRemoteDataSource

@InstallIn(SingletonComponent::class)
@Module
class ExpenseRepositoryModule {
    /**
     * Unscoped, so each injection gets a new instance.
     */
    @Provides
    fun provideExpenseDataSource() : ExpenseDataSource = ExpenseRemoteDataSource()
}
