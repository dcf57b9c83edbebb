/*
 * Sends one schedule row to the repository for a validity check and reports the outcome through
 * the inherited useCaseCallback. The request turns the row into a JSON request body. A non-null
 * check result is wrapped in a response and passed to onSuccess. A null result, or an error from
 * the repository, goes to onError. A null request sends nothing and fires no callback.
 */
package me.obteno.io.architecture.data.schedule.usecase

import com.google.common.base.Preconditions
import network.ParamUtil
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.schedule.SCHEDULE_VALID_CHECK
import me.obteno.io.net.data.ScheduleRowData
import okhttp3.RequestBody
import repository.ScheduleRepository
import repository.ScheduleRepositoryContract
import util.WorkplaceUtils

class ScheduleValidCheck(repository: ScheduleRepository):
    UseCase<ScheduleValidCheck.ScheduleValidRequest, ScheduleValidCheck.ScheduleValidResponse>() {

    /**
     * Throws a NullPointerException with this message at construction if no repository is given,
     * rather than failing on the first check.
     */
    private val repository: ScheduleRepository =
        Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(requestValues: ScheduleValidRequest?) {
        // With a null request, checkSchedule is never called and useCaseCallback receives neither
        // success nor error.
        if (requestValues != null) {
            repository.checkSchedule(
                requestValues.toRequestBody(),
                object : ScheduleRepositoryContract.ValidCheckCallback {
                    override fun onResult(check: SCHEDULE_VALID_CHECK?) {
                        if (check != null) {
                            useCaseCallback.onSuccess(ScheduleValidResponse(check))
                        } else {
                            // A null check result counts as a failure and is reported with an
                            // empty message.
                            useCaseCallback.onError("")
                        }
                    }

                    override fun onError(message: String?) {
                        // The repository's message is forwarded unchanged, including null.
                        useCaseCallback.onError(message)
                    }

                })
        }
    }

    class ScheduleValidRequest(val scheduleRowData: ScheduleRowData): RequestValues {

        /**
         * Serializes the row with WorkplaceUtils.toJString and wraps that string via ParamUtil as
         * the body for checkSchedule.
         */
        fun toRequestBody(): RequestBody {
            // The serialized row is sent as it is, so escapes inside string values stay intact
            return ParamUtil.toRequestJSONBody(
                WorkplaceUtils.toJString(scheduleRowData)
            )
        }

    }

    class ScheduleValidResponse(val error: SCHEDULE_VALID_CHECK): Response
}
