/*
 * Submits a to-do task report together with optional photos and relays the repository's answer to
 * the use case callback. `executeUseCase` asks `RequestValues` for two things before calling the
 * repository: a map holding the JSON part, and the list of image parts. Success carries no data.
 * Errors pass the repository's status string through unchanged.
 */
package me.obteno.io.architecture.data.todo.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoTaskReport
import me.obteno.io.net.NET
import me.obteno.io.shared.todo.TodoComponent
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.Serializable
import java.net.URLEncoder
import javax.inject.Inject

class AddTodoReport @Inject
constructor(repository: TodoRepository) : UseCase<AddTodoReport.RequestValues?, AddTodoReport.ResponseValue>() {

    private val repository: TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    // When `values` is null the block is skipped entirely, so nothing is sent and neither
    // `onSuccess` nor `onError` is ever called.
    override fun executeUseCase(values: RequestValues?) {
        values?.run {
            repository.submitTodoTasks(this.buildRequestMap(), this.buildImageParts(), object : CommonDataSource.RequestCallback {
                override fun onSuccess() {
                    val responseValue = ResponseValue()
                    useCaseCallback.onSuccess(responseValue)
                }

                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }
            })
        }
    }

    class RequestValues(
            private val _taskReport: TodoTaskReport,
            private val _components: List<TodoComponent>?,
            private val _images: List<String>?) : UseCase.RequestValues {

        /**
         * The map has one entry, `"request"`, holding the Gson JSON of `RequestParam`. `workId` is
         * null whenever `tdWorkInfo` is null, and `reportCpntList` passes the component list
         * through as given, null included.
         */
        fun buildRequestMap(): HashMap<String, Any?> {

            val request = RequestParam().also {
                it.workId = _taskReport?.tdWorkInfo?.workId
                it.taskId = _taskReport?.taskId
                it.reportCpntList = _components
            }

            val map = hashMapOf<String, Any?>()
            map["request"] = NET.createJsonBody(AppUtils.toJsonString(request))

            return map
        }

        /**
         * Returns null when `_images` is null or empty. Paths whose file does not exist are
         * skipped silently, so `["missing.jpg"]` yields an empty list rather than null.
         */
        fun buildImageParts() = _images?.takeIf { it.isNotEmpty() }?.let { files ->
            mutableListOf<MultipartBody.Part>().also { parts ->

                files.forEach { filePath ->
                    File(filePath).takeIf { it.exists() }?.let { file ->
                        val body = file.asRequestBody(MultipartBody.FORM)
                        // Every photo goes under the same part name `"imgList"`. The file name is
                        // URL-encoded as UTF-8, so `"my photo.jpg"` is sent as `"my+photo.jpg"`.
                        parts.add(MultipartBody.Part.createFormData("imgList", URLEncoder.encode(file.name, "utf-8"), body))
                    }
                }
            }
        }

        class RequestParam : Serializable {
            @Expose
            @SerializedName("workId")
            @JvmField
            var workId: String? = null

            @Expose
            @SerializedName("taskId")
            @JvmField
            var taskId: String? = null

            @Expose
            @SerializedName("reportCpntList")
            @JvmField
            var reportCpntList: List<TodoComponent>? = null

        }
    }

    class ResponseValue : UseCase.ResponseValue {}
}
