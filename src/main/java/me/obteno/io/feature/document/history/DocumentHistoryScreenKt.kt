/*
 * Shows a document's history as a scrolling list of cards, with a close button in the top bar. The
 * screen reads the view model's documentHistories as state, so each new list redraws the screen.
 * Each entry's card shape comes from its index, its title from a formatted timestamp and a sender
 * label, and its subtitle from its history type. When an entry has a target user, the card holds a
 * profile row, and tapping it passes that user to onClickProfile.
 */
package me.obteno.io.feature.document.history

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import config.ServerConfig
import app.util.format
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.DesignSystemComponents
import me.obteno.design_system.HistoryPosition
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.ProfileSecond
import me.obteno.design_system.config.DisplayType
import me.obteno.io.shared.user.User
import app.graphics.palette.ColorPalette
import util2.parseDateTime
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
fun DocumentHistoryScreen(
    model: DocumentHistoryViewModel,
    onClickProfile: (User) -> Unit,
    onClickClose: () -> Unit,

    ) {
    // The scroll state is remembered so the offset survives recomposition. The Column uses plain
    // verticalScroll rather than a lazy list, so every entry is composed at once.
    val scrollState = rememberScrollState()

    // The no-argument collectAsState starts from the flow's current value, and each new list it
    // emits recomposes this screen.
    val histories by model.documentHistories.collectAsState()

    Scaffold(
        topBar = {
            IOTopNaviBasic(
                title = stringResource(R.string.documentHistoryTitle),
                backgroundColor = ColorPalette.background(),
                menuItems = listOf(
                    MenuItem2.IconButton(
                        icon = R.drawable.ic_close,
                        tint = ColorPalette.iconTint(),
                        onClick = onClickClose,
                    ),
                ),
            )
        },
        contentColor = ColorPalette.background(),
        containerColor = ColorPalette.background(),
        content = { paddingValues ->

            Column (
                modifier = Modifier.padding(paddingValues)
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 40.dp)
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .background(ColorPalette.surface(), shape = RoundedCornerShape(20.dp))
                    .padding(20.dp)
            ) {
                // The size is read once and used in each position check below. An empty list
                // composes no cards and leaves only the empty rounded surface.
                val size = histories.size
                histories.forEachIndexed {index, item ->
                    val historyPosition = when {
                        // SOLO is checked before FIRST so that a single entry is not drawn as the
                        // top of a group. For size 3, indices 0, 1 and 2 become FIRST, MIDDLE and
                        // LAST.
                        size == 1 -> HistoryPosition.SOLO
                        index == 0 -> HistoryPosition.FIRST
                        index == size - 1 -> HistoryPosition.LAST
                        else -> HistoryPosition.MIDDLE
                    }

                    // If parseDateTime returns null, the date becomes an empty string, so the
                    // title reads " / name" with nothing before the slash.
                    val dateTimeStr = item.historyDt.parseDateTime()?.let {
                        val pattern = DateTimePrintFormat.yyyyMMddEEEHHmm
                        it.format(pattern)
                    } ?: ""
                    // The value "SYSTEM" is replaced by the localized system user name. Any other
                    // value is shown unchanged as the sender label.
                    val userNameStr = when (item.historyIp) {
                        "SYSTEM" -> stringResource(R.string.systemUserName)
                        else -> item.historyIp
                    }


                    AnimatedVisibility(visible = true) {
                            DesignSystemComponents.historyCard(
                                title = "$dateTimeStr / $userNameStr",
                                subTitle = when(item.historyType) {
                                    // Each known history type maps to its own string resource.
                                    // Types not listed fall to else and get an empty subtitle.
                                    DocumentConst.DocumentTaskHistoryType.REQUEST -> stringResource(
                                        R.string.historyRequest
                                    )
                                    DocumentConst.DocumentTaskHistoryType.SEND -> stringResource(
                                        R.string.historySend
                                    )
                                    DocumentConst.DocumentTaskHistoryType.READ -> stringResource(
                                        R.string.historyRead
                                    )
                                    DocumentConst.DocumentTaskHistoryType.WITHDRAW -> stringResource(
                                        R.string.historyWithdraw
                                    )

                                    DocumentConst.DocumentTaskHistoryType.WRITE_COMPLETE -> stringResource(
                                        R.string.historyWriteComplete
                                    )

                                    DocumentConst.DocumentTaskHistoryType.TASK_COMPLETE -> stringResource(
                                        R.string.historyTaskComplete
                                    )

                                    else -> ""
                                },
                                buttonTintColor = ColorPalette.iconTint(),
                                position = historyPosition,
                                content = {
                                    item.historyTargetUserInfo?.let { user ->
                                        Column(
                                            modifier = Modifier
                                                .padding(bottom = 10.dp)
                                                .fillMaxWidth()
                                                .background(
                                                    ColorPalette.cardBackground(),
                                                    shape = RoundedCornerShape(12.dp)
                                                )
                                                .padding(horizontal = 12.dp, vertical = 10.dp)
                                        ) {
                                            // The profile row is drawn only when
                                            // historyTargetUserInfo is non-null. Otherwise the
                                            // card body stays empty.
                                            ProfileSecond(
                                                userRoleType = user.userRoleType,
                                                imageUrl = user.userRegImg?.let { ServerConfig.imageBaseUrl + it },
                                                userName = user.userName ?: "",
                                                subText = user.groupInfo?.groupName ?: "",
                                                textColor = ColorPalette.nameText(),
                                                onProfileClick = remember(onClickProfile, user) {
                                                    { onClickProfile(user) }
                                                },
                                                displayType = DisplayType.NORMAL
                                            )
                                        }
                                    }
                                }
                            )
                    }
                }
            }
        }
    )



}
