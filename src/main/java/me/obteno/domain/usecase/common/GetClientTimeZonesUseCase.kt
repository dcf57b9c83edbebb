/*
 * Looks up a country's time zones and streams the outcome as LoadState values: Loading first, then
 * either Success with mapped offsets or Error. The repository's LoadState is translated case by
 * case. Any exception, including the blank-country check, becomes an Error, and its message is
 * logged.
 */
package me.obteno.domain.usecase.common

import app.result.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject
import timezone.TimeZoneOffset
import mapper.toTimeZoneOffset
import me.obteno.data.network.model.common.RestApiResultCountryCodeDto
import me.obteno.data.network.repository.CommonRepository
import unnamed.ShopLogger

class GetClientTimeZonesUseCase @Inject constructor(val repository: CommonRepository) {

	fun getTimeZones(countryCode: String, timeZone: String): Flow<LoadState<List<TimeZoneOffset>>> =
		flow {

			// A blank countryCode throws IllegalArgumentException, which the catch below turns
			// into Error after Loading has been emitted.
			require(countryCode.isNotBlank()) { "countryCode는 빈 값이 아닌 알맞은 값을 입력하세요" }

			val result = repository.getCodeCountry(countryCode)
			when (result) {
				is LoadState.Success<*> -> {
					// Only the first country is used; a missing body or an empty list emits Error
					// and ends the flow.
					val countryInfo = (result.data as RestApiResultCountryCodeDto.Info).body?.countryList?.firstOrNull() ?: run {
						emit(LoadState.Error())
						return@flow
					}

					// A null offset list gives an empty Success rather than an error. Each offset
					// is mapped with the caller's timeZone.
					val offsets =
						countryInfo.timeZoneOffsetList?.map { it.toTimeZoneOffset(timeZone) }
							?: listOf()

					emit(LoadState.Success(offsets))
				}
				is LoadState.Error -> emit(LoadState.Error(statusCode = result.statusCode, errorBody = result.errorBody))
				LoadState.Loading -> emit(LoadState.Loading)
			}

		}.onStart {
			emit(LoadState.Loading)
		}.catch {
			// The status code and error body are not kept here, unlike in the repository Error
			// branch.
			emit(LoadState.Error())
			it.message?.let { msg ->
				ShopLogger.instance.logDebugMessage(msg)
			}
		}

}
