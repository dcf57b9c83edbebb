/*
 * Builds the request that sets one user's push trigger option for a single channel. The URL fills
 * the per-channel push-preference template with the user id and the channel URL, each passed
 * through f. buildBody sends the option's value as its only JSON field.
 */
package app.sydalor

import requests.ApiRequest
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.network.commands.api.API
import com.sendbird.android.internal.utils.f
import com.sendbird.android.internal.utils.u_2
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.okhttp3.RequestBody
import com.sendbird.android.user.User

internal class PushTriggerRequest(
    channelUrl: String,
    private val pushTriggerOption: GroupChannel.PushTriggerOption,
    override val user: User?
) : ApiRequest {

    override val url = String.format(
        API.USERS_USERID_PUSHPREFERENCE_CHANNELURL.publicUrl(),
        f(user?.userId),
        f(channelUrl)
    )

    public override fun buildBody(): RequestBody {
        return JsonObject().apply {
            addProperty("push_trigger_option", pushTriggerOption.value)
        }.let { u_2.k(it) }
    }
}
