/*
 * Reads a stored Boolean that says whether a section is expanded, keyed per user.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.result.ApiResult
import me.obteno.data.network.repository.CheckedDataSource

class GetSectionExpansion @Inject constructor(
    private val repository: CheckedDataSource
) {
    suspend fun isSectionExpanded(userPhone: String?, sectionKey: String): Boolean {
        // A null phone is templated as the text "null", so all such users share one key per
        // section.
        return repository.getValue2("$userPhone$sectionKey", Boolean::class.java).let {
            // A read error counts as collapsed. A successful read with no stored value counts as
            // expanded.
            when (it) {
                is ApiResult.Error -> false
                is ApiResult.Success -> it.data ?: true
            }
        }
    }
}
