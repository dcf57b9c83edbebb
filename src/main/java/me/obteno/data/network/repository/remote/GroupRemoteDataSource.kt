/*
 * Forwards group operations (adding, deleting, renaming, moving, listing groups and paging a
 * group's leaders) to the remote API service and hands each response to toResult(). Every method
 * follows the same pattern and keeps no state between calls. It obtains a fresh service from
 * ApiClientProvider inside a try block, calls the matching endpoint and catches IOException. A
 * caught IOException becomes ApiResult.Error with code "EXCEPTION" and an ErrorBody holding the
 * exception's simple class name, its toString() text and an empty third field.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import java.io.IOException
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.model.GroupListDto
import me.obteno.data.network.model.user.UserInfoDto
import me.obteno.data.network.repository.GroupDataSource
import okhttp3.RequestBody

class GroupRemoteDataSource : GroupDataSource {
    override suspend fun addGroup(body: RequestBody): ApiResult<GroupListDto> =
        try {
            // The service is created inside the try block, so an IOException thrown while creating
            // it is also returned as an Error.
            val service = ApiClientProvider.createApiService()
            service.addGroup(body).toResult()
        } catch (e: IOException) {
            // Only IOException is converted; any other exception type is not caught here and
            // reaches the caller.
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }

    override suspend fun deleteGroup(groupId: String): ApiResult<Any> =
        try {
            val service = ApiClientProvider.createApiService()
            service.deleteGroup(groupId).toResult()
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }

    override suspend fun editGroupName(body: RequestBody): ApiResult<Any> =
        try {
            val service = ApiClientProvider.createApiService()
            service.editGroupName(body).toResult()
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }

    /**
     * page and pageSize are passed to the service unchanged, with no range check in this method.
     */
    override suspend fun getGroupLeaders(
        groupId: String,
        page: Int,
        pageSize: Int
    ): ApiResult<UserInfoDto.PagingDefault> =
        try {
            val service = ApiClientProvider.createApiService()
            service.getGroupLeaders(groupId, page, pageSize).toResult()
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }

    override suspend fun getGroupList(): ApiResult<GroupListDto> =
        try {
            val service = ApiClientProvider.createApiService()
            service.getGroupList().toResult()
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }

    /**
     * The request body is passed through as given; its content is not checked here.
     */
    override suspend fun moveGroup(body: RequestBody): ApiResult<Any> =
        try {
            val service = ApiClientProvider.createApiService()
            service.moveGroup(body).toResult()
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
}
