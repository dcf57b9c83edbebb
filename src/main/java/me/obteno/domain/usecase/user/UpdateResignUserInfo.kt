/*
 * Sends a resigned user's updated details to the remote user repository. Callers fill a
 * RequestValues, and invoke passes its user id as a separate argument along with the body built by
 * asRequest. asRequest converts each BasicWorkSchedule into its add-request form and builds the
 * nested work-policy object only when a start date is given. It then packs everything into
 * RequestParam, serializes that to JSON and wraps it in an OkHttp RequestBody. invoke catches
 * nothing, so any exception from the repository goes to whoever calls the use case.
 */
package me.obteno.domain.usecase.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import app.schedule.mapping.toScheduleRequestAdd
import me.obteno.data.network.model.schedule.UserDefaultScheduleRequest
import me.obteno.data.network.model.work_policy.WsPolicyUserApplicationRequest
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.attribute.Attribute
import me.obteno.io.shared.schedule.BasicWorkSchedule
import okhttp3.RequestBody

class UpdateResignUserInfo @Inject constructor(
    private val userRepository: UserRemoteRepository
) : UseCaseV2<UpdateResignUserInfo.RequestValues, Unit>() {
    /**
     * The user id goes to the repository as its own argument, which is why RequestParam has no
     * userId field.
     */
    override suspend fun invoke(values: RequestValues) {
        userRepository.updateResignUserInfo(values.getUserId(), values.asRequest())
    }

    /**
     * This is the JSON shape of the body. The SerializedName keys differ from some property names:
     * hireDate is sent as "hireDt", resignDate as "resignDt" and attrs as "attrList".
     */
    data class RequestParam(
        @Expose(serialize = true, deserialize = true) @SerializedName("userName") @JvmField val userName: String,
        @Expose(serialize = true, deserialize = true) @SerializedName("phone") @JvmField val phone: String,
        @Expose(serialize = true, deserialize = true) @SerializedName("groupId") @JvmField val groupId: String,
        @Expose(serialize = true, deserialize = true) @SerializedName("positionId") @JvmField val positionId: String?,
        @Expose(serialize = true, deserialize = true) @SerializedName("userGradeId") @JvmField val userGradeId: String?,
        @Expose(serialize = true, deserialize = true) @SerializedName("empId") @JvmField val empId: String?,
        @Expose(serialize = true, deserialize = true) @SerializedName("email") @JvmField val email: String?,
        @Expose(serialize = true, deserialize = true) @SerializedName("workplaceId") @JvmField val workplaceId: String?,
        @Expose(serialize = true, deserialize = true) @SerializedName("hireDt") @JvmField val hireDate: String?,
        @Expose(serialize = true, deserialize = true) @SerializedName("resignDt") @JvmField val resignDate: String,
        @Expose(serialize = true, deserialize = true) @SerializedName("resignReason") @JvmField val resignReason: String?,
        @Expose(serialize = true, deserialize = true) @SerializedName("snId") @JvmField val snId: String?,
        @Expose(serialize = true, deserialize = true) @SerializedName("attrList") @JvmField val attrs: List<Attribute>?,
        @Expose(serialize = true, deserialize = true) @SerializedName("defaultScheduleList") @JvmField var defaultScheduleList: List<UserDefaultScheduleRequest.Add>?,
        @Expose(serialize = true, deserialize = true) @SerializedName("wsPolicy") @JvmField val wsPolicy: WsPolicyUserApplicationRequest?
    )

    // 퇴사 멤버 정보 요청값
    data class RequestValues(
        private val userId: String,
        private val userName: String,
        private val phone: String,
        private val groupId: String,
        private val positionId: String?,
        private val userGradeId: String?,
        private val empId: String?,
        private val email: String?,
        private val workplaceId: String?,
        private val hireDate: String?,
        private val resignDate: String,
        private val resignReason: String?,
        private val snId: String?,
        private val attrs: List<Attribute>?,
        private val defaultScheduleList: List<BasicWorkSchedule>?,

        private val workPolicyId: String?,
        private val workPolicyStartDate: String?,
        private val workPolicyEndDate: String?,
        private val afterEndDateWsPolicyId: String?,
    ) : UseCaseV2.RequestValues {
        // The constructor properties are private, so this getter is the only way invoke can read
        // the id.
        fun getUserId() = userId

        fun asRequest(): RequestBody {
            // A null schedule list stays null rather than becoming an empty list, while an empty
            // list maps to an empty list.
            val añadedDefaultScheduleList = defaultScheduleList?.map {
                it.toScheduleRequestAdd()
            }
            // Only the start date decides whether a policy is sent. With a null start date,
            // workPolicyId, the end date and the after-end policy id are all dropped even if they
            // are set. With a start date present, the other three may still be null.
            val wsPolicy = if (workPolicyStartDate != null) {
                WsPolicyUserApplicationRequest(
                    workPolicyId,
                    workPolicyStartDate,
                    workPolicyEndDate,
                    afterEndDateWsPolicyId,
                )
            } else null
            // The arguments are positional and must follow RequestParam's constructor order. Most
            // are String or String?, so swapping two of them would still compile and send wrong
            // values.
            val param = RequestParam(
                userName, phone, groupId, positionId, userGradeId, empId, email, workplaceId, hireDate, resignDate,
                resignReason, snId, attrs, añadedDefaultScheduleList, wsPolicy
            )
            return CoreNet.createJsonBody(CoreNet.toJson2(param))
        }
    }
}
