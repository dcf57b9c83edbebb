/*
 * Handles a user basic info lookup: both outcomes clear mutableFourth, and success wraps the user
 * in StaffLegacy and passes it to function.
 */
package me.obteno.io.architecture.push

import app.resources2.StringIds
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.users.detail.domain.usecase.GetUserBasicInfo
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.cps.R

class UserBasicInfoCallback(private val model: PushViewModel,
                            private val function:(StaffLegacy)->Unit) :
    UseCase.UseCaseCallback<GetUserBasicInfo.UserBasicInfoResult> {
    override fun onSuccess(response: GetUserBasicInfo.UserBasicInfoResult?) {
        model.mutableFourth.value = Event(false)

        if(response != null) {
            // A null response skips function, so only the flag is cleared.
            function(StaffLegacy(response.user))
        }
    }

    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)
        // Only an error whose message contains 52001 posts the PERMISSION_STAFF_10 text on
        // mutableThird; any other error only clears mutableFourth, with no message posted.
        if(message.contains("52001", false)) {
            model.mutableThird.value = Event(model.wrappedContext.getString(R.string.PERMISSION_STAFF_10))
        }
    }
}
