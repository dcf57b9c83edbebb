package me.obteno.domain.usecase.workplace

import app.result.LoadState
import mapper.WorkplaceAttrImageMapper
import mapper.ImageModel
import me.obteno.data.network.repository.WorkplaceRepositoryV2

/**
 * Fetches images for one attribute of a workplace and maps them to ImageModel.
 */
class GetWorkplaceAttributeImages(
    private val repository: WorkplaceRepositoryV2
) {

    suspend fun fetchAttributeImages(workplaceId: String, attrId: String): LoadState<List<ImageModel>> {
        return repository.getWorkplaceAttributeImages(
            param = hashMapOf(
                "WORKPLACE_ID" to workplaceId,
                "ATTR_ID" to attrId
            )
        ).let { result ->
            when (result) {
                is LoadState.Error -> LoadState.Error(result.statusCode, result.errorBody)
                is LoadState.Success -> LoadState.Success(
                    WorkplaceAttrImageMapper.toImageList(result.data)
                )
                // Only Success is mapped; Error and Loading pass through unchanged so callers see
                // the repository's state.
                LoadState.Loading -> LoadState.Loading
            }
        }
    }
}
