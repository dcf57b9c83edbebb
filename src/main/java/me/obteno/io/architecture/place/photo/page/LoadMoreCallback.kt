/*
 * Merges one page from the photo-list use case into PlacePhotoPageViewModel's photo list. On
 * success it keeps the photos up to pageCount pages of 20, appends the response's AttachImageData
 * items, and updates hasMore and totalCount. It then advances pageCount and notifies the model. On
 * error it only clears loading24, so pageCount is left unchanged.
 */
package me.obteno.io.architecture.place.photo.page

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.domain.usecase.GetPlaceAttrPhotoList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.shared.workplace.AttachImageData

class LoadMoreCallback(model: PlacePhotoPageViewModel) :
    UseCase.UseCaseCallback<GetPlaceAttrPhotoList.ResponseValue> {
    private val model: PlacePhotoPageViewModel

    init {
        this.model = model
    }

    /**
     * 목록 로드 콜백
     */
    fun handlePhotoListLoaded(response: GetPlaceAttrPhotoList.ResponseValue?) {
        model.loading24 = false
        if (response != null) {
            // 20 items per page; capped at the photos held, as a partial last page (or a delete)
            // leaves fewer than pageCount * 20.
            val start = minOf(model.pageCount * 20, model.photos.size)
            var alreadyLoadedPhotos = model.photos!!.subList(0, start)
            // subList is only a view backed by the old list, so the kept prefix is copied. For
            // example, pageCount 2 with 45 photos held gives start 40, so 40 are kept and the new
            // page follows them.
            val loadedPhotos = ArrayList(alreadyLoadedPhotos)
            loadedPhotos.addAll(response.photos.filterIsInstance<AttachImageData>())
            model.photos = loadedPhotos
            model.hasMore = response.hasMore

            // A position label such as 3/57, built from currentIndex + 1 and the new total, is
            // posted only when the total has changed.
            if (model.totalCount != response.total) {
                model.mutableThird.value = Event((model.currentIndex + 1).toString() + "/" + response.total)
            }

            model.totalCount = response.total
            // Advances by one page after each successful load.
            model.pageCount += 1
            model.notifyPhotosChanged()
        }
    }

    override fun onError(message: String) {
        model.loading24 = false
    }

    override fun onSuccess(response: GetPlaceAttrPhotoList.ResponseValue?) {
        handlePhotoListLoaded(response)
    }
}
