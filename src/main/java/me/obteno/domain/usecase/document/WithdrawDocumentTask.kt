/*
 * Withdraws one task of a document. RequestValues pairs a document id with a task id, buildRequest
 * turns them into a JSON body, and invoke posts that body through the repository and returns the
 * response's result flag. Whole-document withdrawal uses the same repository call and differs only
 * in the body fields.
 */
package me.obteno.domain.usecase.document

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody

/**
 * 문서의 지정한 태스크를 회수
 */
@Suppress("unused")
class WithdrawDocumentTask @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<WithdrawDocumentTask.RequestValues, Boolean>() {

    data class RequestValues(
        val documentId: String,
        val taskId: String
    ) : UseCaseV2.RequestValues {
        fun buildRequest(): RequestBody {
            val param = RequestParam().also {
                it.documentId = documentId
                // The single id is wrapped in a one-element list because the body's taskIdList
                // field is a list, so a taskId of "t1" is sent as ["t1"].
                it.taskIdList = listOf(taskId)
            }
            return CoreNet.createJsonBody(CoreNet.toJson2(param))
        }

        class RequestParam(
            @Expose
            @SerializedName("documentId")
            @JvmField
            var documentId: String? = null,
            @Expose
            @SerializedName("taskIdList")
            @JvmField
            var taskIdList: List<String>? = null
        ) : Serializable
    }

    override suspend fun invoke(values: RequestValues): Boolean {
        return repository.withdrawDocumentTask(values.buildRequest()).result
    }
}
