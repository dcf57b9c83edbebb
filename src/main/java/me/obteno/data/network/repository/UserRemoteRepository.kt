/*
 * Gives callers suspend functions for user accounts, profile images, work schedules, workplaces
 * and resigned users, each making one call on a UserServiceV2. Most return the service's result
 * with inferred types, but updateUserDetail, recoverResignUser and updateResignUserInfo use block
 * bodies and return nothing. The data source is checked for null once, at construction.
 */
package me.obteno.data.network.repository

import okhttp3.MultipartBody
import okhttp3.RequestBody

import me.obteno.data.network.model.request.UpdateUserManagingWorkplaceRequest

import com.google.common.base.Preconditions

class UserRemoteRepository(remoteDataSource: UserServiceV2) {

    private val remoteDataSource: UserServiceV2 = Preconditions.checkNotNull(remoteDataSource, "DataSource cannot be null")

    suspend fun addUser(body: RequestBody) =
        remoteDataSource.addUserV2(body)

    /**
     * Sends a file path plus a body to one changeProfileImage overload; changeProfileImageUpload
     * below sends a multipart part to the other.
     */
    suspend fun changeProfileImageFile(
        userId: String,
        filePath: String,
        privateType: Boolean,
        body: RequestBody
    ) =
        remoteDataSource.changeProfileImage(userId, filePath, privateType, body)

    suspend fun changeProfileImageUpload(
        userId: String,
        part: MultipartBody.Part,
        privateType: Boolean
    ) =
        remoteDataSource.changeProfileImage(userId, part, privateType)

    suspend fun checkBasicWorkScheduleEditPermission(body: RequestBody) =
        remoteDataSource.checkBasicWorkScheduleEditPermission(body)

    /**
     * The block body discards the service's result. The caller gets Unit and sees a failure only
     * if the service throws.
     */
    suspend fun updateUserDetail(userId: String, column: String, body: RequestBody) {
        remoteDataSource.updateUserDetail(userId, column, body)
    }

    suspend fun editUserBasicWorkSchedule(body: RequestBody) =
        remoteDataSource.editUserBasicWorkSchedule(body)

    suspend fun editUserBasicWorkplace(body: RequestBody) =
        remoteDataSource.editUserBasicWorkplace(body)

    suspend fun getResignUserInfo(userId: String) =
        remoteDataSource.getResignUserInfo(userId)

    suspend fun getUserAttrs() =
        remoteDataSource.getUserAttrs()

    suspend fun getUserBasicWorkSchedule(userId: String) =
        remoteDataSource.getUserBasicWorkSchedule(userId)

    suspend fun getUserDetail(userId: String) =
        remoteDataSource.getUserDetail(userId)

    /**
     * params is a raw HashMap with star-projected keys and values and is passed on unchecked, as
     * in renewPwd and searchUser.
     */
    suspend fun getUserMaternityList(params: HashMap<*, *>) =
        remoteDataSource.getUserMaternityList(params)

    /**
     * Sends the body to the service's updateUserSettings and returns what it answers.
     */
    suspend fun getUserWorkplaceList(body: RequestBody) =
        remoteDataSource.updateUserSettings(body)

    suspend fun recoverResignUser(userId: String, body: RequestBody) {
        remoteDataSource.recoverResignUser(userId, body)
    }

    suspend fun renewPwd(params: HashMap<*, *>, part: MultipartBody.Part) =
        remoteDataSource.renewPwd(params, part)

    suspend fun searchUser(params: HashMap<*, *>) =
        remoteDataSource.searchUser(params)

    suspend fun updateResignUserInfo(userId: String, body: RequestBody) {
        remoteDataSource.updateResignUserInfo(userId, body)
    }

    /**
     * Wraps the user id and the list in an UpdateUserManagingWorkplaceRequest; a null list is put
     * into the request as null.
     */
    suspend fun updateUserManagingWorkplace(userId: String, workplaces: List<String>?) =
        remoteDataSource.updateUserManagingWorkplace(
            UpdateUserManagingWorkplaceRequest(
                userId,
                workplaces
            )
        )

    suspend fun updateUserV2(body: RequestBody) =
        remoteDataSource.updateUserV2(body)

}
