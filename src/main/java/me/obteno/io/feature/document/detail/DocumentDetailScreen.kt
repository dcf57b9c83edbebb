/*
 * Shows one document task and lets the user open it, its history or a sender profile. The route
 * composable gets a view model built for the given task id through a Hilt assisted factory,
 * connects its UI events to the progress callbacks, and turns click callbacks into navigation
 * routes with query arguments. The screen collects the view model state, starts one load on entry,
 * and listens for view model events that can raise a deletion popup. It draws a status banner, the
 * detail body and, for actionable documents, a bottom button whose label depends on type,
 * ownership and status.
 */
package me.obteno.io.feature.document.detail

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import app.util.format

import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOTopTextNavi
import me.obteno.design_system.TopNaviMenu
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.document.DocumentHistoryDestination
import me.obteno.io.feature.document.DocumentViewerDestination
import me.obteno.io.ui.base.TrackBaseViewEvent

import document.detail.DocumentDetailUiState

import org.joda.time.DateTime

import app.graphics.palette.ColorPalette

import app.popup.showInfoPopupWithTitle

import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds

import jalderia.IOText

import util.Analysis
import me.obteno.io.cps.R

@Composable
fun DocumentDetailScreenRoute(
    navController: NavHostController,
    documentTaskId: String,
    showProgress: () -> Unit,
    dismissProgress: () -> Unit,
    onClickProfile: (String) -> Unit,
    refresh: Boolean?,
    onDismiss: () -> Unit,
) {
    // Context is read here, in composition, because TrackBaseViewEvent needs it and composition
    // locals cannot be read from the callbacks.
    val context: Context = LocalContext.current
    // The factory lambda passes the task id into the view model, so every state and event below
    // belongs to this one task.
    val viewModel = hiltViewModel<DocumentDetailViewModel, DocumentDetailViewModel.DocumentDetailViewModelFactory> { factory ->
        factory.create(documentTaskId)
    }
    TrackBaseViewEvent(context, viewModel.uiEvents, showProgress, dismissProgress)
    // System back goes to the same onDismiss as the back icon in the top bar, so both ways of
    // leaving behave alike.
    BackHandler { onDismiss() }
    // Each navigation lambda's parameter shadows the outer documentTaskId; for example, an id of
    // 42 sends the history route with "?EXTRA_KEY_ID=42" appended, and the viewer route also gets
    // fixed task and preview flags.
    DocumentDetailScreen(
        viewModel = viewModel,
        refresh = refresh,
        onDismiss = { onDismiss() },
        onClickHistory = { documentTaskId ->
            navController.navigate(DocumentHistoryDestination.route + "?EXTRA_KEY_ID=" + documentTaskId)
        },
        onClickProfile = onClickProfile,
        onClickDocument = { documentTaskId ->
            navController.navigate(
                DocumentViewerDestination.route + "?EXTRA_KEY_ID=" + documentTaskId + "&EXTRA_KEY_IS_TASK=true&EXTRA_KEY_IS_PREVIEW=false"
            )
        },
    )
}

@Composable
fun DocumentDetailScreen(
    viewModel: DocumentDetailViewModel,
    refresh: Boolean?,
    onDismiss: () -> Unit,
    onClickHistory: (String) -> Unit,
    onClickProfile: (String) -> Unit,
    onClickDocument: (String) -> Unit,
) {
    // The scroll state is remembered, so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // The state can be null until a load has filled it, and nothing below the top bar is drawn
    // while it is null.
    val document by viewModel.state.collectAsState()
    // This flag is passed to the events collector, and it also decides whether the deletion popup
    // is shown, so both use the same state.
    val showDocumentDeletedPopup = remember { mutableStateOf(false) }

    // Loads the document unless refreshing was explicitly turned off
    LaunchedEffect(Unit) {
        // Null means load with false, true means load with true, and false skips loading, so a
        // caller can keep the current state by passing false.
        if (refresh == null || refresh == true) {
            viewModel.loadDocumentTask(refresh == true)
        }
    }

    // Collecting suspends this coroutine for as long as the screen is shown, so it runs in its own
    // effect and does not hold up the load above.
    LaunchedEffect(Unit) {
        viewModel.events.collect(DocumentDeletedCollector(showDocumentDeletedPopup))
    }

    // Confirming the popup closes the screen, so once a deletion event arrives the user cannot
    // stay on the document.
    if (showDocumentDeletedPopup.value) {
        showInfoPopupWithTitle(
            onClickConfirm = { onDismiss() },
            title = stringResource(R.string.documentDeletedTitle),
            body = stringResource(R.string.documentDeletedMessage),
        )
    }

    Scaffold(
        topBar = {
            IOTopTextNavi(
                backgroundColor = ColorPalette.white,
                trailingMenu = if (document?.isActionable == true) {
                    // The history menu appears only when isActionable is true; a null document
                    // compares as not actionable and gets no trailing menu.
                    TopNaviMenu.Text(
                        text = stringResource(R.string.history),
                        onClick = {
                            Analysis.EdocTracker.log(Analysis.Edoc.Action.ViewHistory)
                            onClickHistory(viewModel.documentTaskId)
                        },
                    )
                } else {
                    null
                },
                leadingMenu = TopNaviMenu.Icon(DrawableIds.icBack, onDismiss),
            )
        },
        containerColor = ColorPalette.white,
        contentColor = ColorPalette.white,
    ) { scaffoldPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding),
        ) {
            document?.let { detail ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 20.dp, top = 10.dp, end = 20.dp)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    StatusRoute(detail)
                    // The 100 dp bottom padding gives room so the last scrolled content can clear
                    // the bottom button, which is drawn over this Column in the same Box.
                    DocumentDetailView(
                        Modifier.padding(bottom = 100.dp),
                        stringResource(R.string.documentDate) + " : " +
                            detail.sendDate.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
                        detail.sender,
                        detail.title,
                        detail.content,
                        detail.previewUrl,
                        { onClickProfile(it.userId ?: "") },
                        {
                            // Tapping the thumbnail does nothing unless the document is
                            // actionable, which matches the rule for the bottom button.
                            if (detail.isActionable) {
                                Analysis.EdocTracker.log(Analysis.Edoc.Action.DocThumb)
                                onClickDocument(viewModel.documentTaskId)
                            }
                        },
                    )
                }
                if (detail.isActionable) {
                    // Only an assignee of an incomplete active task gets the task button text
                    val buttonText = when (detail.documentType) {
                        // Examples: ACTIVE, mine, INCOMPLETE gives completeTask; ACTIVE, mine,
                        // COMPLETE gives viewDocument; ACTIVE and not mine gives viewDocument;
                        // PASSIVE always gives viewDocument.
                        DocumentConst.Type.ACTIVE -> if (detail.isMine) {
                            when (detail.status) {
                                DocumentConst.TaskStatus.INCOMPLETE -> R.string.completeTask
                                else -> R.string.viewDocument
                            }
                        } else {
                            R.string.viewDocument
                        }
                        DocumentConst.Type.PASSIVE -> R.string.viewDocument
                    }
                    // The button sits at the bottom centre of the Box, on top of the scrolling
                    // column, and it is only built when the document is actionable.
                    IOBottomButtonInBox(
                        alignment = Alignment.BottomCenter,
                        text = stringResource(buttonText),
                        paddingValues = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
                        onClick = {
                            when (viewModel.state.value?.status) {
                                // The status is read from viewModel.state at click time, not from
                                // the captured detail, so the log shows the latest state; statuses
                                // not listed here log nothing, and the viewer still opens.
                                DocumentConst.TaskStatus.INCOMPLETE ->
                                    Analysis.EdocTracker.log(Analysis.Edoc.Action.ViewDoc, Analysis.Edoc.SubAction.Incomplete)
                                DocumentConst.TaskStatus.COMPLETE ->
                                    Analysis.EdocTracker.log(Analysis.Edoc.Action.ViewDoc, Analysis.Edoc.SubAction.Complete)
                                DocumentConst.TaskStatus.READ ->
                                    Analysis.EdocTracker.log(Analysis.Edoc.Action.ViewDoc, Analysis.Edoc.SubAction.Read)
                                DocumentConst.TaskStatus.NOT_READ ->
                                    Analysis.EdocTracker.log(Analysis.Edoc.Action.ViewDoc, Analysis.Edoc.SubAction.NotRead)
                                else -> Unit
                            }
                            onClickDocument(viewModel.documentTaskId)
                        },
                    )
                }
            }
        }
    }
}

/**
 * The badge background color is always the same, and every other field comes from the UI state, so
 * Status itself does not depend on DocumentDetailUiState.
 */
@Composable
internal fun StatusRoute(document: DocumentDetailUiState) {
    Status(
        ColorPalette.badgeBackground,
        document.statusIconRes,
        document.statusColor,
        stringResource(document.statusTextRes),
        document.statusChangedDate,
    )
}

/**
 * The icon and both lines of text use the same tint color, so one status color styles the whole
 * banner.
 */
@Composable
fun Status(
    backgroundColor: Color,
    icon: Int,
    color: Color,
    text: String,
    time: DateTime?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(16.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 28 dp circle with 6 dp padding on each side leaves exactly 16 dp, which is the size
        // the icon below uses.
        Box(
            modifier = Modifier
                .size(28.dp)
                .background(backgroundColor, CircleShape)
                .padding(6.dp),
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(color),
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            IOText(
                text = text,
                color = color,
                fontSize = 14.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            // When the status has no change time, the second line is left out and the banner shows
            // only its label; otherwise it uses the same date format as the send date.
            time?.let {
                IOText(
                    text = it.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
                    color = color,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
