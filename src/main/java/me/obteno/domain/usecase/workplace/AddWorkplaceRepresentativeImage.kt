/*
 * Uploads a local image as a workplace's representative image and reports only whether the upload
 * succeeded, not what the server returned.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.result.LoadState
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.data.network.util.CoreNet

class AddWorkplaceRepresentativeImage @Inject constructor(
    val repository: WorkplaceRepositoryV2
) {

    suspend fun uploadImage(wkprId: String, imagePath: String): LoadState<Unit> {
        // A blank path fails early with an Error that has no status code.
        if (imagePath.isBlank()) return LoadState.Error()
        val file = CoreNet.createFilePart(imagePath, "img")
        // The file part is named "img"; a null part gives the same bare Error.
        if (file == null) {
            return LoadState.Error()
        }
        return when (val r = repository.addWorkplaceRepresentativeImage(wkprId, file)) {
            is LoadState.Error -> {
                // The repository's status code and error body are copied into the caller's Error.
                LoadState.Error(r.statusCode, r.errorBody)
            }

            is LoadState.Success -> {
                val body = r.data
                LoadState.Success(Unit)
            }

            // Loading passes through unchanged.
            LoadState.Loading -> LoadState.Loading
        }
    }
}
