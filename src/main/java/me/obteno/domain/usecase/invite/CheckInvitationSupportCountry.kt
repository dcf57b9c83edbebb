package me.obteno.domain.usecase.invite

import app.result.ApiResult
import invitation.model.CountryInvitationSupport
import invitation.model.toCountryInvitationSupport
import javax.inject.Inject
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.config.client.ClientConfig
import me.obteno.data.network.model.invite.UserInvitationCheckResponse
import me.obteno.data.network.repository.InviteRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.invite.InviteAvailableTimeModel
import org.joda.time.DateTime
import org.joda.time.LocalTime

/**
 * Checks whether invitations can be sent now: outside the client's invite hours it answers with
 * the "USER_INVITATION_NOT_AVAILABLE_TIME" error carrying those hours, otherwise it asks the server
 * whether the company's country is served.
 */
class CheckInvitationSupportCountry @Inject constructor(
    private val repository: InviteRepository
) : UseCase<CheckInvitationSupportCountry.RequestValues, CountryInvitationSupport>() {

    override suspend fun invoke(requestValues: RequestValues): ApiResult<CountryInvitationSupport> {
        unavailableTime(requestValues.now)?.let { return it }

        return when (val result = repository.checkInvitationSupportCountry() as ApiResult<*>) {
            is ApiResult.Success -> {
                val response = result.data as UserInvitationCheckResponse
                ApiResult.Success(response.toCountryInvitationSupport())
            }

            is ApiResult.Error -> {
                val errorBody = result.errorBody
                // The server's invite hours come back as a map; callers read them as
                // InviteAvailableTimeModel.
                if (errorBody?.errorCode == NOT_AVAILABLE_TIME && errorBody.errorData !is InviteAvailableTimeModel) {
                    result.copy(
                        errorBody = errorBody.copy(
                            errorData = errorBody.parseErrorData(InviteAvailableTimeModel::class.java) ?: errorBody.errorData
                        )
                    )
                } else {
                    result
                }
            }
        }
    }

    /**
     * The error for a time outside the invite config's marketing hours, or null when the hours are
     * unset, cover the whole day, or hold now.
     */
    private fun unavailableTime(now: DateTime): ApiResult.Error? {
        val config = ClientConfig.inviteConfig ?: return null
        val start = config.marketingAvailableStartTime ?: return null
        val end = config.marketingAvailableEndTime ?: return null
        if (start == "00:00" && end == "23:59") return null
        val time = now.toLocalTime()
        // Hours that cannot be read do not block the invitation; a window past midnight wraps.
        val inside = runCatching {
            val from = LocalTime.parse(start)
            val to = LocalTime.parse(end)
            if (!from.isAfter(to)) !time.isBefore(from) && !time.isAfter(to)
            else !time.isBefore(from) || !time.isAfter(to)
        }.getOrDefault(true)
        if (inside) return null
        return ApiResult.Error(
            statusCode = NOT_AVAILABLE_TIME,
            errorBody = ErrorBody(NOT_AVAILABLE_TIME, "", InviteAvailableTimeModel(start, end))
        )
    }

    /**
     * now is the server-synchronised time of the request.
     */
    class RequestValues(val now: DateTime) : UseCase.RequestValues

    companion object {
        private const val NOT_AVAILABLE_TIME = "USER_INVITATION_NOT_AVAILABLE_TIME"
    }
}
