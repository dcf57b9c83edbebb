/*
 * Pages users from GetUsers for a UI that observes pagingData: start builds a Pager whose source
 * asks for active, unverified, non-deleted users filtered by the given lists, then copies each
 * emitted PagingData into pagingDataState. Until start runs, observers see an empty PagingData.
 */
package me.obteno.io.architecture.users.invite.dialog.invite.target

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.ui.paging.UsersPagingSource
import me.obteno.io.shared.user.User

@HiltViewModel()
class InviteTargetViewModel @Inject constructor(getUsers: GetUsers) : ViewModel() {
    private val usersUseCase:GetUsers = getUsers;

    internal val pagingDataState = MutableStateFlow<PagingData<User>>(PagingData.empty());
    val pagingData: StateFlow<PagingData<User>> = pagingDataState;

    private var collectJob: Job? = null;

    /**
     * Returns a new flow on every call; Paging calls the factory for a fresh UsersPagingSource on
     * each invalidation, loading 20 users per page. Null lists pass through unchanged as roles and
     * regions.
     */
    internal fun pagedUsers(selectedGroups:List<String>?, selectedDomains:List<String>?): Flow<PagingData<User>> {
        return Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = { UsersPagingSource(this.usersUseCase, roles = selectedGroups, regions = selectedDomains, isActive = true, isVerified = false, isDeleted = false) }
        )
                .flow

                // cache the paged data in the view model scope
                .cachedIn(viewModelScope)
    }

    // Collects the paged users into pagingData
    fun start(groupIds:List<String>?, invitationStatuses:List<String>?) {
        var model = this;
        // Each call cancels the previous collector before launching a new one that writes to
        // pagingDataState; it stops when viewModelScope is cleared.
        collectJob?.cancel();
        collectJob = viewModelScope.launch {

            // groupIds are passed on as roles and invitationStatuses as regions.
            var pagingFlow = model.pagedUsers(groupIds, invitationStatuses);
            // collectLatest drops work on an older PagingData when a newer one arrives; here each
            // value is simply stored.
            pagingFlow.collectLatest {
                state -> model.pagingDataState.value = state;
            }
        }
    }
}
