package me.obteno.io.ui.imagepicker.model

import android.net.Uri

/**
 * One album in the picker's album list: its name ("" for all items), how many items it holds and
 * the uri of its first item, shown as its cover.
 */
data class AlbumUiState(
    val albumName: String,
    val count: Int,
    val coverUri: Uri,
)
