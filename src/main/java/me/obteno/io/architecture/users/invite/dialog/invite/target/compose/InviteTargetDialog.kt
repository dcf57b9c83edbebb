/*
 * Builds a Compose dialog for choosing invite targets. InviteTargetDialog collects the view
 * model's paged users and opens a Dialog whose rounded Surface is capped relative to the screen.
 * InviteTargetDialogContent stacks a title, a scrolling target list and a clickable confirm row.
 * addTargetItems fills that list, preferring an explicitly passed user list and otherwise falling
 * back to the paged users.
 */
package me.obteno.io.architecture.users.invite.dialog.invite.target.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R.color as ViewIds
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.users.compose.GroupLeaderItem
import me.obteno.io.architecture.users.invite.UserInviteViewModel
import me.obteno.io.architecture.users.invite.dialog.invite.target.InviteTargetViewModel
import me.obteno.io.shared.user.User
import me.obteno.io.cps.R

@Composable
fun InviteTargetDialog(
    modifier: Modifier = Modifier,
    viewModel: InviteTargetViewModel,
    selectedInviteOption: UserInviteViewModel.InviteOption,
    users: List<User>?,
    onDismissRequest: () -> Unit
) {
    // Collected once here, outside the Dialog content, so the same LazyPagingItems instance is
    // handed down to the body and, through it, to the list.
    val pagingItems = viewModel.pagingData.collectAsLazyPagingItems()
    // Turning off the platform default width lets the dialog grow wider than the platform default,
    // so the width limit computed below is the one that applies.
    val dialogProperties = DialogProperties(
        usePlatformDefaultWidth = false
    )
    Dialog(onDismissRequest, dialogProperties) {
        val config = LocalConfiguration.current
        // The Surface is capped at the screen size minus fixed margins: on an 800dp by 400dp
        // screen it may be at most 680dp high and 360dp wide.
        val maxHeight = (config.screenHeightDp - 120).dp
        val maxWidth = (config.screenWidthDp - 40).dp

        // heightIn and widthIn only set maxima, so a short list still lets the Surface shrink to
        // fit its content.
        Surface(
            modifier = modifier.heightIn(max = maxHeight).widthIn(max = maxWidth),
            shape = RoundedCornerShape(20.dp), color = ColorPalette.surface(),
            content = {
                InviteTargetDialogBodyLambda(
                    selectedInviteOption, users, pagingItems, onDismissRequest
                ).invokeAction()
            }
        )
    }
}

/**
 * Draws the dialog body. users and pagingItems are passed unchanged to addTargetItems, and
 * onClickConfirm runs when the bottom row is tapped.
 */
@Composable
fun InviteTargetDialogContent(
    modifier: Modifier = Modifier,
    users: List<User>?, pagingItems: LazyPagingItems<User>?, onClickConfirm: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().wrapContentSize().padding(top = 32.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            IOText(
                stringResource(R.string.inviteTargetTitle), modifier = Modifier.padding(horizontal = 28.dp),
                color = colorResource(ViewIds.titleColor), fontSize = 18.sp, typeface = IOTypeface.SEMI_BOLD
            )
            Spacer(modifier = Modifier.height(20.dp))
            // weight with fill = false lets the list use the height left after the title and
            // spacer, but never more than its items need.
            LazyColumn(
                modifier = Modifier.padding(horizontal = 28.dp).weight(1F, fill = false),
                contentPadding = PaddingValues(bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // The LazyListScope receiver is passed explicitly because addTargetItems is a
                // plain function, not an extension on the scope.
                addTargetItems(users, pagingItems, this)
            }
        }
        // remember keeps one interaction source across recompositions, so press and ripple state
        // is not reset while the row is held.
        val interactionSource = remember { MutableInteractionSource() }
        val rippleColor = ColorPalette.ripple()
        // The clickable modifier covers the whole column, so the divider and the label form one
        // tap target.
        Column(
            modifier = Modifier.clickable(
                interactionSource, ripple(color = rippleColor)
            ) { onClickConfirm() }, verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(color = ColorPalette.divider())
            IOText(
                stringResource(R.string.confirmLabel),
                modifier = Modifier.padding(vertical = 15.dp).fillMaxWidth().wrapContentSize(),
                color = ColorPalette.textSecondary(),
                fontSize = 16.sp, typeface = IOTypeface.SEMI_BOLD, textAlign = TextAlign.Center
            )
        }
    }
}

// Shows the given users if there are any, otherwise the paged users
fun addTargetItems(
    users: List<User>?, pagingItems: LazyPagingItems<User>?, scope: LazyListScope
) {
    // isNullOrEmpty treats an empty list like null: passing emptyList() with non-null pagingItems
    // shows the paged users. If users is empty and pagingItems is null, no rows are added.
    if (!users.isNullOrEmpty()) {
        scope.items(users) {
            GroupLeaderItem(Modifier.fillMaxWidth(), it, {}, {})
        }
    } else if (pagingItems != null) {
        // While the first page is still loading itemCount is 0, so a single progress row stands
        // in; if paging finishes with no users the list stays empty.
        when (pagingItems.itemCount) {
            // In the else branch, each row is read by index. pagingItems[index] may be null for a
            // placeholder and is passed on unchanged, and reading items by index also lets the
            // pager fetch further pages.
            0 -> if (pagingItems.loadState.refresh is LoadState.Loading) scope.item(content = ComposableSingletons.lambda1)
            else -> scope.items(pagingItems.itemCount) { index ->
                ComposableSingletons.lambda2(this, pagingItems[index])
            }
        }
    }
}
