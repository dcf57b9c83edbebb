/*
 * Suspending invitation calls: reading an invitation by key, checking supported countries,
 * inviting one or several users, and reading invite history by email. Only getInvitationInfo
 * declares its result type.
 */
package me.obteno.data.network.repository;

import app.result.ApiResult;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.invite.InvitationTokenResponse;

import okhttp3.RequestBody;

public interface InvitationRepository {
    Object getInvitationInfo(String key, Continuation<? super ApiResult<InvitationTokenResponse.SummaryUserInfoResponse>> continuation);

    Object checkInvitationSupportCountry(Continuation continuation);

    Object inviteUser(RequestBody body, Continuation continuation);

    Object inviteUsers(RequestBody body, Continuation continuation);

    Object getInviteHistory(String email, Continuation continuation);
}
