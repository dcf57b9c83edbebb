/*
 * Invitation calls for the backend stand-in (StubBackend), over the invitations the
 * member calls store (UsersApi: "memberInvitations", one record an invitation sent, with its
 * member, sender, status and time), at the paths of me.obteno.data.network.api.ApiService:
 *
 *   GET api/v2/invite/get-invite-history/{userId}   the member's invitations, newest first
 *                                                   (UserInvitationHistoryResponse.ListInfo: content
 *                                                   of {invitationReceiveUserInfo,
 *                                                   invitationSendUserInfo, userInvitationStatus,
 *                                                   regDt "yyyy-MM-dd HH:mm:ss"}); an unknown
 *                                                   member: 404 USER_INFO_NOT_FOUND
 *   GET api/v2/invite/check-invitation-support-country
 *                                                   whether the company's country is served
 *                                                   (UserInvitationCheckResponse), from the client
 *                                                   configuration's USER_INVITATION
 *                                                   (COUNTRY_PROVIDED, else not served, and
 *                                                   UNPROVIDED_COUNTRY_APP_DOWNLOAD_LINK)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

final class InviteApi implements StubBackend.Area {

    private final Store store;
    private final UsersApi users;

    InviteApi(StubBackend backend, UsersApi users) {
        this.store = backend.store;
        this.users = users;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (c.method.equals("GET") && c.path.startsWith("api/v2/invite/get-invite-history/")) {
            history(c, c.path.substring("api/v2/invite/get-invite-history/".length()));
            return true;
        }
        if ((c.method + " " + c.path).equals("GET api/v2/invite/check-invitation-support-country")) {
            supportCountry(c);
            return true;
        }
        return false;
    }

    private void supportCountry(StubBackend.Call c) throws IOException {
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonElement config = store.client.get("USER_INVITATION");
            JsonObject invitation = config != null && config.isJsonObject() ? config.getAsJsonObject() : new JsonObject();
            JsonElement provided = invitation.get("COUNTRY_PROVIDED");
            answer.addProperty("isCountryProvided", provided != null && !provided.isJsonNull() && provided.getAsBoolean());
            answer.add("unprovidedCountryAppDownloadLink", invitation.get("UNPROVIDED_COUNTRY_APP_DOWNLOAD_LINK"));
        }
        UsersApi.sendJson(c, answer);
    }

    private void history(StubBackend.Call c, String userId) throws IOException {
        JsonArray content = new JsonArray();
        synchronized (store) {
            JsonObject member = users.member(userId);
            if (member == null) {
                StubBackend.sendError(c.exchange, 404, "USER_INFO_NOT_FOUND", "No such member");
                return;
            }
            List<JsonObject> sent = store.table("memberInvitations");
            for (int n = sent.size() - 1; n >= 0; n--) {
                JsonObject invitation = sent.get(n);
                if (!userId.equals(StubBackend.string(invitation, "userId"))) continue;
                JsonObject entry = new JsonObject();
                entry.add("invitationReceiveUserInfo", users.info(member));
                String senderId = StubBackend.string(invitation, "senderUserId");
                JsonObject sender = senderId == null ? null : users.member(senderId);
                entry.add("invitationSendUserInfo", sender == null ? null : users.info(sender));
                entry.add("userInvitationStatus", invitation.get("invitationStatus"));
                entry.addProperty("regDt", StubBackend.string(invitation, "sentAt").replace('T', ' '));
                content.add(entry);
            }
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        UsersApi.sendJson(c, page);
    }
}
