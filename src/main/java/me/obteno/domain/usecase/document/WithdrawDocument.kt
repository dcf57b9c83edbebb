/*
 * Withdraws a document by wrapping its id in a one-field JSON body and passing it to the
 * repository's task-withdrawal call, then returns that response's result flag. RequestValues holds
 * the id and builds the body when asked, and invoke sends one request per call.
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
 * 문서 자체를 회수.
 */
@Suppress("unused")
class WithdrawDocument @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<WithdrawDocument.RequestValues, Boolean>() {

    data class RequestValues(
        val documentId: String
    ) : UseCaseV2.RequestValues {
        /**
         * Only documentId is set here, and no task list is sent, unlike the per-task variant.
         */
        fun buildRequest(): RequestBody {
            val param = RequestParam().also {
                it.documentId = documentId
            }
            return CoreNet.createJsonBody(CoreNet.toJson2(param))
        }

        class RequestParam(
            @Expose
            @SerializedName("documentId")
            @JvmField
            var documentId: String? = null
        ) : Serializable
    }

    override suspend fun invoke(values: RequestValues): Boolean {
        return repository.withdrawDocumentTask(values.buildRequest()).result
    }
}
