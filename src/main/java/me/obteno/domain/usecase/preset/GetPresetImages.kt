/*
 * Returns the profileImgUrls list from the repository's preset images; PresetImagesRequest is a
 * parameterless singleton, so callers pass the object itself as the request.
 */
package me.obteno.domain.usecase.preset

import javax.inject.Inject
import me.obteno.data.network.repository.PresetImageRepository2
import me.obteno.domain.usecase.UseCaseV2

class GetPresetImages @Inject constructor(private val repository: PresetImageRepository2) : UseCaseV2<GetPresetImages.PresetImagesRequest, List<String>>() {
    override suspend operator fun invoke(parameters: PresetImagesRequest): List<String> {
        return repository.getPresetImages().profileImgUrls
    }

    object PresetImagesRequest : RequestValues
}
