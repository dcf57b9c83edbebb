package me.obteno.io.ui.imagepicker.model

import media.ImageItem

/**
 * State of the image picker screen. totalCount is the number of items the caller still takes, so
 * it is also the most that can be selected.
 */
data class ImagePickerUiState(
    val images: List<ImageItem>,
    val albums: List<AlbumUiState>,
    val currentAlbumName: String,
    val selectedCount: Int,
    val totalCount: Int,
) {
    val maxCount: Int get() = totalCount

    companion object {
        fun initial(): ImagePickerUiState = ImagePickerUiState(
            images = emptyList(),
            albums = emptyList(),
            currentAlbumName = "",
            selectedCount = 0,
            totalCount = 0,
        )
    }
}
