/*
 * Records an away punch for an attendance check. The away type, check id and optional note are
 * serialized into a JSON body, sent through the attendance repository, and the outcome is reduced
 * to a Unit result.
 */
package me.obteno.domain.usecase.attendance

import app.result.ApiResult
import me.obteno.data.network.model.attendance.AttendanceRecordRequest
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.terms.Punch
import okhttp3.RequestBody
import javax.inject.Inject

class AwayOutV2 @Inject constructor(
    private val repository: AttendanceRepository
) : UseCase<AwayOutV2.AwayOutValues, Unit>() {

    override suspend fun invoke(params: AwayOutValues): ApiResult<Unit> {
        // On success the result is rebuilt as Success(Unit), so any payload is dropped. An error
        // is returned unchanged.
        return when (val result = repository.awayOut(params.createCall())) {
            is ApiResult.Success -> ApiResult.Success(Unit)
            is ApiResult.Error -> result
        }
    }

    class AwayOutValues(
        val awayType: Punch.AwayType,
        val checkId: String,
        val note: String?
    ) : UseCase.RequestValues {
        /**
         * The away type is sent by its enum constant name, not its ordinal.
         */
        fun createCall(): RequestBody =
            with(CoreNet) { createJsonBody(toJson2(AttendanceRecordRequest.Away(checkId, awayType.name, note))) }
    }
}
