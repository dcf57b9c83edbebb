/*
 * Document group read through Gson, where each annotated field accepts either its camelCase name
 * or an upper snake case alternate. isCurrentUserOperator uses the server-given isOperator flag
 * when it is present. Otherwise it matches UserConfig.userId against documentGroupOperators
 * through isOperator.
 */
package me.obteno.io.shared.document

import com.google.gson.annotations.SerializedName
import me.obteno.core.config.user.UserConfig
import java.io.Serializable

/* 문서그룹 */
data class DocumentGroup (
    // 필드 중 "isFavorites" 필드만 수정 가능
    @SerializedName(
        value = "documentGroupId",
        alternate = ["DOCUMENT_GROUP_ID"]
    )
    val documentGroupId: String,
    @SerializedName(
        value = "name",
        alternate = ["NAME"]
    )
    val name: String,
    @SerializedName(
        value = "order",
        alternate = ["ORDER"]
    )
    val order: Int,
    @SerializedName(
        value = "description",
        alternate = ["DESCRIPTION"]
    )
    val description: String? = null,
    @SerializedName(
        value = "isFavorites",
        alternate = ["IS_FAVORITES"]
    )
    var isFavorites: Boolean,
    @SerializedName(
        value = "favoritesIdx",
        alternate = ["FAVORITES_IDX"]
    )
    val favoritesIdx: Int,
    @SerializedName(
        value = "isOperator",
        alternate = ["IS_OPERATOR"]
    )
    val isOperator: Boolean?,
    val documentGroupOperators: List<DocumentGroupOperator>? = null
) : Serializable {

    /**
     * An explicit isOperator wins even when it is false. The operator list is checked only when
     * the flag is null and a user id exists; otherwise the result is false.
     */
    fun isCurrentUserOperator(): Boolean {
        isOperator?.run {
            return this
        }

        UserConfig.userId?.run {
            return isOperator(this)
        }

        return false
    }

    fun isOperator(userId: String): Boolean {
        // A null or empty operator list gives false. A match is on operatorUserInfo.userId.
        documentGroupOperators ?: return false

        if (documentGroupOperators.isEmpty()) return false
        for (item in documentGroupOperators) {
            if (userId == item.operatorUserInfo.userId) return true
        }

        return false
    }
}
