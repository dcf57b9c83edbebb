/*
 * Sets or clears the bookmark on a document group. The favorite flag is copied into a small
 * Gson-annotated parameter object and serialized to a JSON body. That body is sent with the group
 * id through the repository's updateDocumentTask call, and the reply's boolean result is returned.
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
 * フォルダーブックマークの登録解除更新ユースケース
 */
class EditDocumentGroupBookmark @Inject constructor(
        private val repository: DocumentRepository
) : UseCaseV2<EditDocumentGroupBookmark.RequestValues, Boolean>() {

    override suspend fun invoke(requestValues: EditDocumentGroupBookmark.RequestValues): Boolean {
        return repository.updateDocumentTask(requestValues.documentGroupId, requestValues.buildRequest()).result
    }

    data class RequestValues(
            val documentGroupId: String,
            val isFavorites: Boolean
    ) : UseCaseV2.RequestValues {

        /**
         * Marked internal, so only code in the same module can build this body.
         */
        internal fun buildRequest(): RequestBody {
            val param = RequestParam()
            param.isFavorites = isFavorites
            return CoreNet.createJsonBody(CoreNet.toJson2(param))
        }

        class RequestParam() : Serializable {
            /**
             * The JSON key is fixed as isFavorites. Its false default is always overwritten by
             * buildRequest before serialization.
             */
            @Expose
            @SerializedName("isFavorites")
            @JvmField
            var isFavorites: Boolean = false
        }
    }
}
