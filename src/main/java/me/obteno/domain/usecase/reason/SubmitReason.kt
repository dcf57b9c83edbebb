/*
 * Submits an employee's reason for either an automatic punch-out or a no-show. invoke picks a
 * branch by reason type, and each branch checks the fields that type needs. The branch then wraps
 * them in a Gson-annotated parameter object and posts the JSON body through the repository. The
 * repository's ApiResult is returned unchanged, so callers see its Success or Error directly.
 */
package me.obteno.domain.usecase.reason

import app.model2.ReasonType
import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.PunchReasonDataSourceDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase

class SubmitReason @Inject constructor(
    private val repository: PunchReasonDataSourceDelegate,
) : UseCase<SubmitReason.RequestValues, Unit>() {

    override suspend fun invoke(requestValues: RequestValues): ApiResult<Unit> {
        // Any other ReasonType throws instead of returning an ApiResult.Error, so callers may pass
        // only these two types.
        return when (requestValues.type) {
            ReasonType.AutoPunchOut -> {
                submitAutoPunchOutReason(requestValues.reason, requestValues.checkId)
            }
            ReasonType.NoShow -> {
                submitNoShowReason(requestValues.reason, requestValues.noShowDates)
            }
            else -> {
                throw IllegalArgumentException(
                    "SubmitReason UseCase는 자동퇴근, 미출근 사유 제출에만 사용됩니다."
                )
            }
        }
    }

    private suspend fun submitAutoPunchOutReason(
        reason: String,
        checkId: String?,
    ): ApiResult<Unit> {
        // checkId is nullable in RequestValues because no-show submissions leave it empty; a null
        // here throws IllegalArgumentException before any request is built.
        require(checkId != null)

        val param = AutoPunchOutRequestParam(checkId = checkId, reason = reason)
        val requestBody = CoreNet.createJsonBody(CoreNet.toJson2(param))
        // Both cases return the result as is; the when only spells out the two ApiResult outcomes.
        return when (val result = repository.submitAutoPunchOutReason(requestBody)) {
            is ApiResult.Success -> { result }
            is ApiResult.Error -> { result }
        }

    }

    private suspend fun submitNoShowReason(
        reason: String,
        dates: List<String>?,
    ): ApiResult<Unit> {
        // A null or empty date list throws; for example a NoShow with noShowDates = [] never
        // reaches the repository.
        require(dates != null && dates.isNotEmpty())

        val param = NoShowRequestParam(dates = dates, reason = reason)
        val requestBody = CoreNet.createJsonBody(CoreNet.toJson2(param))
        return when (val result = repository.submitNoShowReason(requestBody)) {
            is ApiResult.Success -> { result }
            is ApiResult.Error -> { result }
        }
    }

    /**
     * Only the field that matches type is read: checkId for AutoPunchOut, noShowDates for NoShow,
     * and the other may stay null.
     */
    data class RequestValues(
        val type: ReasonType,
        val reason: String,
        val checkId: String?,
        val noShowDates: List<String>?,
    ) : UseCase.RequestValues

    data class NoShowRequestParam(
        @SerializedName("dates") @Expose @JvmField val dates: List<String>,
        @SerializedName("reason") @Expose @JvmField val reason: String
    )

    data class AutoPunchOutRequestParam(
        @SerializedName("checkId") @Expose @JvmField val checkId: String,
        @SerializedName("reason") @Expose @JvmField val reason: String
    )
}
