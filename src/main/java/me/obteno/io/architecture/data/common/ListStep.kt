/*
 * Gson-mapped wrapper whose content receives the JSON "content" array of Step objects, staying
 * null when absent.
 */
package me.obteno.io.architecture.data.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ListStep(

    @SerializedName("content")
    var content: List<Step>? = null

) : Serializable
