/*
 * Gives callers three suspend calls on the account data source. Two return its result as is, while
 * changePassword returns nothing.
 */
package me.obteno.data.network.repository

import okhttp3.RequestBody

class AccountRemoteRepository(private val remoteDataSource: AccountRepository2) {

    suspend fun changePassword(body: RequestBody) {
        remoteDataSource.changePassword(body)
    }

    suspend fun checkDuplicatedEmail(email: String) = remoteDataSource.checkDuplicatedEmail(email)

    suspend fun getCurrentCountryFromIPInfo() = remoteDataSource.getCurrentCountryFromIPInfo()
}
