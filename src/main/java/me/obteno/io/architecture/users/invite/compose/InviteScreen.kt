/*
 * Builds the invite screen, where the user picks who receives an invitation and then sends it.
 * InviteScreen collects four flows from UserInviteViewModel and holds two local flags that open
 * the group and target dialogs. It passes that state down to InviteSection, GroupNameLabel and
 * InviteInfo, which are stateless. Their clicks come back as callbacks, and InviteScreen routes
 * them to model methods. Option rows call selectInviteOption, selector rows call
 * dispatchInviteOption, and the send button calls inviteUsers.
 */
package me.obteno.io.architecture.users.invite.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import brand.R as BrandR
import designres.R
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopAppBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.component.IOAvatarView
import me.obteno.io.architecture.users.invite.UserInviteViewModel
import me.obteno.io.architecture.users.invite.dialog.invite.target.InviteTargetViewModel
import me.obteno.io.architecture.users.invite.dialog.invite.target.compose.InviteTargetDialog
import me.obteno.io.architecture.users.invite.dialog.selected.group.compose.SelectedGroupDialog
import me.obteno.io.architecture.users.invite.dialog.status.InviteStatusModel
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.findActivity
import me.obteno.io.architecture.ext.highlightText
import me.obteno.ui.compose.annotatedText
import palette.IOColors
import textutil.highlightTypeface
import jalderia.IOText

/**
 * Screen root. The model comes from viewModel(), so it is scoped to the nearest
 * ViewModelStoreOwner unless a caller passes one in.
 */
@Composable
fun InviteScreen(
    model: UserInviteViewModel = viewModel(),
) {
    // Each flow is read through collectAsState, so every emission recomposes the parts of the
    // screen that read that value.
    val inviteOption by model.selectedOptionFlow.collectAsState()
    val selectedContactsCount by model.inviteCountFlow.collectAsState()
    val selectedInviteItems: List<InviteStatusModel> by model.inviteStatusesFlow.collectAsState()
    val selectedInviteTargets: List<User> by model.staffFlow.collectAsState()
    // The dialog flags are plain remember state, not model state, so a configuration change closes
    // any open dialog.
    var groupsDialogIsVisible by remember { mutableStateOf(false) }
    var targetsDialogIsVisible by remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            val onBackClick = remember(model) { InviteScreenInviteScreenClosure1x1x1(model) }
            IOTopAppBar(
                navigation = TopBarAction.Icon(R.drawable.ic_back, onBackClick as () -> Unit),
            )
        },
        backgroundColor = colorResource(R.color.background_screen),
    ) {
        // Each dialog is composed only while its flag is true. Its dismiss callback clears the
        // flag, which removes it again.
        if (groupsDialogIsVisible) {
            // Without a selection the dialog lists every group
            val groups = model.selectedGroups.ifEmpty { model.allGroups }
            SelectedGroupDialog(
                groups = groups,
                onDismiss = { groupsDialogIsVisible = false },
            )
        }
        // Opened from InviteInfo. The target dialog gets its own InviteTargetViewModel, obtained
        // from the same owner as the screen's model.
        if (targetsDialogIsVisible) {
            val inviteTargetViewModel: InviteTargetViewModel = viewModel()
            // For SpecificUsersOption start is not called, and the dialog shows the users from
            // staffFlow instead.
            if (inviteOption != UserInviteViewModel.InviteOption.SpecificUsersOption) {
                // An empty selection becomes null rather than an empty list. Groups without a
                // groupId are dropped, so if every selected group lacks an id, an empty list is
                // passed instead of null.
                val groupIds = model.selectedGroups.ifEmpty { null }?.mapNotNull { group -> group.groupId }
                // Each selected status item contributes the name of its type.status. As with
                // groups, no selection means null.
                val statuses = selectedInviteItems.ifEmpty { null }?.map { item -> item.type.status.name }
                // Status filters are passed only for SpecificStatusOption. Any other option starts
                // with the group filter alone.
                if (inviteOption == UserInviteViewModel.InviteOption.SpecificStatusOption) {
                    inviteTargetViewModel.start(groupIds, statuses)
                } else {
                    inviteTargetViewModel.start(groupIds, null)
                }
            }
            InviteTargetDialog(
                viewModel = inviteTargetViewModel,
                selectedInviteOption = inviteOption,
                users = selectedInviteTargets,
                onDismissRequest = { targetsDialogIsVisible = false },
            )
        }
        Column {
            // weight(1f) lets this column take all leftover height, which keeps the send button
            // pinned to the bottom.
            Column(modifier = Modifier.weight(1f)) {
                Spacer(modifier = Modifier.height(10.dp))
                // The group label is hidden when specific users are chosen, since the group filter
                // does not apply to that option.
                AnimatedVisibility(
                    visible = inviteOption != UserInviteViewModel.InviteOption.SpecificUsersOption
                ) {
                    // GroupNameLabel shows the first group's name and the number of groups. For
                    // example, three groups show the first name followed by "+2". If no groups
                    // exist at all, it shows an empty name and no count.
                    val groups = model.selectedGroups.ifEmpty { model.allGroups }
                    GroupNameLabel(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        name = groups.firstOrNull()?.groupName ?: "",
                        selectedContactsCount = groups.size,
                        onClick = { groupsDialogIsVisible = true },
                    )
                }
                // Option rows and selector rows use separate model calls. A tap on a row selects
                // that option, while a tap on its selector box dispatches that option.
                InviteSection(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    selectedInviteOption = inviteOption,
                    selectedInviteStatusModels = selectedInviteItems,
                    selectedUsers = selectedInviteTargets,
                    onOptionClick = { clickedInviteOption: UserInviteViewModel.InviteOption ->
                        model.selectInviteOption(clickedInviteOption)
                    },
                    onSelectorClick = { clickedInviteOption: UserInviteViewModel.InviteOption ->
                        model.dispatchInviteOption(clickedInviteOption)
                    },
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The summary row and the send button share the same condition, so both appear
                // together once the count is above zero.
                AnimatedVisibility(visible = selectedContactsCount > 0) {
                    InviteInfo(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        selectedContactsCount = selectedContactsCount,
                        onClick = { targetsDialogIsVisible = true },
                    )
                }
            }
            IOButton(
                stringResource(R.string.invite_send),
                PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
                enabled = selectedContactsCount > 0,
                onClick = { model.inviteUsers() },
            )
        }
    }
}

/**
 * Renders the card with the three invite options in a fixed order. Only SpecificStatusOption and
 * SpecificUsersOption have a selector box, and each box appears only while its option is selected.
 */
@Composable
fun InviteSection(
    modifier: Modifier = Modifier,
    selectedInviteOption: UserInviteViewModel.InviteOption?,
    selectedInviteStatusModels: List<InviteStatusModel>,
    selectedUsers: List<User>,
    onOptionClick: (UserInviteViewModel.InviteOption) -> Unit,
    onSelectorClick: (UserInviteViewModel.InviteOption) -> Unit,
) {
    LocalContext.current.findActivity()
    // The asterisk is appended to the title and then passed as the text to highlight, so it is
    // drawn in the required_mark colour.
    val annotatedString = highlightText(
        stringResource(R.string.invite_target_title) + "*",
        colorResource(R.color.required_mark),
        "*",
    )
    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.background_card), RoundedCornerShape(20.dp))
                .padding(horizontal = 20.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            annotatedText(
                text = annotatedString,
                color = R.color.text_primary,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            IOText(
                text = stringResource(R.string.invite_target_description, stringResource(BrandR.string.service_name)),
                color = IOColors.secondaryText,
                fontSize = 14.sp,
                typeface = IOTypeface.REGULAR,
            )
            Spacer(modifier = Modifier.height(28.dp))
            InviteTargetOption(
                selected = selectedInviteOption == UserInviteViewModel.InviteOption.NotJoinedOption,
                inviteOption = UserInviteViewModel.InviteOption.NotJoinedOption,
                onClick = onOptionClick,
            )
            Spacer(modifier = Modifier.height(20.dp))
            InviteTargetOption(
                selected = selectedInviteOption == UserInviteViewModel.InviteOption.SpecificStatusOption,
                inviteOption = UserInviteViewModel.InviteOption.SpecificStatusOption,
                onClick = onOptionClick,
            )
            // The status selector receives InviteStatusModel items, so InviteSelector takes its
            // status-label branch.
            AnimatedVisibility(visible = selectedInviteOption == UserInviteViewModel.InviteOption.SpecificStatusOption) {
                InviteSelector(
                    modifier = Modifier.padding(top = 10.dp),
                    selectedItems = selectedInviteStatusModels,
                    onSelectorClick = {
                        onSelectorClick(UserInviteViewModel.InviteOption.SpecificStatusOption)
                    },
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            InviteTargetOption(
                selected = selectedInviteOption == UserInviteViewModel.InviteOption.SpecificUsersOption,
                inviteOption = UserInviteViewModel.InviteOption.SpecificUsersOption,
                onClick = onOptionClick,
            )
            // The user selector receives User items, so InviteSelector shows the first user's
            // avatar and name.
            AnimatedVisibility(visible = selectedInviteOption == UserInviteViewModel.InviteOption.SpecificUsersOption) {
                InviteSelector(
                    modifier = Modifier.padding(top = 10.dp),
                    selectedItems = selectedUsers,
                    onSelectorClick = {
                        onSelectorClick(UserInviteViewModel.InviteOption.SpecificUsersOption)
                    },
                )
            }
        }
    }
}

/**
 * Displays a summary of a selection as a single tappable line. The element type is decided by the
 * first item only.
 */
@Composable
fun InviteSelector(
    modifier: Modifier = Modifier,
    selectedItems: List<*>,
    onSelectorClick: () -> Unit,
) {
    // The text colour animates between the hint colour when nothing is selected and the primary
    // colour otherwise.
    val textColor by animateColorAsState(
        targetValue = if (selectedItems.isEmpty()) {
            colorResource(R.color.text_hint)
        } else {
            colorResource(R.color.text_primary)
        },
    )
    val showAvatar: Boolean
    val text: String
    if (selectedItems.isNotEmpty()) {
        // Only the first element is type-checked. A list whose first item is neither
        // InviteStatusModel nor User throws IllegalArgumentException during composition.
        if (selectedItems.first() is InviteStatusModel) {
            text = stringResource((selectedItems.first() as InviteStatusModel).type.stringResId)
            showAvatar = false
        } else {
            if (selectedItems.first() !is User) {
                throw IllegalArgumentException("SelectedItems's type must be only InviteStatusModel or User")
            }
            // A user with a null userName shows an empty label, but the "+N" count and the avatar
            // still appear.
            text = (selectedItems.first() as User).userName ?: ""
            showAvatar = true
        }
    } else {
        text = stringResource(R.string.invite_selector_placeholder)
        showAvatar = false
    }
    // The clickable uses indication = null, so the whole box reacts to taps without a ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(colorResource(R.color.background_field), RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onSelectorClick() }
            .padding(horizontal = 12.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showAvatar) {
                // showAvatar is true only when the first item is a User, so this cast succeeds
                // whenever the branch runs.
                val user = selectedItems.first() as? User
                if (user != null) {
                    // userRoleType codes decide the avatar's two flags
                    AndroidView(
                        factory = { context ->
                            IOAvatarView(context).apply {
                                setAvatar(
                                    user.userRegImg,
                                    listOf("2", "7", "9").contains(user.userRoleType),
                                    user.userRoleType == "1",
                                )
                            }
                        },
                        modifier = Modifier.padding(end = 8.dp),
                        update = { avatarView ->
                            avatarView.setAvatar(
                                user.userRegImg,
                                listOf("2", "7", "9").contains(user.userRoleType),
                                user.userRoleType == "1",
                            )
                        },
                    )
                }
            }
            IOText(
                text = text,
                modifier = Modifier.weight(1f, false),
                color = textColor,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Counts the items not shown by name. For example, four selected users give the first
            // name plus "+3".
            if (selectedItems.size > 1) {
                IOText(
                    text = "+" + (selectedItems.size - 1),
                    color = colorResource(R.color.text_primary),
                    fontSize = 16.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                )
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        Image(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(R.color.text_primary)),
        )
    }
}

/**
 * Renders one selectable option row. A tap reports the row's own inviteOption back through
 * onClick, and the parent decides whether it becomes selected.
 */
@Composable
fun InviteTargetOption(
    modifier: Modifier = Modifier,
    selected: Boolean,
    inviteOption: UserInviteViewModel.InviteOption,
    onClick: (UserInviteViewModel.InviteOption) -> Unit,
) {
    val borderColor by animateColorAsState(
        targetValue = if (selected) colorResource(R.color.text_primary) else colorResource(R.color.text_hint),
    )

    // The check icon fades by alpha instead of leaving the layout, so the row's size does not
    // change when selection flips.
    val leadingIconAlpha by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
    )

    // Unlike the border and the icon, the typeface switches at once without animation.
    val typeface = if (selected) IOTypeface.SEMI_BOLD else IOTypeface.REGULAR

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(colorResource(R.color.background_card))
            .border(1.dp, borderColor, RoundedCornerShape(18.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = IOColors.ripple),
            ) {
                onClick(inviteOption)
            }
            .padding(horizontal = 12.dp, vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOText(
            text = stringResource(inviteOption.labelRes),
            modifier = Modifier.weight(1f),
            color = IOColors.primaryText,
            fontSize = 14.sp,
            typeface = typeface,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier.alpha(leadingIconAlpha),
            colorFilter = ColorFilter.tint(colorResource(R.color.text_primary)),
        )
    }
}

/**
 * Shows the group icon, the first group name and the count of further groups. Tapping it runs
 * onClick, which opens the group dialog.
 */
@Composable
private fun GroupNameLabel(
    modifier: Modifier = Modifier,
    name: String,
    selectedContactsCount: Int,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(5.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_group),
            contentDescription = null,
            modifier = Modifier
                .background(colorResource(R.color.background_highlight), RoundedCornerShape(8.dp))
                .padding(5.dp),
        )
        IOText(
            text = name,
            modifier = Modifier
                .weight(1f, false)
                .padding(start = 4.dp),
            color = IOColors.primaryText,
            fontSize = 20.sp,
            typeface = IOTypeface.SEMI_BOLD,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // A count of 1 or 0 shows the name alone. A count of 5 appends "+4".
        if (selectedContactsCount > 1) {
            IOText(
                text = "+" + (selectedContactsCount - 1),
                color = IOColors.primaryText,
                fontSize = 20.sp,
                typeface = IOTypeface.SEMI_BOLD,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
    }
}

/**
 * Shows how many contacts are selected, with the number highlighted. Tapping it runs onClick,
 * which opens the target dialog.
 */
@Composable
fun InviteInfo(
    modifier: Modifier = Modifier,
    selectedContactsCount: Int,
    onClick: () -> Unit,
) {
    // Both highlights match the count's decimal text: its last occurrence is coloured, and every
    // occurrence is bolded, including any occurrence elsewhere in the string.
    val textString = stringResource(R.string.invite_selected_count).format(selectedContactsCount.toString())
    // highlightText applies the colour first. highlightTypeface then adds the bold to that already
    // coloured string, so both styles land on the count.
    val annotatedString = highlightTypeface(
        highlightText(textString, colorResource(R.color.text_point), selectedContactsCount.toString()),
        IOTypeface.SEMI_BOLD,
        selectedContactsCount.toString(),
    )
    Row(
        modifier = modifier
            .heightIn(min = 40.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.background_highlight), RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onClick() }
            .padding(horizontal = 12.dp, vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(R.color.text_accent)),
        )
        Spacer(modifier = Modifier.width(4.dp))
        annotatedText(
            text = annotatedString,
            modifier = Modifier.weight(1f),
            color = R.color.text_accent,
            fontSize = 14.sp,
            typeface = IOTypeface.REGULAR,
        )
        Spacer(modifier = Modifier.width(10.dp))
        // This trailing arrow mirrors the one in InviteSelector and marks the row as something
        // that opens further detail.
        Image(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(R.color.text_primary)),
        )
    }
}
