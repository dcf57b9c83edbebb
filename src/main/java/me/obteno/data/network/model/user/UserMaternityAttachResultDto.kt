/*
 * Holds one attachment result for a maternity record. Gson maps each JSON key to a private field
 * through @SerializedName, and any key missing from the input leaves its field at the null
 * default. No field carries @Expose.
 */
package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName

data class UserMaternityAttachResultDto(
    @SerializedName("maternityId")
    private var maternityId: String? = null,

    @SerializedName("attachIdx")
    private var attachIdx: Int? = null,

    @SerializedName("fileId")
    private var fileId: Int? = null,

    @SerializedName("attachFile")
    private var attachFile: String? = null,

    @SerializedName("attachFileName")
    private var attachFileName: String? = null,

    @SerializedName("attachFileSize")
    private var attachFileSize: Int? = null,

    @SerializedName("action")
    private var action: String? = null,
)
