/*
 * Draws the screen for editing a client's time zone from an EditClientTimeZoneUiState and passes
 * every user action back through the one sendEvent callback. The back icon, pull-to-refresh, the
 * save button and each offset card all emit an Event, and the caller is expected to answer with a
 * new uiState. Apart from the pull-refresh state, the screen keeps no state of its own. Inside a
 * lazy list, the error flag wins over loading and loading wins over success, so only one body is
 * drawn. On success a description line comes first, and the selectable offset list and the save
 * button appear only for the multi-zone type.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_timezone

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableList
import app.navi.filter.LoadingIndicator
import me.obteno.design_system.IOBasicEmpty
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.feature.setting.client_setting.client_info.client_timezone.model.enums.TimeZoneUiType
import app.graphics.palette.ColorPalette
import client.timezone.edit.EditClientTimeZoneUiState
import client.timezone.edit.EditClientTimeZoneUiState.TimeZoneOffsetUiModel
import client.timezone.edit.Event
import settings.clienttimezone.component.EditClientTimeZoneCardWithDivider
import me.obteno.io.cps.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun EditClientTimeZoneScreen(
    uiState: EditClientTimeZoneUiState,
    sendEvent: (Event) -> Unit,
) {
    Scaffold(
        topBar = {
            IOTopBar(
                title = stringResource(R.string.seta_time_zone),
                navigationAction = TopBarAction.Icon(
                    R.drawable.ic_back,
                    { sendEvent(Event.Back) },
                    ColorPalette.iconTint,
                ),
            )
        },
        containerColor = ColorPalette.background,
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
    ) { innerPadding ->

        val refreshState = rememberPullRefreshState(
            refreshing = false,
            onRefresh = {
                sendEvent(Event.Refresh)
            },
        )

        val timeZones = uiState.timeZoneOffsets
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .pullRefresh(refreshState),
        ) {
            // The 100 dp bottom padding lets the last rows scroll clear of the save button,
            // because the button is laid over the list inside the same Box rather than placed
            // after it.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxSize(),
                contentPadding =
                    PaddingValues(
                        top = 10.dp,
                        bottom = 100.dp,
                    ),
            ) {
                // The flags are checked in order: error, then loading, then success. If none of
                // them is set, the list gets no items at all and only the top bar shows.
                if (uiState.isTimeZonesError) {
                    item {
                        ErrorContent()
                    }
                } else if (uiState.isTimeZonesLoading) {
                    item {
                        LoadingContent()
                    }
                } else if (uiState.isTimeZonesSuccess) {
                    EditClientTimeZoneSuccessContent(
                        timeZones,
                        uiState.timeZoneUiType,
                        sendEvent,
                    )
                }
            }

            // The button needs both a successful load and the multi-zone type. A single-zone
            // client has nothing to pick, so no button is drawn, and whether it can be pressed
            // comes from uiState.enabledSave.
            val isDisplayedButton =
                uiState.isTimeZonesSuccess && TimeZoneUiType.MULTI_TIME_ZONE == uiState.timeZoneUiType

            if (isDisplayedButton) {
                IOBottomButtonInBox(
                    alignment = Alignment.BottomCenter,
                    text = stringResource(R.string.save),
                    paddingValues = PaddingValues(
                        start = 10.dp,
                        end = 10.dp,
                        bottom = 10.dp,
                    ),
                    type = IOBottomButtonType.POSITIVE,
                    enabled = uiState.enabledSave,
                    onClick = {
                        sendEvent(Event.SaveButtonClicked)
                    },
                )
            }

            // The indicator is drawn last in the Box so it sits above the list and the button.
            // With refreshing fixed at false, it only follows the user's drag, while the real
            // reload is handled by whoever receives Event.Refresh.
            PullRefreshIndicator(
                refreshing = false,
                state = refreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Adds items to the caller's LazyColumn rather than drawing its own list. The description and the
 * 4 dp spacer are added for both zone types, and even for a null type.
 */
private fun LazyListScope.EditClientTimeZoneSuccessContent(
    timeZoneOffsets: ImmutableList<TimeZoneOffsetUiModel>,
    timeZoneUiType: TimeZoneUiType?,
    sendEvent: (Event) -> Unit,
) {
    item {
        EditClientTimeZoneDescription(timeZoneOffsets, timeZoneUiType)
    }

    item {
        Spacer(
            modifier = Modifier
                .height(height = 4.dp)
                .background(color = ColorPalette.transparent),
        )
    }

    // The selectable offset list is only shown for clients with multiple time zones
    if (TimeZoneUiType.MULTI_TIME_ZONE == timeZoneUiType) {
        // Each row is keyed by its timeZone, so rows keep their identity when the list reloads. A
        // LazyColumn rejects duplicate keys, so two offsets sharing a timeZone would fail here.
        // The card is given its index and lastIndex so it knows its position in the list.
        itemsIndexed(
            items = timeZoneOffsets,
            key = { _, timeZoneOffset -> timeZoneOffset.timeZone },
        ) { index, timeZoneOffset ->
            EditClientTimeZoneCardWithDivider(
                index = index,
                lastIndex = timeZoneOffsets.lastIndex,
                displayTimeZoneOffsetLabel = timeZoneOffset.displayLabel,
                timeZone = timeZoneOffset.timeZone,
                checked = timeZoneOffset.selected,
                sendEvent = sendEvent,
            )
        }
    }
}

@Composable
private fun ErrorContent() {
    Box(
        modifier = Modifier
            .padding(horizontal = 8.dp),
    ) {
        IOBasicEmpty(
            iconId = R.drawable.ic_empty,
            textId = R.string.seta_load_failed,
        )
    }
}

/**
 * This is an extension of LazyItemScope so that fillParentMaxSize can stretch the indicator over
 * the list's visible area instead of wrapping its own size.
 */
@Composable
private fun LazyItemScope.LoadingContent() {
    LoadingIndicator(
        modifier = Modifier.fillParentMaxSize(),
    )
}

/**
 * Above the list: the client's time zone when the country has only one, or a hint to choose one.
 */
@Composable
private fun EditClientTimeZoneDescription(
    timeZoneOffsets: ImmutableList<TimeZoneOffsetUiModel>,
    timeZoneUiType: TimeZoneUiType?,
) {
    val text = when (timeZoneUiType) {
        // first() throws on an empty list, so the single-zone type needs at least one offset. If
        // there are two or more, only the first label is shown.
        TimeZoneUiType.SINGLE_TIME_ZONE -> timeZoneOffsets.first().displayLabel
        TimeZoneUiType.MULTI_TIME_ZONE -> stringResource(R.string.seta_time_zone_choose)
        // A missing type shows the "none" message. The list below is not drawn in this case,
        // because it needs the multi-zone type.
        null -> stringResource(R.string.seta_time_zone_none)
    }
    Text(
        text = text,
        color = ColorPalette.textPrimary,
        fontSize = 15.sp,
        modifier = Modifier.padding(vertical = 12.dp),
    )
}
