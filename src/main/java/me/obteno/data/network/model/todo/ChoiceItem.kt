/*
 * Serializable choice option for Gson. With excludeFieldsWithoutExposeAnnotation, only choiceId,
 * isEtc and etcMemo are read and written, while choiceIdx and choiceName are skipped.
 */
package me.obteno.data.network.model.todo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChoiceItem(
    @SerializedName("choiceIdx")
    var choiceIdx: Int? = null,

    @Expose
    @SerializedName("choiceId")
    var choiceId: String? = null,

    @SerializedName("choiceName")
    var choiceName: String? = null,

    @Expose
    @SerializedName("isEtc")
    var isEtc: String? = null,

    @Expose
    @SerializedName("etcMemo")
    var etcMemo: String? = null
) : Serializable {
    companion object {
        /**
         * Changing this value breaks reading previously serialized instances.
         */
        private const val serialVersionUID: Long = -91
    }
}
