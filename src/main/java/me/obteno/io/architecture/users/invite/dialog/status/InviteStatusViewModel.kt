/*
 * Keeps the invite status dialog's rows in a StateFlow, and statusItemsFlow holds an empty list
 * until restore finishes. restoreState reads the earlier check choices and the selected group ids
 * from the bundle. In a coroutine it then applies the checks, fetches counts for those groups and
 * publishes the rows. toggleChecked and getCheckedItems work on the published flow value, not on
 * statusItems, which is only the working copy built during restore.
 */
package me.obteno.io.architecture.users.invite.dialog.status

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.invite.GetInviteStatusCount
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.architecture.users.invite.UserInviteViewModel
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class InviteStatusViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val statusCountUseCase: GetInviteStatusCount
) : KotlinBaseViewModel(context) {

    private val _statusItems = MutableStateFlow<List<InviteStatusModel>>(emptyList())
    val statusItemsFlow: StateFlow<List<InviteStatusModel>> = _statusItems

    /**
     * There are three rows in a fixed order, and no row has the Joined type. So the Joined
     * branches below never change anything. Counts start at 0, and labels are resolved once from
     * the context.
     */
    private var statusItems = listOf(
        InviteStatusModel(
            UsersViewModelV2.InviteStatus.NotInvited,
            0,
            context.getString(R.string.Eg),
            false
        ),
        InviteStatusModel(
            UsersViewModelV2.InviteStatus.InviteComplete,
            0,
            context.getString(R.string.yg) + " " + context.getString(R.string.zg),
            false
        ),
        InviteStatusModel(
            UsersViewModelV2.InviteStatus.InviteFail,
            0,
            context.getString(R.string.Bg),
            false
        )
    )

    override fun restoreState(data: Bundle?) {
        data?.let {
            // On API 33 and above the typed getSerializable is used, and older versions use the
            // deprecated one. A missing value, or one of another type, becomes null through as?.
            val statusInfo = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> it.getSerializable(
                    "EXTRA_KEY_DATA",
                    UserInviteViewModel.InviteStatusInfo::class.java
                )
                else -> @Suppress("DEPRECATION") it.getSerializable("EXTRA_KEY_DATA")
            } as? UserInviteViewModel.InviteStatusInfo

            val selectedGroupIds = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> it.getSerializable(
                    "EXTRA_KEY_DATA_LIST",
                    ArrayList::class.java
                )
                else -> @Suppress("DEPRECATION") it.getSerializable("EXTRA_KEY_DATA_LIST")
            } as? ArrayList<String>

            // Checks are applied before counts, and the flow is set once at the end, so observers
            // get one complete list. Without group ids, every count stays 0.
            viewModelScope.launch {
                updateCheckedStates(statusInfo)
                if (selectedGroupIds != null) {
                    setCountValue(selectedGroupIds)
                }
                _statusItems.value = statusItems
            }
        }
    }

    fun getCheckedItems(): List<InviteStatusModel> {
        // Reads the flow value, so toggles made after restore are included. Before restore
        // finishes, it returns an empty list.
        return _statusItems.value.filter { it.isChecked }
    }

    /**
     * Flips only rows of the given type. For example, a checked InviteFail row becomes unchecked
     * and the other rows are kept as they are. Joined has no row, so it leaves the list unchanged.
     */
    fun toggleChecked(inviteStatus: UsersViewModelV2.InviteStatus) {
        _statusItems.value = _statusItems.value.map {
            if (it.type == inviteStatus) it.copy(isChecked = !it.isChecked) else it
        }
    }

    private fun updateCheckedStates(inviteStatusInfo: UserInviteViewModel.InviteStatusInfo?) {
        statusItems = statusItems.map {
            it.copy(isChecked = when (it.type) {
                // A null info leaves every row unchecked.
                UsersViewModelV2.InviteStatus.NotInvited -> inviteStatusInfo?.isNotInvitedChecked ?: false
                UsersViewModelV2.InviteStatus.InviteComplete -> inviteStatusInfo?.isInviteCompleteChecked ?: false
                UsersViewModelV2.InviteStatus.InviteFail -> inviteStatusInfo?.isInviteFailChecked ?: false
                UsersViewModelV2.InviteStatus.Joined -> false
            })
        }
    }

    private suspend fun setCountValue(selectedGroupIds: ArrayList<String>) {
        // Asks for counts for the selected groups. On success, each row takes its matching count,
        // so a failCount of 3 sets the InviteFail row's count to 3.
        when (val countResult = statusCountUseCase(GetInviteStatusCount.Params(selectedGroupIds))) {
            is ApiResult.Success -> {
                val counts = countResult.data
                statusItems = statusItems.map { item ->
                    item.copy(count = when (item.type) {
                        UsersViewModelV2.InviteStatus.NotInvited -> counts.notInvitedCount
                        UsersViewModelV2.InviteStatus.InviteComplete -> counts.completeCount
                        UsersViewModelV2.InviteStatus.InviteFail -> counts.failCount
                        UsersViewModelV2.InviteStatus.Joined -> 0
                    })
                }
            }
            is ApiResult.Error -> {
                throw IllegalArgumentException()
            }
        }
    }
}
