/*
 * Fetches date strings for a start–end range through the repository's getAgreementInfo and
 * converts them into Joda DateTime values wrapped in ApiResult.
 */
package me.obteno.domain.usecase.common

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.common.HolidayResponse
import me.obteno.data.network.repository.CommonRepository
import me.obteno.domain.usecase.UseCase
import org.joda.time.DateTime
import util2.parseDateTime

class GetHolidayList @Inject constructor(private val repository: CommonRepository) :
	UseCase<GetHolidayList.HolidayListRequest, List<DateTime>>() {

	override suspend fun invoke(request: HolidayListRequest): ApiResult<List<DateTime>> {


		// The result is cast to the DateList type without a runtime check of its type argument.
		// Strings that parseDateTime turns into null are dropped, so the list can be shorter than
		// the server's.
		return when (val response =
			repository.getAgreementInfo(request.startDate, request.endDate) as ApiResult<HolidayResponse.DateList>) {
			is ApiResult.Success -> ApiResult.Success(
				response.data.list.mapNotNull { dateStr ->
					dateStr.parseDateTime()
				})
			is ApiResult.Error -> response
		}
	}


	/**
	 * The dates are passed on as plain strings; their format and order are not checked here.
	 */
	data class HolidayListRequest(val startDate: String, val endDate: String) : UseCase.RequestValues {
		override fun toString(): String = "RequestValues(startDate=$startDate, endDate=$endDate)"
	}
}
