/*
 * Trims the code and optional memo, sends them with the type through the repository's
 * requestVerification, and reports success as a Boolean.
 */
package me.obteno.domain.usecase.common

import javax.inject.Inject
import me.obteno.data.network.repository.CommonRepository

class EditDayOffType @Inject constructor(val commonRepository: CommonRepository) {

	suspend fun edit(type: String, code: String, memo: String?): Boolean {

		val body = commonRepository.requestVerification(type, code.trim(), memo?.trim())
		// True only on an exact match with this string; any other result value yields false.
		return body.result == "20000"
	}

}
