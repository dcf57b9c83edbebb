/*
 * Runs a chatbot chat screen, keeping its messages newest first at index 0 in a single ChatState
 * flow and streaming each answer into it. The init block loads the bot's info and its history into
 * ChatState.Success. Until that happens the state stays Loading, and every bubble helper leaves it
 * unchanged. Asking a question clears the input, adds the question bubble, then adds a loading
 * bubble and streams the answer. Streamed chunks replace the loading bubble and grow at index 0,
 * and any other stream state marks that bubble COMPLETE. UI actions arrive through handleIntent,
 * and navigation leaves through navigateEvents.
 */
package me.obteno.io.feature.document.chatbot.chat

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.chat.model.ChatMessage
import app.chat.model.ChatState
import app.chat.model.SpeakerType.ChatBot
import app.chat.model.SpeakerType.User
import app.chat.model.toChatMessage
import app.chatbot.ProcessState
import kotlinx.collections.immutable.toPersistentList
import app.resources2.StringIds
import chatbot.action.ChatAction
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.chatbot.AskQuestion
import me.obteno.domain.usecase.chatbot.GetChatBotInfo
import me.obteno.domain.usecase.chatbot.GetChatHistory
import me.obteno.domain.usecase.chatbot.InitChatBotInfo
import me.obteno.io.feature.document.chatbot.ChatDestination
import me.obteno.io.feature.document.chatbot.chat.model.ChatStatus
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.cps.R

@HiltViewModel
class ChatBotChatViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val initChatBotInfo: InitChatBotInfo,
    private val askQuestion: AskQuestion,
    private val getChatBotInfo: GetChatBotInfo,
    private val getChatHistory: GetChatHistory,
) : BaseViewModel() {
    /**
     * Stays null until init reads the bot info, so bubbles built before that get ChatBot(null).
     */
    private var chatBotImagePath: String? = null
    /**
     * Holds only the most recent question's job, so a second question replaces the reference and
     * cancelAnswer can then reach only the newer job.
     */
    private var activeAnswerJob: Job? = null
    /**
     * Read from the navigation route, and used for every use case call and for the info navigation
     * event.
     */
    private val chatBotId = savedStateHandle.toRoute<ChatDestination>().id
    private val _questionInput: MutableStateFlow<String> = MutableStateFlow("")
    val questionInput = _questionInput.asStateFlow()

    /**
     * Success.chats is never empty: init falls back to a welcome bubble, and every later update
     * that removes a bubble also inserts one, so the first() calls below have an element.
     */
    private val _chatState: MutableStateFlow<ChatState> = MutableStateFlow(ChatState.Loading)
    val chatStateFlow = _chatState.asStateFlow()

    sealed interface NavigationEvent {
        data class NavigateInfo(val chatBotId: String) : NavigationEvent
    }

    /**
     * Has no replay or buffer, so an emit with no collector subscribed drops the event.
     */
    private val _navigateEvent = MutableSharedFlow<NavigationEvent>()
    val navigateEvents = _navigateEvent.asSharedFlow()

    /**
     * The image path is assigned before history is mapped, so converted messages and the welcome
     * bubble carry it; guide and name come from the bot info, since the inner lambdas name their
     * own parameters.
     */
    init {
        launchSafety {
            initChatBotInfo(InitChatBotInfo.RequestValues)
            getChatBotInfo(GetChatBotInfo.RequestValues(chatBotId)).let {
                chatBotImagePath = it.chatbotImagePath
                // the chat list is kept newest first
                getChatHistory(GetChatHistory.RequestValues(chatBotId)).reversed().mapNotNull {
                    it.toChatMessage(context, chatBotImagePath)
                }.let {
                    // mapNotNull may drop every entry, so an empty or fully dropped history still
                    // yields one welcome bubble.
                    it.ifEmpty { listOf(createWelcomeBubble()) }
                }.toPersistentList().let { chats ->
                    _chatState.getAndUpdate { state ->
                        ChatState.Success(chats = chats, guide = it.guide, chatBotName = it.name)
                    }

                }
            }
        }
    }

    /**
     * Runs inside the applyQuestion job, so cancelling that job stops collection. With chunks
     * "Hel" then "lo", the first turns the loading bubble into PROCESSING "Hel", and the second
     * finds that bubble first and makes it "Hello".
     */
    private suspend fun addChatBotAnswerBubble(question: String) {
        askQuestion(AskQuestion.RequestValues(question, chatBotId, ClientConfig.clientId ?: ""))
            .catch {
                // On a failing stream the error bubble goes to index 0, the newest position; note
                // that any loading bubble is removed first.
                addCompleteBubble()
            }
            .collect { processState ->
                if (processState is ProcessState.Processing) {
                    _chatState.update { state ->
                        if (state is ChatState.Success) {
                            state.copy(
                                // the loading bubble is replaced by a growing answer bubble
                                chats = (if (state.chats.first().chatStatus == ChatStatus.LOADING) ChatMessage(
                                    id = System.currentTimeMillis().toString(),
                                    message = "",
                                    speakerType = ChatBot(chatBotImagePath),
                                    chatStatus = ChatStatus.PROCESSING,

                                    ) else state.chats.first()).let {
                                    // Removing by id drops the previous version of the answer
                                    // bubble before the grown copy is inserted, so each chunk
                                    // leaves a single answer bubble.
                                    state.chats.removeAll { it.chatStatus == ChatStatus.LOADING }.removeAll { c -> c.id == it.id }.add(
                                        index = 0,
                                        element = it.copy(
                                            message = it.message + processState.data
                                        )
                                    )
                                }
                            )
                        } else return@update state
                    }
                } else completeLastBubble()
            }
    }

    /**
     * Despite its name, inserts the answer-error text as a COMPLETE bubble after stripping every
     * loading bubble.
     */
    private fun addCompleteBubble() {
        _chatState.update {
            if (it is ChatState.Success) {
                it.copy(
                    chats = it.chats.removeAll { c -> c.chatStatus == ChatStatus.LOADING }.add(
                        index = 0,
                        element = ChatMessage(
                            id = System.currentTimeMillis().toString(),
                            message = context.getString(R.string.answerError),
                            speakerType = ChatBot(chatBotImagePath),
                            chatStatus = ChatStatus.COMPLETE
                        )
                    )
                )
            } else it
        }
    }

    /**
     * Its LOADING status at index 0 is what the first streamed chunk checks for to start a fresh
     * answer bubble.
     */
    private fun addLoadingBubble() {
        _chatState.update {
            if (it is ChatState.Success) {
                it.copy(
                    chats = it.chats.add(
                        index = 0,
                        element = ChatMessage(
                            id = System.currentTimeMillis().toString(),
                            message = context.getString(R.string.answerLoading),
                            speakerType = ChatBot(chatBotImagePath),
                            chatStatus = ChatStatus.LOADING
                        )
                    )
                )
            } else it
        }
    }

    /**
     * The user's bubble is COMPLETE at once, since nothing streams into it.
     */
    private fun addQuestionBubble(question: String) {
        _chatState.update {
            if (it is ChatState.Success) {
                it.copy(
                    chats = it.chats.add(
                        index = 0,
                        element = ChatMessage(
                            id = System.currentTimeMillis().toString(),
                            message = question,
                            speakerType = User,
                            chatStatus = ChatStatus.COMPLETE
                        )
                    )
                )
            } else it
        }
    }

    /**
     * Blank or whitespace-only questions are ignored.
     */
    fun applyQuestion(question: String) {
        if (question.isBlank().not()) {
            activeAnswerJob = launchSafety {
                _questionInput.getAndUpdate {
                    ""
                }
                addQuestionBubble(question)

                // The loading bubble must be first before streaming starts: without it, the first
                // chunk would find the question bubble at index 0 and append the answer text to
                // it.
                delay(300)

                addLoadingBubble()
                addChatBotAnswerBubble(question)
            }
        }
    }

    /**
     * Called for every non-Processing stream state, so repeated calls only re-mark index 0 as
     * COMPLETE. remove(chat) drops the first equal element, which is the head itself.
     */
    private fun completeLastBubble() {
        activeAnswerJob = null
        _chatState.update {
            if (it is ChatState.Success) {
                it.chats.first().let { chat: ChatMessage ->
                    it.copy(
                        chats = it.chats.remove(chat).add(
                            index = 0, chat.copy(chatStatus = ChatStatus.COMPLETE)
                        )
                    )
                }
            } else it
        }
    }

    /**
     * Reads chatBotImagePath when called, so it depends on init having assigned it first.
     */
    private fun createWelcomeBubble() = ChatMessage(
        id = System.currentTimeMillis().toString(),
        message = context.getString(R.string.chatBotWelcome),
        speakerType = ChatBot(chatBotImagePath),
        chatStatus = ChatStatus.COMPLETE
    )

    /**
     * Marks whatever is first as COMPLETE. If cancelled before any chunk, the loading text stays
     * as a finished bubble; with no answer running, an already complete bubble is left as it was.
     */
    fun cancelAnswer() {
        activeAnswerJob?.cancel()
        activeAnswerJob = null
        _chatState.update {
            if (it is ChatState.Success) {
                it.chats.first().let { chat: ChatMessage ->
                    it.copy(
                        chats = it.chats.remove(chat).add(
                            index = 0, chat.copy(chatStatus = ChatStatus.COMPLETE)
                        )
                    )
                }
            } else it
        }
    }

    fun setQuestionInput(s: String) {
        // The previous value returned by getAndUpdate is discarded, so this is a plain set.
        _questionInput.getAndUpdate { s }
    }

    /**
     * Emits from its own coroutine, so the caller does not wait for a collector.
     */
    private fun navigateInfo() {
        launchSafety { _navigateEvent.emit(NavigationEvent.NavigateInfo(chatBotId)) }
    }

    private fun dispatchIntent(intent: ChatAction) {
        when (intent) {
            ChatAction.ClickChatBotInfo -> navigateInfo()
            is ChatAction.AskQuestion -> applyQuestion(question = intent.question)
            ChatAction.InterruptResponse -> cancelAnswer()
            is ChatAction.WriteQuestion -> setQuestionInput(intent.question)
        }
    }

    /**
     * The only public way for the UI to send ChatAction values; each one maps to a single handler.
     */
    fun handleIntent(intent: ChatAction) {
        dispatchIntent(intent)
    }
}
