/*
 * Loads the schedule templates of one group and turns them into screen state, with the UI driving
 * it through intents. Intents pass through a rendezvous channel into a flow that is scanned into a
 * StateFlow. That flow is collected eagerly, and its onStart triggers the first load for the
 * default group. A finished load does not set state directly: it sends a Loaded intent back
 * through the same channel. Click intents emit one-off side effects through a separate buffered
 * channel, and a generation counter lets only the latest load publish.
 */
package me.obteno.io.feature.schedule.common.setting.template

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.usecase.schedule.GetGroupScheduleTemplates
import me.obteno.io.feature.schedule.common.setting.template.intent.ScheduleTemplateSettingIntent
import me.obteno.io.feature.schedule.common.setting.template.model.ScheduleTemplateSettingUiState
import me.obteno.io.feature.schedule.excel.toGroup
import me.obteno.io.shared.group.Group
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.StringIds
import unnamed.ShopLogger
import me.obteno.io.cps.R

@HiltViewModel
class ScheduleTemplateSettingViewModel @Inject constructor(
    private val getGroupScheduleTemplates: GetGroupScheduleTemplates,
) : BaseViewModel() {

    /**
     * Logs any uncaught coroutine failure and shows a generic error toast. The scope that collects
     * uiState uses this handler too.
     */
    private val _exceptionHandler = CoroutineExceptionHandler { _, e ->
        ShopLogger.logDebugMessage(e.toString())
        showToast(R.string.exceptionMessage)
    }
    override val exceptionHandler: CoroutineExceptionHandler
        get() = _exceptionHandler


    /**
     * Buffered, so effects raised while reducing rarely make the sender wait. Because of
     * receiveAsFlow, each effect goes to only one collector.
     */
    private val sideEffectChannel = Channel<SideEffect>(Channel.BUFFERED)
    val sideEffects = sideEffectChannel.receiveAsFlow()

    private fun emitSideEffect(sideEffect: SideEffect) {
        // Sends from a new coroutine so that reduceState, which runs inside the scan, never
        // suspends on the send.
        viewModelScope.launch { sideEffectChannel.send(sideEffect) }
    }


    // UI -> ViewModel
    private val intentChannel = Channel<ScheduleTemplateSettingIntent>(Channel.RENDEZVOUS)


    // Only the most recently started load may publish its result.
    @Volatile
    private var loadGeneration = 0

    // 첫번째 그룹 디폴트로 설정
    private var currentGroup: Group = UserConfig.managedGroupList
        ?.map{ it.toGroup() }
        ?.firstOrNull() ?: Group(UserConfig.groupId, UserConfig.groupName)


    // onStart 에서 현재 그룹의 템플릿을 로드하고, 이후 인텐트에 따라 상태를 갱신한다.
    val uiState: StateFlow<ScheduleTemplateSettingUiState> = intentChannel.receiveAsFlow()
        .onStart { loadTemplates(currentGroup.groupId!!) }
        .scan<ScheduleTemplateSettingIntent, ScheduleTemplateSettingUiState>(ScheduleTemplateSettingUiState.Loading(currentGroup.groupName ?:"")) { currentState, event ->
            reduceState(currentState, event)
        }
        .stateIn(viewModelScope + exceptionHandler, SharingStarted.Eagerly, ScheduleTemplateSettingUiState.Loading(currentGroup.groupName ?:""))


    fun refresh() {
        sendIntent(ScheduleTemplateSettingIntent.Refresh)
    }


    fun sendIntent(intent: ScheduleTemplateSettingIntent) {
        // The intent channel is rendezvous, so send suspends until the scan receives the intent.
        // Launching keeps callers, including loadTemplates, from blocking.
        viewModelScope.launch { intentChannel.send(intent) }
    }

    private fun loadTemplates(groupId: String) {
        // Bumps the counter and keeps this call's value. For example, select group A (generation
        // 1) and then B (generation 2). If A's request returns last, 1 != 2, so A's result is
        // dropped.
        val generation = ++loadGeneration
        // Captured now so the published groupName belongs to the group that was requested, even if
        // currentGroup changes before the request returns.
        val group = currentGroup
        launchSafety {

            val (isEditPermit, appUserScheduleTemplateTypeDataList) = getGroupScheduleTemplates(
                GetGroupScheduleTemplates.GroupScheduleTemplatesRequest(groupId, true)
            )

            // Buckets the templates by SCH_TYPE. Types "1", "2", "3", "4" and "9" feed the five
            // template lists below, and any other type is left out of the state.
            val processedTypes = appUserScheduleTemplateTypeDataList.groupBy { it.SCH_TYPE }
            // Keeps, in this fixed order, only the types that have at least one template. For
            // example, templates of types "3" and "1" give ["1", "3"].
            val orderedSchedTypes = listOf("1", "2", "3", "4", "9")
                .filter { processedTypes[it]?.isNotEmpty() == true }

            // A type with no templates becomes an empty list rather than null.
            if (generation == loadGeneration) sendIntent(
                ScheduleTemplateSettingIntent.Loaded(
                    ScheduleTemplateSettingUiState.Success(
                        isCheckGroup = false,
                        isEditPermit = isEditPermit,
                        groupName = group.groupName!!,
                        workTemplates = processedTypes["1"]?.toPersistentList() ?: persistentListOf(),
                        dayOffTemplates = processedTypes["2"]?.toPersistentList() ?: persistentListOf(),
                        leaveTemplates = processedTypes["3"]?.toPersistentList() ?: persistentListOf(),
                        trainingTemplates = processedTypes["4"]?.toPersistentList() ?: persistentListOf(),
                        etcTemplates = processedTypes["9"]?.toPersistentList() ?: persistentListOf(),
                        orderedSchedTypes = orderedSchedTypes.toPersistentList()
                    )
                )
            )
        }
    }


    // 관련 이벤트 발생 및 상태 전환.
    private fun reduceState(
        currentState: ScheduleTemplateSettingUiState,
        event: ScheduleTemplateSettingIntent
    ): ScheduleTemplateSettingUiState {
        // Only Loaded replaces the state. Every other intent returns currentState unchanged, after
        // emitting a side effect or starting a load.
        when (event) {

            is ScheduleTemplateSettingIntent.Loaded -> {
                return event.uiState
            }

            ScheduleTemplateSettingIntent.ClickClose -> {
                emitSideEffect(SideEffect.Close)
            }

            ScheduleTemplateSettingIntent.ClickPageInfo -> {
                emitSideEffect(SideEffect.ShowPageInfo)
            }

            ScheduleTemplateSettingIntent.ClickAdd -> {
                emitSideEffect(SideEffect.ShowTemplateAddPopup(currentGroup))
            }

            is ScheduleTemplateSettingIntent.ClickEdit -> {
                // The edit popup gets the current group together with the tapped template's id.
                emitSideEffect(SideEffect.ShowTemplateEditPopup(currentGroup, event.templateId))
            }

            ScheduleTemplateSettingIntent.ClickGroup -> {
                emitSideEffect(SideEffect.ShowGroupSelectPopup(currentGroup))
            }

            is ScheduleTemplateSettingIntent.SelectGroup -> {
                // A selected group without a groupId is ignored: currentGroup stays as it was and
                // nothing is loaded.
                event.selectedGroup.groupId?.let {
                    currentGroup = event.selectedGroup
                    loadTemplates(it)
                }
            }

            // The shown state stays in place until the new Loaded intent arrives. No Loading state
            // is emitted in between.
            ScheduleTemplateSettingIntent.Refresh -> {
                currentGroup.groupId?.let { loadTemplates(it) }
            }
        }

        return currentState
    }

    // side effect 이벤트
    sealed interface SideEffect {
        data object Close : SideEffect
        data object ShowPageInfo : SideEffect
        /**
         * The add, edit and group popups all receive currentGroup, so they act on the group
         * currently shown.
         */
        data class ShowTemplateAddPopup(val currentGroup: Group) : SideEffect
        data class ShowTemplateEditPopup(val currentGroup: Group, val selectedTemplateId: String) : SideEffect
        data class ShowGroupSelectPopup(val currentSelectedGroup: Group) : SideEffect
    }
}
