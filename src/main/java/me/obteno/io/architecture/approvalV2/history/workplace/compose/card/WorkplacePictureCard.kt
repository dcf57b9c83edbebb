/*
 * Renders a rounded card with a title and an 80dp thumbnail of a workplace picture, and opens an
 * image viewer dialog when the thumbnail is tapped. WorkplacePictureCard resolves the hosting
 * activity during composition and passes it, with the user, request date and picture path, to
 * openImageViewer. openImageViewer converts UserUiState into a User, builds an
 * ImageViewerDialogFragment for that single picture with only the download feature, and shows it
 * on the activity's support fragment manager.
 */
package me.obteno.io.architecture.approvalV2.history.workplace.compose.card

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import jalderia.IOTextStyled
import config.ServerConfig
import app.text.AppUtils
import me.obteno.design_system.ext.clickableWithRipple
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.workplace.model.UserUiState
import me.obteno.io.architecture.image.viewer.ImageViewerDialogFragment
import me.obteno.io.architecture.image.viewer.compose.model.ImageViewerFeature
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.findActivity
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
fun WorkplacePictureCard(
    modifier: Modifier = Modifier,
    user: UserUiState,
    requestDt: String,
    picturePath: String,
) {
    val context = LocalContext.current
    // The card must be hosted in an AppCompatActivity, otherwise this cast throws during
    // composition; the support fragment manager used later comes from that type.
    val activity = context.findActivity() as AppCompatActivity

    // The title and thumbnail are stacked with 12dp between them, inside 20dp padding on every
    // side.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.cardBackground(),
                shape = RoundedCornerShape(20.dp),
            )
            .padding(top = 20.dp, start = 20.dp, end = 20.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // 제목
        IOTextStyled(
            text = stringResource(R.string.workplace_picture_title),
            color = ColorPalette.titleText(),
            fontSize = 16.sp,
            modifier = Modifier.fillMaxWidth(),
            typeface = IOTypeface.SEMI_BOLD,
        )

        // 사진 (80dp)
        AsyncImage(
            model = ServerConfig.imageBaseUrl() + picturePath,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .clip(shape = RoundedCornerShape(12.dp))
                .clickableWithRipple(true, ColorPalette.imageRipple()) {
                    // The thumbnail loads ServerConfig.imageBaseUrl() plus picturePath, but the
                    // viewer receives picturePath as passed, without that prefix.
                    openImageViewer(
                        picturePath = picturePath,
                        requestDt = requestDt,
                        activity = activity,
                        user = user,
                    )
                },
            contentScale = ContentScale.Fit,
        )
    }
}

fun openImageViewer(
    picturePath: String,
    requestDt: String,
    activity: AppCompatActivity,
    user: UserUiState,
) {
    val visibleFeatures = listOf(ImageViewerFeature.Download)

    // Copies name, id, registration image and role type into a new User; roleType goes into
    // userRoleType.
    val imageUser = User().apply {
        this.userName = user.userName
        this.userId = user.userId
        this.userRegImg = user.userRegImg
        this.userRoleType = user.roleType
    }
    // A one-element list, so the viewer has only this picture to show.
    val urls = listOf(picturePath)

    val dialogFragment = ImageViewerDialogFragment.create(
        images = urls,
        features = visibleFeatures,
        user = imageUser,
        date = requestDt,
    )
    // Shown through AppUtils.showFragmentIfAbsent with the activity's support fragment manager
    // rather than by calling show on the dialog directly.
    AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, dialogFragment)
}
