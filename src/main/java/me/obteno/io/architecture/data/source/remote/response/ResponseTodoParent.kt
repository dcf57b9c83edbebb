/*
 * Gson fills this reply from JSON: the "body" object is parsed into the nested BODY class, whose
 * three string identifiers each stay null when their key is missing from the payload.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.net.data.baseHead

class ResponseTodoParent : baseHead(), Serializable {
    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "ResponseTodoParent(body=$body)"
    }

    class BODY {
        @SerializedName("tmplId")
        @JvmField
        var tmplId: String? = null

        @SerializedName("workId")
        @JvmField
        var workId: String? = null

        @SerializedName("taskId")
        @JvmField
        var taskId: String? = null
    }

    companion object {
        /**
         * Pinned so that Java serialization of a stored instance still matches this class after
         * its fields change.
         */
        private const val serialVersionUID = -103L
    }
}
