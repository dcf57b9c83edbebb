/*
 * Draws the control row under a comment input: an attach toggle icon that rotates 45 degrees while
 * expanded, a middle area that cross-fades between attachment buttons and a single mention button,
 * and an apply button at the end. All state except the permission-denied popup flag comes from the
 * caller, which owns expanded, attachItems and applyEnabled. This code only checks the attach
 * rules on each tap and forwards the taps through the callbacks. The rules are: no attach toggling
 * at four or more items, no mixing a video with other attachments, one video at most, and camera
 * access only after the CAMERA permission result comes back.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2.component

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import me.obteno.design_system.ext.clickableWithoutRipple
import me.obteno.io.ui.comment.input.component.ApplyButton
import me.obteno.io.ui.imagepicker.showPermissionRequestPopup
import me.obteno.io.ui.util.IOToast
import util.Analysis
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.graphics.palette.ColorPalette
import app.comment.ui.AttachItem
import me.obteno.io.cps.R

@Composable
internal fun CommentControlBox(
    modifier: Modifier = Modifier,
    attachItems: List<AttachItem>,
    expanded: Boolean,
    applyEnabled: Boolean,
    onControlBoxPositioned: (Offset) -> Unit,
    onApplyClick: () -> Unit,
    onAttachBtnClick: () -> Unit,
    onAtSignClick: () -> Unit,
    onCameraClick: () -> Unit,
    onPhotoClick: () -> Unit,
    onVideoClick: () -> Unit,
    onFileClick: () -> Unit,
) {
    val context = LocalContext.current
    // Animates toward 45f when expanded becomes true and back to 0f when it becomes false, so the
    // icon turns smoothly instead of jumping.
    val rotationAngle by animateFloatAsState(
        targetValue = if (expanded) 45f else 0f,
        label = "attachButtonRotate",
    )

    // The 12.dp padding sits before onGloballyPositioned, so the caller receives the root-relative
    // top-left of the content inside that padding. It is reported again after every layout pass
    // that places the row.
    Row(
        modifier = modifier
            .padding(12.dp)
            .onGloballyPositioned { onControlBoxPositioned(it.positionInRoot()) }
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Image(
            painter = painterResource(id = R.drawable.attachIcon),
            contentDescription = null,
            modifier = Modifier
                .padding(6.dp)
                .size(20.dp)
                .then(
                    Modifier.clickableWithoutRipple {
                        // This check runs whether the menu is open or closed. With four items, a
                        // tap only shows the limit toast and onAttachBtnClick is not called, so
                        // the caller's expanded flag does not change. With three items, the tap
                        // reaches the callback.
                        if (attachItems.size >= 4) {
                            val text = R.string.attachLimitReached
                            IOToast.makeFromResource(context, text)
                                .show()
                        } else {
                            onAttachBtnClick()
                        }
                    },
                )
                .rotate(rotationAngle),
            colorFilter = ColorFilter.tint(ColorPalette.iconTint()),
        )

        // weight(1f) gives the menu all the width the icon and ApplyButton leave, which keeps
        // ApplyButton at the row's end.
        AttachMenus(
            modifier = Modifier.weight(1f),
            expanded = expanded,
            attachItems = attachItems,
            onAtSignClick = onAtSignClick,
            onCameraClick = onCameraClick,
            onPhotoClick = onPhotoClick,
            onVideoClick = onVideoClick,
            onFileClick = onFileClick,
        )

        ApplyButton(
            enabled = applyEnabled,
            onApplyClick = onApplyClick,
        )
    }
}


@Composable
private fun AttachMenus(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    attachItems: List<AttachItem>,
    onAtSignClick: () -> Unit,
    onCameraClick: () -> Unit,
    onPhotoClick: () -> Unit,
    onVideoClick: () -> Unit,
    onFileClick: () -> Unit,
) {
    // The lambda argument is the state being shown, not the live expanded value, so during the
    // fade both branches can be composed at once.
    Crossfade(
        modifier = modifier,
        targetState = expanded,
        label = "AttachMenus",
    ) {
        if (it) {
            AttachMenu(
                attachItems = attachItems,
                onCameraClick = onCameraClick,
                onPhotoClick = onPhotoClick,
                onVideoClick = onVideoClick,
                onFileClick = onFileClick,
            )
        } else {
            MentionMenu(
                onMentionClick = onAtSignClick,
            )
        }
    }
}

@Composable
private fun AttachMenu(
    modifier: Modifier = Modifier,
    attachItems: List<AttachItem>,
    onCameraClick: () -> Unit,
    onPhotoClick: () -> Unit,
    onVideoClick: () -> Unit,
    onFileClick: () -> Unit,
) {
    val context = LocalContext.current
    // This flag is kept with remember, so it survives recomposition but resets if this composable
    // leaves composition.
    var showDeniedPopup by remember { mutableStateOf(false) }

    // The launcher is registered during composition. Its callback receives a map from each
    // requested permission to whether it was granted.
    val multiplePermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { result ->
        if (result.isNotEmpty()) { // 일부가 거절되었을때
            // For example, {CAMERA=false} shows the denied popup and does not open the camera,
            // while {CAMERA=true} calls onCameraClick.
            if (result.any { !it.value }) showDeniedPopup = true else onCameraClick()
        } else {
            // An empty result map skips the denial check and goes straight to onCameraClick.
            onCameraClick()
        }
    }
    // The popup is composed for as long as showDeniedPopup is true. Its dismiss callback clears
    // the flag, which removes the popup.
    if (showDeniedPopup) {
        showPermissionRequestPopup(
            onDismissRequest = { showDeniedPopup = false },
        )
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Image(
            painter = painterResource(id = R.drawable.cameraIcon),
            contentDescription = null,
            modifier = modifier
                .clickableWithoutRipple {
                    // If any video is attached, the camera is refused before any permission
                    // request is made, so the system dialog never appears in that case.
                    if (attachItems.any { it is AttachItem.AttachVideo }) {
                        val text = R.string.videoMixNotAllowed
                        IOToast.makeFromResource(context, text).show()
                    } else {
                        // Only CAMERA is requested. The camera action waits for the launcher
                        // callback above rather than running here.
                        val permissions = arrayOf(
                            Manifest.permission.CAMERA,
                        )
                        multiplePermissionLauncher.launch(permissions)
                    }
                }
                .padding(6.dp),
            colorFilter = ColorFilter.tint(ColorPalette.iconTint()),
        )


        Image(
            painter = painterResource(id = R.drawable.photoIcon),
            contentDescription = null,
            modifier = modifier
                .clickableWithoutRipple {
                    if (attachItems.any { it is AttachItem.AttachVideo }) {
                        val text = R.string.videoMixNotAllowed
                        IOToast.makeFromResource(context, text).show()
                    } else {
                        onPhotoClick()
                    }
                }
                .padding(6.dp),
            colorFilter = ColorFilter.tint(ColorPalette.iconTint()),
        )
        Image(
            painter = painterResource(id = R.drawable.videoIcon),
            contentDescription = null,
            modifier = modifier.clickableWithoutRipple {
                // Traced cases: an empty list calls onVideoClick. A list holding a video shows the
                // already-attached toast. A list of only photos or files reaches the last branch
                // and shows the mix toast. So a video can only be added as the first and sole
                // attachment.
                if (attachItems.isEmpty()) {
                    onVideoClick()
                } else if (attachItems.any { it is AttachItem.AttachVideo }) {
                    val text = R.string.videoAlreadyAttached
                    IOToast.makeFromResource(context, text).show()
                } else if (attachItems.none { it is AttachItem.AttachVideo }) {
                    val text = R.string.videoMixNotAllowed
                    IOToast.makeFromResource(context, text).show()
                }
            }.padding(6.dp),
            colorFilter = ColorFilter.tint(ColorPalette.iconTint()),
        )
        Image(
            painter = painterResource(id = R.drawable.fileIcon),
            contentDescription = null,
            modifier = modifier
                .clickableWithoutRipple {
                    // Like camera and photo, file attachment is blocked by the same any-video
                    // check, so all three share the video-exclusivity rule.
                    if (attachItems.any { it is AttachItem.AttachVideo }) {
                        val text = R.string.videoMixNotAllowed
                        IOToast.makeFromResource(context, text).show()
                    } else {
                        onFileClick()
                    }
                }
                .padding(6.dp),
            colorFilter = ColorFilter.tint(ColorPalette.iconTint()),
        )
    }
}


@Composable
private fun MentionMenu(modifier: Modifier = Modifier, onMentionClick: () -> Unit) {
    Image(
        painter = painterResource(id = R.drawable.mentionIcon),
        contentDescription = null,
        modifier = modifier
            .clickableWithoutRipple {
                // The analytics event is logged before onMentionClick, so it is recorded even if
                // the caller's handler throws or does nothing.
                Analysis.BoardTracker.logWithSubAction(
                    category = Analysis.Board.Action.PostDetail,
                    subAction = Analysis.Board.SubAction.AddMention,
                )
                onMentionClick()
            }
            .padding(6.dp),
        colorFilter = ColorFilter.tint(ColorPalette.iconTint()),
    )
}
