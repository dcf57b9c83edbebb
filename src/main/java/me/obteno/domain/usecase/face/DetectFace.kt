package me.obteno.domain.usecase.face

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.obteno.data.network.repository.UserRemoteDelegate
import me.obteno.domain.usecase.UseCase
import app.result.ApiResult

class DetectFace @Inject constructor(
    private val repository: UserRemoteDelegate,
) : UseCase<DetectFace.RequestValues, Any?>() {

    data class RequestValues(val imgUrl: String) : UseCase.RequestValues

    override suspend fun invoke(values: RequestValues): ApiResult<Any?> {
        // The lookup runs on the IO dispatcher, so callers need not switch threads
        // themselves. The ApiResult is returned unchanged, without logging.
        return withContext(Dispatchers.IO) {
            repository.getWorkplaceCheckStatus(values.imgUrl)
        }
    }
}
