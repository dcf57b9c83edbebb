package me.obteno.domain.usecase.imagepicker

import javax.inject.Inject
import me.obteno.data.network.model.imagepicker.MediaType
import me.obteno.data.network.repository.ListProvider
import me.obteno.domain.usecase.UseCaseV2

/**
 * The device gallery's photos, from the media data source's second list.
 */
class GetGalleryImages @Inject constructor(
    private val mediaRepository: ListProvider
) : UseCaseV2<GetGalleryImages.RequestValues, List<MediaType.Image>>() {

    object RequestValues : UseCaseV2.RequestValues

    override suspend fun invoke(values: RequestValues): List<MediaType.Image> =
        mediaRepository.secondList.filterIsInstance<MediaType.Image>()
}
