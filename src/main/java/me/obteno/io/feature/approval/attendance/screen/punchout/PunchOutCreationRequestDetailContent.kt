/*
 * Draws the detail screen for a punch-out creation approval request. RequestDetailScreen wraps a
 * Scaffold whose top-bar close button sends ApprovalAction.ClickClose, and its body switches on
 * PunchOutState: a progress popup while loading, or SuccessContent once data arrives.
 * SuccessContent stacks the status or title, request date, requester card, processed record and
 * request info card in a scrolling column. Approve and reject buttons are pinned over the bottom
 * of that column. Which of these parts appear depends on isUserHistoryMode and hasProcess(), and
 * every user action goes back to the caller as an ApprovalAction through sendIntent.
 */
package me.obteno.io.feature.approval.attendance.screen.punchout

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.popup.IOProgressPopup
import app.resources2.ResourceIds
import app.resources2.StringIds
import request.isFinalStatus
import attendance.punchout.PunchOutState
import jalderia.IOTextStyled
import me.obteno.design_system.IOBottomButtonInColumn
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.topNaviBasic
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.approval.attendance.component.PunchOutCreationNotice
import me.obteno.io.feature.approval.attendance.component.ApprovalStatusCard
import me.obteno.io.feature.approval.attendance.component.ProcessedPunchOutInfo
import me.obteno.io.feature.approval.attendance.component.RequestUserCard
import me.obteno.io.feature.approval.attendance.component.punchOutCreationRequestInfoCard
import app.approval2.ApprovalAction
import me.obteno.io.cps.R

/**
 * 결재 요청 상세 컴포저블
 * ************************************************
 * @param uiState: PunchOutState
 * @param mapViewV2: View
 * @param sendIntent: (ApprovalAction) -> Unit
 * ************************************************
 */

@Composable
fun RequestDetailScreen(uiState: PunchOutState, mapViewV2: View, sendIntent: (ApprovalAction) -> Unit) {

    // The Scaffold hands its content the padding taken by the top bar, and SuccessContent applies
    // it so the body starts below the bar.
    Scaffold(
        topBar = {
            topNaviBasic(
                menuItems = listOf(
                    MenuItem2.BackButton(
                        iconId = R.drawable.closeIcon,
                        onClick = { sendIntent(ApprovalAction.ClickClose) },
                        colorFilterTintColor = ColorPalette.primaryText()
                    )
                )
            )
        },
        containerColor = ColorPalette.background(),
        content = { paddingValues ->
            when (uiState) {
                // While loading, only the popup is drawn in the body; the top bar stays, so the
                // close action still works.
                PunchOutState.Loading -> IOProgressPopup()
                is PunchOutState.Success -> SuccessContent(uiState, mapViewV2, paddingValues, sendIntent)
            }
        }
    )
}

/**
 * 결재 요청 상세 성공 콘텐츠
 * *************************************************
 * @param uiState: PunchOutState.Success
 * @param mapViewV2: View
 * @param paddingValues: PaddingValues
 * @param sendIntent: (ApprovalAction) -> Unit
 * *************************************************
 */

@Composable
private fun SuccessContent(uiState: PunchOutState.Success, mapViewV2: View, paddingValues: PaddingValues, sendIntent: (ApprovalAction) -> Unit) {
    // 스크롤 상태 불러오기
    val scrollState = rememberScrollState()
    // The Box lets the button Row overlap the scrolling column at the bottom; the column's 100.dp
    // bottom padding lets the last card scroll clear of the buttons.
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
    ) {
        // 콘텐츠 배치
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // 스크롤 가능하도록 설정
                .verticalScroll(scrollState)
                .padding(
                    start = 20.dp,
                    top = 10.dp,
                    end = 20.dp,
                    bottom = 100.dp
                ),
            verticalArrangement = Arrangement.Top
        ){
            // 현재 요청 처리 상태 (process 정보) 표시
            val status = uiState.status
            // The process may be null, for example in history mode before processing, in which
            // case the status card gets null time, user and memo through the safe calls.
            val processInfo = uiState.process
            // The status card is chosen in history mode or once processed; otherwise the request
            // is pending and not in history mode, so the title and notice show instead. For
            // example, isUserHistoryMode false and hasProcess() false gives the title, the notice
            // and the bottom buttons.
            if (uiState.isUserHistoryMode || uiState.hasProcess()) {
                // 이력에서 요청 처리 상태 표시 or 처리된 요청일 때 노출
                ApprovalStatusCard(
                    modifier = Modifier.padding(bottom = 28.dp),
                    status = status,
                    processTime = processInfo?.processedTime,
                    processedUser = processInfo?.processedUser,
                    memo = processInfo?.memo,
                    onButtonClick = { sendIntent(ApprovalAction.ClickUserProfile(it)) }
                )
            } else {
                // 요청 제목
                IOTextStyled(
                    stringResource(R.string.requestTitle),
                    modifier = Modifier.padding(
                        start = 4.dp,
                        end = 4.dp,
                        bottom = 12.dp
                    ),
                    color = ColorPalette.primaryText(),
                    fontSize = 18.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )
                // 퇴실 요청 경고
                PunchOutCreationNotice(
                    modifier = Modifier.padding(bottom = 28.dp)
                )
            }

            // 요청일자
            IOTextStyled(
                "${stringResource(R.string.requestDateLabel)} ${uiState.requestDate}",
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .fillMaxWidth(),
                color = ColorPalette.secondaryText(),
                fontSize = 14.sp,
                textAlign = TextAlign.End
            )
            // 요청 사용자 정보 카드
            if (!uiState.isUserHistoryMode) {
                // In history mode the requester card is left out; its onAttachmentClicked callback
                // sends ClickUserProfile with the requester's userId.
                RequestUserCard(
                    modifier = Modifier.padding(top = 10.dp),
                    requestUser = uiState.requestUser,
                    reason = uiState.reason,
                    onAttachmentClicked = { sendIntent(ApprovalAction.ClickUserProfile(uiState.requestUser.userId)) },
                )
            }
            // 처리된 퇴실 기록 정보 보여주기
            uiState.processedRecord?.let {
                // Drawn only when processedRecord is non-null; otherwise the request info card
                // follows the requester card directly.
                ProcessedPunchOutInfo(
                    modifier = Modifier.padding(top = 10.dp),
                    processedRecord = it,
                )
            }
            // 퇴실 생성 요청 정보 카드
            punchOutCreationRequestInfoCard(
                modifier = Modifier.padding(top = 10.dp),
                punchOutCreationRequestInfo = uiState.punchOutCreationRequestInfo,
                isFinalStatus = isFinalStatus(uiState.status),
                mapViewV2 = mapViewV2,
                sendIntent  = sendIntent
            )
        }
        // 하단 승인 버튼
        if (!uiState.hasProcess()) {
            // The Row exists only while the request has no process, and it is aligned to the
            // bottom centre of the Box, over the column.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In history mode the Row is still laid out but empty, so the buttons appear only
                // when the request is neither processed nor viewed from history.
                if (!uiState.isUserHistoryMode) {
                    // Both buttons use weight 1f, so they split the Row width equally around the
                    // 10.dp gap; reject sends ClickReject.
                    IOBottomButtonInColumn(
                        weightValue = 1f,
                        text = stringResource(R.string.reject),
                        type = IOBottomButtonType.NEGATIVE,
                        onButtonClick = { sendIntent(ApprovalAction.ClickReject) },
                    )
                    // Approve only emits ClickApprove; what happens next is left to whoever
                    // handles sendIntent.
                    IOBottomButtonInColumn(
                        weightValue = 1f,
                        text = stringResource(R.string.approve),
                        type = IOBottomButtonType.POSITIVE,
                        onButtonClick = { sendIntent(ApprovalAction.ClickApprove) },
                    )
                }
            }
        }
    }
}
