/*
 * Reports the result of setting a workplace's representative photo back to
 * PlacePhotoPageViewModel. Both the success and the error path first post Event(false) on
 * mutableFourth and then post a localized message on mutableThird. Only a non-null success
 * response also sets model.changed. onSuccess only forwards to handleRepPhotoSaved.
 */
package me.obteno.io.architecture.place.photo.page

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.domain.usecase.SetWorkplaceRepPhoto
import me.obteno.io.architecture.kotlin.Event
import app.resources2.StringIds
import me.obteno.io.cps.R

class ActionRepCallback(model: PlacePhotoPageViewModel) :
    UseCase.UseCaseCallback<SetWorkplaceRepPhoto.ResponseValue> {
    private val model: PlacePhotoPageViewModel

    init {
        this.model = model
    }

    /**
     * 대표사진으로 설정 콜백
     */
    fun handleRepPhotoSaved(response: SetWorkplaceRepPhoto.ResponseValue?) {
        model.mutableFourth.value = Event(false)
        // A null success response clears mutableFourth but shows no message and leaves changed as
        // it was.
        if (response != null) {
            model.changed = true
            model.mutableThird.setValue(
                Event<String>(
                    model.wrappedContext.getString(R.string.repPhotoChanged)
                )
            )
        }
    }

    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)
        model.mutableThird.setValue(
            Event<String>(
                model.wrappedContext.getString(R.string.repPhotoChangeFailed)
            )
        )
    }

    override fun onSuccess(response: SetWorkplaceRepPhoto.ResponseValue?) {
        handleRepPhotoSaved(response)
    }
}
