package me.obteno.io.architecture.data.todo.usecase

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable
import java.net.URLEncoder

import kotlin.jvm.JvmField

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.net.NET

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import unnamed.ShopLogger
import app.text.AppUtils

class ReWorkTodoTask(private val repository: TodoRepository)
    : UseCase<ReWorkTodoTask.RequestValues, ReWorkTodoTask.ResponseValue>() {

    override fun executeUseCase(values: RequestValues?) {
    	if(values != null) repository.submitTodoAnswerList(values.toRequestMap(), values.getImageParts(), object:CommonDataSource.RequestCallback {
    	    override fun onSuccess() = ResponseValue().run { useCaseCallback.onSuccess(this) }
    	    override fun onError(status: String) = useCaseCallback.onError(status)
    	})
    }

	class RequestValues(private val _taskId: String, private val _message: String, private val _images: List<String>?) : UseCase.RequestValues {

		/**
		 * Returns null when no image list was given, and otherwise a possibly empty list. A file
		 * whose body cannot be built is logged and skipped. Each part is named imgList and carries
		 * its file name URL-encoded as UTF-8.
		 */
		fun getImageParts() : List<MultipartBody.Part>? = _images?.let {
			val result = ArrayList<MultipartBody.Part>()
			for(path in it) File(path).apply { if(exists()) try {
				asRequestBody(MultipartBody.FORM).let { body ->
					result.add(MultipartBody.Part.createFormData("imgList", URLEncoder.encode(name, "utf-8"), body))
				}
			} catch(e: Exception) { ShopLogger.instance.logDebugMessage(e.toString()) } }

			return result
		}

		fun toRequestMap() : HashMap<String, RequestBody> {
			val param = RequestParam().also {
				it.taskId = _taskId
				it.message = _message
				_images?.also { paths -> it.attachImgList = paths.mapNotNull { path -> File(path).let { src ->
					if(src.exists()) RequestParam.ImageParam().also {
						p -> p.attachImgName = URLEncoder.encode(src.name, "utf-8")
					} else null
				}}}
			}

			// The JSON body is the only entry in the map, under the key "request".
			return HashMap<String, RequestBody>().also { it["request"] = NET.createJsonBody(AppUtils.toJsonString(param)) }
		}

		class RequestParam : Serializable {
			@Expose @SerializedName("taskId") @JvmField var taskId: String? = null
			@Expose @SerializedName("message") @JvmField var message: String? = null
			@Expose @SerializedName("attachImgList") @JvmField var attachImgList: List<ImageParam>? = null

			class ImageParam : Serializable {
				@Expose @SerializedName("attachImgName") @JvmField var attachImgName: String? = null
			}
		}
	}

    class ResponseValue : UseCase.ResponseValue
}
