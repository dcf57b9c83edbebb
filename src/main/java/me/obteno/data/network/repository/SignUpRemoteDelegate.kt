/*
 * Forwards sign-up requests. The two signUp overloads differ only in the MultipartBody.Part, and
 * the caller's argument count picks which one runs.
 */
package me.obteno.data.network.repository

import me.obteno.data.network.model.accountInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SignUpRemoteDelegate(
    private val remoteDataSource: SignUpRepository
) : SignUpRepository {

    override suspend fun signUp(map: HashMap<String, RequestBody>, part: MultipartBody.Part): accountInfo {
        return remoteDataSource.signUp(map, part)
    }

    /**
     * Sends the form fields alone, without a file part.
     */
    override suspend fun signUp(map: HashMap<String, RequestBody>): accountInfo {
        return remoteDataSource.signUp(map)
    }
}
