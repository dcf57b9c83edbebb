/*
 * Reads a JSON string stored under a fixed key in the injected data source and turns it into a
 * list of document groups. invoke requests the value as a String and passes a success result to
 * fromDocumentGroupsString. It turns an error result into a thrown IOCommonException, so callers
 * get either a list or an exception.
 */
package me.obteno.domain.usecase.document

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.document.DocumentGroup

class GetDocumentGroups @Inject constructor(
    private val preferenceRepository: CheckedDataSource
) : UseCaseV2<GetDocumentGroups.GetDocumentGroupsRequest, List<DocumentGroup>>() {

    public object GetDocumentGroupsRequest : RequestValues

    override suspend fun invoke(values: GetDocumentGroupsRequest): List<DocumentGroup> {
        return when (
            val result = preferenceRepository.getValue2("DB_KEY_DOCUMENT_GROUPS", String::class.java)
        ) {
            is ApiResult.Success -> {
                fromDocumentGroupsString(result.data)
            }

            is ApiResult.Error -> {
                throw IOCommonException(result.errorBody)
            }
        }
    }


    /**
     * The anonymous TypeToken subclass keeps the generic List<DocumentGroup> type, which Gson
     * needs to build DocumentGroup elements rather than generic maps.
     */
    fun fromDocumentGroupsString(strings: String?): List<DocumentGroup> {
        val type = object : TypeToken<List<DocumentGroup>>() {}.type
        // Gson returns null for a null or empty string, so nothing stored reads as an empty list.
        return Gson().fromJson<List<DocumentGroup>>(strings, type) ?: emptyList()
    }

}
