/*
 * Hosts the post activity comments screen in Compose. It collects the view model's state flows,
 * passes them to BoardPostActivityScreen, and wires each screen callback to a view model action.
 * keyboardAsState turns the IME bottom inset into a boolean, and the route deactivates the comment
 * input whenever that boolean turns false. Back presses and the screen's close callback both run
 * the same finish lambda, so both report the same result.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.launch
import me.obteno.io.ui.base.findActivity
import me.obteno.io.ui.base.TrackBaseViewEvent
import app.popup.IOProgressPopup

/**
 * onFinish, when given, closes the screen with the comment count and whether a submission ran;
 * without it the screen closes its BoardPostActivityActivity through finishWithResult.
 */
@Composable
fun BoardPostActivityRoute(
    viewModel: BoardPostActivityViewModel = viewModel(),
    onFinish: ((Int, Boolean) -> Unit)? = null
) {
    val context = LocalContext.current
    // The activity supplies the window adjusted below and is the target cast when no onFinish is
    // given.
    val activity = context.findActivity()

    val uiState by viewModel.uiState.collectAsState()
    val mentionSpans by viewModel.mentionSpans.collectAsState()
    val scope = rememberCoroutineScope()
    val userSearchState = viewModel.userSearchState.collectAsLazyPagingItems()
    val comments by viewModel.commentList.collectAsState()
    val totalElements by viewModel.totalElements.collectAsState()
    val translateUiState by viewModel.translationState.collectAsState()
    val isKeyboardOpen by keyboardAsState()
    var showPopup by remember { mutableStateOf(false) }

    if (showPopup) {
        IOProgressPopup()
    }

    // Keyed on the keyboard flag, so it runs again only when the flag flips. Dismissing the
    // keyboard by gesture therefore also leaves input mode.
    LaunchedEffect(isKeyboardOpen) {
        if (!isKeyboardOpen) {
            viewModel.inActiveInput()
        }
    }

    LaunchedEffect(Unit) {
        // The Unit key runs this once while the route stays composed. It lets content lay out
        // behind the system bars so the screen handles insets itself.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    // If onFinish is null and the host is not a BoardPostActivityActivity, the safe cast yields
    // null and nothing closes.
    val finish = {
        if (onFinish != null) {
            onFinish(totalElements, viewModel.isSubmittingState())
        } else {
            (activity as? BoardPostActivityActivity)?.finishWithResult(
                totalElements, viewModel.isSubmittingState()
            )
        }
    }

    BackHandler {
        finish()
    }

    BoardPostActivityScreen(
        totalElements,
        uiState,
        comments,
        mentionSpans,
        userSearchState,
        translateUiState,
        viewModel::translateLanguage,
        {
            // One submit action serves both modes: it modifies the comment while editing and adds
            // a new one otherwise.
            if (viewModel.isEditingComment()) {
                viewModel.modifyComment()
            } else {
                viewModel.addComment()
            }
        },
        if (uiState.commentInputUiState.isActive) viewModel::inActiveInput else viewModel::activeInput,
        viewModel::clickAttachPlusBtn,
        viewModel::changeInput,
        viewModel::deleteAttachItem,
        viewModel::addMention,
        {
            finish()
        },
        viewModel::addAtSign,
        viewModel::attachPhoto,
        viewModel::attachPhoto,
        viewModel::attachVideo,
        viewModel::attachFile,
        viewModel::retryAttach,
        viewModel::setModifyComment,  // EDIT 클릭 시 모디파이 모드로
        viewModel::setReplyInfo,  // REPLY 클릭 시 답글 모드로
        viewModel::deleteComment,
        viewModel::cancelMode,    // CANCEL 클릭 시 초기화
        viewModel::loadActivities,
        {
            // The closure runs in the route's composition scope, so it is cancelled when the route
            // leaves composition.
            scope.launch(block = BoardPostActivityRouteBoardPostActivityRouteClosure24x1x1(viewModel, it))
        },
        viewModel.screenEvents,
    )

    // The two callbacks toggle showPopup, which drives the IOProgressPopup shown at the top of the
    // route.
    TrackBaseViewEvent(
        context, viewModel.uiEvents, { showPopup = true }, { showPopup = false })
}

/**
 * The comparison is strict: an inset of 80 px counts as open, but exactly 50 px counts as closed.
 */
@Composable
fun keyboardAsState(): State<Boolean> {
    // The keyboard counts as open once the IME bottom inset exceeds 50px
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 50
    // The same State object is returned on every recomposition, and its value is replaced with the
    // latest inset check.
    return rememberUpdatedState(isImeVisible)
}
