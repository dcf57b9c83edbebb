/*
 * Describes one dropbox as Gson reads it from JSON. Four constructor properties carry the JSON
 * keys, and body properties hold move details that are assigned after construction.
 */
package me.obteno.domain.ext.me.obteno.io.shared.todo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.io.shared.todo.Component

/**
 * The JSON key brandThumbnailUrl fills thumbnailUrl, which matches the field and key used in
 * DropboxFilterItem.
 */
data class DropboxItem(
    @Expose
    @SerializedName("dropboxId")
    var dropboxId: String? = null,

    @Expose
    @SerializedName("dropboxIdx")
    var dropboxIdx: Int? = null,

    @Expose
    @SerializedName("dropboxName")
    var dropboxName: String? = null,

    @Expose
    @SerializedName("brandThumbnailUrl")
    var thumbnailUrl: String? = null
) : Serializable {

    // Not serialized and not part of equals/hashCode/toString/copy
    var actionType: Component.RuleActionType? = null

    /**
     * moveComponentId, moveComponentIndex and moveComponentName stay null until they are assigned
     * directly.
     */
    var moveComponentId: String? = null

    var moveComponentIndex: Int? = null

    var moveComponentName: String? = null
}
