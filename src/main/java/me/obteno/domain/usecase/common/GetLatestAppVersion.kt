/*
 * Fetches the latest app version from the repository and maps it to AppVersionInfo. Callers get
 * either that mapped value or an error that carries no message text.
 */
package me.obteno.domain.usecase.common

import appversion.AppVersionInfo
import appversion.toAppVersionInfo
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.AppVersionResponse
import me.obteno.data.network.repository.CommonRepository
import me.obteno.domain.usecase.UseCase

class GetLatestAppVersion @Inject constructor(private val repository: CommonRepository) :
    UseCase<GetLatestAppVersion.LatestAppVersionRequest, AppVersionInfo>() {

    /**
     * Carries no fields; it exists only to fill the request type that UseCase requires.
     */
    class LatestAppVersionRequest : UseCase.RequestValues

    override suspend fun invoke(params: LatestAppVersionRequest): ApiResult<AppVersionInfo> {
        // The data is cast with as?, so a payload of another type becomes null and falls into the
        // error branch instead of throwing.
        return repository.getLatestVersion().let { result ->
            // Any failure, including an unexpected payload, becomes an error with an empty message.
            when (result) {
                is ApiResult.Success -> (result.data as? AppVersionResponse)
                    ?.let { ApiResult.Success(toAppVersionInfo(it)) }
                    ?: ApiResult.Error("")

                is ApiResult.Error -> ApiResult.Error("")
            }
        }
    }
}
