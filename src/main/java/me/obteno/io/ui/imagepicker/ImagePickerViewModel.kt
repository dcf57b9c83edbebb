/*
 * Loads the device's gallery images or videos, groups them into albums and tracks which items the
 * user has picked, in what order. Construction calls loadMedia, which runs on the Default
 * dispatcher, fills originalImages and publishes the first state. selectAlbum filters
 * originalImages by album, so it relies on loading having finished. toggleSelection keeps
 * selectedUris in pick order and renumbers the shown items from it. getSelectedImage and
 * getSelectedImages resolve items to file paths and move any thumbnail next to the resolved file.
 */
package me.obteno.io.ui.imagepicker

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.cache.GetFileFromUri
import me.obteno.domain.usecase.imagepicker.GetGalleryImages
import me.obteno.domain.usecase.imagepicker.GetGalleryVideos
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.imagepicker.model.AlbumUiState
import me.obteno.io.ui.imagepicker.model.ImagePickerUiState
import media.ImageItem
import media.ImageMapper

@HiltViewModel
class ImagePickerViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val galleryImages: GetGalleryImages,
    private val galleryVideos: GetGalleryVideos,
    private val fileFromUri : GetFileFromUri

) : BaseViewModel() {

    /**
     * The when matches only two types and does nothing for either, and any other exception also
     * returns without being rethrown.
     */
    class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            // Known failures are swallowed without further handling
            when(exception){
                is IllegalArgumentException -> {

                }
                is IOCommonException -> {

                }
            }
        }
    }
    override val exceptionHandler: CoroutineExceptionHandler
        get() {
            // A new handler is built on each read, registered under the standard
            // CoroutineExceptionHandler key so it fills the usual handler slot of a context.
            return  CoroutineErrorHandler(CoroutineExceptionHandler)
        }

    private val mutableUiState: MutableStateFlow<ImagePickerUiState> =
        MutableStateFlow(ImagePickerUiState.initial())

    val uiState: StateFlow<ImagePickerUiState> = mutableUiState.asStateFlow()

    /**
     * Pick order lives here: an item's position plus one is the number shown on it, and the list
     * size is the selected count.
     */
    private val selectedUris = mutableListOf<Uri>()

    private lateinit var originalImages: MutableList<ImageItem>

    init {
        loadMedia()
    }


    fun selectAlbum(albumName : String) {
        // Choosing the current album again keeps the selection; any other choice clears it, and
        // the filtered items come from originalImages, which toggleSelection never alters, so
        // every item shows unselected.
        if (albumName == uiState.value.currentAlbumName) return
        selectedUris.clear()
        mutableUiState.value = uiState.value.copy(
            images = if (albumName.isEmpty()) originalImages else originalImages.filter { it.albumName == albumName },
            currentAlbumName =  albumName,
            selectedCount = 0
        )
    }

    /**
     * For "/cache/a.b.jpg" this gives "/cache/a.b"; with no dot, lastIndexOf returns -1 and
     * substring throws.
     */
    private fun String.stripExtension() = substring(0, lastIndexOf('.'))

    suspend fun getSelectedImage(image: ImageItem): String {
        val path = fileFromUri(GetFileFromUri.RequestValues(image.contentUri)).absolutePath

        if (image.thumbnail != null) {
            // For a resolved path "/cache/x.mp4" the thumbnail becomes "/cache/x_thumbnail.jpeg";
            // copyTo without overwrite throws if that file already exists.
            val thumbnailFile = File(path.stripExtension() + "_thumbnail.jpeg")
            val originalThumbnailFile = File(image.thumbnail)
            originalThumbnailFile.copyTo(thumbnailFile)
            originalThumbnailFile.delete()
        }
        return path
    }

    suspend fun getSelectedImages(): List<String> {

        // Items are resolved one after another in list order, not in pick order.
        return uiState.value.images.filter { it.isSelected }
            .map { image ->
            withContext(Dispatchers.Default) {
                val path = fileFromUri(GetFileFromUri.RequestValues(image.contentUri)).absolutePath

                if (image.thumbnail != null) {
                    val thumbnailFile = File(path.stripExtension() + "_thumbnail.jpeg")
                    val originalThumbnailFile = File(image.thumbnail)
                    originalThumbnailFile.copyTo(thumbnailFile)
                    originalThumbnailFile.delete()
                }
                path
            }
        }
    }

    private fun loadMedia() {
        launchSafety(Dispatchers.Default) {
            uiEventFlow.emit(UiEvent.ShowProgress)
            val loadedImages = mutableListOf<ImageItem>()

            // A missing type, or any value other than VIDEO, loads images.
            when (savedStateHandle.get<ImagePickerType>("EXTRA_KEY_TYPE")) {
                ImagePickerType.VIDEO -> {
                    galleryVideos(GetGalleryVideos.RequestValues)
                        .forEach { video ->
                            loadedImages.add(ImageMapper.videoToImageItem(video))
                        }
                }
                else -> {
                    galleryImages(GetGalleryImages.RequestValues)
                        .forEach { image ->
                            loadedImages.add(ImageMapper.toImageItem(image))
                        }
                }
            }

            originalImages = loadedImages
            // For items in albums A, A, B this gives A with count 2 and B with count 1; each cover
            // is the first item of its album, and since every key comes from an item, find always
            // succeeds.
            val albums = loadedImages.groupingBy { it.albumName }.eachCount()
                .map { AlbumUiState(it.key, it.value, originalImages.find { imageItem -> imageItem.albumName == it.key }?.contentUri ?: throw IllegalArgumentException()) }
                .toMutableList()
            // The album with the empty name goes first and covers every item; selectAlbum treats
            // an empty name as "no filter". If nothing was loaded, firstOrNull gives null and the
            // cover is Uri.EMPTY.
            albums.add(
                0,
                AlbumUiState(
                    "",
                    originalImages.size,
                    originalImages.firstOrNull()?.contentUri ?: Uri.EMPTY
                )
            )

            mutableUiState.value = uiState.value.copy(
                totalCount = (savedStateHandle.get<Int>("EXTRA_KEY_TOTAL_COUNT") ?: throw IllegalArgumentException()),
                images = loadedImages,
                albums = albums,
                selectedCount = 0,
                currentAlbumName = albums[0].albumName
            )

            uiEventFlow.emit(UiEvent.DismissProgress)
        }
    }

    fun toggleSelection(image: ImageItem) {
        if (selectedUris.contains(image.contentUri)) selectedUris.removeAll { it == image.contentUri }
        else {
            // At the limit, a new pick is ignored and no state changes; removing a pick is always
            // allowed.
            if (selectedUris.size >= uiState.value.maxCount) return
            selectedUris.add(image.contentUri)
        }

        val alteredImage = image.copy(
            isSelected = !image.isSelected,
            selectedIndex = if (image.isSelected) 0 else selectedUris.lastIndex
        )

        // The image must be in the current list; indexOfFirst returns -1 otherwise and
        // removeAt(-1) throws.
        val indexOfImageToAlter = uiState.value.images.indexOfFirst { it.contentUri == image.contentUri }
        val mutableListOfImages = uiState.value.images.toMutableList().apply {
            removeAt(indexOfImageToAlter)
            add(indexOfImageToAlter, alteredImage)
        }.map { imageItem ->
            if (imageItem.isSelected) {
                // Every selected item is renumbered from pick order, overriding the index set
                // above: after picking A, B, C and then dropping B, A shows 1 and C shows 2.
                imageItem.copy(
                    selectedIndex = selectedUris.indexOf(imageItem.contentUri) + 1
                )
            } else imageItem
        }

        mutableUiState.value = uiState.value.copy(
            selectedCount = selectedUris.size,
            images = mutableListOfImages
        )
    }
}
