package card

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.AppUtils
import jalderia.IOTextStyled
import me.obteno.design_system.ProfileBasic
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.workplace.model.UserUiState
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.base.findActivity
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import config.ServerConfig
import me.obteno.io.cps.R

/**
 * A composable that displays a card with a user's profile information based on approval request details.
 *
 * This card shows the requester's role, avatar, name, and group information. Clicking the profile
 * opens a detailed profile dialog. If provided, the request type label is shown below the requester
 * details, separated by a divider.
 *
 * @param modifier Modifier to be applied to the root layout container.
 * @param userUiState The current [UserUiState] containing the user metadata.
 * @param label Optional request type shown below the user details.
 */
@Composable
fun RequestUserCard(
    modifier: Modifier = Modifier,
    userUiState: UserUiState,
    label: String?
) {
    val context = LocalContext.current
    // Resolved once here so the click handler can reach the fragment manager.
    val activity: AppCompatActivity = context.findActivity() as AppCompatActivity

    Column(
        modifier = modifier
            .animateContentSize()
            .fillMaxWidth()
            .background(
                ColorPalette.surface(), shape = RoundedCornerShape(20.dp),
            )
            .padding(20.dp)
    ) {
        IOTextStyled(
            text = stringResource(R.string.requester),
            modifier = Modifier.padding(bottom = 12.dp),
            color = ColorPalette.textPrimary(),
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
        ProfileBasic(
            userRoleType = userUiState.roleType,
            imageUrl = userUiState.userRegImg?.let { path -> ServerConfig.getFileServerUrl() + path },
            userName = userUiState.userName,
            groupName = userUiState.groupName,
            color = ColorPalette.surface(),
            onClick = {
                showProfileDialog(userUiState, activity)
            }
        )
        // The divider and request type row appear only when a label is given.
        if (label != null) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                thickness = 1.dp,
                color = ColorPalette.divider()
            )
            IOTextStyled(
                text = "${stringResource(R.string.request_type)} : $label",
                color = ColorPalette.textSecondary(),
                fontSize = 14.sp
            )
        }
    }
}

private fun showProfileDialog(
    state: UserUiState,
    activity: AppCompatActivity
) {
    val dialog = ProfileDialogFragment.newInstance(
        UserLegacy(state.userId)
    )
    // Shows the profile dialog only when the manager does not already hold it, so repeated taps do
    // not stack dialogs.
    AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, dialog,)
}
