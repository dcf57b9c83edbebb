/*
 * Hands the link and redirect flag straight to LinkRedirectRepository.redirectLink and returns
 * whatever it yields.
 */
package me.obteno.domain.usecase.attendance

import javax.inject.Inject
import me.obteno.data.network.repository.LinkRedirectRepository

class AttendanceFetchUseCase @Inject constructor(val repository: LinkRedirectRepository) {
    suspend fun fetch(link: String, redirect: Boolean) = repository.redirectLink(link, redirect)
}
