/*
 * Draws the screen shown when a user opens an invite link identified by token. A coroutine asks
 * JoinViewModel for the link's status once, and a centred spinner shows until the answer arrives.
 * The resolved InviteLinkStatus then picks the illustration, title, description and button label,
 * so each of the three status kinds gets its own texts. The main button and the secondary text
 * shown only for UserInvite hand control back to the view model, which decides what happens next.
 */
package me.obteno.io.architecture.account.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R.color as ViewIds
import me.obteno.io.cps.R.string as CommonStrings
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.account.JoinViewModel
import me.obteno.io.architecture.account.compose.InviteLinkStatus.BooleanStatus
import me.obteno.io.architecture.account.compose.InviteLinkStatus.InviteResolved
import me.obteno.io.architecture.account.compose.InviteLinkStatus.UserInvite
import jalderia.IOText
import me.obteno.design_system.IOBottomButton
import app.navi.filter.withColor
import app.navi.filter.applyTypefaceFirst
import me.obteno.io.cps.R

@Composable
fun JoinFromInviteScreen(token: String, viewModel: JoinViewModel = viewModel()) {
    // produceState starts its producer when the screen enters composition, and with no keys it is
    // not restarted if token later changes. The first frame sees the isLoading state and the next
    // frame sees the fetched status.
    val uiState = produceState(initialValue = JoinFromInviteUiState(isLoading = true)) {
        val linkStatus = viewModel.getLinkStatus(token)
        value = JoinFromInviteUiState(linkStatus)
    }

    // Reading value inside the composable makes the screen recompose when the producer replaces
    // the state.
    val state = uiState.readUiState()
    val status = state.linkStatus
    // A null status shows the spinner only while isLoading is set. With a null status and no
    // loading flag, the screen draws nothing and returns early.
    if (status == null) {
        if (state.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(ViewIds.accent)
                )
            }
        }
        return
    }

    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each status type gets its own drawable. InviteResolved also pads its image 20 dp on each
        // side and places it 20 dp higher, at 60 dp instead of 80.
        when (val linkStatus: InviteLinkStatus = status) {
            is UserInvite -> Image(
                painter = painterResource(id = R.drawable.userInviteIllustration),
                contentDescription = "",
                modifier = Modifier.padding(top = 80.dp)
            )
            is InviteResolved -> Image(
                painter = painterResource(id = R.drawable.resolvedInviteIllustration),
                contentDescription = "",
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 60.dp)
            )
            is BooleanStatus -> Image(
                painter = painterResource(id = R.drawable.statusIllustration),
                contentDescription = "",
                modifier = Modifier.padding(top = 80.dp)
            )
        }

        // These when expressions have no else branch, so UserInvite, InviteResolved and
        // BooleanStatus must cover every InviteLinkStatus, and a new subtype fails to compile
        // until each one handles it. UserInvite fills its title with the user name and the shared
        // inviteArgument string.
        val title = when (val linkStatus: InviteLinkStatus = status) {
            is UserInvite -> stringResource(R.string.userInviteTitle, linkStatus.userName, stringResource(CommonStrings.inviteArgument))
            is InviteResolved -> stringResource(R.string.resolvedInviteTitle, linkStatus.userName)
            is BooleanStatus -> stringResource(R.string.statusTitle)
        }

        IOText(
            text = title,
            modifier = Modifier.padding(start = 28.dp, end = 28.dp, top = 20.dp).fillMaxWidth(),
            color = colorResource(ViewIds.textPrimary),
            fontSize = 24.sp,
            typeface = IOTypeface.SEMI_BOLD,
            textAlign = TextAlign.Center
        )

        val description = when (val linkStatus: InviteLinkStatus = status) {
            is UserInvite -> with(linkStatus) {
                // withColor and applyTypefaceFirst take clientName as the text to style.
                // Going by the names, only its first match in the message is accented and set
                // semi-bold.
                val message = stringResource(R.string.userInviteDescription, clientName)
                message.withColor(colorResource(ViewIds.accent), clientName).applyTypefaceFirst(IOTypeface.SEMI_BOLD, clientName)
            }
            is InviteResolved -> with(linkStatus) {
                // Same accent and semi-bold styling as UserInvite, but this message takes
                // clientName first and the shared inviteArgument string second.
                val message = stringResource(R.string.resolvedInviteDescription, clientName, stringResource(CommonStrings.inviteArgument))
                message.withColor(colorResource(ViewIds.accent), clientName).applyTypefaceFirst(IOTypeface.SEMI_BOLD, clientName)
            }
            is BooleanStatus -> buildAnnotatedString {
                append(stringResource(R.string.statusDescription))
            }
        }

        IOText(
            text = description,
            modifier = Modifier.padding(start = 28.dp, end = 28.dp, top = 10.dp).fillMaxWidth(),
            color = colorResource(ViewIds.textPrimary),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )

        // A BooleanStatus of true gets the success label, and false falls back to the same default
        // label that InviteResolved uses.
        val buttonText = when (val linkStatus: InviteLinkStatus = status) {
            is UserInvite -> stringResource(R.string.userInviteButton)
            is InviteResolved -> stringResource(R.string.defaultButton)
            is BooleanStatus -> if (linkStatus.value) {
                stringResource(R.string.statusSuccessButton)
            } else {
                stringResource(R.string.defaultButton)
            }
        }

        // The click hands the whole status to handleLinkStatus, so the view model, not this
        // screen, chooses the action for each status type.
        IOBottomButton(
            title = buttonText,
            paddingValues = PaddingValues(start = 50.dp, top = 60.dp, end = 50.dp),
            type = IOBottomButtonType.POSITIVE,
            onClick = { viewModel.handleLinkStatus(status) }
        )

        // Only UserInvite offers a secondary text link, and tapping it calls dismissLinkStatus
        // instead of handling the invite.
        if (status is UserInvite) {
            IOText(
                text = stringResource(R.string.userInviteSecondaryAction),
                modifier = Modifier.padding(start = 40.dp, end = 40.dp, top = 20.dp).clickable { viewModel.dismissLinkStatus() },
                color = colorResource(ViewIds.textSecondary),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Returns the current value of the state produced above.
 */
private fun State<JoinFromInviteUiState>.readUiState() = value
