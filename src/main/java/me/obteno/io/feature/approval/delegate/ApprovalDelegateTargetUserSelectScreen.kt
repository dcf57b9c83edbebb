package me.obteno.io.feature.approval.delegate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import app.graphics.palette.ColorPalette
import config.ServerConfig
import jalderia.IOText
import kotlinx.coroutines.delay
import me.obteno.design_system.IOProfileImage
import me.obteno.design_system.IOSearchField
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.ProfileImageSize
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.shared.user.User

/**
 * Pages of users an approval can be delegated to, searched by name; tapping one hands it to
 * [onUserSelected].
 */
@Composable
fun ApprovalDelegateTargetUserSelectScreen(
    model: ApprovalDelegateTargetUserSelectViewModel,
    onBack: () -> Unit,
    onUserSelected: (User) -> Unit,
) {
    val users = model.pagingData.collectAsLazyPagingItems()
    val query by model.searchQuery.collectAsState()
    // A new search type reloads the list
    LaunchedEffect(Unit) {
        model.eventFlow.collect { users.refresh() }
    }
    // The paging source reads the query when it is made, so a changed query reloads the list once
    // typing pauses.
    LaunchedEffect(query) {
        delay(300)
        users.refresh()
    }
    Scaffold(
        topBar = {
            Column {
                IOTopBar(
                    title = stringResource(R.string.delegationTargetUser),
                    navigationAction = TopBarAction.Icon(R.drawable.back, onBack)
                )
                Row(modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
                    IOSearchField(
                        weight = 1f,
                        fillWidth = true,
                        outlineType = OutlineType.OUTLINE,
                        input = query,
                        icon = null,
                        hint = stringResource(R.string.approval_search_name),
                        isEnabled = true,
                        onInput = { model.searchQuery.value = it },
                        onDelete = { model.searchQuery.value = "" },
                    )
                }
            }
        },
        containerColor = ColorPalette.background,
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            items(users.itemCount) { index ->
                val user = users[index] ?: return@items
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onUserSelected(user) }
                        .padding(horizontal = 20.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    IOProfileImage(ProfileImageSize.Medium, user.userId ?: "", user.userRegImg?.let { ServerConfig.imageBaseUrl() + it })
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        IOText(user.userName ?: "", fontSize = 15.sp, typeface = IOTypeface.SEMI_BOLD)
                        val group = listOfNotNull(user.groupInfo?.groupName, user.positionInfo?.positionName)
                        if (group.isNotEmpty()) {
                            IOText(group.joinToString(" · "), color = ColorPalette.textSecondary, fontSize = 13.sp)
                        }
                    }
                }
                HorizontalDivider(color = ColorPalette.divider)
            }
        }
    }
}
