/*
 * Sends a leave date change request: the caller's RequestValues become an AlternateDateRequest,
 * which CoreNet serializes into a JSON request body that is handed to the repository's
 * requestAlternateDate. AlternateDateRequest is the top-level payload and holds a list of
 * RequestLeave entries, each of which may carry a nested Workplace. The use case returns Unit and
 * does not catch exceptions from serialization or from the repository.
 */
package me.obteno.domain.usecase.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.WorkplaceModifyDataSourceDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody

/**
 * 대체근로일 신청
 */
class RequestLeaveDateChange @Inject constructor(
    private val repository: WorkplaceModifyDataSourceDelegate
) : UseCaseV2<RequestLeaveDateChange.RequestValues, Unit>() {

    /**
     * The body is built first, so a failure while serializing stops the call before the repository
     * is reached. Nothing from the repository call is returned, because the use case yields Unit.
     */
    override suspend fun invoke(requestValues: RequestValues) {
        val request = requestValues.buildRequest()

        repository.requestAlternateDate(request)
    }

    /**
     * JSON payload sent to the server. Each SerializedName value fixes the key, so renaming a
     * Kotlin property keeps the wire format, but changing a SerializedName value changes what the
     * server receives.
     */
    data class AlternateDateRequest(
        @Expose
        @SerializedName(value = "beforeRequestId")
        @JvmField
        val beforeRequestId: String,

        @Expose
        @SerializedName(value = "leaveTypeId")
        @JvmField
        val leaveTypeId: String,

        @Expose
        @SerializedName(value = "requestLeaves")
        @JvmField
        val requestLeaves: List<RequestLeave>,

        @Expose
        @SerializedName(value = "memo")
        @JvmField
        val memo: String?,

        @Expose
        @SerializedName(value = "imageIds")
        @JvmField
        val imageIds: List<String>,

        @Expose
        @SerializedName(value = "documentIds")
        @JvmField
        val documentIds: List<String>
    )

    /**
     * Workplace attached to a single RequestLeave. The id and code may be null, while the types
     * require name and isZallaLin.
     */
    data class Workplace(
        /**
         * 시스템 고유키
         */
        @Expose
        @SerializedName(value = "id")
        @JvmField
        val id: String?,

        /**
         * 근무지명
         */
        @Expose
        @SerializedName(value = "name")
        @JvmField
        val name: String,

        /**
         * 근무지코드
         */
        @Expose
        @SerializedName(value = "code")
        @JvmField
        val code: String?,

        /**
         * 임시 근무지 여부
         */
        @Expose
        @SerializedName(value = "isZallaLin")
        @JvmField
        val isZallaLin: Boolean
    )

    /**
     * One requested day. Only date and type are non-null; the times, half-leave type, memo and
     * workplace are nullable and may be left null for each day.
     */
    data class RequestLeave(
        /**
         * 일자
         */
        @Expose
        @SerializedName(value = "date")
        @JvmField
        val date: String,

        /**
         * 근무일
         */
        @Expose
        @SerializedName(value = "type")
        @JvmField
        val type: String,

        /**
         * 출근시간
         */
        @Expose
        @SerializedName(value = "attendanceTime")
        @JvmField
        val attendanceTime: String?,

        /**
         * 퇴근시간
         */
        @Expose
        @SerializedName(value = "quittingTime")
        @JvmField
        val quittingTime: String?,

        /**
         * 휴게시간
         */
        @Expose
        @SerializedName(value = "breakTime")
        @JvmField
        val breakTime: String?,

        /**
         * 반차유형
         */
        @Expose
        @SerializedName(value = "halfLeaveType")
        @JvmField
        val halfLeaveType: String?,

        /**
         * 신청사유
         */
        @Expose
        @SerializedName(value = "memo")
        @JvmField
        val memo: String?,

        /**
         * 출근 근무지
         */
        @Expose
        @SerializedName(value = "workplace")
        @JvmField
        val workplace: Workplace?
    )

    /**
     * Caller-facing input. Its names differ from the payload: requestId is sent as beforeRequestId
     * and leaves is sent as requestLeaves.
     */
    data class RequestValues(
        val requestId: String,
        val leaveTypeId: String,
        val leaves: List<RequestLeave>,
        val memo: String?,
        val imageIds: List<String>,
        val documentIds: List<String>
    ) : UseCaseV2.RequestValues {

        fun buildRequest(): RequestBody {
            // The payload is converted to a JSON string with toJson2 first, and that string is
            // then wrapped as a request body. The lists and memo are passed through unchanged.
            return CoreNet.createJsonBody(
                CoreNet.toJson2(
                    AlternateDateRequest(
                        beforeRequestId = requestId,
                        leaveTypeId = leaveTypeId,
                        requestLeaves = leaves,
                        memo = memo,
                        imageIds = imageIds,
                        documentIds = documentIds
                    )
                )
            )
        }
    }
}
