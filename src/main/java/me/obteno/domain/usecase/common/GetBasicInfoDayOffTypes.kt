/*
 * Fetches the day-off type list from the repository and repackages it as domain DayOffType
 * objects, together with the active and inactive counts.
 */
package me.obteno.domain.usecase.common

import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import mapper.toDayOffType
import javax.inject.Inject
import me.obteno.data.network.repository.CommonRepository

class GetBasicInfoDayOffTypes @Inject constructor(val commonRepository: CommonRepository) {

	suspend fun getDayOffTypes(isInactive: Boolean): DayOffTypesResponse {

		// The flag is inverted before the call, so isInactive = true sends false. The !! throws a
		// NullPointerException if the repository returns null.
		return with(commonRepository.getBasicInfoDayOffList(isInactive.not())!!) {
			DayOffTypesResponse(
				dayOffTypes = dayoffTypeInfoList.map { it.toDayOffType() },
				activeCount = activeDayoffTypeCnt,
				inactiveCount = inactiveDayoffTypeCnt
			)
		}

	}

	data class DayOffTypesResponse(
		val dayOffTypes: List<DayOffType>,
		val activeCount: Int,
		val inactiveCount: Int
	) {
		override fun toString(): String =
			"Response(dayOffTypes=$dayOffTypes, activeCount=$activeCount, inactiveCount=$inactiveCount)"
	}
}
