/*
 * Finishes a photo upload for one PlaceAttr. A non-null result is checked against the workplace's
 * REP_IMG_INFO: when it exists and its TYPE_ID equals the attribute's ATTR_ID, the
 * representative-image message is posted, otherwise notifyPhotoAdded is called, and both paths
 * then reload the detail.
 */
package me.obteno.io.architecture.place.detail.main

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.place.detail.domain.usecase.UploadOptionPhoto
import me.obteno.io.cps.R
import me.obteno.io.net.data.PlaceAttr

class UploadOptionPhotoCallback(
    private val model: PlaceDetailMainViewModel,
    private val attr: PlaceAttr
) :
    UseCase.UseCaseCallback<UploadOptionPhoto.UploadPhotoResult> {
    override fun onSuccess(response: UploadOptionPhoto.UploadPhotoResult?) {
        model.mutableFourth.value = Event(false)
        response?.let {
            val repImage = model.workplace.REP_IMG_INFO
            // Example: with REP_IMG_INFO null, or a TYPE_ID that differs from ATTR_ID, the upload
            // goes down the ordinary-photo branch.
            if (repImage != null && repImage.TYPE_ID == attr.ATTR_ID) {
                //是主页 代表的 上传
                model.mutableThird.value =
                    Event(model.wrappedContext.getString(R.string.msg_rep_success))
            } else {
                //非主页代表的 上传
                model.notifyPhotoAdded()
            }
            //刷新子页面
            model.reloadPlaceDetail()

        }
    }

    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)
        model.mutableThird.value =
            Event(model.wrappedContext.getString(R.string.field_report_error_upload))

    }

}
