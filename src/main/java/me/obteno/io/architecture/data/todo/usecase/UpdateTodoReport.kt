/*
 * Uploads a to-do task report as a multipart request. RequestValues turns the report, its
 * component list and local image paths into a JSON "request" part plus optional image file parts,
 * and executeUseCase hands both to the repository's updateTodoTasks. A repository failure passes
 * its status string to the use case callback, and success sends an empty ResponseValue.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable
import java.net.URLEncoder

import javax.inject.Inject

import kotlin.jvm.JvmField

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoTaskReport
import me.obteno.io.net.NET
import me.obteno.io.shared.todo.TodoComponent

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import app.text.AppUtils

class UpdateTodoReport @Inject constructor(repository : TodoRepository) : UseCase<UpdateTodoReport.RequestValues, UpdateTodoReport.ResponseValue>() {

    private val repository: TodoRepository

    class RequestValues(private val _taskReport: TodoTaskReport, private val _components : List<TodoComponent>?, private val _images : List<String>?) : UseCase.RequestValues {

        /**
         * The work id is copied only when the report has work info; otherwise it stays null in the
         * JSON. The returned map holds a single entry keyed "request".
         */
        fun buildRequestMap(): HashMap<String, RequestBody> {
            val param = RequestParam()
            _taskReport.tdWorkInfo?.let {
                param.workId = it.workId
            }

            param.taskId = _taskReport.taskId
            param.reportId = _taskReport.reportId
            param.reportCpntList = _components

            val map = HashMap<String, RequestBody>()
            map["request"] = NET.createJsonBody(AppUtils.toJsonString(param))
            return map
        }

        /**
         * Returns null when the path list is null or empty, but returns an empty list when paths
         * exist and none points to an existing file, because missing files are skipped silently.
         * Each file becomes an "imgList" form part whose file name is URL-encoded as UTF-8, so "a
         * b.jpg" is sent as "a+b.jpg".
         */
        fun buildImageParts(): List<MultipartBody.Part>? {
            _images?.let {imageList ->
                if(imageList.isNotEmpty()){
                    val postJsonParams = ArrayList<MultipartBody.Part>()

                    imageList.forEach {
                        val file = File(it)
                        if (file.exists()) {
                            val imageBody = file.asRequestBody(MultipartBody.FORM)
                            val part = MultipartBody.Part.createFormData("imgList", URLEncoder.encode(file.name, "utf-8"), imageBody)
                            postJsonParams.add(part)
                        }
                    }
                    return postJsonParams
                }
            }
            return null
        }

        class RequestParam : Serializable {
            @SerializedName("workId")
            @Expose
            @JvmField
            var workId: String? = null

            @SerializedName("taskId")
            @Expose
            @JvmField
            var taskId: String? = null

            @SerializedName("reportId")
            @Expose
            @JvmField
            var reportId: String? = null

            @SerializedName("reportCpntList")
            @Expose
            @JvmField
            var reportCpntList: List<TodoComponent>? = null
        }
    }

    class ResponseValue : UseCase.ResponseValue

    init {

        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(values: RequestValues?) {

        // A null request makes no repository call, and neither callback is invoked. Both builders
        // run before the repository call, so the image files are checked at that moment.
        values?.let { requestValues ->

            repository.updateTodoTasks(requestValues.buildRequestMap(), requestValues.buildImageParts(), object : CommonDataSource.RequestCallback {
                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess() {
                    val responseValue = ResponseValue()
                    useCaseCallback.onSuccess(responseValue)
                }
            })
        }
    }
}
