/*
 * Converts stored favourite-menu records into menu models and holds the staff home tab's state:
 * the title, the recent and most used menu lists, and streams of one-shot events and actions.
 * refreshHome rereads the company name, starts an asynchronous menu load and signals the
 * attendance card. loadFavoriteMenus fills both menu lists only when the call returns a successful
 * result. Clicks and card actions are pushed with tryEmit into buffered shared flows for
 * collectors elsewhere. Opening a menu from the favourites card records one use and then reloads
 * the lists, and the task balloon's shown state is checked against today and saved with the
 * current time.
 */
package me.obteno.io.architecture.staff.home

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.attendance.trace2.LocationCheckCall
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.domain.usecase.staff.CheckTaskCardFocusShown
import me.obteno.domain.usecase.staff.CountFavoriteMenu
import me.obteno.domain.usecase.staff.GetFavoriteMenu
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.leader.home.FeatureUiModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.data.Account
import me.obteno.io.shared.staff.FavoriteMenu
import me.obteno.io.shared.task.TaskType
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime

/**
 * Throws IllegalArgumentException on the first menu that MenuModel.fromFavoriteMenu cannot map, so
 * a single unknown entry aborts the whole conversion.
 */
fun List<FavoriteMenu>.toMenuModels(): List<MenuModel> = map { menu ->
    MenuModel.fromFavoriteMenu(menu) ?: throw IllegalArgumentException("Unknown menu name: $menu")
}

/**
 * Keeps the entries' order and drops their scores; because the mapping is lazy, an unknown menu
 * only throws when the sequence is consumed.
 */
fun Sequence<Map.Entry<FavoriteMenu, Double>>.toMenuModels(): Sequence<MenuModel> = map { (menu, _) ->
    MenuModel.fromFavoriteMenu(menu) ?: throw IllegalArgumentException("Unknown menu name: $menu")
}

/**
 * The staff home tab's own model: its title, the recent and most used menus, the task card
 * balloon, and the clicks and actions of its cards, which StaffHomeFragment carries out.
 * The attendance, schedule and task data come from the parent StaffViewModel.
 */
@HiltViewModel
class StaffHomeViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val checkTaskCardFocusShown: CheckTaskCardFocusShown,
    private val countFavoriteMenu: CountFavoriteMenu,
    private val dataSource: CheckedDataSource,
    workplaceRepositoryV2: WorkplaceRepositoryV2,
) : KotlinBaseViewModel(context) {

    sealed class UiEvent {
        object NotificationClick : UiEvent()
        object ChatClick : UiEvent()
    }

    sealed class StaffHomeAction {
        object OpenAttendance : StaffHomeAction()
        object TodaySchedule : StaffHomeAction()
        data class SubmitAttendanceAction(
            val isAutoPunchOutEnabled: Boolean,
            val isAutoPunchOutAvailable: Boolean,
        ) : StaffHomeAction()
        data class LocationCheckToggle(val locationCheckCall: LocationCheckCall) : StaffHomeAction()
        data class SelectTaskTypeAction(val taskType: TaskType) : StaffHomeAction()
    }

    /**
     * Built directly from the injected data source and repository instead of being injected
     * itself.
     */
    private val getFavoriteMenu = GetFavoriteMenu(dataSource, workplaceRepositoryV2)

    /**
     * Set to an empty string when no user is logged in; refreshHome reads the value again.
     */
    private val _title = MutableStateFlow(Account.getLoginUser()?.CompanyDisplayName ?: "")
    val title: StateFlow<String> = _title.asStateFlow()

    private val _favoriteList = MutableStateFlow<List<MenuModel>>(emptyList())
    /** The menus used most recently, newest first. */
    val favoriteList: StateFlow<List<MenuModel>> = _favoriteList.asStateFlow()

    private val _favoriteMenuList = MutableStateFlow<List<MenuModel>>(emptyList())
    /** The menus used most often, most used first. */
    val favoriteMenuList: StateFlow<List<MenuModel>> = _favoriteMenuList.asStateFlow()

    private val _featureList = MutableStateFlow<List<FeatureUiModel>>(emptyList())
    val featureList: StateFlow<List<FeatureUiModel>> = _featureList.asStateFlow()

    /**
     * There is no replay, so events sent while nothing is collecting are lost. The one-slot buffer
     * lets tryEmit hand an event to a busy collector without suspending, but a second event that
     * arrives before the first is taken is dropped.
     */
    private val _events = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<UiEvent> = _events.asSharedFlow()

    private val _actions = MutableSharedFlow<StaffHomeAction>(extraBufferCapacity = 1)
    val actionFlow: SharedFlow<StaffHomeAction> = _actions.asSharedFlow()

    private val _attendanceEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** Emits each time the home is refreshed, so the attendance card is brought up to date. */
    val attendanceEvent: SharedFlow<Unit> = _attendanceEvent.asSharedFlow()

    /**
     * The task card's position in the home list: after the recent menus card, the schedule card
     * and the attendance card, each when shown.
     */
    val taskCardIndex: Int
        get() = listOf(
            _favoriteList.value.isNotEmpty(),
            FuncSet.useSch(),
            FuncSet.useAtt(),
        ).count { it }

    override fun restoreState(args: Bundle?) = Unit

    fun sendEvent(event: UiEvent) {
        _events.tryEmit(event)
    }

    fun dispatch(action: StaffHomeAction) {
        _actions.tryEmit(action)
    }

    /**
     * Reloads the menus and tells the attendance card to refresh.
     */
    fun refreshHome() {
        // Read again on each refresh so that the title follows the current login user.
        _title.value = Account.getLoginUser()?.CompanyDisplayName ?: ""
        // Returns at once, and the lists update later from a coroutine, after the attendance
        // signal below has already gone out.
        loadFavoriteMenus()
        _attendanceEvent.tryEmit(Unit)
    }

    private fun loadFavoriteMenus() {
        viewModelScope.launch {
            // Any RuntimeException, including coroutine cancellation, ends this load silently and
            // leaves both lists unchanged.
            val result = try {
                getFavoriteMenu(favoriteMenuRequest())
            } catch (e: RuntimeException) {
                return@launch
            }
            // An ApiResult.Error also keeps the previous lists.
            if (result is ApiResult.Success) {
                _favoriteList.value = result.data.recentMenus.toMenuModels()
                // Use counts arrive untyped. Numbers become doubles, anything else counts as 0.0,
                // and the entries are then sorted highest first. For example, {A=3, B=7, C="x"}
                // gives B, A, C. sortedByDescending is stable, so ties keep the map's order.
                _favoriteMenuList.value = result.data.favoriteMenus
                    .mapValues { (_, count) -> (count as? Number)?.toDouble() ?: 0.0 }
                    .entries
                    .sortedByDescending { it.value }
                    .asSequence()
                    .toMenuModels()
                    .toList()
            }
        }
    }

    /**
     * Collects the current feature switches and leader status into the request, and is read fresh
     * on every load.
     */
    private fun favoriteMenuRequest() = GetFavoriteMenu.RequestValues(
        isScheduleAvailable = FuncSet.useSch(),
        isAttHistoryAvailable = FuncSet.useAtt(),
        isOTWAvailable = FuncSet.useOTW(),
        isJPAvailable = FuncSet.useJp(),
        isTodoAvailable = FuncSet.useTodo(),
        isC2EAvailable = FuncSet.useC2E(),
        isLGRAvailable = FuncSet.useLegoReport(),
        isBoardAvailable = FuncSet.useFieldReport(),
        isChatAvailable = FuncSet.useChat(),
        isSalesAvailable = FuncSet.isUseFmDailySales(),
        isPriceAvailable = FuncSet.isUseFmPrice(),
        isInventoryAvailable = FuncSet.isUseFmInventory(),
        isShelfShareAvailable = FuncSet.isUseFmShelfShare(),
        isExpenseAvailable = FuncSet.useExpense(),
        isTAMAvailable = FuncSet.useTAM(),
        isEDocAvailable = FuncSet.useEDocument(),
        isLeader = Account.isManagement(),
    )

    /**
     * A menu opened from the favourites card counts as used (recent list and use count); the
     * flag says whether it was opened.
     */
    fun updateFavorite(opened: Boolean, model: MenuModel) {
        if (!opened) return
        // Finds the enum entry whose MenuModel equals the given one; if none matches, nothing is
        // counted.
        val menu = FavoriteMenu.entries.firstOrNull { MenuModel.fromFavoriteMenu(it) == model } ?: return
        viewModelScope.launch {
            // The use is counted before the reload, so the refreshed lists include it, and the
            // count's result is not checked.
            countFavoriteMenu(CountFavoriteMenu.RequestValues(menu.name))
            loadFavoriteMenus()
        }
    }

    /** Whether the task card balloon was already shown today. */
    suspend fun isTaskBalloonShown(): Boolean =
        when (val result = checkTaskCardFocusShown(CheckTaskCardFocusShown.RequestValues(DateTime.now()))) {
            is ApiResult.Success -> result.data == true
            is ApiResult.Error -> false
        }

    /**
     * Stores the current time asynchronously, so a check made straight afterwards may still see
     * the old value.
     */
    fun setTaskBalloonShown() {
        viewModelScope.launch {
            dataSource.putObject("DB_KEY_TASK_CARD_TOOLTIP_SHOWN_TIME", DateTime.now())
        }
    }
}
