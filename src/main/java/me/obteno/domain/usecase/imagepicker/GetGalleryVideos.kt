package me.obteno.domain.usecase.imagepicker

import javax.inject.Inject
import me.obteno.data.network.model.imagepicker.MediaType
import me.obteno.data.network.repository.ListProvider
import me.obteno.domain.usecase.UseCaseV2

/**
 * The device gallery's videos, from the media data source's first list.
 */
class GetGalleryVideos @Inject constructor(
    private val mediaRepository: ListProvider
) : UseCaseV2<GetGalleryVideos.RequestValues, List<MediaType.Video>>() {

    object RequestValues : UseCaseV2.RequestValues

    override suspend fun invoke(values: RequestValues): List<MediaType.Video> =
        mediaRepository.firstList.filterIsInstance<MediaType.Video>()
}
