/*
 * getNotificationCount passes the type to the data source's getCodeByType and returns its result.
 */
package me.obteno.data.network.repository

class NotificationRemoteRepository (private val remoteDataSource: CodeLookupService){

    suspend fun getNotificationCount(type: Int) =
        remoteDataSource.getCodeByType(type)
}
