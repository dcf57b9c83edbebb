package media

import android.net.Uri

/**
 * One photo or video in the image picker grid. thumbnail is the path of a video's saved thumbnail
 * (null for photos); selectedIndex is the 1-based order in which the item was picked, 0 when not
 * selected.
 */
data class ImageItem(
    val contentUri: Uri,
    val albumName: String,
    val thumbnail: String? = null,
    val isSelected: Boolean = false,
    val selectedIndex: Int = 0,
)
