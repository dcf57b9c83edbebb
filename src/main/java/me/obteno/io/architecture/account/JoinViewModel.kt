/*
 * Resolves an invite token into a link status and turns that status into one of four one-shot
 * events that JoinActivity observes for navigation. getLinkStatus fetches the invitee through
 * GetInviteUserInfo and compares it with the logged-in account. handleLinkStatus then logs a
 * sign-up step and sets or clears the matching event.
 */
package me.obteno.io.architecture.account

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.domain.usecase.invite.GetInviteUserInfo
import me.obteno.io.architecture.account.compose.InviteLinkStatus
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import me.obteno.io.shared.invite.InviteUserInfo
import app.result.ApiResult
import util.Analysis

@HiltViewModel
class JoinViewModel @Inject constructor(
    @ApplicationContext
    context: Context,
    private val inviteUserInfoUseCase: GetInviteUserInfo
) : KotlinBaseViewModel(context) {

    override fun restoreState(savedState: Bundle?) {
        // do nothing currently
    }

    /**
     * Each event is a private SingleLiveEvent with a public read-only LiveData view, so only this
     * view model can set or clear it.
     */
    private val openLinkStatus = SingleLiveEvent<Unit>()
    val openLinkStatusData: LiveData<Unit> get() = openLinkStatus

    private val invitePrompt = SingleLiveEvent<Unit>()
    val invitePromptData: LiveData<Unit> get() = invitePrompt

    private val inviteInfoEvent = SingleLiveEvent<InviteUserInfo>()
    val inviteInfoData: LiveData<InviteUserInfo> get() = inviteInfoEvent

    private val chatInviteEvent = SingleLiveEvent<InviteUserInfo>()
    val chatInviteData: LiveData<InviteUserInfo> get() = chatInviteEvent

    /**
     * A failed lookup only records whether someone is logged in. On success, it returns null when
     * the invite belongs to the current user, UserInvite when a different user is logged in, and
     * InviteResolved when nobody is.
     */
    suspend fun getLinkStatus(tokenKey: String): me.obteno.io.architecture.account.compose.InviteLinkStatus? {
        val apiResult =
            inviteUserInfoUseCase.invoke(GetInviteUserInfo.GetInviteUserInfoParams(tokenKey))

        return when (apiResult) {
            is ApiResult.Error -> {
                InviteLinkStatus.BooleanStatus(Account.isLoggedIn())
            }

            is ApiResult.Success -> {
                val inviteUserInfo: InviteUserInfo = apiResult.data

                // 이미 로그인한 유저가 다시 딥링크를 클릭한 경우
                if (Account.isLoggedIn()) {
                    // Both the client id and the phone must match; the same client id with a
                    // different phone still yields UserInvite.
                    if (Account.getClientData().CLIENT_ID == inviteUserInfo.clientId &&
                        Account.getLoginUser().Phone == inviteUserInfo.phone
                    ) {
                        // 현재 로그인한 사용자가 동일하다면 그냥 유지
                        openLinkStatus.clear()
                        // null means there is nothing further to do for this link.
                        null
                    } else {
                        // 현재 로그인한 사용자와 동일하지 않아서 유저에게 알린다
                        InviteLinkStatus.UserInvite(Account.getLoginUser().Name, inviteUserInfo)
                    }
                } else {
                    InviteLinkStatus.InviteResolved(inviteUserInfo)
                }
            }
        }
    }

    fun dismissLinkStatus() {
        openLinkStatus.clear()
    }

    /**
     * InviteResolved sets inviteInfoEvent, which the activity turns into the invite flow without
     * signing out; UserInvite sets chatInviteEvent, which signs the current user out first.
     */
    fun handleLinkStatus(linkStatus: me.obteno.io.architecture.account.compose.InviteLinkStatus) {
        when (linkStatus) {
            is InviteLinkStatus.InviteResolved -> {
                Analysis.SignUpTracker.log(Analysis.SignUp.Action.Start03)
                inviteInfoEvent.value = linkStatus.inviteUserInfo
            }

            is InviteLinkStatus.UserInvite -> {
                Analysis.SignUpTracker.log(Analysis.SignUp.Action.Start05)
                chatInviteEvent.value = linkStatus.inviteUserInfo
            }

            is InviteLinkStatus.BooleanStatus -> {
                // For BooleanStatus, true calls clear() on openLinkStatus, while false logs
                // Start04 and calls clear() on invitePrompt; unlike the other branches, neither
                // assigns a value.
                if (linkStatus.value) {
                    openLinkStatus.clear()
                } else {
                    Analysis.SignUpTracker.log(Analysis.SignUp.Action.Start04)
                    invitePrompt.clear()
                }
            }
        }
    }
}
