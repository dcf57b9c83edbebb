package me.obteno.data.network.repository

import okhttp3.MultipartBody
import retrofit2.Response

/**
 * Implements SignUpRepository by delegating each overload to the matching overload on
 * remoteDataSource.
 */
class SignUpRemoteDelegate(
    private val remoteDataSource: SignUpRepository
) : SignUpRepository {

    /**
     * This overload includes a multipart part. The one below sends only the map.
     */
    override suspend fun signUp(map: HashMap<*, *>, part: MultipartBody.Part): Response<Unit> {
        return remoteDataSource.signUp(map, part)
    }

    override suspend fun signUp(map: HashMap<*, *>): Response<Unit> {
        return remoteDataSource.signUp(map)
    }
}
