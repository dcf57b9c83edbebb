/*
 * Sends a user update to the remote repository and reports only whether it worked. invoke turns
 * the RequestValues into a JSON request body with toRequest, passes that body to updateUserV2, and
 * reduces any success to a success carrying an empty string, while an error is returned as it
 * came. toRequest flattens the form fields into a UserInfoRequest.UpdateUserNewSch on the way,
 * mapping attributes and default schedules to their request forms and adding a work policy block
 * only when a start date is set. RequestValues holds no shared state, and its equals, hashCode and
 * toString all cover the same 22 properties.
 */
package me.obteno.domain.usecase.user

import app.result.ApiResult
import app.schedule.mapping.toScheduleRequestAdd
import me.obteno.data.network.model.user.UserAttrRequest
import me.obteno.data.network.model.user.UserInfoRequest
import me.obteno.data.network.model.work_policy.WsPolicyUserApplicationRequest
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.attribute.Attribute
import me.obteno.io.shared.schedule.BasicWorkSchedule
import okhttp3.RequestBody

import javax.inject.Inject

/**
 * Use case to update user information
 */
class UpdateUserV2 @Inject constructor(
  private val repository: UserRemoteRepository
) : UseCase<UpdateUserV2.RequestValues, String>() {

  /**
   * The cast to ApiResult<*> throws if the repository hands back any other type. Whatever payload
   * a success carries is dropped and replaced with "", so callers can only tell success from
   * failure.
   */
  override suspend fun invoke(requestValues: RequestValues): ApiResult<String> {
    // UserServiceV2 (a Java interface) declares the answer as Object: it is the data source's ApiResult.
    return when (val result = repository.updateUserV2(requestValues.toRequest()) as ApiResult<*>) {
      is ApiResult.Success<*> -> ApiResult.Success("")
      is ApiResult.Error -> result
    }
  }

  /**
   * Data passed to a request.
   */
  class RequestValues(
    val userId: String,
    val userName: String,
    val groupId: String,
    val phone: String,
    val email: String?,
    val empId: String?,
    val isLeader: Boolean,
    val isPermitApproval: Boolean,
    val useMyWorkHistory: Boolean,
    val workplaceId: String?,
    val positionId: String?,
    val userGradeId: String?,
    val snId: String?,
    val hireDate: String?,
    val isReinstate: Boolean?,
    val attrs: List<Attribute>?,
    val defaultScheduleList: List<BasicWorkSchedule>?,
    val managingWorkplaceIds: List<String>?,

    val workPolicyId: String?,
    val workPolicyStartDate: String?,
    val workPolicyEndDate: String?,
    val afterEndDateWsPolicyId: String?
  ) : UseCase.RequestValues {

    /**
     * Builds the JSON body for the update from the flat fields and reads nothing outside this
     * object. Each list field is mapped to its request type before serialization.
     */
    @Suppress("IfThenToSafeAccess")
    internal fun toRequest(): RequestBody {

      // Approval permission only applies to leaders
      val permitApproval = if (isLeader) isPermitApproval else false
      // Null and empty attribute lists both become null. Inside this branch attrs is smart-cast to
      // non-null, which works because it is a val.
      val userAttrRequest = if (attrs?.isNotEmpty() == true) {
        // Each Attribute is copied field by field into UserAttrRequest.Add, and the list order is
        // kept.
        attrs.map { attribute ->
          UserAttrRequest.Add(
            optionId = attribute.optionId,
            dataType = attribute.dataType,
            attrId = attribute.attrId,
            value = attribute.value
          )
        }
      } else null

      // Unlike attrs, an empty schedule list stays an empty list here, and only a null list stays
      // null.
      val defaultScheduleRequestList = defaultScheduleList?.map {
        it.toScheduleRequestAdd()
      }

      // A work policy is only assigned when a start date is given
      val workPolicyAssignRequest = if (workPolicyStartDate != null) {
        // The date check is the only condition for this block, so wsPolicyId, the end date and
        // afterEndDateWsPolicyId may each still be null. For example, a start date with no policy
        // id gives a block whose wsPolicyId is null.
        WsPolicyUserApplicationRequest(
          wsPolicyId = workPolicyId,
          effectiveStartDate = workPolicyStartDate,
          effectiveEndDate = workPolicyEndDate,
          afterEndDateWsPolicyId = afterEndDateWsPolicyId
        )
      } else null

      // permitApproval replaces the raw flag. For example, isLeader = false with isPermitApproval
      // = true sends isPermitApproval = false. useMyWorkHistory is sent under the name
      // enableMyHistoryMenu and hireDate under hireDt.
      val requestData = UserInfoRequest.UpdateUserNewSch(
        userId = userId,
        userName = userName,
        phone = phone,
        groupId = groupId,
        email = email,
        positionId = positionId,
        userGradeId = userGradeId,
        empId = empId,
        isLeader = isLeader,
        isPermitApproval = permitApproval,
        workplaceId = workplaceId,
        enableMyHistoryMenu = useMyWorkHistory,
        hireDt = hireDate,
        isReinstate = isReinstate,
        snId = snId,
        attrList = userAttrRequest,
        defaultScheduleList = defaultScheduleRequestList,
        managingWorkplaceIds = managingWorkplaceIds,
        wsPolicy = workPolicyAssignRequest
      )
      // The request object is first serialized to a JSON string with toJson2 and then wrapped as a
      // JSON RequestBody.
      return CoreNet.createJsonBody(CoreNet.toJson2(requestData))
    }

    /**
     * Two RequestValues are equal only when all 22 properties match. The lists are compared
     * element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RequestValues) return false

      if (userId != other.userId) return false
      if (userName != other.userName) return false
      if (groupId != other.groupId) return false
      if (phone != other.phone) return false
      if (email != other.email) return false
      if (empId != other.empId) return false
      if (isLeader != other.isLeader) return false
      if (isPermitApproval != other.isPermitApproval) return false
      if (useMyWorkHistory != other.useMyWorkHistory) return false
      if (workplaceId != other.workplaceId) return false
      if (positionId != other.positionId) return false
      if (userGradeId != other.userGradeId) return false
      if (snId != other.snId) return false
      if (hireDate != other.hireDate) return false
      if (isReinstate != other.isReinstate) return false
      if (attrs != other.attrs) return false
      if (defaultScheduleList != other.defaultScheduleList) return false
      if (managingWorkplaceIds != other.managingWorkplaceIds) return false
      if (workPolicyId != other.workPolicyId) return false
      if (workPolicyStartDate != other.workPolicyStartDate) return false
      if (workPolicyEndDate != other.workPolicyEndDate) return false
      if (afterEndDateWsPolicyId != other.afterEndDateWsPolicyId) return false

      return true
    }

    /**
     * Uses the same 22 properties as equals, so equal objects get equal hashes. Each step
     * multiplies the running value by 31 before adding the next hash, and a null property adds 0.
     */
    override fun hashCode(): Int {
      var result = userId.hashCode()
      result = 31 * result + userName.hashCode()
      result = 31 * result + groupId.hashCode()
      result = 31 * result + phone.hashCode()
      result = 31 * result + (email?.hashCode() ?: 0)
      result = 31 * result + (empId?.hashCode() ?: 0)
      result = 31 * result + isLeader.hashCode()
      result = 31 * result + isPermitApproval.hashCode()
      result = 31 * result + useMyWorkHistory.hashCode()
      result = 31 * result + (workplaceId?.hashCode() ?: 0)
      result = 31 * result + (positionId?.hashCode() ?: 0)
      result = 31 * result + (userGradeId?.hashCode() ?: 0)
      result = 31 * result + (snId?.hashCode() ?: 0)
      result = 31 * result + (hireDate?.hashCode() ?: 0)
      result = 31 * result + (isReinstate?.hashCode() ?: 0)
      result = 31 * result + (attrs?.hashCode() ?: 0)
      result = 31 * result + (defaultScheduleList?.hashCode() ?: 0)
      result = 31 * result + (managingWorkplaceIds?.hashCode() ?: 0)
      result = 31 * result + (workPolicyId?.hashCode() ?: 0)
      result = 31 * result + (workPolicyStartDate?.hashCode() ?: 0)
      result = 31 * result + (workPolicyEndDate?.hashCode() ?: 0)
      result = 31 * result + (afterEndDateWsPolicyId?.hashCode() ?: 0)
      return result
    }

    /**
     * Lists all 22 properties in declaration order, in the same style as a data class.
     */
    override fun toString(): String {
      return "RequestValues(" +
          "userId=$userId, " +
          "userName=$userName, " +
          "groupId=$groupId, " +
          "phone=$phone, " +
          "email=$email, " +
          "empId=$empId, " +
          "isLeader=$isLeader, " +
          "isPermitApproval=$isPermitApproval, " +
          "useMyWorkHistory=$useMyWorkHistory, " +
          "workplaceId=$workplaceId, " +
          "positionId=$positionId, " +
          "userGradeId=$userGradeId, " +
          "snId=$snId, " +
          "hireDate=$hireDate, " +
          "isReinstate=$isReinstate, " +
          "attrs=$attrs, " +
          "defaultScheduleList=$defaultScheduleList, " +
          "managingWorkplaceIds=$managingWorkplaceIds, " +
          "workPolicyId=$workPolicyId, " +
          "workPolicyStartDate=$workPolicyStartDate, " +
          "workPolicyEndDate=$workPolicyEndDate, " +
          "afterEndDateWsPolicyId=$afterEndDateWsPolicyId" +
          ")"
    }
  }
}
