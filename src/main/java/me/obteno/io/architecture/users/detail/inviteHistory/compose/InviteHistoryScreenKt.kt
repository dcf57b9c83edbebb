/*
 * Renders the invite history screen: a toolbar, an optional card for the current invitation
 * status, and then a loading spinner, the list of past invites, or an empty-state message.
 * InviteHistoryScreen collects two flows from InviteHistoryViewModel, the history state and the
 * current status, and rebuilds the LazyColumn whenever either emits. The status card is drawn by
 * InvitationStatusIndicator, which maps each InvitationStatus to an icon, a tint and a two-part
 * description. Navigation clicks in the toolbar go back to the view model through notifyDismiss.
 */
package me.obteno.io.architecture.users.detail.inviteHistory.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.architecture.users.compose.IOToolBar
import me.obteno.io.architecture.users.detail.inviteHistory.InviteHistoryViewModel
import me.obteno.io.shared.invite.InvitationStatus
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Contents for when history is empty
 * */
@Composable
internal fun HistoryEmptyContent(modifier: Modifier = Modifier) {
    // The caller's modifier comes first and fillMaxWidth is added after it, so the centred image
    // and text always span the full width they are given.
    Column(
        modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the picture as decorative, so accessibility services
        // skip it and read only the message below.
        Image(
            painter = painterResource(id = R.drawable.emptyHistoryImage),
            contentDescription = null
        )

        Spacer(Modifier.height(10.dp))

        IOTextStyled(
            text = stringResource(id = R.string.emptyHistoryMessage),
            color = ColorPalette.darker_grey,
            textAlign = TextAlign.Center, fontSize = 16.sp,
        )
    }
}

/**
 * Row showing the current invitation status with its icon and description
 * */
@Composable
fun InvitationStatusIndicator(modifier: Modifier = Modifier, inviteStatus: UsersViewModelV2.InviteStatus) {
    // The when is used as an expression, so it must cover every InvitationStatus value. JOINED
    // throws IllegalArgumentException, so callers must never pass a joined user's status here.
    val painter = when (inviteStatus.status) {
        InvitationStatus.NOT_SENT -> painterResource(id = R.drawable.notSentIcon)
        InvitationStatus.WAITING_FOR_JOINED -> painterResource(id = R.drawable.waitingIcon)
        InvitationStatus.SENDING_FAILED -> painterResource(id = R.drawable.failedIcon)
        InvitationStatus.JOINED -> throw IllegalArgumentException("\ucd08\ub300 \ud788\uc2a4\ud1a0\ub9ac\ub294 \ud569\ub958\ud55c \uc0ac\uc6a9\uc790\uc5d0\uac8c\ub294 \uc81c\uacf5\ud558\uc9c0 \uc54a\uc74c")
    }

    // NOT_SENT takes the plain text colour. Every other status tints the icon with its own colour
    // resource.
    val tint = if (inviteStatus.status == InvitationStatus.NOT_SENT) ColorPalette.textColor
    else colorResource(id = inviteStatus.color)

    // Each description joins a start string and an end string with one space. For NOT_SENT, a
    // start of "A" and an end of "B" give "A B". JOINED throws here as well, so the two when
    // blocks must stay in step.
    val description = when (inviteStatus.status) {
        InvitationStatus.NOT_SENT ->
            stringResource(id = R.string.notSentDescriptionStart) + " " + stringResource(id = R.string.notSentDescriptionEnd)
        InvitationStatus.WAITING_FOR_JOINED ->
            stringResource(id = R.string.waitingDescriptionStart) + " " + stringResource(id = R.string.waitingDescriptionEnd)
        InvitationStatus.SENDING_FAILED ->
            stringResource(id = R.string.failedDescriptionStart) + " " + stringResource(id = R.string.failedDescriptionEnd)
        InvitationStatus.JOINED -> throw IllegalArgumentException("\ucd08\ub300 \ud788\uc2a4\ud1a0\ub9ac\ub294 \ud569\ub958\ud55c \uc0ac\uc6a9\uc790\uc5d0\uac8c\ub294 \uc81c\uacf5\ud558\uc9c0 \uc54a\uc74c")
    }

    // animateContentSize comes before the size modifiers, so any change in height, such as a
    // longer description, animates. The background is the status colour at 10% alpha, clipped to
    // 20dp rounded corners.
    Row(
        modifier = modifier
            .animateContentSize()
            .fillMaxWidth()
            .background(colorResource(id = inviteStatus.color).copy(alpha = 0.1f), RoundedCornerShape(20.dp))
            .padding(vertical = 16.dp, horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon sits on a circle of the same 10% status colour, padded by 5dp.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .background(colorResource(id = inviteStatus.color).copy(alpha = 0.1f), CircleShape)
                .padding(5.dp),
            tint = tint
        )

        Spacer(Modifier.width(8.dp))

        // The weight of 1 lets the text column take all the width left after the icon and the 8dp
        // spacer, so long text wraps instead of pushing the row wider.
        Column(Modifier.weight(1f)) {
            IOTextStyled(
                text = stringResource(id = inviteStatus.stringResId),
                color = ColorPalette.textColor,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )

            Spacer(Modifier.height(2.dp))

            IOTextStyled(
                text = description,
                color = ColorPalette.textColor,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Screen for the list of invite history
 * */
@Composable
fun InviteHistoryScreen(model: InviteHistoryViewModel = viewModel()) {
    // historyState is kept as a State object and read through .value inside the list builder,
    // while status is read through a delegated property.
    val historyState = model.history.collectAsState()
    val inviteStatus by model.status.collectAsState()

    // The navigation icon does not navigate directly. It calls model.notifyDismiss and leaves the
    // dismissal to the view model.
    Scaffold(
        topBar = {
            IOToolBar(
                title = stringResource(id = R.string.inviteHistoryTitle),
                navigationIcon = R.drawable.toolbarIcon,
                onNavigationClick = { model.notifyDismiss() }
            )
        },
        backgroundColor = ColorPalette.screenBackground
    ) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 20.dp),
            contentPadding = PaddingValues(bottom = 36.dp)
        ) {
            item { Spacer(Modifier.height(20.dp)) }

            // Copying the delegated property into a local val allows the null check to smart-cast
            // it for the item below. While status is null, no status card is shown.
            val status = inviteStatus
            if (status != null) {
                item { InviteStatusItemContent(status)(this) }
            }

            item { Spacer(Modifier.height(20.dp)) }

            // Loading is checked first, so the spinner wins even when old history is present. The
            // empty-state content appears only when loading has finished and the list is empty.
            if (historyState.value.isLoading) {
                item { CircularProgressIndicator() }
            } else if (historyState.value.inviteHistory.isNotEmpty()) {
                item { Spacer(Modifier.height(12.dp)) }

                val list = historyState.value.inviteHistory
                // Each row's content type and content are built from the same list snapshot read
                // just above, indexed from 0 to list.size minus 1.
                items(
                    count = list.size,
                    contentType = InviteHistoryScreenInviteHistoryScreenInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure2x4x3x2(list),
                    itemContent = { index -> InviteHistoryScreenInviteHistoryScreenInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure2x4x3x3(list, historyState)(this, index) }
                )

                // The bottom spacer is added only after a non-empty list, on top of the 36dp
                // bottom content padding.
                item { Spacer(Modifier.height(20.dp)) }
            } else {
                item { HistoryEmptyContent() }
            }
        }
    }
}
