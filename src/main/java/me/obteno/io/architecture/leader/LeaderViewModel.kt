package me.obteno.io.architecture.leader

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.approval3.ApprovalDelegate
import app.approval3.MenuItem
import app.approval3.buildMenuItems
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.approval.GetApprovalCount
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.util.FuncSet

/**
 * The leader tabs' shared model: the selected tab, the new-notification and unread-chat badges,
 * and the waiting approvals (the approval tab's menus and the badge on that tab).
 */
@HiltViewModel
class LeaderViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getApprovalCount: GetApprovalCount,
) : KotlinBaseViewModel(context) {

    private val _selectedTab = MutableStateFlow(0)
    val selectedTabFlow: StateFlow<Int> = _selectedTab.asStateFlow()

    /** The tab shown before the current one, read when the current one is shown. */
    var previousTab: Int = 0
        private set

    private val _pendingState = MutableStateFlow(false)
    /** Whether a notification arrived that the user has not opened yet. */
    val pendingStateFlow: StateFlow<Boolean> = _pendingState.asStateFlow()

    private val _unreadCount = MutableStateFlow(0)
    val unreadCountFlow: StateFlow<Int> = _unreadCount.asStateFlow()

    private val _hasNewApproval = MutableStateFlow(false)
    /** Whether some approval is waiting; shown as the approval tab's badge. */
    val hasNewApproval: StateFlow<Boolean> = _hasNewApproval.asStateFlow()
    val loadingFlow: StateFlow<Boolean> = hasNewApproval

    private val _menuItems = MutableStateFlow<List<MenuItem>?>(null)
    val menuItemsFlow: StateFlow<List<MenuItem>?> = _menuItems.asStateFlow()

    private val _delegateInfo = MutableStateFlow<ApprovalDelegate?>(null)
    val delegateInfoFlow: StateFlow<ApprovalDelegate?> = _delegateInfo.asStateFlow()

    init {
        loadApprovalCount()
    }

    override fun restoreState(args: Bundle?) = Unit

    fun selectTab(index: Int) {
        previousTab = _selectedTab.value
        _selectedTab.value = index
    }

    fun setPendingState(pending: Boolean) {
        _pendingState.value = pending
    }

    fun setUnreadCount(count: Int) {
        _unreadCount.value = count
    }

    /**
     * Reads the waiting approvals; a failed read keeps what was shown before.
     */
    fun loadApprovalCount() {
        viewModelScope.launch {
            when (val result = getApprovalCount(GetApprovalCount.RequestValues())) {
                is ApiResult.Success -> {
                    val menus = result.data.buildMenuItems()
                    _menuItems.value = menus
                    if (FuncSet.useApprovalDelegate()) _delegateInfo.value = result.data.delegationRequestCount.let { ApprovalDelegate(it != 0, it) }
                    _hasNewApproval.value = menus.any { it.isNew }
                }
                is ApiResult.Error -> Unit
            }
        }
    }
}
