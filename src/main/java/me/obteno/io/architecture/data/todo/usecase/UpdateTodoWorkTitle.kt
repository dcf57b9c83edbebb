package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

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

import app.text.AppUtils

class UpdateTodoWorkTitle @Inject constructor(repository: TodoRepository) : UseCase<UpdateTodoWorkTitle.RequestValues, UpdateTodoWorkTitle.ResponseValue>() {

    /**
     * Assigned once, in the init block, after a null check.
     */
    private val repository: TodoRepository

    /**
     * Both builders read titleItem when they are called, so changes to the form between the two
     * calls show up in the request.
     */
    class RequestValues(private val _workId: String?, private val titleItem: TodoFormState) : UseCase.RequestValues {
        internal class RequestParam : Serializable {
            @SerializedName("workId")
            @Expose
            @JvmField
            var workId: String? = null

            @SerializedName("categoryId")
            @Expose
            @JvmField
            var categoryId: String? = null

            @SerializedName("title")
            @Expose
            @JvmField
            var title: String? = null

            @SerializedName("contents")
            @Expose
            @JvmField
            var contents: String? = null

            @SerializedName("attachImgList")
            @Expose
            @JvmField
            var attachImgList: List<AttachImage>? = null

            @SerializedName("attachFileList")
            @Expose
            @JvmField
            var attachFileList: List<AttachFile>? = null
        }

        // Only images and files that exist locally are sent as upload parts
        fun buildAttachParts(): List<MultipartBody.Part>? {
            // Parts keep form order, with all images first and then all files.
            val map: MutableList<MultipartBody.Part> = mutableListOf()
            // Image parts go under the form field imgList and are named after the file on disk; a
            // path that is not an existing file is skipped here and described in the JSON instead.
            titleItem.images?.map { img ->
                val file = File(img.IMG_ORIGINAL)
                if (file.exists()) {
                    val fbody: RequestBody = file.asRequestBody(MultipartBody.FORM)
                    val part: MultipartBody.Part = MultipartBody.Part.createFormData("imgList", file.getName(), fbody)
                    map.add(part)
                }
            }

            titleItem.files?.map { attach ->
                // A file entry without a local path has nothing to upload.
                val path: String = attach.attachFile ?: return@map
                val file = File(path)
                if (file.exists()) {
                    val fbody: RequestBody = file.asRequestBody(MultipartBody.FORM)
                    val part: MultipartBody.Part = MultipartBody.Part.createFormData("fileList", file.getName(), fbody)
                    map.add(part)
                }
            }

            // Returns null rather than an empty list, so a form holding only already-uploaded
            // images yields null.
            return if (map.isEmpty()) {
                null
            } else map
        }

        fun buildRequestMap(): HashMap<String, Any> {
            // Stays null when the form has no image list, so attachImgList is then null; an empty
            // image list gives an empty list.
            var uploadImages: MutableList<AttachImage>? = null
            titleItem.images?.let { imgs ->
                uploadImages = mutableListOf()
                imgs.map { img ->
                    val item: AttachImage = AttachImage()
                    val file = File(img.IMG_ORIGINAL)
                    // A file on disk is treated as a new upload: only its file name and action are
                    // sent, and the name matches that of its imgList part.
                    if (file.exists()) {
                        item.attachImgName = file.getName()
                        // Maps between the two action enums by constant name; valueOf throws
                        // IllegalArgumentException if Attach.Action has no constant of that name.
                        item.action = Attach.Action.valueOf(img.action.name)
                    } else {
                        item.imgId = img.imageId
                        item.attachImgName = img.imageName
                        item.action = Attach.Action.valueOf(img.action.name)
                        item.attachImg = img.IMG_ORIGINAL
                    }

                    uploadImages?.add(item)
                }
            }

            val param: RequestParam = RequestParam()

            param.workId = _workId
            param.categoryId = titleItem.category?.categoryId
            param.title = titleItem.title.value
            // Empty contents are sent as null
            param.contents = if (titleItem.contents.value.isNullOrEmpty()) null else titleItem.contents.value
            param.attachImgList = uploadImages
            // File entries are sent as given, including those without a local path.
            param.attachFileList = titleItem.files

            val paramMap: HashMap<String, Any> = HashMap()
            // Serializes the param and wraps it as a JSON body under the single key requestDto.
            paramMap.put("requestDto", NET.createJsonBody(AppUtils.toJsonString(param)))

            return paramMap
        }
    }

    class ResponseValue : UseCase.ResponseValue

    public override fun executeUseCase(values: RequestValues?) {
        // A null request returns without calling the callback.
        if (values == null) return

        // Both builders run before the repository call.
        repository.submitTodoWorks(values.buildRequestMap(), values.buildAttachParts(), object : CommonDataSource.RequestDataCallback {
            override fun onError(status: String) {
                useCaseCallback.onError(status)
            }

            override fun onSuccess(responseId: Any?) {
                // The returned id is ignored, and success carries an empty ResponseValue.
                useCaseCallback.onSuccess(ResponseValue())
            }
        })
    }

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }
}
