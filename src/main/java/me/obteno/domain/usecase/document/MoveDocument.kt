/*
 * Moves a document by sending its id to the repository, along with a JSON body naming the target
 * group and client. It returns the boolean result from the response. RequestValues holds the three
 * ids and builds the body through the nested Gson-annotated RequestParam.
 */
package me.obteno.domain.usecase.document

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.model.ResultBodyBooleanDto
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody

class MoveDocument @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<MoveDocument.RequestValues, Boolean>() {

    override suspend fun invoke(params: RequestValues): Boolean {
        val response: ResultBodyBooleanDto = repository.moveDocument(
            params.currentDocumentId,
            params.buildRequestBody()
        )
        return response.result
    }

    data class RequestValues(
        val currentDocumentId: String,
        val afterDocumentGroupId: String,
        val clientId: String
    ) : UseCaseV2.RequestValues {
        class RequestParam : Serializable {
            @SerializedName("afterDocumentGroupId")
            @Expose
            @JvmField
            var afterDocumentGroupId: String? = null

            @SerializedName("clientId")
            @Expose
            @JvmField
            var clientId: String? = null
        }

        /**
         * currentDocumentId is left out of the body because it travels as the separate repository
         * argument.
         */
        fun buildRequestBody(): RequestBody {
            val requestParam = RequestParam().apply {
                // this@RequestValues is needed because inside apply the bare names resolve to
                // RequestParam's own properties.
                this.clientId = this@RequestValues.clientId
                this.afterDocumentGroupId = this@RequestValues.afterDocumentGroupId
            }

            return CoreNet.createJsonBody(CoreNet.toJson2(requestParam))
        }
    }
}
