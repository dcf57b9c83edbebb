/*
 * Serializable attachment record, filled by Gson from JSON or by the File constructor from a local
 * file, with an action marking it unchanged or newly added. Equality and hashing depend only on
 * fileId and the attachFile path.
 */
package me.obteno.io.shared.common.file

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable

import kotlin.jvm.JvmField

class AttachFile : Serializable {
    @Expose
    @SerializedName(value = "fileId")
    @JvmField
    var fileId: Int? = null
    @Expose
    @SerializedName(value = "action")
    @JvmField
    var action: Attach.Action? = Attach.Action.NONE
    @Expose
    @SerializedName(value = "attachFile")
    @JvmField
    var attachFile: String? = null
    @Expose
    @SerializedName(value = "attachFileName")
    @JvmField
    var attachFileName: String? = null
    @SerializedName(value = "attachFileSize")
    @JvmField
    var attachFileSize: Int? = null

    constructor() {}

    /**
     * A null or nonexistent file leaves every field at its default, action NONE; otherwise it
     * records the absolute path, name and length and marks ADD.
     */
    constructor(file: File?) {
        if (file != null && file.exists()) {
            this.attachFile = file.absolutePath
            this.attachFileName = file.name
            this.attachFileSize = file.length().toInt()
            this.action = Attach.Action.ADD
        }
    }

    override fun equals(o: Any?): Boolean {
        return if (o is AttachFile) {
            // Matching fileId and attachFile, both null included, means equal; otherwise falls
            // back to reference equality.
            if (fileId == o.fileId && attachFile == o.attachFile) {
                true
            } else {
                super.equals(o)
            }
        } else {
            super.equals(o)
        }
    }

    override fun hashCode(): Int {
        var result = fileId?.hashCode() ?: 0
        // Hashes the same two fields equals compares, nulls as 0, so equal objects hash alike.
        result = 31 * result + (attachFile?.hashCode() ?: 0)
        return result
    }

    companion object {

        private const val serialVersionUID = -71L
    }
}
