/*
 * Converts the summary user info from an invitation token into the shared InviteUserInfo model. It
 * copies the client id, client name, phone and user name, in that order.
 */
package me.obteno.domain.usecase.invite;

import me.obteno.data.network.model.invite.InvitationTokenResponse;
import me.obteno.io.shared.invite.InviteUserInfo;

import org.jetbrains.annotations.NotNull;

public abstract class InviteUserInfoMapperKt {
    @NotNull
    public static final InviteUserInfo toInviteUserInfo(@NotNull InvitationTokenResponse.SummaryUserInfoResponse userInfo) {
        // This method only delegates, so both entry points always return equal results for the
        // same input.
        return mapToInviteUserInfo(userInfo);
    }

    @NotNull
    public static final InviteUserInfo mapToInviteUserInfo(@NotNull InvitationTokenResponse.SummaryUserInfoResponse userInfo) {
        return new InviteUserInfo(userInfo.getClientId(), userInfo.getClientName(), userInfo.getPhone(), userInfo.getUserName());
    }
}
