/*
 * Finishes a file upload: the local file at filePath is deleted on success and on error alike,
 * mutableFourth is reset, and a non-null result adds the file-added message and reloads the whole
 * detail.
 */
package me.obteno.io.architecture.place.detail.main

import util.WorkplaceUtils
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.place.detail.domain.usecase.UploadOptionFile
import me.obteno.io.cps.R

class UploadOptionFileCallback(private val model: PlaceDetailMainViewModel, private val filePath: String) :
    UseCase.UseCaseCallback<UploadOptionFile.UploadFileResult> {
    override fun onSuccess(response: UploadOptionFile.UploadFileResult?) {
        model.mutableFourth.value = Event(false)
        // The delete runs before the null check, so even a null response removes the local copy.
        WorkplaceUtils.deleteFile(filePath)
        response?.let {
            model.mutableThird.value=Event(model.wrappedContext.getString(R.string.msg_file_added))

            //刷新整个子页面
            model.reloadPlaceDetail()
        }
    }

    override fun onError(message: String) {
        WorkplaceUtils.deleteFile(filePath)
        model.mutableFourth.value = Event(false)
        model.mutableThird.value = Event(model.wrappedContext.getString(R.string.field_report_error_upload))
    }
}
