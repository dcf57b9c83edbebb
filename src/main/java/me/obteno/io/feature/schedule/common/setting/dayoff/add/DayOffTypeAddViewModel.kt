/*
 * Drives a screen that adds a new day-off type or edits an existing one. UI events go through
 * sendIntent into an intent channel, reduceState folds them into the uiState StateFlow, and
 * one-off navigation leaves through a buffered side-effect channel. loadType stores the type id
 * and the loaded name and memo. The change reducers compare edits against those loaded values to
 * enable saving, and save chooses create or edit from the stored id. Exceptions that reach
 * exceptionHandler are logged and turned into an error toast.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff.add

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.common.CreateDayOffType
import me.obteno.domain.usecase.common.EditDayOffType
import me.obteno.domain.usecase.common.GetDayOffType
import app.documentdownload.detail.DetailEvent as DayOffTypeAddIntent
import dayoff.type.add.DayOffTypeAddUiState
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.StringIds
import unnamed.ShopLogger
import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
class DayOffTypeAddViewModel @Inject constructor(
    private val getBasicInfoDayOffType: GetDayOffType,
    private val createDayOffType: CreateDayOffType,
    private val editDayOffType: EditDayOffType,
) :
    BaseViewModel() {

    sealed interface SideEffect {
        data object Close : SideEffect
        data object OpenSaveConfirm : SideEffect
        data object Refresh : SideEffect
    }

    // 添加類型：TypeID 為 EmptyString
    // 修改類型：TypeID 為 指定類型的id
    private var typeId: String? = null
    /**
     * Holds the values last loaded for an existing type, or null for a new type; the reducers
     * compare current input against them to decide isSaveEnabled.
     */
    private var memo: String? = null
    private var typeName: String? = null

    override val exceptionHandler: CoroutineExceptionHandler = ErrorHandler(this)

    /**
     * Buffered so the sends launched by emitSideEffect seldom suspend; receiveAsFlow gives each
     * effect to a single collector.
     */
    private val sideEffectChannel = Channel<SideEffect>(Channel.BUFFERED)
    val sideEffects: Flow<SideEffect> = sideEffectChannel.receiveAsFlow()


    /**
     * Unbuffered, so each send suspends until the scan pipeline collecting through stateIn
     * receives the event.
     */
    private val intentChannel = Channel<DayOffTypeAddIntent>()
    /**
     * Eagerly starts collection at construction, so intents sent before the UI subscribes are
     * still reduced; scan first emits the same default state as initialValue.
     */
    val uiState: StateFlow<DayOffTypeAddUiState> = intentChannel
        .receiveAsFlow()
        .scan(DayOffTypeAddUiState(), ::reduceState)
        .stateIn(
            scope = viewModelScope + exceptionHandler,
            started = SharingStarted.Eagerly,
            initialValue = DayOffTypeAddUiState()
        )

    /**
     * Sent from a new coroutine because reduceState is not a suspend function and cannot call send
     * itself.
     */
    private fun emitSideEffect(sideEffect: SideEffect) {
        viewModelScope.launch {
            sideEffectChannel.send(sideEffect)
        }
    }

    fun loadType(typeId: String) {
        this.typeId = typeId
        // An empty id means add mode: the loaded values are cleared and no lookup runs.
        if (typeId.isEmpty()) {
            typeName = null
            memo = null
            return
        }
        launchSafety {
            val type = getBasicInfoDayOffType.findDayOffType(typeId)
            typeName = type?.typeName
            memo = type?.memo
            // The lookup result goes back through the intent channel as Loaded, so the reducer is
            // the only place state is replaced; a missing type yields empty name and memo, with
            // saving disabled.
            intentChannel.send(
                DayOffTypeAddIntent.Loaded(
                    DayOffTypeAddUiState(
                        type?.typeName.orEmpty(),
                        type?.memo.orEmpty(),
                        false,
                    )
                )
            )
        }
    }

    private fun reduceState(state: DayOffTypeAddUiState, event: DayOffTypeAddIntent): DayOffTypeAddUiState {
        return when (event) {
            DayOffTypeAddIntent.ClickClose -> {
                // Navigation cases emit a side effect and return the state unchanged.
                emitSideEffect(SideEffect.Close)
                state
            }

            DayOffTypeAddIntent.ClickConfirm -> {
                Analysis.SchSetTracker.log(
                    Analysis.SchSet.Action.DayoffSave
                )
                emitSideEffect(SideEffect.OpenSaveConfirm)
                state
            }

            DayOffTypeAddIntent.ConfirmSave -> {
                save()
                state
            }

            is DayOffTypeAddIntent.ChangeName -> {
                // Input over 50 characters is dropped and the previous name kept. Save is enabled
                // only for a non-blank name when the name or memo differs from the loaded values;
                // for a new type typeName is null, so any non-blank name counts.
                if (event.name.length <= 50) {
                    // Example: loaded name "Sick" and memo "". Typing "Sick" gives false because
                    // both match, while "Sick2" gives true; a blank name is always false.
                    state.copy(name = event.name, isSaveEnabled = event.name.isNotBlank() && (typeName != event.name || memo.orEmpty() != state.memo))
                } else {
                    state
                }
            }

            is DayOffTypeAddIntent.ChangeMemo -> {
                // Example: loaded memo "a" and name "Sick". Changing the memo back to "a" disables
                // saving, while "ab" enables it if the name is non-blank.
                if (event.memo.length <= 500) {
                    // Memo changes are capped at 500 characters. Save is enabled when the name is
                    // non-blank and the memo or name differs from the loaded values.
                    state.copy(memo = event.memo, isSaveEnabled = state.name.isNotBlank() && (memo.orEmpty() != event.memo || typeName != state.name))
                } else {
                    state
                }
            }

            is DayOffTypeAddIntent.Loaded -> {
                // Replaces the whole state with the one built in loadType.
                event.uiState
            }

            is DayOffTypeAddIntent.UpdateType -> {
                // loadType runs from inside the reducer. For a non-empty id, its lookup later
                // sends Loaded, which overwrites the cleared fields returned here; for an empty id
                // the form stays cleared.
                loadType(event.typeId)
                state.copy(name = "", memo = "", isSaveEnabled = false)
            }
        }
    }

    private fun save() {
        launchSafety {
            typeId.let {

                // Both a null id (loadType never called) and an empty id create a new type.
                if (it.isNullOrEmpty()) {
                    // After Add
                    val success =
                        createDayOffType.create(uiState.value.name, uiState.value.memo)
                    // On a false result nothing is emitted and the screen stays as it is.
                    if (success) {
                        emitToastEvent(R.string.saveCompleted)
                        emitSideEffect(SideEffect.Refresh)
                    }

                } else {
                    // After Edit
                    val success =
                        editDayOffType.edit(it, uiState.value.name, uiState.value.memo)
                    if (success) {
                        emitToastEvent(R.string.saveCompleted)
                        emitSideEffect(SideEffect.Refresh)
                    }

                }

            }
        }
    }

    fun sendIntent(intent: DayOffTypeAddIntent) {
        // Each intent is sent from its own coroutine, so callers never suspend on the unbuffered
        // channel.
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    /**
     * Keeps a reference to the view model to reach its scope and toast method.
     */
    class ErrorHandler(private val model: DayOffTypeAddViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            ShopLogger.logDebugMessage(exception.toString())
            // handleException is not a suspend function, so the toast runs in a new viewModelScope
            // coroutine.
            model.viewModelScope.launch {
                with(model) {
                    when (exception) {
                        is IOCommonException -> {
                            // Only error code I0001 gets its own message; any other
                            // IOCommonException, or any other throwable, shows the general error.
                            if (exception.errorBody?.errorCode == "I0001") {
                                emitToastEvent(R.string.errorI0001)
                            } else {
                                emitToastEvent(R.string.errorGeneral)
                            }
                        }

                        else -> {
                            emitToastEvent(R.string.errorGeneral)
                        }
                    }
                }
            }
        }
    }
}
