package me.obteno.domain.usecase.face

import javax.inject.Inject
import kotlinx.coroutines.V_2
import kotlinx.coroutines.withContext
import me.obteno.data.network.repository.UserRemoteDelegate
import me.obteno.domain.usecase.UseCase
import app.result.ApiResult

class DetectFace @Inject constructor(
    private val repository: UserRemoteDelegate,
) : UseCase<DetectFace.RequestValues, Unit>() {

    data class RequestValues(val imgUrl: String) : UseCase.RequestValues

    override suspend fun invoke(values: RequestValues): ApiResult<Any?> {
        // The lookup runs on the dispatcher from V_2.b(), so callers need not switch threads
        // themselves. The ApiResult is returned unchanged, without logging.
        return withContext(V_2.b()) {
            repository.getWorkplaceCheckStatus(values.imgUrl)
        }
    }
}
