/*
 * Sends the workplace id and attribute id to the repository as an option map and maps a successful
 * payload to a list of AttachImageData via toImageList. Errors keep their status code and body,
 * and Loading is returned as is.
 */
package me.obteno.domain.usecase.workplace

import app.result.LoadState
import app.workplace.mapper2.toImageList
import javax.inject.Inject
import me.obteno.io.shared.workplace.AttachImageData
import me.obteno.data.network.repository.WorkplaceRepositoryV2

/**
 * Fetches images for one attribute of a workplace as attachment records.
 */
class GetWorkplaceAttributeImages @Inject constructor(
    private val repository: WorkplaceRepositoryV2
) {

    suspend fun fetchAttributeImages(workplaceId: String, attrId: String): LoadState<List<AttachImageData>> {
        // Both ids go into the map exactly as given, including empty strings.
        return repository.getWorkplaceAttributeImages(
            opts = hashMapOf(
                "WORKPLACE_ID" to workplaceId,
                "ATTR_ID" to attrId
            )
        ).let { result ->
            when (result) {
                is LoadState.Error -> LoadState.Error(result.statusCode, result.errorBody)
                is LoadState.Success -> LoadState.Success(
                    result.data.toImageList()
                )
                LoadState.Loading -> LoadState.Loading
            }
        }
    }
}
