package me.obteno.io.architecture.users.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.cps.R

/** The member list's filter: the current filter's name (with its count once known); a tap opens the picker. */
@Composable
fun UsersFilter(
    modifier: Modifier,
    currentFilter: UsersViewModelV2.UserFilter,
    count: Int,
    onClick: () -> Unit,
) {
    val name = stringResource(currentFilter.stringResId)
    IOText(
        text = if (count >= 0) "$name $count" else name,
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick,
        ),
        color = colorResource(R.color.neutral_700),
        fontSize = 14.sp,
        typeface = IOTypeface.BOLD,
    )
}

/** The invite action of the member list's toolbar. */
@Composable
fun InviteButton(onClick: () -> Unit) {
    IOText(
        text = stringResource(R.string.inviteNotJoinedUsers),
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 8.dp),
        color = colorResource(R.color.primary_300),
        fontSize = 14.sp,
        typeface = IOTypeface.BOLD,
    )
}
