/*
 * Renders a fixed-height, rounded card that shows an approval picture and opens it full screen
 * when tapped. The thumbnail is loaded from ServerConfig.baseUrl() plus picturePath. The tap
 * handler builds an ImageViewerDialogFragment from the raw picturePath, the request date and a
 * User filled in from requestUser. It shows that fragment through the hosting activity's
 * supportFragmentManager.
 */
package app.approval.check

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import config.ServerConfig
import me.obteno.ui.compose.JaldeRia
import me.obteno.design_system.ext.ioClickable
import me.obteno.io.architecture.approvalV2.workplace.model.UserUiState
import me.obteno.io.architecture.image.viewer.ImageViewerDialogFragment
import me.obteno.io.architecture.image.viewer.compose.model.ImageViewerFeature
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.findActivity
import androidx.appcompat.app.AppCompatActivity
import app.graphics.palette.ColorPalette
import shapes.BorderShape
import app.text.AppUtils

@Composable
fun PictureCheckCard(
    modifier: Modifier = Modifier,
    picturePath: String,
    requestDt: String,
    requestUser: UserUiState,
) {
    val context = LocalContext.current
    // The composable must be hosted in an AppCompatActivity. Any other activity type makes this
    // cast throw, because the click handler needs supportFragmentManager.
    val activity = context.findActivity() as AppCompatActivity

    // The background and the clip use the same 20.dp rounded shape, so the image drawn inside is
    // cut to the card's rounded corners. The height is fixed at 335.dp whatever the picture's
    // size.
    Box(
        modifier = modifier
            .background(ColorPalette.cardBackground(), shape = BorderShape.rounded(20.dp))
            .clip(BorderShape.rounded(20.dp))
            .fillMaxWidth()
            .height(335.dp),
    ) {
        // imageModel is built by plain string concatenation. Any separator between the base URL
        // and picturePath must therefore already be in one of the two strings.
        JaldeRia(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .ioClickable(
                    false,
                    onClick = {
                        // Opens the picture in the image viewer with the requester's profile
                        ImageViewerDialogFragment.create(
                            listOf(picturePath),
                            listOf(ImageViewerFeature.Download),
                            User().apply {
                                // The viewer takes a User rather than a UserUiState, so the
                                // requester's name, id, registration image and role are copied
                                // into a fresh User. roleType goes into userRoleType.
                                this.userName = requestUser.userName
                                this.userId = requestUser.userId
                                this.userRegImg = requestUser.userRegImg
                                this.userRoleType = requestUser.roleType
                            },
                            date = requestDt,
                        ).also {
                            // The viewer fragment is handed to AppUtils.showFragmentIfAbsent on
                            // the activity's supportFragmentManager instead of being shown
                            // directly.
                            AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, it)
                        }
                    }
                ),
            imageModel = ServerConfig.baseUrl() + picturePath
        )
    }
}
