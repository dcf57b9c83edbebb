/*
 * Adds a member on the server and then runs optional follow-up steps. RequestValues turns the form
 * values into a JSON request body. invoke sends that body through the repository and turns the
 * untyped success payload into a User. Only after a success does it run the invite step and then
 * the tutorial step, in that order. An error result is returned as it came and skips both
 * follow-ups.
 */
package me.obteno.domain.usecase.user

import app.mapper3.toUserFromInfo
import com.google.gson.Gson
import me.obteno.data.network.model.user.UserInfoDto
import app.result.ApiResult
import app.schedule.mapping.toScheduleRequestAdd
import javax.inject.Inject
import me.obteno.data.network.model.user.UserAttrRequest
import me.obteno.data.network.model.user.UserInfoRequest
import me.obteno.data.network.model.work_policy.WsPolicyUserApplicationRequest
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.invite.InviteUsers
import me.obteno.domain.usecase.onboarding.ProcessTutorialStatus
import me.obteno.io.shared.attribute.AttrRequest
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.terms.OnBoardingEssentialType
import me.obteno.io.shared.user.User
import okhttp3.RequestBody

class AddUserV2 @Inject constructor(
    private val repository: UserRemoteRepository,
    private val inviteUsers: InviteUsers,
    private val processTutorialStatus: ProcessTutorialStatus
) : UseCase<AddUserV2.RequestValues, User>() {

    /**
     * Optional values that are null are passed into the request as null. The only exceptions are
     * the attribute list, the work policy block and the approval flag, each of which is shaped
     * below.
     */
    data class RequestValues(
        val userName: String,
        val phone: String,
        val groupId: String,
        val positionId: String?,
        val userGradeId: String?,
        val empId: String?,
        val workplaceId: String?,
        val isLeader: Boolean,
        val isPermitApproval: Boolean,
        val useMyWorkHistory: Boolean,
        val hireDate: String?,
        val snId: String?,
        val attrs: List<AttrRequest>?,
        val defaultScheduleList: List<BasicWorkSchedule>?,
        val requestInvite: Boolean,
        val tutorialInComplete: Boolean,
        val managingWorkplaceIds: List<String>?,
        val workPolicyId: String?,
        val workPolicyStartDate: String?,
        val workPolicyEndDate: String?,
        val afterEndDateWsPolicyId: String?
    ) : UseCase.RequestValues {

        fun buildRequestBody(): RequestBody {
            // An empty attrs list is treated like null, so attrs = [] gives attrList = null rather
            // than an empty list.
            val attrList = attrs?.takeIf { it.isNotEmpty() }
                ?.map {
                    // Each attribute's dataType code is converted through mapToAttrType. For
                    // example, "4" is sent as "OPTION".
                    UserAttrRequest.Add(
                        optionId = it.optionId,
                        attrId = it.attrId,
                        dataType = it?.dataType?.mapToAttrType(),
                        value = it.value
                    )
                }

            // Unlike attrs, an empty defaultScheduleList stays an empty list; only null gives
            // null.
            val scheduleList = defaultScheduleList?.map {
                it.toScheduleRequestAdd()
            }

            // The policy block is built only when a start date is present. Without one,
            // workPolicyId, the end date and afterEndDateWsPolicyId are all dropped even if they
            // are set. With one, any of those three may still be null inside the block.
            val wsPolicyAppliedInfo = workPolicyStartDate?.let {
                WsPolicyUserApplicationRequest(
                    wsPolicyId = workPolicyId,
                    effectiveStartDate = workPolicyStartDate,
                    effectiveEndDate = workPolicyEndDate,
                    afterEndDateWsPolicyId = afterEndDateWsPolicyId
                )
            }

            // Approval permission is sent only for leaders. For example, isLeader = false with
            // isPermitApproval = true sends false.
            val requestPermitApproval = if (isLeader) {
                isPermitApproval
            } else {
                false
            }

            val requestData = UserInfoRequest.Add(
                userName = userName,
                phone = phone,
                groupId = groupId,
                positionId = positionId,
                userGradeId = userGradeId,
                empId = empId,
                isLeader = isLeader,
                isPermitApproval = requestPermitApproval,
                workplaceId = workplaceId,
                enableMyHistoryMenu = useMyWorkHistory,
                hireDt = hireDate,
                attrList = attrList,
                defaultScheduleList = scheduleList,
                managingWorkplaceIds = managingWorkplaceIds,
                wsPolicy = wsPolicyAppliedInfo,
                snId = snId
            )

            // The request is serialized with CoreNet.toJson2 and then wrapped as a JSON request
            // body.
            val json = CoreNet.toJson2(requestData)
            return CoreNet.createJsonBody(json)
        }

        /**
         * Any code other than "1" through "4" maps to "UNKNOWN".
         */
        fun String.mapToAttrType(): String {
            return when (this) {
                "1" -> "TEXT"
                "2" -> "IMAGE"
                "3" -> "FILE"
                "4" -> "OPTION"
                else -> "UNKNOWN"
            }
        }
    }

    override suspend fun invoke(requestValues: RequestValues): ApiResult<User> {
        // UserServiceV2 (a Java interface) declares the answer as Object: it is the data source's ApiResult.
        val response = repository.addUser(requestValues.buildRequestBody()) as ApiResult<*>

        val apiResult = when (response) {
            is ApiResult.Success<*> -> {
                // The answer is the added member as UserInfoDto.Info, read untyped by the service.
                val gson = Gson()
                // The payload is written to a Gson tree and read back as UserInfoDto.Info, so
                // whatever structure the service returned is re-read into that type before it
                // becomes a User.
                ApiResult.Success(gson.fromJson(gson.toJsonTree(response.data), UserInfoDto.Info::class.java).toUserFromInfo())
            }
            is ApiResult.Error -> response
        }

        // Past this check apiResult is smart-cast to Success, so data.userId can be read. An error
        // returns before any invite or tutorial call.
        if (apiResult !is ApiResult.Success) // error check
            return apiResult

        // The invite uses the user id from the server's answer, not from the request. The invite's
        // result is not checked, so it does not change what invoke returns.
        if (requestValues.requestInvite) {
            inviteUsers(
                InviteUsers.InviteUsersValues(
                    userId = apiResult.data.userId)
            )
        }

        // This marks the USER_CONFIG onboarding step, and its result is ignored as well.
        if (requestValues.tutorialInComplete) {
            processTutorialStatus(
                ProcessTutorialStatus.Params(
                    OnBoardingEssentialType.USER_CONFIG
                )
            )
        }

        return apiResult
    }
}
