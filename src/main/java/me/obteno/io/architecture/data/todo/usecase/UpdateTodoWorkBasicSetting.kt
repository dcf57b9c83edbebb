package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.text.AppUtils
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.todo.leader.util.TodoForm
import me.obteno.io.net.NET
import okhttp3.RequestBody

class UpdateTodoWorkBasicSetting @Inject constructor(repository: TodoRepository) : UseCase<UpdateTodoWorkBasicSetting.RequestValues, UpdateTodoWorkBasicSetting.ResponseValue>() {

    private val repository: TodoRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(requestValues: RequestValues?) {
        // A null RequestValues skips the request, so useCaseCallback is never called.
        requestValues?.run {
            repository.submitTodoAnswers(buildRequestBody(), object : CommonDataSource.RequestDataCallback {

                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess(data: Any?) {
                    useCaseCallback.onSuccess(ResponseValue())
                }
            })
        }
    }


    class RequestValues(private val _workId: String?, private val basicSettingItem: TodoForm) : UseCase.RequestValues {

        fun buildRequestBody(): RequestBody {

            // Confirmer user ids are collected only when confirm is "1"; otherwise the list is
            // null even if confirmers still holds users.
            val confirmerList = if (basicSettingItem.confirm.value == "1") {
                basicSettingItem.confirmers.map { userLegacy -> userLegacy.UserId }
            } else null

            val param = RequestParam().also { param ->
                param.workId = _workId
                // The form's "1" flag maps to the string "TRUE", and any other value, null
                // included, maps to "FALSE".
                param.isConfirm = if (basicSettingItem.confirm.value == "1") "TRUE" else "FALSE"
                param.confirmerList = confirmerList
                param.isMultiWrite = if (basicSettingItem.multiWrite.value == "1") "TRUE" else "FALSE"
                // workEndPush is sent as it stands, without the TRUE/FALSE mapping, and may be
                // null.
                param.isWorkEndPushUse = basicSettingItem.workEndPush.value
            }

            val requestBody = NET.createJsonBody(AppUtils.toJsonString(param))


            return requestBody
        }

        class RequestParam : Serializable {
            @Expose
            @SerializedName("workId")
            @JvmField
            var workId: String? = null

            @Expose
            @SerializedName("isConfirm")
            @JvmField
            var isConfirm: String? = null

            @Expose
            @SerializedName("confirmerList")
            @JvmField
            var confirmerList: List<String>? = null

            @Expose
            @SerializedName("isMultiWrite")
            @JvmField
            var isMultiWrite: String? = null

            @Expose
            @SerializedName("isWorkEndPushUse")
            @JvmField
            var isWorkEndPushUse: String? = null

        }
    }

    /**
     * Carries no data and only signals success.
     */
    class ResponseValue : UseCase.ResponseValue {

    }


}
