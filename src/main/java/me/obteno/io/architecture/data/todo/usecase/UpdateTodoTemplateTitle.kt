package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.text.AppUtils
import java.io.File
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.todo.leader.util.TodoFormState
import me.obteno.io.net.NET
import me.obteno.io.shared.common.file.Attach
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.common.file.AttachImage
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class UpdateTodoTemplateTitle @Inject constructor(repository: TodoRepository) : UseCase<UpdateTodoTemplateTitle.RequestValues, UpdateTodoTemplateTitle.ResponseValue>() {

    private val repository: TodoRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(requestValues: RequestValues?) {
        // Both builders read only the form state, so neither depends on the other's output.
        requestValues?.run {
            repository.submitTodoTaskList(buildRequestMap(), buildAttachParts(), object : CommonDataSource.RequestDataCallback {

                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess(data: Any?) {
                    useCaseCallback.onSuccess(ResponseValue())
                }
            })
        }
    }


    /**
     * Wraps the template id and the form state; both builder methods read titleItem independently.
     */
    class RequestValues(private val _tmplId: String?, private val titleItem: TodoFormState) : UseCase.RequestValues {

        // Only local files that still exist are uploaded
        fun buildAttachParts(): List<MultipartBody.Part>? {

            // Images are added before files, so the parts hold all images and then all files, each
            // in list order.
            val parts = mutableListOf<MultipartBody.Part>()

            // Each existing IMG_ORIGINAL path becomes an "imgList" part named after the file and
            // streamed from disk as multipart/form-data. Paths that don't exist are skipped here
            // and appear only in the JSON.
            titleItem.images?.forEach { imageData ->
                val file = File(imageData.IMG_ORIGINAL)
                if (file.exists()) {
                    parts.add(
                            MultipartBody.Part.createFormData(
                                    "imgList",
                                    file.name,
                                    file.asRequestBody(
                                            MultipartBody.FORM
                                    )
                            )
                    )
                }
            }

            // Files follow the same rule under the part name "fileList", using the attachFile
            // path.
            titleItem.files?.forEach { attachFile ->
                val file = File(attachFile.attachFile)
                if (file.exists()) {
                    parts.add(
                            MultipartBody.Part.createFormData(
                                    "fileList",
                                    file.name,
                                    file.asRequestBody(
                                            MultipartBody.FORM
                                    )
                            )
                    )
                }
            }


            // Null is returned instead of an empty list when nothing qualifies, e.g. a form with
            // two images whose paths are missing and no files yields null.
            return if (parts.isEmpty()) null else parts


        }

        fun buildRequestMap(): HashMap<String, RequestBody> {

            // One AttachImage is built per image in the same order; a null images list leaves
            // attachImageList null.
            val attachImageList = titleItem.images?.map { it ->
                AttachImage().also { attachImage ->

                    val file = File(it.IMG_ORIGINAL)

                    // A local file sends only its file name and action, matching the name of its
                    // upload part. Otherwise the stored imgId and imageName are sent, with the
                    // original path in attachImg.
                    if (file.exists()) {

                        attachImage.attachImgName = file.name
                        // valueOf throws IllegalArgumentException if the image action's name has
                        // no matching constant in Attach.Action.
                        attachImage.action = Attach.Action.valueOf(it.action.name)

                    } else {
                        attachImage.imgId = it.imageId
                        attachImage.attachImgName = it.imageName
                        attachImage.action = Attach.Action.valueOf(it.action.name)
                        attachImage.attachImg = it.IMG_ORIGINAL

                    }


                }
            }

            val param = RequestParam().also { param ->
                param.tmplId = _tmplId
                param.categoryId = titleItem.category?.categoryId
                param.title = titleItem.title.value
                // Null or empty contents are both sent as null.
                param.contents = if (titleItem.contents.value.isNullOrEmpty()) null else titleItem.contents.value
                param.attachImgList = attachImageList
                // Files are sent as the same AttachFile objects, unconverted unlike images, and
                // include files that were not uploaded as parts.
                param.attachFileList = titleItem.files

            }

            val map = HashMap<String, RequestBody>()
            val requestBody = NET.createJsonBody(AppUtils.toJsonString(
                    param
            ))
            // The metadata travels as a JSON part under the key "requestDto", next to the file
            // parts.
            map["requestDto"] = requestBody


            return map

        }

        /**
         * Gson payload for the metadata part; the attachment lists describe every attachment, not
         * only the uploaded ones.
         */
        class RequestParam : Serializable {
            @Expose
            @SerializedName("tmplId")
            @JvmField
            var tmplId: String? = null

            @Expose
            @SerializedName("categoryId")
            @JvmField
            var categoryId: String? = null

            @Expose
            @SerializedName("title")
            @JvmField
            var title: String? = null

            @Expose
            @SerializedName("contents")
            @JvmField
            var contents: String? = null

            @Expose
            @SerializedName("attachImgList")
            @JvmField
            var attachImgList: List<AttachImage>? = null

            @Expose
            @SerializedName("attachFileList")
            @JvmField
            var attachFileList: List<AttachFile>? = null

        }
    }

    /**
     * Carries no data and only signals success.
     */
    class ResponseValue : UseCase.ResponseValue {

    }


}
