/*
 * Loads one chat bot's details for the id carried in the navigation route, maps them into a screen
 * state, and turns click actions into one-off events. The init block fetches the model once, keeps
 * it in chatBotInfo, and publishes a Loaded state built from the first file entry. Clicks pass
 * through onAction to handleAction, and opening the document reads both uiState and chatBotInfo.
 * Events go out through a shared flow with no replay, so events emitted while nothing collects are
 * not kept.
 */
package me.obteno.io.feature.document.chatbot.info

import app.click2.ClickAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import app.util.format
import util2.fmt
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBot
import me.obteno.domain.usecase.chatbot.GetChatBotInfo
import me.obteno.io.feature.document.chatbot.ChatBotInfoDestination
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.StringIds
import state.ChatBotInfoState
import me.obteno.io.cps.R

@HiltViewModel
class ChatBotInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getChatBotInfoUseCase: GetChatBotInfo,
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow<ChatBotInfoState>(ChatBotInfoState.Initital)
    val uiState = mutableUiState.asStateFlow()
    /**
     * The id comes from the typed navigation route restored from the saved state, so it is
     * available as soon as the view model is built.
     */
    private val chatBotId = savedStateHandle.toRoute<ChatBotInfoDestination>().id

    private val mutableEvents = MutableSharedFlow<Action>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Assigned only inside the init coroutine, just before the Loaded state is published, so any
     * code that first checks for Loaded can read it safely.
     */
    private lateinit var chatBotInfo: ChatBot

    init {
        launchSafety {
            chatBotInfo =
                getChatBotInfoUseCase(
                    GetChatBotInfo.RequestValues(
                        chatBotId = chatBotId,
                    ),
                )
            mutableUiState.update {
                // Every file field uses only the first entry of the file list; a null list or an
                // empty list gives empty strings, fileSize is converted to Long before fmt, and
                // createdAt stays null when usagePeriod is null.
                ChatBotInfoState.Loaded(
                    name = chatBotInfo.name,
                    imagePath = chatBotInfo.chatbotImagePath,
                    guide = chatBotInfo.guide,
                    fileName = chatBotInfo.chatBotFileInfoList?.firstOrNull()?.fileName.orEmpty(),
                    fileType = chatBotInfo.chatBotFileInfoList?.firstOrNull()?.fileType.orEmpty(),
                    fileSize = chatBotInfo.chatBotFileInfoList?.firstOrNull()?.fileSize?.toLong()?.fmt().orEmpty(),
                    createdAt = chatBotInfo.usagePeriod?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) },
                )
            }
        }
    }

    fun onAction(intent: ClickAction) {
        handleAction(intent)
    }

    private fun handleAction(action: ClickAction) {
        // Any other ClickAction is ignored.
        when (action) {
            is ClickAction.ClickClose -> close()
            is ClickAction.ClickDocument -> navigatePdfViewer()
            else -> Unit
        }
    }

    private fun close() {
        viewModelScope.launch {
            mutableEvents.emit(Action.Close)
        }
    }

    private fun navigatePdfViewer() {
        viewModelScope.launch {

            val chatBot = uiState.value

            // Stops here while loading has not finished, which also keeps the lateinit chatBotInfo
            // from being read before it is assigned.
            if (chatBot !is ChatBotInfoState.Loaded) return@launch

            // 파일 접근 권한 확인
            if (chatBotInfo.fileAccessPermit == false) {
                // Only an explicit false blocks opening; a null permission flag lets the flow
                // continue.
                showToast(
                    scope = this,
                    resId = R.string.fileAccessNotPermitted,
                )
                return@launch
            }

            val chatBotFileInfo = chatBotInfo.chatBotFileInfoList?.firstOrNull()

            // 파일 타입 체크
            if (chatBotFileInfo?.fileType != "pdf") {
                showToast(
                    scope = this,
                    resId = R.string.unsupportedFileType,
                )
                return@launch
            }

            // The check above guarantees a first entry exists here, so this let always emits.
            chatBotInfo.chatBotFileInfoList?.firstOrNull()?.let {
                mutableEvents.emit(Action.NavigatePDFViewer(
                    path = it.savePath,
                    fileName = it.fileName,
                ))
            }
        }
    }

    /**
     * One-off commands for the screen, collected through events.
     */
    sealed interface Action {
        data object Close: Action
        data class NavigatePDFViewer(val path: String, val fileName: String): Action
    }
}
