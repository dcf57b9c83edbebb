/*
 * Sends a new bookmark order for document groups and returns the boolean result field of the
 * repository's reserveDocument response. RequestValues turns the ordered id list into a
 * RequestParam, and Gson-annotated nested classes define the JSON shape with one
 * NewFavoritesIdxInfo entry per id.
 */
package me.obteno.domain.usecase.document

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField

class EditDocumentGroupBookmarkOrder @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<EditDocumentGroupBookmarkOrder.RequestValues, Boolean>() {

    override suspend fun invoke(values: RequestValues): Boolean {
        val body = values.buildRequestBody()

        // The id list is not checked here, so an empty list sends an empty newIdxList.
        return repository.reserveDocument(body)
            .result
    }

    data class RequestValues(
        val documentGroupIdxList: List<String>
    ) : UseCaseV2.RequestValues {

        // Each group's position in the list becomes its new favorites index.
        fun buildRequestBody(): RequestBody {
            val params =
                RequestParam().apply {
                    newIdxList =
                        documentGroupIdxList.mapIndexed { index, documentGroupIdx ->
                            RequestParam.NewFavoritesIdxInfo().apply {
                                documentGroupId = documentGroupIdx
                                // Indexes start at zero: ["a", "b", "c"] gives a→0, b→1, c→2, and
                                // a repeated id gets one entry for each position it holds.
                                favoritesIdx = index
                            }
                        }
                }
            // CoreNet.toJson2 turns the params into a JSON string, and createJsonBody wraps that
            // string as the body that invoke passes on.
            return CoreNet.createJsonBody(CoreNet.toJson2(params))
        }

        class RequestParam: Serializable {
            @SerializedName("newIdxList")
            @Expose
            @JvmField
            var newIdxList: List<NewFavoritesIdxInfo>? = null

            class NewFavoritesIdxInfo: Serializable {
                @SerializedName("documentGroupId")
                @Expose
                @JvmField
                var documentGroupId: String? = null

                @SerializedName("favoritesIdx")
                @Expose
                @JvmField
                var favoritesIdx: Int? = null
            }
        }
    }
}
