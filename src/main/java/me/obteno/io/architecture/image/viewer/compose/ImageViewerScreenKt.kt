/*
 * Shows a full-screen, swipeable viewer for a list of server image paths, with a top bar (page
 * counter, close button, optional feature action) and a bottom caption telling where the images
 * come from. ImageViewerScreen sizes a pager from the image list, and each page loads the server
 * base URL joined with the path into its own zoomable image. The download action reads the pager's
 * current page when it is tapped, fetches that file through Glide, copies it into the app's
 * external pictures directory under a time-based name, passes it to ImageUtils.saveFileToGallery
 * and reports the outcome with a toast. A tap anywhere on the content shows or hides the
 * SourceInfo caption.
 */
package me.obteno.io.architecture.image.viewer.compose

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import config.ServerConfig
import app.graphics.palette.ColorPalette
import app.image.ImageUtils
import app.resources2.ResourceIds
import app.resources2.StringIds
import jalderia.IOText
import me.obteno.ui.compose.JaldeRia
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.IOProfileImage
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.ProfileImageSize
import me.obteno.io.IOApp
import me.obteno.io.architecture.image.viewer.compose.model.ImageViewerFeature
import me.obteno.io.architecture.image.viewer.compose.model.ImageViewerUiState
import me.obteno.io.architecture.image.viewer.compose.model.SourceType
import me.obteno.io.architecture.approvalV2.workplace.model.UserUiState
import me.obteno.io.ui.util.IOToast
import java.io.File
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable
import me.obteno.io.cps.R

/**
 * The pager starts on initialPage, and dismiss is called only from the close button in the top
 * bar.
 */
@Composable
fun ImageViewerScreen(
    uiState: ImageViewerUiState,
    initialPage: Int,
    dismiss: () -> Unit,
) {
    val context = LocalContext.current
    val colorPalette = ColorPalette
    // The count is read through a lambda, so the pager follows the size of the images list of the
    // uiState given in the latest composition.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { imageCount(uiState) })
    // This is keyed only on currentPage, so the title is rebuilt on each page change. With 0 or 1
    // image it is empty; on index 2 of 5 pages it reads "3/5".
    val pageIndicatorTextValue by remember(pagerState.currentPage) {
        mutableStateOf(
            if (pagerState.pageCount == 0 || pagerState.pageCount == 1) {
                ""
            } else {
                "${pagerState.currentPage + 1}/${pagerState.pageCount}"
            },
        )
    }
    // Rebuilt when uiState changes: with more than one feature a single icon with a no-op action
    // is shown; with exactly Download its own icon triggers the download; with no features the
    // list stays empty.
    val menuItems by remember(uiState) {
        mutableStateOf(
            buildList {
                if (uiState.features.size > 1) {
                    add(
                        MenuItem2.BackButton(R.drawable.featureMenuIcon, { noOp() }, colorPalette.foreground()),
                    )
                } else {
                    when (uiState.features.firstOrNull()) {
                        ImageViewerFeature.Download ->
                            add(
                                MenuItem2.BackButton(uiState.features.first().iconResId, {
                                    // The lambda captures pagerState and reads currentPage at
                                    // click time, so it saves the page on screen when tapped, not
                                    // the one shown when the menu was built.
                                    downloadCurrentImage(context, uiState, pagerState)
                                    }, colorPalette.foreground()),
                            )

                        null -> Unit
                    }
                }
            },
        )
    }
    // The caption starts visible and is flipped by every tap on the content box.
    var isSourceShow by remember { mutableStateOf(true) }

    Scaffold(
        topBar = {
            IOTopNaviBasic(
                title = pageIndicatorTextValue,
                titleColor = colorPalette.foreground(),
                backgroundColor = colorPalette.background(),
                menuItems = menuItems,
                backBtn = MenuItem2.BackButton(R.drawable.closeIcon, { dismiss() }, colorPalette.foreground()),
            )
        },
        containerColor = colorPalette.background(),
    ) { innerPadding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // Placed on the outer box, so a tap anywhere over the pager, bands or
                        // caption toggles the caption.
                        detectTapGestures(
                            onTap = {
                                isSourceShow = !isSourceShow
                            },
                        )
                    }.padding(innerPadding),
            contentAlignment = Alignment.Center,
        ) {
            // Page indices run from 0 to images.size - 1 and index uiState.images directly.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { currentPage ->
                val zoomableState = rememberZoomState()

                // The zoom state is remembered inside each page, so zooming one page leaves the
                // others at their own scale. The 32dp top and 80dp bottom padding match the two
                // opaque Spacer bands drawn over the pager.
                JaldeRia(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .zoomable(zoomableState)
                            .padding(top = 32.dp, bottom = 80.dp),
                    imageModel = ServerConfig.imageBaseUrl() + uiState.images[currentPage],
                )
            }
            // Opaque bands covering the image area above and below the padded pager content
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .background(colorPalette.background())
                    .align(Alignment.TopCenter),
            )
            // Its 80dp height equals the SourceInfo row height, so the caption always sits on an
            // opaque band rather than over the image.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(colorPalette.background())
                    .align(Alignment.BottomCenter),
            )
            // slideInVertically { it } offsets by the caption's full height, so it slides up from
            // below the screen edge and back down on hide, fading at the same time.
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.BottomCenter),
                visible = isSourceShow,
                enter = slideInVertically { it } + fadeIn(),
                exit = slideOutVertically { it } + fadeOut(),
            ) {
                // workplaceName is null when workplaceInfo is null; SourceInfo then shows an empty
                // title for non-user sources.
                SourceInfo(
                    type = uiState.type,
                    userInfo = uiState.userInfo,
                    workplaceName = uiState.workplaceInfo?.workplaceName,
                    date = uiState.date,
                )
            }
        }
    }
}

/**
 * Passed as the pager's pageCount lambda, so the page count always equals the number of image
 * paths.
 */
private fun imageCount(uiState: ImageViewerUiState): Int = uiState.images.size

private fun noOp() {
}

/**
 * Maps the pager's current index to its image path; it relies on currentPage being a valid index
 * into uiState.images.
 */
private fun downloadCurrentImage(
    context: Context,
    uiState: ImageViewerUiState,
    pagerState: PagerState,
) {
    downloadImage(
        context,
        uiState.images[pagerState.currentPage],
    )
}

/**
 * downloadOnly asks Glide for the fetched file itself, not a decoded bitmap; success and failure
 * arrive through the CustomTarget callbacks below.
 */
private fun downloadImage(
    context: Context,
    path: String,
) {
    try {
        Glide.with(context).downloadOnly()
            .load(ServerConfig.imageBaseUrl() + path)
            .into(
                object : CustomTarget<File>() {
                    override fun onResourceReady(
                        resource: File,
                        transition: Transition<in File>?,
                    ) {
                        // The name is the current time in milliseconds with a jpg extension added
                        // by ImageUtils.
                        val fileName = System.currentTimeMillis().toString()
                        val imageFileName = ImageUtils.appendJpgExtension(fileName)
                        // The directory comes from IOApp's localized context, not from the context
                        // passed in, which is used only for the toasts.
                        val storageDir: File? =
                            IOApp.getLocalizedContext().getExternalFilesDir(
                                Environment.DIRECTORY_PICTURES,
                            )
                        val copiedFile = File(storageDir!!.absolutePath + "/" + imageFileName)
                        // copyFile reports success as a boolean: true leads to the gallery save
                        // and the saved toast, false only to the failure toast.
                        if (ImageUtils.copyFile(resource, copiedFile)) {
                            ImageUtils.saveFileToGallery(copiedFile)
                            // This toast is shown only when the copy succeeded.
                            IOToast.makeFromResource(
                                context,
                                R.string.imageSaved,
                            ).show()
                        } else {
                            IOToast.makeFromResource(context, R.string.downloadFailed).show()
                        }
                    }

                    // Nothing is held from the loaded file, so there is nothing to release when
                    // the load is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // Network or cache failures come here and get the same failure toast as a
                    // failed copy.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        IOToast.makeFromResource(context, R.string.downloadFailed).show()
                    }
                },
            )
    } catch (e: RuntimeException) {
        e.printStackTrace()
        IOToast.makeFromResource(context, R.string.downloadFailed).show()
    }
}

/**
 * Where the images come from, over the bottom of the viewer: the user (picture, name, group) or
 * the workplace's name, with the date.
 */
@Composable
private fun SourceInfo(
    type: SourceType,
    userInfo: UserUiState?,
    workplaceName: String?,
    date: String,
) {
    val colorPalette = ColorPalette
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The avatar appears only for user sources with user data; a null userRegImg passes a null
        // imageUrl instead of a bare base URL.
        if (type == SourceType.USER && userInfo != null) {
            IOProfileImage(
                size = ProfileImageSize.Medium,
                userId = userInfo.userId,
                imageUrl = userInfo.userRegImg?.let { ServerConfig.imageBaseUrl() + it },
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            val title = if (type == SourceType.USER) {
                // Null names and an empty group are dropped before joining: names A and B give "A
                // · B", name A with group "" gives "A", and null userInfo gives "".
                listOfNotNull(userInfo?.userName, userInfo?.groupName?.takeIf { it.isNotEmpty() }).joinToString(" · ")
            } else {
                workplaceName.orEmpty()
            }
            IOText(text = title, color = colorPalette.foreground(), fontSize = 15.sp)
            // An empty date omits the second line, leaving only the title in the column.
            if (date.isNotEmpty()) {
                IOText(text = date, color = colorPalette.foreground(), fontSize = 13.sp)
            }
        }
    }
}
