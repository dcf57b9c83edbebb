/*
 * Describes a task tied to a document and its document group, with each value an optional string
 * read from the matching JSON key.
 */
package me.obteno.data.network.model.task

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Lacks a serialVersionUID, so the JVM derives one from the class shape, and changing fields
 * breaks stored instances.
 */
data class RestDocumentTaskInfo(
        @SerializedName("DOCUMENT_GROUP_ID")
        val DOCUMENT_GROUP_ID: String? = null,
        @SerializedName("DOCUMENT_GROUP_NAME")
        val DOCUMENT_GROUP_NAME: String? = null,
        @SerializedName("DOCUMENT_ID")
        val DOCUMENT_ID: String? = null,
        @SerializedName("DOCUMENT_TITLE")
        val DOCUMENT_TITLE: String? = null,
        @SerializedName("DOCUMENT_TYPE")
        val DOCUMENT_TYPE: String? = null,
        @SerializedName("TASK_ID")
        val TASK_ID: String? = null,
        @SerializedName("TASK_STATUS")
        val TASK_STATUS: String? = null

) : Serializable
