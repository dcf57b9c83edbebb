/*
 * Implements ScheduleRepository2 by calling the remote schedule API and turning each reply into
 * either a returned result or an exception. Every method asks ApiClientProvider for a fresh API
 * service and makes one call. It then hands the response to ResponseHandler.throwOnError,
 * sometimes with a companion mapper that builds the Throwable for a failed HTTP reply. Eleven
 * methods then read header.statusCode: "20000" lets the result through, template add and update
 * turn "53002"/"53003" into duplicate exceptions, checkValidSchedules turns
 * "ALREADY_COMPLETED_RECORD" into AlreadyCompletedRecordLegacyException, and any other code
 * becomes IOCommonException. The class holds no state, so its methods can be called in any order.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.syrarel.SyraRel
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordLegacyException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.schedule.DuplicatedScheduleTemplateContentException
import me.obteno.core.common.legacy_config.exception.schedule.DuplicatedScheduleTemplateNameException
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.history.ChangeHistoryResponse
import me.obteno.data.network.model.schedule.RestScheduleAssignmentRuleValidationResponse
import me.obteno.data.network.model.schedule.ScheduleCheckValidResponseLegacy
import me.obteno.data.network.model.schedule.ScheduleResponse
import me.obteno.data.network.model.schedule.ScheduleResponseLegacy
import me.obteno.data.network.model.schedule.ScheduleTemplateAddResponseLegacy
import me.obteno.data.network.model.schedule.ScheduleTemplateResponseLegacy
import me.obteno.data.network.model.schedule.valid.CheckValidOverTimeLegacyResponse
import me.obteno.data.network.repository.ScheduleRepository2
import model.DuplicatedScheduleItem
import okhttp3.RequestBody

class ScheduleRemoteDataSource : ScheduleRepository2 {

    /**
     * Sends options as the request fields of api.updateSchedules and returns the BaseHead only
     * once its status code is "20000". For example, a reply whose header has statusCode "40001"
     * and msg null throws IOCommonException with errorCode "40001" and errorMessage "MSG Empty".
     */
    override suspend fun saveSchedules(
        options: Map<String, String>
    ): BaseHead {
        // A new service is requested on each call; nothing is cached on the instance.
        val api = ApiClientProvider.createApiService()
        val response = api.updateSchedules(
            fields = options
        )

        // mapSaveSchedulesError keeps the server's ErrorBody for failed HTTP replies; what comes
        // back carries the header checked below.
        val result = ResponseHandler.throwOnError(response, ::mapSaveSchedulesError)

        // Only the exact string "20000" counts as success; a missing header or null statusCode
        // falls to else and is reported as "STATUS_CODE Empty".
        when (result.header?.statusCode) {
            "20000" -> {}
            else -> throw IOCommonException(
                ErrorBody(
                    errorCode = result.header?.statusCode ?: "STATUS_CODE Empty",
                    errorMessage = result.header?.msg ?: "MSG Empty",
                    Any()
                )
            )
        }

        return result

    }

    /**
     * Sends the template as a raw string body and returns nothing on "20000"; clashes with
     * existing templates surface as typed exceptions carrying the offending items.
     */
    override suspend fun addGroupScheduleTemplate(body: String){
        val api = ApiClientProvider.createApiService()
        val response = api.addGroupScheduleTemplate(
            body = body
        )
        // No mapper is passed here, unlike saveSchedules, so failed HTTP replies are handled by
        // ResponseHandler's own default.
        val result = ResponseHandler.throwOnError(response)

        when (result.header?.statusCode) {
            "20000" -> {}
            "53002" -> {
                // "53002" and "53003" are duplicates; any other status code except "20000" throws
                // IOCommonException, like the other methods do for unknown codes.
                throw DuplicatedScheduleTemplateNameException(result.body?.failList?.map {
                    // Each failList entry becomes one DuplicatedScheduleItem; a null group id or
                    // name is replaced by "", while tmplId and tmplName pass through as they are.
                    // Two entries, one with a null groupName, give two items, that one with
                    // groupName "".
                    DuplicatedScheduleItem(
                        groupId = it.getGroupId() ?: "",
                        groupName = it.getGroupName() ?: "",
                        tmplId = it.getTmplId(),
                        tmplName = it.getTmplName()
                    )
                } ?: listOf())
            }
            "53003" -> {
                // Builds the same item list as the "53002" branch, but with the content exception,
                // so callers can tell a name clash from a content clash.
                throw DuplicatedScheduleTemplateContentException(result.body?.failList?.map {
                    DuplicatedScheduleItem(
                        groupId = it.getGroupId() ?: "",
                        groupName = it.getGroupName() ?: "",
                        tmplId = it.getTmplId(),
                        tmplName = it.getTmplName()
                    )
                } ?: listOf())
            }
            else -> throw IOCommonException(
                ErrorBody(
                    errorCode = result.header?.statusCode ?: "STATUS_CODE Empty",
                    errorMessage = result.header?.msg ?: "MSG Empty",
                    Any()
                )
            )
        }
    }

    /**
     * Calls scheduleV3Workplace with the given fields and returns the legacy schedule reply after
     * the "20000" check.
     */
    override suspend fun updateSchedules(
        options: Map<String, String>
    ): ScheduleResponseLegacy {
        val api = ApiClientProvider.createApiService()
        val response = api.scheduleV3Workplace(
            fields = options
        )

        // mapUpdateSchedulesError builds IOCommonException with no ErrorBody, so the server's
        // error detail from a failed HTTP reply is not passed on to the caller.
        val result = ResponseHandler.throwOnError(response, ::mapUpdateSchedulesError)

        when (result.header?.statusCode) {
            "20000" -> {}
            else -> throw IOCommonException(
                ErrorBody(
                    errorCode = result.header?.statusCode ?: "STATUS_CODE Empty",
                    errorMessage = result.header?.msg ?: "MSG Empty",
                    Any()
                )
            )
        }

        return result

    }

    /**
     * Calls scheduleV3Colleague with the given fields; apart from the endpoint and mapper, it
     * follows the same check-and-return steps as updateSchedules.
     */
    override suspend fun deleteSchedules(
        options: Map<String, String>
    ): ScheduleResponseLegacy {
        val api = ApiClientProvider.createApiService()
        val response = api.scheduleV3Colleague(
            fields = options
        )

        val result = ResponseHandler.throwOnError(response, ::mapDeleteSchedulesError)

        when (result.header?.statusCode) {
            "20000" -> {}
            else -> throw IOCommonException(
                ErrorBody(
                    errorCode = result.header?.statusCode ?: "STATUS_CODE Empty",
                    errorMessage = result.header?.msg ?: "MSG Empty",
                    Any()
                )
            )
        }

        return result

    }

    /**
     * Takes an already built okhttp RequestBody, so content type and serialisation are decided by
     * the caller.
     */
    override suspend fun checkRuleSchedules(
        body: RequestBody
    ): RestScheduleAssignmentRuleValidationResponse {
        val api = ApiClientProvider.createApiService()
        val response = api.checkRuleSchedules (
            body = body
        )
        // Returns the handled response with no header check, so a non-"20000" status code in a
        // successful reply reaches the caller unchanged.
        return ResponseHandler.throwOnError(response, ::mapCheckRuleError)
    }


    /**
     * The three dates go to the API as separate arguments next to the string body; none of them is
     * checked or reformatted here.
     */
    override suspend fun checkValidOverTime(
        body: String,
        startDate: String,
        endDate: String,
        closeDate: String
    ): CheckValidOverTimeLegacyResponse {
        val api = ApiClientProvider.createApiService()
        val response = api.checkValidOverTime(
            startDate = startDate,
            endDate = endDate,
            closeDate = closeDate,
            body = body
        )
        // No mapper and no header check, so the caller gets whatever throwOnError returns and must
        // read its status itself.
        return ResponseHandler.throwOnError(response)
    }

    /**
     * Validates schedules before they are saved. The server can answer "20000",
     * "ALREADY_COMPLETED_RECORD" or another code, and only "20000" returns.
     */
    override suspend fun checkValidSchedules(
        body: RequestBody
    ): ScheduleCheckValidResponseLegacy {
        val api = ApiClientProvider.createApiService()
        val response = api.checkValidSchedules(
            body = body
        )
        // mapCheckValidError drops the ErrorBody, so only the header-driven branches below carry
        // server detail.
        val result = ResponseHandler.throwOnError(response, ::mapCheckValidError)

        when (result.header?.statusCode) {
            "20000" -> {}
            "ALREADY_COMPLETED_RECORD" -> {
                // Server marks already-closed periods with the string code
                // "ALREADY_COMPLETED_RECORD" rather than a numeric one; each entry of
                // CLOSE_EXECUTIONS becomes a SyraRel, and a missing list gives an empty
                // one.
                throw AlreadyCompletedRecordLegacyException(
                    closeExecutions = result.body?.ERROR_DATA?.CLOSE_EXECUTIONS?.map {
                        // Fields map one to one: ID to id, START_DATE to startDate, END_DATE to
                        // endDate and CLOSE_DATE to closeDate.
                        SyraRel(
                            id = it.ID,
                            startDate = it.START_DATE,
                            endDate = it.END_DATE,
                            closeDate = it.CLOSE_DATE
                        )
                    } ?: listOf()
                )

            }
            else -> throw IOCommonException(
                ErrorBody(
                    errorCode = result.header?.statusCode ?: "STATUS_CODE Empty",
                    errorMessage = result.header?.msg ?: "MSG Empty",
                    Any()
                )
            )
        }

        return result

    }

    /**
     * Calls scheduleV3User with the given fields; a failed HTTP reply yields an IOCommonException
     * without the server body.
     */
    override suspend fun modifySchedules(
        options: Map<String, String>
    ): ScheduleResponseLegacy {
        val api = ApiClientProvider.createApiService()
        val response = api.scheduleV3User(
            fields = options
        )

        val result = ResponseHandler.throwOnError(response, ::mapModifySchedulesError)

        when (result.header?.statusCode) {
            "20000" -> {}
            else -> throw IOCommonException(
                ErrorBody(
                    errorCode = result.header?.statusCode ?: "STATUS_CODE Empty",
                    errorMessage = result.header?.msg ?: "MSG Empty",
                    Any()
                )
            )
        }

        return result

    }


    /**
     * groupId and tmplId together name the template to remove; success returns Unit, and any
     * non-"20000" code throws.
     */
    override suspend fun deleteGroupScheduleTemplate(
        groupId: String,
        tmplId: String
    ) {
        val api = ApiClientProvider.createApiService()
        val response = api.deleteGroupScheduleTemplate(
            groupId = groupId,
            tmplId = tmplId
        )
        // No mapper is passed; the result is read as BaseHead, and every code except "20000", null
        // included, throws.
        val result = ResponseHandler.throwOnError(response)

        when (result.header?.statusCode) {
            "20000" -> {}
            else -> throw IOCommonException(
                ErrorBody(
                    errorCode = result.header?.statusCode ?: "STATUS_CODE Empty",
                    errorMessage = result.header?.msg ?: "MSG Empty",
                    Any()
                )
            )
        }
    }

    /**
     * Fetches the user's template list; unlike the other list calls it takes no arguments.
     */
    override suspend fun getScheduleList(): ScheduleTemplateResponseLegacy {
        val api = ApiClientProvider.createApiService()
        // The map stays empty, so getScheduleUserTemplate is sent no fields at all.
        val options: HashMap<String, String> = hashMapOf()

        val response = api.getScheduleUserTemplate(
            fields = options
        )
        val result = ResponseHandler.throwOnError(response, ::mapScheduleListError)

        when (result.header?.statusCode) {
            "20000" -> {}
            else -> throw IOCommonException(
                ErrorBody(
                    errorCode = result.header?.statusCode ?: "STATUS_CODE Empty",
                    errorMessage = result.header?.msg ?: "MSG Empty",
                    Any()
                )
            )
        }

        return result

    }

    /**
     * Mirrors addGroupScheduleTemplate for an edited template: the same raw string body, no
     * mapper, and the same duplicate handling.
     */
    override suspend fun updateGroupScheduleTemplate(
        body: String
    ) {
        val api = ApiClientProvider.createApiService()
        val response = api.updateGroupScheduleTemplate(
            body = body
        )
        val result = ResponseHandler.throwOnError(response)

        // As in addGroupScheduleTemplate, a duplicate reply throws before the method can return,
        // so the caller never sees a partial update reported as success.
        when (result.header?.statusCode) {
            "20000" -> {}
            "53002" -> {
                // Same check as addGroupScheduleTemplate: status codes other than
                // "20000", "53002" and "53003" throw IOCommonException.
                throw DuplicatedScheduleTemplateNameException(result.body?.failList?.map {
                    DuplicatedScheduleItem(
                        groupId = it.getGroupId() ?: "",
                        groupName = it.getGroupName() ?: "",
                        tmplId = it.getTmplId(),
                        tmplName = it.getTmplName()
                    )
                } ?: listOf())
            }
            "53003" -> {
                throw DuplicatedScheduleTemplateContentException(result.body?.failList?.map {
                    DuplicatedScheduleItem(
                        groupId = it.getGroupId() ?: "",
                        groupName = it.getGroupName() ?: "",
                        tmplId = it.getTmplId(),
                        tmplName = it.getTmplName()
                    )
                } ?: listOf())
            }
            else -> throw IOCommonException(
                ErrorBody(
                    errorCode = result.header?.statusCode ?: "STATUS_CODE Empty",
                    errorMessage = result.header?.msg ?: "MSG Empty",
                    Any()
                )
            )
        }
    }

    /**
     * Calls scheduleV3Group with the given fields and returns the reply only when the status is
     * "20000".
     */
    override suspend fun getScheduleDetail(
        options: Map<String, String>
    ): ScheduleResponseLegacy {
        val api = ApiClientProvider.createApiService()
        val response = api.scheduleV3Group(
            fields = options
        )

        val result = ResponseHandler.throwOnError(response, ::mapScheduleDetailError)

        when (result.header?.statusCode) {
            "20000" -> {}
            else -> throw IOCommonException(
                ErrorBody(
                    errorCode = result.header?.statusCode ?: "STATUS_CODE Empty",
                    errorMessage = result.header?.msg ?: "MSG Empty",
                    Any()
                )
            )
        }

        return result

    }

    /**
     * startDate and endDate are forwarded as given; their format is set by the caller and is not
     * checked here.
     */
    override suspend fun getScheduleSummary (
        startDate: String,
        endDate: String
    ): ScheduleResponse.Summary {
        val api = ApiClientProvider.createApiService()
        val response = api.getScheduleSummary(
            startDate = startDate,
            endDate = endDate
        )
        // Like checkRuleSchedules, the summary is returned without a status code check.
        return ResponseHandler.throwOnError(response, ::mapScheduleSummaryError)
    }

    /**
     * Calls getScheduleGroupTemplate and returns the same ScheduleTemplateResponseLegacy type as
     * getScheduleList, after the same "20000" check.
     */
    override suspend fun getScheduleHistory(
        options: Map<String, String>
    ): ScheduleTemplateResponseLegacy {
        val api = ApiClientProvider.createApiService()
        val response = api.getScheduleGroupTemplate(
            fields = options
        )

        val result = ResponseHandler.throwOnError(response, ::mapScheduleHistoryError)

        when (result.header?.statusCode) {
            "20000" -> {}
            else -> throw IOCommonException(
                ErrorBody(
                    errorCode = result.header?.statusCode ?: "STATUS_CODE Empty",
                    errorMessage = result.header?.msg ?: "MSG Empty",
                    Any()
                )
            )
        }

        return result

    }

    /**
     * Returns the schedule-and-attendance change entries for one user on one schedule date.
     */
    override suspend fun getUserScheduleChangeHistory (
        userId: String,
        schDate: String
    ): ChangeHistoryResponse.ScheduleAndAttendance {
        val api = ApiClientProvider.createApiService()
        // The repository passes the user's id and the day (ScheduleRepository.getUserScheduleChangeHistory).
        val response = api.getUserScheduleChangeHistory(
            userId = userId,
            schDate = schDate
        )
        // No header check; HTTP failures keep their ErrorBody through mapChangeHistoryError.
        return ResponseHandler.throwOnError(response, ::mapChangeHistoryError)
    }

    /**
     * Every mapper returns IOCommonException. Four of them pass the ErrorBody along (change
     * history, save, check rule and summary) and seven build it with no arguments, so switching a
     * method's mapper changes what error detail its callers receive.
     */
    companion object{
        // Error mappers handed to ResponseHandler for failed HTTP responses
        private fun mapChangeHistoryError(code: Int, body: ErrorBody): Throwable = IOCommonException(body)
        private fun mapScheduleListError(code: Int, body: ErrorBody): Throwable = IOCommonException()
        private fun mapSaveSchedulesError(code: Int, body: ErrorBody): Throwable = IOCommonException(body)
        private fun mapCheckRuleError(code: Int, body: ErrorBody): Throwable = IOCommonException(body)
        private fun mapCheckValidError(code: Int, body: ErrorBody): Throwable = IOCommonException()
        private fun mapScheduleHistoryError(code: Int, body: ErrorBody): Throwable = IOCommonException()
        private fun mapDeleteSchedulesError(code: Int, body: ErrorBody): Throwable = IOCommonException()
        private fun mapScheduleDetailError(code: Int, body: ErrorBody): Throwable = IOCommonException()
        private fun mapScheduleSummaryError(code: Int, body: ErrorBody): Throwable = IOCommonException(body)
        private fun mapModifySchedulesError(code: Int, body: ErrorBody): Throwable = IOCommonException()
        private fun mapUpdateSchedulesError(code: Int, body: ErrorBody): Throwable = IOCommonException()
    }
}
