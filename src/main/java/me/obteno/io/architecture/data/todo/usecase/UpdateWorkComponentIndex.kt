package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import javax.inject.Inject

import kotlin.jvm.JvmField

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.work.Work
import me.obteno.io.architecture.work.WorkFunction
import me.obteno.io.net.NET

import okhttp3.RequestBody

import app.text.AppUtils

class UpdateWorkComponentIndex @Inject constructor(repository: TodoRepository) : UseCase<UpdateWorkComponentIndex.RequestValues, UpdateWorkComponentIndex.ResponseValue>() {

    private val repository: TodoRepository

    /**
     * works is read when the body is built, so its order at that moment decides cpntList.
     */
    class RequestValues(private val workFunction: WorkFunction, private val works: List<Work>) : UseCase.RequestValues {
        internal class RequestParam : Serializable {
            @SerializedName("cpntList")
            @Expose
            @JvmField
            var cpntList: List<String>? = null
        }

        fun getWorkFunction(): WorkFunction {
            return workFunction
        }

        // Body listing the work ids in their current order
        fun buildRequestBodys(): RequestBody {
            val param: RequestParam = RequestParam()

            // Keeps list order: works with ids a, b and c in that order give cpntList [a, b, c]; a
            // work with a null id adds a null entry.
            param.cpntList = works.map { item ->
                item.workId
            }

            val paramMap: RequestBody = NET.createJsonBody(AppUtils.toJsonString(param))

            return paramMap
        }

    }

    class ResponseValue : UseCase.ResponseValue

    public override fun executeUseCase(requestValues: RequestValues) {
        // For a WorkFunction other than these two, no repository call is made and the callback
        // never fires.
        when (requestValues.getWorkFunction()) {
            WorkFunction.TODO_WORK -> {
                // Success carries no data, so an empty ResponseValue is reported.
                repository.deleteTodoWorks(requestValues.buildRequestBodys(), object : CommonDataSource.RequestCallback {
                    override fun onError(status: String) {
                        useCaseCallback.onError(status)
                    }

                    override fun onSuccess() {
                        useCaseCallback.onSuccess(ResponseValue())
                    }
                })
            }

            WorkFunction.TODO_TEMPLATE -> {
                repository.deleteTodoAnswers(requestValues.buildRequestBodys(), object : CommonDataSource.RequestCallback {
                    override fun onError(status: String) {
                        useCaseCallback.onError(status)
                    }

                    override fun onSuccess() {
                        useCaseCallback.onSuccess(ResponseValue())
                    }
                })
            }
        }
    }

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

}
