package app.sydalor

import requests.ApiRequest
import com.sendbird.android.internal.network.commands.api.API
import com.sendbird.android.internal.utils.f
import com.sendbird.android.internal.utils.u_2
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.okhttp3.RequestBody
import com.sendbird.android.user.User

internal class DoNotDisturbRequest(
    private val doNotDisturb: Boolean,
    private val startHour: Int,
    private val startMinute: Int,
    private val endHour: Int,
    private val endMinute: Int,
    private val timezone: String,
    override val user: User?
) : ApiRequest {

    /**
     * The user id is passed through f before going into the URL template; with no user, user?.userId
     * yields null and that null is what f receives.
     */
    override val url = String.format(
        API.USERS_USERID_PUSHPREFERENCE.publicUrl(),
        f(user?.userId)
    )

    /**
     * The start and end times go out as separate hour and minute fields, interpreted in the given
     * timezone string, and are sent unchanged.
     */
    public override fun buildBody(): RequestBody {
        return JsonObject().apply {
            addProperty("do_not_disturb", doNotDisturb)

            addProperty("start_hour", startHour)
            addProperty("start_min", startMinute)

            addProperty("end_hour", endHour)
            addProperty("end_min", endMinute)
            addProperty("timezone", timezone)
        }.let { u_2.k(it) }
    }
}
