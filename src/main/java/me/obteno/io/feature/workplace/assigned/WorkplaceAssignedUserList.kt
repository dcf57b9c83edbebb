package me.obteno.io.feature.workplace.assigned

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.assignment.AssignedUserUiModel
import app.graphics.palette.ColorPalette
import coil.compose.AsyncImage
import jalderia.IOText
import me.obteno.design_system.SearchBar
import me.obteno.design_system.config.OutlineType
import me.obteno.io.feature.workplace.assigned.model.enums.AssignedUserScreenMode
import res.R

/**
 * One of the assigned-user page's lists (the fixed or the managing users): in the tabbed mode its
 * own search field first, then a row a user (photo, name, group; with the details shown, the day's
 * punch-in and punch-out times), a tap on the photo opening the profile, on the times the day's
 * attendance, on the photo count the authentication photos; a footer while the next page loads, a
 * message when nothing matches. Written from its callers (WorkplaceAssignedUserScreen; the first
 * commit holds only its previews, ListSpacerLambda and UserListContentLambda).
 */
@Composable
fun WorkplaceAssignedUserList(
    listState: LazyListState,
    searchQuery: String,
    assignedUsers: LazyPagingItems<AssignedUserUiModel>,
    isDetailShown: Boolean,
    searchText: String,
    onSearchQueryChanged: (String) -> Unit,
    onSearch: () -> Unit,
    onClickAvatar: (AssignedUserUiModel) -> Unit,
    onClickAttendance: (String) -> Unit,
    onClickAuthImage: (String) -> Unit,
    emitToast: (Int) -> Unit,
    screenMode: AssignedUserScreenMode,
) {
    LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (screenMode == AssignedUserScreenMode.MultiTab) {
            item(key = "search") {
                SearchBar(
                    type = OutlineType.BASIC,
                    value = searchText,
                    placeholder = stringResource(R.string.cmn_search_hint_friend),
                    onValueChange = onSearchQueryChanged,
                    onClearClick = { onSearchQueryChanged("") },
                    keyboardActions = androidx.compose.foundation.text.KeyboardActions(onSearch = { onSearch() }),
                )
            }
        }
        items(count = assignedUsers.itemCount, key = { index -> assignedUsers.peek(index)?.userId ?: index }) { index ->
            val user = assignedUsers[index] ?: return@items
            AssignedUserRow(user, isDetailShown, onClickAvatar, onClickAttendance, onClickAuthImage)
        }
        if (assignedUsers.loadState.append is LoadState.Loading) {
            item(key = "loading") {
                IOText(
                    text = "…",
                    color = ColorPalette.textSecondary,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 50.dp),
                )
            }
        }
        if (assignedUsers.itemCount == 0 && assignedUsers.loadState.refresh is LoadState.NotLoading) {
            item(key = "empty") {
                IOText(
                    text = stringResource(if (searchQuery.isBlank()) R.string.no_assigned_user else R.string.noResultText),
                    color = ColorPalette.textSecondary,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
                )
            }
        }
    }
}

@Composable
private fun AssignedUserRow(
    user: AssignedUserUiModel,
    isDetailShown: Boolean,
    onClickAvatar: (AssignedUserUiModel) -> Unit,
    onClickAttendance: (String) -> Unit,
    onClickAuthImage: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        AsyncImage(
            model = user.profileImg,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable { onClickAvatar(user) },
        )
        Column(modifier = Modifier.weight(1f)) {
            IOText(text = user.name, color = ColorPalette.textPrimary, fontSize = 15.sp)
            IOText(text = user.groupName, color = ColorPalette.textSecondary, fontSize = 12.sp)
        }
        if (isDetailShown) {
            IOText(
                text = listOf(user.attendanceTime, user.quittingTime).filter { it.isNotBlank() }.joinToString(" - "),
                color = ColorPalette.textSecondary,
                fontSize = 13.sp,
                modifier = Modifier.clickable { onClickAttendance(user.userId) },
            )
            if (user.authImageList.isNotEmpty()) {
                IOText(
                    text = user.authImageList.size.toString(),
                    color = ColorPalette.textSecondary,
                    fontSize = 13.sp,
                    modifier = Modifier.clickable { onClickAuthImage(user.userId) },
                )
            }
        }
    }
}
