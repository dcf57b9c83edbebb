/*
 * Backs a screen that lists the users assigned to one workplace in two groups, fixed and managing.
 * Each group has its own search query, paged list, loading flag and total count. The workplace and
 * the starting counts come from the navigation route in the SavedStateHandle. The selected group
 * and both queries are also stored there. Both groups start loading on creation. Each builds a
 * Pager whose paging source reads the current query and today's server date, and reports the total
 * count back through a callback.
 */
package me.obteno.io.feature.workplace.assigned

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.assignment.AssignedUserUiModel
import app.assignment.toAttendance
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.usecase.workplace.GetWorkplaceUsers
import me.obteno.io.feature.workplace.navigation.AssignedUser
import me.obteno.io.feature.workplace.navigation.SelectedUserType
import me.obteno.io.feature.workplace.paging.WorkplaceUserPagingSource
import me.obteno.io.ui.base.BaseViewModel
import app.util.format
import app.util.ServerClock

@HiltViewModel
class WorkplaceAssignedUserViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    internal val workplaceUsersUseCase: GetWorkplaceUsers,
) : BaseViewModel() {
    /**
     * Each of these three values decodes the AssignedUser route from saved state again, so all of
     * them reflect the same navigation arguments.
     */
    val workplaceId: String = savedStateHandle.toRoute<AssignedUser>().workplaceId
    val fixAssignedUserCount: Int = savedStateHandle.toRoute<AssignedUser>().fixAssignedUserCount
    val managingAssignedUserCount: Int = savedStateHandle.toRoute<AssignedUser>().managingAssignedUserCount

    /**
     * Defaults to the managing group until updateSelectedUserType writes this same key.
     */
    val selectedUserType: StateFlow<SelectedUserType> =
        savedStateHandle.getStateFlow("selectedUserType", SelectedUserType.ManagingAssignedUser)

    val fixSearchQuery: StateFlow<String> =
        savedStateHandle.getStateFlow(key = "FIX_ASSIGNED_USER_SEARCH_QUERY", initialValue = "")

    val managingSearchQuery: StateFlow<String> =
        savedStateHandle.getStateFlow(key = "MANAGING_ASSIGNED_USER_SEARCH_QUERY", initialValue = "")

    internal val fixLoadingState = MutableStateFlow(false)
    val fixLoading: StateFlow<Boolean> = fixLoadingState.asStateFlow()

    /**
     * Starts as empty PagingData, so collectors have a value before any page is loaded.
     */
    internal val fixUsersState = MutableStateFlow<PagingData<AssignedUserUiModel>>(PagingData.empty())
    val fixUsers: StateFlow<PagingData<AssignedUserUiModel>> = fixUsersState.asStateFlow()

    internal val managingUsersState = MutableStateFlow<PagingData<AssignedUserUiModel>>(PagingData.empty())
    val managingUsers: StateFlow<PagingData<AssignedUserUiModel>> = managingUsersState.asStateFlow()

    internal val fixUserCountState = MutableStateFlow<Int>(0)
    val fixUserCount: StateFlow<Int> = fixUserCountState.asStateFlow()

    internal val managingUserCountState = MutableStateFlow<Int>(0)
    val managingUserCount: StateFlow<Int> = managingUserCountState.asStateFlow()

    /**
     * Both lists begin fetching as soon as the ViewModel is created. Calling a load method again
     * launches another collection beside the existing one.
     */
    init {
        loadFixWorkplaceUsers()
        loadManagingWorkplaceUsers()
    }

    fun showMessage(messageResId: Int) {
        emitToastEvent(messageResId)
    }

    fun loadFixWorkplaceUsers() {
        viewModelScope.launch {
            // The factory runs once for each new paging source. So the search query and the server
            // date are read when a source is created, not when this Pager is built. Each source's
            // reported total replaces fixUserCountState. Pages hold 20 items.
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = {
                    WorkplaceUserPagingSource(
                        getWorkplaceUsers = workplaceUsersUseCase,
                        workplaceId = workplaceId,
                        userWorkplaceType = "WORKPLACE",
                        searchName = fixSearchQuery.value,
                        date = ServerClock.now().format(DateTimePrintFormat.Server_yyyyMMdd),
                        onTotalCountUpdated = {
                            fixUserCountState.value = it
                        }
                    )
                }
            ).flow
                .cachedIn(viewModelScope)
                .map { pagingData ->
                    pagingData.map { it.toAttendance() }
                }
                .collectLatest { it ->
                    fixLoadingState.value = true
                    fixUsersState.value = it
                    fixLoadingState.value = false
                }

        }
    }

    fun loadManagingWorkplaceUsers() {
        viewModelScope.launch {
            // This uses the same setup as the fixed load, but with the MANAGING_WORKPLACE type,
            // the managing query and the managing count. The cached flow is passed through the
            // named wrapper and collected by a closure that receives this ViewModel.
            WorkplaceAssignedUserViewModelLoadManagingWorkplaceUsersInvokeSuspendInlinedMapClosure1x1(
                Pager(
                    config = PagingConfig(pageSize = 20),
                    pagingSourceFactory = {
                        WorkplaceUserPagingSource(
                            getWorkplaceUsers = workplaceUsersUseCase,
                            workplaceId = workplaceId,
                            userWorkplaceType = "MANAGING_WORKPLACE",
                            searchName = managingSearchQuery.value,
                            date = ServerClock.now().format(DateTimePrintFormat.Server_yyyyMMdd),
                            onTotalCountUpdated = {
                                managingUserCountState.value = it
                            }
                        )
                    }
                ).flow
                    .cachedIn(viewModelScope)
            ).collectLatest(
                WorkplaceAssignedUserViewModelLoadManagingWorkplaceUsersClosure1x3(this@WorkplaceAssignedUserViewModel)
            )
        }
    }

    fun updateSearchQuery(query: String) {
        // Any type other than FixedAssignedUser writes the managing query. For example, with the
        // default selection a query is stored under MANAGING_ASSIGNED_USER_SEARCH_QUERY.
        val key = when (selectedUserType.value) {
            SelectedUserType.FixedAssignedUser -> "FIX_ASSIGNED_USER_SEARCH_QUERY"
            else -> "MANAGING_ASSIGNED_USER_SEARCH_QUERY"
        }
        // Writing this key updates the matching StateFlow obtained through getStateFlow.
        savedStateHandle[key] = query
    }

    fun updateSelectedUserType(selectedUserType: SelectedUserType) {
        // The stored type decides which query key later updateSearchQuery calls write.
        savedStateHandle["selectedUserType"] = selectedUserType
    }

    companion object
}
