/*
 * Composes the top of the workplace detail screen inside a lazy list item: a photo banner or a
 * spacer, then the profile header. The attachment state decides between banner and spacer. The
 * workplace state decides whether the header appears at all. Tapping the banner goes through
 * openPhotoPage, which opens the photo page dialog through the legacy navigation. When that dialog
 * closes and asks for a refresh, it calls back onPhotoChanged.
 */
package me.obteno.io.feature.workplace.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import kotlinx.collections.immutable.ImmutableList
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.shared.workplace.AttachImageData
import app.graphics.palette.ColorPalette
import app.workplace.state.AttachState
import app.workplace.state.WorkplaceState

class LazyItemContent(
    private val attachState: AttachState,
    private val navigation: LegacyFeatureNavigation,
    private val manager: FragmentManager,
    private val onPhotoChanged: () -> Unit,
    private val workplaceState: WorkplaceState,
    private val title: String,
    private val onBookmarkClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {

    /**
     * The scope parameter is not used; the class just satisfies the LazyItemScope lambda type so
     * it can be passed as item content.
     */
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        Column(modifier = Modifier.background(ColorPalette.background())) {
            // The banner depends only on the first image's URL; the full image list from the same
            // state is what the banner hands back on click.
            val imageUrl = AttachState.AttachEmpty.firstImage(attachState)?.ATTACH_IMG
            if (!imageUrl.isNullOrBlank()) {
                showImageBanner(
                    imageUrl = imageUrl,
                    images = AttachState.AttachEmpty.getData(attachState),
                    onClick = { images: ImmutableList<AttachImageData> ->
                        openPhotoPage(
                            navigation,
                            manager,
                            onPhotoChanged,
                            images
                        )
                    }
                )
            } else {
                // With no usable first image URL (null, empty or blank), a 48dp spacer takes the
                // banner's place.
                Spacer(
                    modifier = Modifier.height(48.dp),
                )
            }
            // The header is drawn only for WorkplaceSuccess. For any other state the column holds
            // just the banner or spacer. The smart cast lets apply read workplaceCode, isBookmark
            // and isDefaultWorkplace directly.
            if (workplaceState is WorkplaceState.WorkplaceSuccess) {
                workplaceState.apply {
                    // The displayed name comes from the constructor's title, not from the
                    // workplace state.
                    WorkplaceProfileHeader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ColorPalette.background())
                            .padding(16.dp),
                        name = title,
                        code = workplaceCode,
                        bookmark = isBookmark,
                        defaultWorkplace = isDefaultWorkplace,
                        onBookmarkClick = onBookmarkClick,
                    )
                }
            }
        }
    }

    companion object {
        // Passes the images only when every entry is an AttachImageData, otherwise an empty list.
        fun openPhotoPage(
            navigation: LegacyFeatureNavigation,
            manager: FragmentManager,
            onPhotoChanged: () -> Unit,
            images: ImmutableList<AttachImageData>
        ) {
            // The dialog always opens at the first image. imageCount is the original list size
            // even when the image list passed falls back to empty. onPhotoChanged runs only when
            // the dialog closes with shouldRefresh true.
            navigation.navigatePlacePhotoPageDialogFragment(
                manager = manager,
                images = images.filterIsInstance<AttachImageData>()
                    .takeIf { it.size == images.size } as? ArrayList<AttachImageData> ?: ArrayList(),
                startIndex = 0,
                imageCount = images.size,
                shouldUpdatePhoto = true,
                onClose = { shouldRefresh ->
                    if (shouldRefresh) onPhotoChanged() },
            )

        }
    }
}
