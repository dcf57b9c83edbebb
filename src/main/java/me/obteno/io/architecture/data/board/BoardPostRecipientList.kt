/*
 * Wraps the Gson-read "content" array of BoardPostRecipient items; everything else about the page
 * comes from BasePageable.
 */
package me.obteno.io.architecture.data.board

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.io.architecture.data.common.BasePageable

data class BoardPostRecipientList(
    @SerializedName("content")
    var content: List<BoardPostRecipient>
) : BasePageable(), Serializable {
}
