/*
 * Body for completing a document task: a list of per-component results, each naming its component
 * and carrying a text, checkbox or signature value.
 */
package me.obteno.data.network.model.document

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class DocumentInfoRequest {
    data class CompletionDocumentTask(
        @Expose
        @SerializedName("completionTaskResult")
        @JvmField
        val completionTaskResult: List<CompletionDocumentTaskInfo>
    )

    /**
     * The three value fields are nullable, so each entry may fill only the kind its component
     * needs.
     */
    data class CompletionDocumentTaskInfo(
        @Expose
        @SerializedName("documentCpntId")
        @JvmField
        val documentCpntId: String,
        @Expose
        @SerializedName("textValue")
        @JvmField
        val textValue: String?,
        @Expose
        @SerializedName("checkboxValue")
        @JvmField
        val checkboxValue: Boolean?,
        @Expose
        @SerializedName("signatureValue")
        @JvmField
        val signatureValue: String?
    )
}
