/*
 * Renders one images attribute as a title row, a divider and a strip of up to four thumbnails,
 * with an add-image button for admins or users allowed to edit the attribute. The add button opens
 * a photo popup that leads to one of two paths. One path is a gallery picker limited to four
 * photos. The other asks for camera permission, makes a temp file behind a FileProvider URI and
 * hands that URI to the camera. Both paths end in uploadAttributeImage with the attribute id and
 * local file paths. For the camera, the capture path sits in remembered state from the permission
 * result until the camera result arrives.
 */
package me.obteno.io.feature.workplace.detail.card

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import app.imagepicker.ImagePickerContract
import app.imagepicker.ImagePickerRequest
import jalderia.IOAsyncImage
import jalderia.IOText
import jalderia.drawJaldeRia
import java.io.File
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapper.toAttachImageData
import me.obteno.core.config.app.AppConfig
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.ext.singleClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.workplace.AttachImageData
import me.obteno.io.ui.imagepicker.ImagePickerType
import app.attendance2.WorkplaceAttributes
import network.ImageHost
import app.graphics.palette.ColorPalette
import popup.PhotoPopupContent
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.attendance4.AttributeUiState
import me.obteno.io.cps.R

@Composable
fun ImagesAttributeCard(
    attribute: AttributeUiState.SuccessState.AttributeItem.ImagesAttribute,
    failureBackgroundColor: Color,
    showAllImages: (AttributeUiState.SuccessState.AttributeItem.ImagesAttribute) -> Unit,
    uploadAttributeImage: (String, ImmutableList<String>) -> Unit,
    onClickImageAttributeCard: (ImmutableList<AttachImageData>) -> Unit
) {
    // Needed outside composition to create the capture file and resolve its FileProvider URI.
    val context = LocalContext.current

    val scope = rememberCoroutineScope()

    // Set true by the add button and back to false only by the popup's dismiss callback, so the
    // popup stays composed until it is dismissed.
    var showPicker by remember { mutableStateOf(false) }

    // Absolute path of the file the camera writes into. It is written in the permission callback
    // just before the camera launches and read when the camera result arrives; null there means
    // nothing gets uploaded.
    var imagePath by remember { mutableStateOf<String?>(null) }

    // A null result means the picker was cancelled. Otherwise all chosen paths are uploaded
    // together in one call for this attribute.
    val pickImage = rememberLauncherForActivityResult(ImagePickerContract()) { paths ->
        if (paths == null) return@rememberLauncherForActivityResult
        uploadAttributeImage(attribute.attributeId, paths.toImmutableList())
    }

    // TakePicture reports true only when the camera saved into the supplied URI, so a cancelled
    // capture uploads nothing and leaves the temp file unused.
    val takeImage = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
        if (it) {
            // The upload callback is invoked on the IO dispatcher, not the main thread.
            scope.launch(Dispatchers.IO) {
                // The path is read when the coroutine runs, which is after the permission callback
                // stored it.
                val capturedPath = imagePath ?: return@launch
                uploadAttributeImage(attribute.attributeId, persistentListOf(capturedPath))
            }
        }
    }

    var isCameraPermissionDenied by remember { mutableStateOf(false) }

    // Only CAMERA is requested. Because getOrDefault is used, a result map without that key is
    // treated the same as a denial.
    val requestCameraPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { result ->
            if (result.getOrDefault(Manifest.permission.CAMERA, false)) {
                // first is the content URI given to the camera; second is the backing File whose
                // absolute path is uploaded later.
                val captureTarget = createImageFileUri(context)
                imagePath = captureTarget.second.absolutePath
                // imagePath must be assigned before this launch, or the camera result would find
                // null and skip the upload.
                takeImage.launch(captureTarget.first)
            } else {
                isCameraPermissionDenied = true
            }
        }
    )

    Row {
        IOText(
            attribute.attributeName,
            Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 14.dp)
                .padding(vertical = 16.dp)
                .align(Alignment.CenterVertically),
            ColorPalette.title,
            16.sp,
            IOTypeface.SEMI_BOLD
        )
        // The add button appears only for this check; for anyone else the card is read-only.
        if (UserConfig.isAdminRole() || attribute.isEditPermit) {
            Box(
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .align(Alignment.Top)
                    .singleClickable(false) { showPicker = true },
                contentAlignment = Alignment.Center
            ) {
                drawJaldeRia(
                    R.drawable.ic_add_image,
                    ColorPalette.icon,
                    Modifier.size(18.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 1.dp,
        color = ColorPalette.divider
    )
    // This checks only the loaded images list, so an empty list shows the placeholder text
    // whatever totalCount says.
    if (attribute.images.isEmpty()) {
        IOText(
            stringResource(R.string.no_images),
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 40.dp)
                .padding(vertical = 16.dp),
            ColorPalette.hint,
            16.sp
        )
    } else {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 16.dp),
        ) {
            // showAllImages is wrapped so the row triggers it without knowing the attribute.
            ImageRow(
                attribute.totalCount,
                attribute.images,
                { showAllImages(attribute) },
                onClickImageAttributeCard,
                failureBackgroundColor
            )
        }
    }
    if (showPicker) {
        // The first action goes through the permission request, so the camera opens only from its
        // callback. The second opens the picker for photos with a limit of 4. The third closes the
        // popup.
        PhotoPopupContent(
            { requestCameraPermission.launch(arrayOf(Manifest.permission.CAMERA)) },
            { pickImage.launch(ImagePickerRequest(ImagePickerType.PHOTO, 4)) },
            { showPicker = false }
        )
    }
}

/**
 * Lays out exactly four equal-weight square slots in a row spaced 8dp apart, filling them with
 * thumbnails, an overflow tile or spacers.
 */
@Composable
fun ImageRow(
    totalCount: Int,
    images: ImmutableList<WorkplaceAttributes.ImageAttribute.Image>,
    showAllImages: () -> Unit,
    onClickImageAttributeCard: (ImmutableList<AttachImageData>) -> Unit,
    failureBackgroundColor: Color
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        // With totalCount 7 and four images, slots 0–2 are thumbnails and slot 3 becomes an
        // overflow tile reading "+3". With totalCount 4, all four are plain thumbnails.
        images.take(4).forEachIndexed { index, img ->
            val imgUri = ImageHost.baseUrl + img.imgPath
            // The last slot shows how many more images exist beyond the first four
            if (totalCount > 4 && index == 3) {
                OverflowImage(
                    imagePath = img.imgPath,
                    count = totalCount - 4,
                    onClick = showAllImages
                )
            }
            else {
                // Tapping a thumbnail passes only that one image, converted to AttachImageData, to
                // the click handler.
                IOAsyncImage(
                    Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable { onClickImageAttributeCard(persistentListOf(img.toAttachImageData())) },
                    imgUri,
                    true,
                    {
                        // The failure placeholder uses the same weight, ratio and clip as the
                        // thumbnail, so a failed load keeps the slot's size.
                        FailureImage(
                            Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(failureBackgroundColor)
                        )
                    },
                    ContentScale.Crop
                )
            }
        }

        // Empty slots keep the row laid out in four equal columns
        for (i in images.size until 4) {
            // For example, two images produce two spacers, so each thumbnail stays a quarter of
            // the row's width.
            DummyView()
        }
    }
}

/**
 * Draws a 20dp error-tinted icon centered in whatever area the caller's modifier defines.
 */
@Composable
fun FailureImage(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
    ) {
        drawJaldeRia(
            R.drawable.ic_image_failure,
            ColorPalette.error,
            Modifier.align(Alignment.Center).size(20.dp),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun RowScope.DummyView() {
    Spacer(modifier = Modifier.weight(1f))
}


/**
 * Shows an image with a full-size overlay on top, so taps land on the overlay and call onClick
 * rather than opening that single image.
 */
@Composable
fun RowScope.OverflowImage(
    imagePath: String,
    count: Int,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .weight(1f)
            .aspectRatio(1f)
            .clip(RoundedCornerShape(12.dp))
    ) {
        IOAsyncImage(
            Modifier.fillMaxSize(),
            ImageHost.baseUrl + imagePath,
            true,
            { FailureImage() },
            ContentScale.Crop
        )
        // The overlay is drawn over the image and shows the count of hidden images.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .background(ColorPalette.overlay)
                .clickable { onClick() }
        ) {
            IOText(
                "+$count",
                Modifier.align(Alignment.Center),
                ColorPalette.white,
                14.sp,
                IOTypeface.SEMI_BOLD
            )
        }
    }
}

/**
 * createTempFile inserts generated characters between the prefix and the ".jpg" suffix, so the
 * name is unique even within the same millisecond. The file goes in the app's external Pictures
 * directory; if getExternalFilesDir returns null, Java falls back to the default temp directory.
 */
fun createImageFile(context: Context): File? =
    File.createTempFile(
        "capture_${System.currentTimeMillis()}",
        ".jpg",
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    )

/**
 * Returns the content URI and the File as a pair. getUriForFile throws if no FileProvider is
 * registered under this authority or if the file lies outside the provider's configured paths.
 */
fun createImageFileUri(context: Context): Pair<Uri, File> {
    val imageFile = createImageFile(context)!!
    return FileProvider.getUriForFile(context, "${AppConfig.applicationId}.fileprovider", imageFile) to imageFile
}
