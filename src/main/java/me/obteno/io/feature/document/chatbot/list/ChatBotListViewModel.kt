/*
 * Runs the chatbot list screen. Chatbots from GetChatBots are cached in a mutable list. User
 * actions sent through sendIntent pass through a channel, which is combined with the chatbot flow
 * to produce uiState. reduce sends each action to a handler that returns the next
 * ChatBotListState; handlers also launch favorite and reorder use cases and emit one-off
 * navigation effects. On a favorite toggle, both the cache and the UI state are updated, so later
 * searches, which rebuild from the cache, show the current flag.
 */
package me.obteno.io.feature.document.chatbot.list

import chatbot.list.action.ChatBotListAction
import androidx.lifecycle.viewModelScope
import chatbot.ChatBotListState
import chatbot.ChatBotUiState
import chatbot.ChatBotUiStateMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBot
import me.obteno.domain.usecase.chatbot.GetChatBots
import me.obteno.domain.usecase.chatbot.ModifyChatBotFavorite
import me.obteno.domain.usecase.chatbot.ReorderChatBotFavorites
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.reorder.model.ReorderItem
import app.resources2.StringIds
import unnamed.ShopLogger
import me.obteno.io.cps.R

@HiltViewModel
class ChatBotListViewModel @Inject constructor(
    getChatBots: GetChatBots,
    internal val modifyChatBotFavorite: ModifyChatBotFavorite,
    internal val reorderChatBotFavorites: ReorderChatBotFavorites,
) : BaseViewModel() {

    /**
     * Logs the throwable's text and shows the generic error string as a toast; it is installed
     * through the exceptionHandler override and the uiState scope.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        ShopLogger.e(throwable.toString())
        showToast(R.string.genericError)
    }

    /**
     * Holds the last query passed to search, even one set before the list loaded.
     */
    private val searchQuery = MutableStateFlow("")
    val searchQueryState: StateFlow<String> = searchQuery.asStateFlow()

    internal val mutableEffects = MutableSharedFlow<Effect>()
    val effects = mutableEffects.asSharedFlow()

    sealed interface Effect {
        data class NavigateChat(val chatBotId: String) : Effect

        data class ReorderFavorite(val items: List<ReorderItem>) : Effect
    }

    /**
     * Cache of domain chatbots that search filters from; each upstream emission is appended and
     * earlier entries stay.
     */
    internal val chatBots = mutableListOf<ChatBot>()

    private val chatBotsFlow: Flow<ChatBotListState> = ChatBotListViewModelSpecialInlinedMapClosure(
        getChatBots(GetChatBots.RequestValues())
            .onEach {
                chatBots.addAll(it)
                // combine emits nothing until every source has emitted once, so this Loaded action
                // gives the intent side its first value after data arrives.
                sendIntent(ChatBotListAction.Loaded)
            },
    )

    /**
     * Channel() is rendezvous, so each send in sendIntent suspends in its own coroutine until the
     * uiState collection takes it.
     */
    internal val intents = Channel<ChatBotListAction>()

    /**
     * Declared after the handler, cache and channel it reads, since property initializers run in
     * order; Eagerly starts collecting at construction, with Loading as the first value.
     */
    val uiState = combine(intents.receiveAsFlow(), chatBotsFlow, ChatBotListViewModelUiStateClosure(this))
        .stateIn(viewModelScope + exceptionHandler, SharingStarted.Eagerly, ChatBotListState.Loading)

    override val exceptionHandler: CoroutineExceptionHandler get() = coroutineExceptionHandler

    fun sendIntent(intent: ChatBotListAction) {
        viewModelScope.launch { intents.send(intent) }
    }

    /**
     * Apart from Loaded, every branch works from uiState.value, the latest published state, not
     * the state argument.
     */
    fun reduce(intent: ChatBotListAction, state: ChatBotListState): ChatBotListState = when (intent) {
        ChatBotListAction.Loaded -> state
        is ChatBotListAction.ChangeQuery -> search(uiState.value, intent.newQuery)
        is ChatBotListAction.ClickChatBot -> showChatBotChat(uiState.value, intent.chatBotId)
        is ChatBotListAction.ClickFavorite -> changeFavorite(uiState.value, intent.chatBot)
        ChatBotListAction.ClickReorder -> startReorder(uiState.value)
        is ChatBotListAction.ReorderChatBots -> reorderFavoriteChatBots(uiState.value, intent.reorderResult)
    }

    /**
     * Example: query "Bot" lowercases to "bot" and keeps a bot named "MyBOT"; an empty query keeps
     * every bot.
     */
    fun search(state: ChatBotListState, query: String): ChatBotListState {
        searchQuery.value = query
        if (state !is ChatBotListState.Success) return state
        val chatBots = this.chatBots.map(ChatBotUiStateMapper::toChatBotUiState).filter {
            val value = query.lowercase()
            it.name.lowercase().contains(value)
        }.sortedWith(ChatBotNameComparator())
        return state.copy(chatBots = chatBots.toPersistentList())
    }

    fun startReorder(state: ChatBotListState): ChatBotListState {

        // The launched block receives the current state and this view model; the state is returned
        // unchanged.
        viewModelScope.launch(block = ChatBotListViewModelStartReorderClosure(state, this))
        return state
    }

    fun reorderFavoriteChatBots(state: ChatBotListState, list: List<ReorderItem>): ChatBotListState {
        if (state !is ChatBotListState.Success) return state
        val sortedIds = list.map { it.id }
        launchSafety { reorderChatBotFavorites(ReorderChatBotFavorites.RequestValues(sortedIds)) }

        // Orders favorites by the ids in list: ids [c, a] over favorites [a, b, c] give [c, a],
        // and ids with no matching favorite are dropped.
        val favorites = list.mapNotNull { item ->
            state.favoriteChatBots.find { it.chatBotId == item.id }
        }.toPersistentList()
        return state.copy(favoriteChatBots = favorites)
    }

    fun showChatBotChat(state: ChatBotListState, chatBotId: String): ChatBotListState {
        // A MutableSharedFlow without replay delivers only to collectors subscribed at emit time.
        viewModelScope.launch { mutableEffects.emit(Effect.NavigateChat(chatBotId)) }
        return state
    }

    fun changeFavorite(state: ChatBotListState, chatBot: ChatBotUiState): ChatBotListState {
        if (state !is ChatBotListState.Success) return state
        val chatBotIndex = state.chatBots.indexOfFirst { it.chatBotId == chatBot.chatBotId }
        val favoriteBotIndex = state.favoriteChatBots.indexOfFirst { it.chatBotId == chatBot.chatBotId }
        // An unknown bot leaves the state as is and triggers no use-case call.
        if (chatBotIndex == -1) return state
        launchSafety { modifyChatBotFavorite(ModifyChatBotFavorite.RequestValues(chatBot.chatBotId)) }
        toggleBotFavorite(chatBot)
        val updatedBot = chatBot.copy(isFavorite = !chatBot.isFavorite)
        // Persistent lists return new copies, so removeAt then add puts the toggled bot back at
        // its old position.
        val newChatBots = state.chatBots.removeAt(chatBotIndex).add(chatBotIndex, updatedBot)
        val newFavorites = state.favoriteChatBots.let {
            // A non-favorite is inserted at the front, so favorites [A] with B toggled become [B',
            // A]; a bot already in favorites is removed.
            if (favoriteBotIndex == -1) it.add(0, updatedBot) else it.removeAt(favoriteBotIndex)
        }
        return state.copy(chatBots = newChatBots, favoriteChatBots = newFavorites)
    }

    // Keeps the cached domain list in step with the toggled favorite flag.
    fun toggleBotFavorite(chatBot: ChatBotUiState) {
        // Requires the bot to be cached, since indexOfFirst yields -1 otherwise and the indexing
        // below throws.
        val index = chatBots.indexOfFirst { it.chatbotId == chatBot.chatBotId }
        val oldBot = chatBots[index]
        chatBots.removeAt(index)
        // A null isFavorites counts as false, so it becomes true.
        chatBots.add(index, oldBot.copy(isFavorites = !(oldBot.isFavorites ?: false)))
    }
}
