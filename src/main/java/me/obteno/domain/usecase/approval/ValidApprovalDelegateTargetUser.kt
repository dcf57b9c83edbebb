package me.obteno.domain.usecase.approval

import app.util.format
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.model.approval.DelegatableUserValidationRequest
import me.obteno.data.network.repository.ApprovalDelegateRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody
import org.joda.time.DateTime
import javax.inject.Inject

/**
 *
 * 결재 위임 관리 -> 위임대상자가 결재 위임 기간 중 이미 결재위임신청을 가지고 있는지 여부를 반환
 */
class ValidApprovalDelegateTargetUser @Inject constructor(
    private val repository: ApprovalDelegateRemoteRepository
) : UseCaseV2<ValidApprovalDelegateTargetUser.DelegateUserValues, Boolean>() {

    /**
     * The returned value is always true; a rejected user can only surface as an exception from the
     * repository call; the response body is not read.
     */
    override suspend fun invoke(params: DelegateUserValues): Boolean {
        val body = params.createCall()
        repository.validApprovalDelegateTargetUser(body)
        return true
    }

    data class DelegateUserValues(
        val userId: String,
        val startDate: DateTime,
        val endDate: DateTime
    ) : UseCaseV2.RequestValues {
        /**
         * Both dates are sent as day-only strings in the server yyyyMMdd format, so any
         * time-of-day on startDate or endDate is dropped.
         */
        fun createCall(): RequestBody {
            val request = DelegatableUserValidationRequest(
                userId = this.userId,
                startDate = startDate.format(DateTimePrintFormat.Server_yyyyMMdd),
                endDate = endDate.format(DateTimePrintFormat.Server_yyyyMMdd)
            )
            return CoreNet.createJsonBody(CoreNet.toJson2(request))
        }

        /**
         * Override keeps the printed form short, with no RequestBody or nested objects in logs.
         */
        override fun toString(): String =
            "RequestValues(userId=$userId, startDate=$startDate, endDate=$endDate)"
    }
}
