/*
 * Updates the viewers of a document. invoke builds a JSON body from the request values, sends it
 * through the repository's updateDocumentViewer and returns the response's result flag. The body
 * carries the group and document ids, the viewer type as its enum name, and the ids of the given
 * users, groups and positions. A null input list stays null in RequestParam, while an empty list
 * becomes an empty id list, so the two cases are kept apart.
 */
package me.obteno.domain.usecase.document

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User
import okhttp3.RequestBody

class UpdateDocumentViewer @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<UpdateDocumentViewer.RequestValues, Boolean>() {

    override suspend fun invoke(values: RequestValues): Boolean {
        return repository.updateDocumentViewer(values.buildRequest()).result
    }

    data class RequestValues(
        val documentGroupId: String,
        val documentId: String,
        val viewerType: DocumentConst.DocumentViewerType,
        val users: List<User>?,
        val groups: List<Group>?,
        val positions: List<Position>?
    ) : UseCaseV2.RequestValues {

        /**
         * The SerializedName values set the JSON keys. The three id lists go out under the
         * viewUserIdList, viewGroupIdList and viewPositionIdList keys, not under the names of the
         * request-value properties.
         */
        class RequestParam : Serializable {

            @SerializedName("documentGroupId")
            @Expose
            @JvmField
            var documentGroupId: String? = null

            @SerializedName("documentId")
            @Expose
            @JvmField
            var documentId: String? = null

            @SerializedName("viewerType")
            @Expose
            @JvmField
            var viewerType: String? = null

            @SerializedName("viewUserIdList")
            @Expose
            @JvmField
            var viewUserIdList: List<String>? = null

            @SerializedName("viewGroupIdList")
            @Expose
            @JvmField
            var viewGroupIdList: List<String>? = null

            @SerializedName("viewPositionIdList")
            @Expose
            @JvmField
            var viewPositionIdList: List<String>? = null
        }

        fun buildRequest(): RequestBody {
            val param = RequestParam()
            param.documentGroupId = documentGroupId
            param.documentId = documentId
            // Sends the DocumentViewerType constant's name, so renaming a constant changes the
            // value sent.
            param.viewerType = viewerType.name
            // Each user, group and position must have a non-null id. A single null id makes the !!
            // throw a NullPointerException, and then no request body is built or sent.
            param.viewUserIdList = users?.map { it.userId!! }
            param.viewGroupIdList = groups?.map { it.groupId!! }
            param.viewPositionIdList = positions?.map { it.positionId!! }

            return CoreNet.createJsonBody(CoreNet.toJson2(param))
        }
    }
}
