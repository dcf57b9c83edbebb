/*
 * Edits a client's password-change reminder settings as a one-way event loop. Events from
 * sendEvent go into a buffered channel, a reducer folds them into the state exposed as uiState,
 * and any effects it returns go out through a separate side-effect channel. The saved-state
 * arguments enter the loop as events only once uiState is first collected. Saving reads the
 * current uiState snapshot and feeds the use case's load states back in as events.
 */
package me.obteno.io.feature.setting.client_setting.client_security.password_change_reminder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.result.LoadState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.client.SaveClientPasswordPolicyUseCase
import app.settings.passwordchange.PasswordChangeEvent
import app.settings.passwordchange.EditPasswordChangeFendaZaState
import app.settings.passwordchange.PasswordChangeSideEffect
import me.obteno.io.ui.base.BaseViewModel
import selmenia.SelmeNia

@HiltViewModel
class EditPasswordChangeReminderViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val saveClientPasswordPolicyUseCase: SaveClientPasswordPolicyUseCase,
): BaseViewModel() {
	/**
	 * Missing arguments fall back to an empty string, false or 0, so the screen still starts from
	 * a default state instead of failing.
	 */
	private val clientId: String = savedStateHandle["clientId"] ?: String()
	private val changeReminderEnabled: Boolean = savedStateHandle["changeReminderEnabled"] ?: false
	private val changeInterval: Int = savedStateHandle["changeInterval"] ?: 0
	private val forceChangeEnabled: Boolean = savedStateHandle["forceChangeEnabled"] ?: false

	private val reducer = SelmeNia()

	private val intentChannel = Channel<PasswordChangeEvent>(capacity = Channel.BUFFERED)

	private val sideEffectChannel = Channel<PasswordChangeSideEffect>(capacity = Channel.BUFFERED)
	/**
	 * receiveAsFlow hands each effect to only one collector, so two observers of sideEffects would
	 * split the effects between them.
	 */
	private val sideEffectFlow: Flow<PasswordChangeSideEffect> = sideEffectChannel.receiveAsFlow()
	val sideEffects: Flow<PasswordChangeSideEffect> get() = sideEffectFlow

	private fun reduceState(
		state: EditPasswordChangeFendaZaState,
		event: PasswordChangeEvent,
	): EditPasswordChangeFendaZaState {
		val result = reducer.reduce(
			currentState = state,
			event = event,
		)

		// Each effect is sent from its own launched coroutine, so delivery happens after this
		// reduction returns rather than inside it.
		for (effect in result.effects) {
			sendSideEffect(effect = effect)
		}

		return result.state
	}

	/**
	 * When collection first starts, the four Initializing events are queued. The upstream then
	 * keeps running for the life of the view model, so unsaved edits survive collectors leaving.
	 */
	val uiState: StateFlow<EditPasswordChangeFendaZaState> = intentChannel
		.receiveAsFlow()
		.onStart {
			sendEvent(
				intent = PasswordChangeEvent.InitializingClientId(
					clientId = clientId,
				),
			)
			sendEvent(
				intent = PasswordChangeEvent.InitializingPasswordChangeInterval(
					interval = changeInterval,
				),
			)
			sendEvent(
				intent = PasswordChangeEvent.InitializingPasswordChangeReminderEnabled(
					enable = changeReminderEnabled,
				),
			)
			sendEvent(
				PasswordChangeEvent.InitializingPasswordForceChangeEnabled(
					enable = forceChangeEnabled,
				),
			)
		}
		.scan(
			EditPasswordChangeFendaZaState(),
			::reduceState,
		)
		.stateIn(
			scope = viewModelScope,
			started = SharingStarted.Lazily,
			initialValue = EditPasswordChangeFendaZaState(),
		)

	fun saveClientPasswordPolicy() {
		viewModelScope.launch {
			// The state is read once when the save starts, so edits made while the save runs are
			// not sent.
			with(uiState.value) {
				saveClientPasswordPolicyUseCase(
					clientId,
					isPasswordChangeReminderEnabled,
					isPasswordForceChangeEnabled,
					selectedPasswordChangeInterval,
				).collect { apiResult ->
					when(apiResult) {
						// Progress and result become ordinary events, so they pass through the
						// same reducer as user edits.
						LoadState.Loading -> sendEvent(intent = PasswordChangeEvent.SaveLoading)
						is LoadState.Error -> sendEvent(intent = PasswordChangeEvent.SaveError)
						is LoadState.Success -> sendEvent(intent = PasswordChangeEvent.SaveSuccess)
					}
				}
			}
		}
	}

	fun sendEvent(intent: PasswordChangeEvent) {
		// Sending happens in a launched coroutine, so callers never suspend, even when the buffer
		// is full.
		viewModelScope.launch {
			intentChannel.send(intent)
		}
	}

	private fun sendSideEffect(effect: PasswordChangeSideEffect) {
		viewModelScope.launch {
			sideEffectChannel.send(effect)
		}
	}

	companion object
}
