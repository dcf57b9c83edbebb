/*
 * Builds the schedule settings menu from client and user configuration and sends one-shot
 * navigation events to the screen. When the view model is created, init fills the state flow with
 * the visible menu entries. The screen sends its intents through handleIntent, and dispatch routes
 * each one to a method that posts a matching NavigationEvent on a buffered channel.
 */
package me.obteno.io.feature.schedule.common.setting

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.user.UserConfig
import me.obteno.io.ui.base.BaseViewModel

/**
 * 일정 설정 ViewModel
 *
 * Effect: UI 액션 — Channel/Flow
 *
 */
@HiltViewModel
internal class ScheduleSettingViewModel @Inject constructor(
) : BaseViewModel() {

    /**
     * The state holds Empty until loadMenus replaces it with Success; callers only see the
     * read-only state below.
     */
    private val mutableState = MutableStateFlow<MenuState>(MenuState.Empty)
    val state = mutableState.asStateFlow()

    // Effect: UI 액션 (단발성)
    private val eventChannel = Channel<NavigationEvent>(Channel.BUFFERED)
    /**
     * With receiveAsFlow, each event goes to only one collector. The buffered channel keeps events
     * sent while nothing is collecting.
     */
    val events = eventChannel.receiveAsFlow()

    sealed interface NavigationEvent {
        data object Close : NavigationEvent
        data object NavigateTemplateSetting : NavigationEvent
        data object NavigateAssignmentRuleSetting : NavigationEvent
        data object NavigateDayOffTypeSetting: NavigationEvent
    }

    init {
        launchSafety {
            loadMenus()
        }
    }

    private suspend inline fun loadMenus() {

        // The old state is ignored; the new Success always replaces it.
        mutableState.update { oldState ->

            val settings = buildList {
                // The order of the adds sets the menu order. For example, a manager with the
                // assignment-rule flags off gets TemplateSetting then DayOffTypeSetting, with
                // visibleBottomInfo true.
                add(Setting.TemplateSetting)
                if (ClientConfig.isUseScheduleAssignmentRule && ClientConfig.isPermitEditScheduleAssignmentRule) {
                    add(Setting.AssignmentRuleSetting)
                }
                if (UserConfig.isManagerRole()) {
                    add(Setting.DayOffTypeSetting)
                }
            }.toPersistentList()
            // The bottom info uses the same manager check that gates the day-off type menu.
            val visibleBottomInfo = UserConfig.isManagerRole()

            MenuState.Success(settings,visibleBottomInfo)
        }
    }

    private fun emitClose() {
        // The send runs in a coroutine because it can suspend when the buffer is full.
        viewModelScope.launch {
            eventChannel.send(NavigationEvent.Close)
        }
    }

    fun navigateTemplateSetting() {
        viewModelScope.launch {
            eventChannel.send(NavigationEvent.NavigateTemplateSetting)
        }
    }

    fun navigateAssignmentRuleSetting() {
        viewModelScope.launch {
            eventChannel.send(NavigationEvent.NavigateAssignmentRuleSetting)
        }
    }

    fun navigateDayOffTypeSetting() {
        viewModelScope.launch {
            eventChannel.send(NavigationEvent.NavigateDayOffTypeSetting)
        }
    }

    /**
     * Each intent maps one-to-one onto a NavigationEvent send.
     */
    private fun dispatch(intent : ScheduleSettingIntent) {
        when(intent) {
            ScheduleSettingIntent.Close  -> emitClose()
            ScheduleSettingIntent.NavigateTemplateSetting -> navigateTemplateSetting()
            ScheduleSettingIntent.NavigateAssignmentRuleSetting -> navigateAssignmentRuleSetting()
            ScheduleSettingIntent.NavigateDayOffTypeSetting -> navigateDayOffTypeSetting()
        }
    }

    fun handleIntent(intent: ScheduleSettingIntent) = dispatch(intent)
}
