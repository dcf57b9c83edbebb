/*
 * Applies a loaded overtime info result to the request view model: loaded state, stored userOtw,
 * bold available time, workplace, a start-time-sorted OT list, a schedule refresh and submit
 * enablement. A null result changes nothing, and an error posts an error NetworkState.
 */
package me.obteno.io.architecture.ot.request

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import app.datetime.DateTimeUtils
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.ot.domain.usecase.GetUserOtwInfo
import me.obteno.io.shared.otw.OTW
import app.ot.OtRequestOt

class LoadInfoCallback(private val model: OTRequestViewModel) :
    UseCase.UseCaseCallback<GetUserOtwInfo.UserOtwInfoResult> {

    override fun onSuccess(result: GetUserOtwInfo.UserOtwInfoResult?) {
        if (result != null) {
            // Loading state is set to loaded on success.
            model.mutableFirst.value = Event(NetworkState.loaded())

            val userOtw = result.getUserOtw()
            model.userOtw = userOtw

            // REQUEST_AVAILABLE_MINUTE is formatted as a duration, and the whole text is bolded.
            val mins = DateTimeUtils.formatDurationOrZeroHours(userOtw.REQUEST_AVAILABLE_MINUTE)
            val detailsVisible = SpannableString(mins)
            detailsVisible.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                mins.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            model.detailsVisible.value = detailsVisible

            // The workplace is cleared first, so a schedule without a workplace name leaves no
            // stale value from an earlier load.
            model.workplaceName.value = null
            model.workplaceId = null

            val schedule = userOtw.USER_SCHEDULE
            if (!schedule?.SCH_WORKPLACE_NAME.isNullOrEmpty()) {
                model.workplaceName.value = schedule?.SCH_WORKPLACE_NAME
                model.workplaceId = schedule?.SCH_WORKPLACE_ID
            }

            // The scheduled OT, if any, goes first, then all requests; sorting by start time runs
            // only with two or more entries.
            val otws = mutableListOf<OTW>()
            userOtw.OT_SCHEDULE?.let { otws.add(it) }
            userOtw.OT_REQUEST?.let { otws.addAll(it) }

            if (otws.size > 1) {
                otws.sortWith(StartTimeComparator())
            }

            val otwOts = arrayListOf<OtRequestOt>()
            for (otw in otws) {
                otwOts.add(OtRequestOt(otw))
            }

            model.items.value = ArrayList<Any>(otwOts)

            if (schedule != null) {
                model.refreshTrigger.value = Event(schedule)
            }

            // toggleState is true only when no workplace id was set above, including when the name
            // exists but SCH_WORKPLACE_ID is null or empty.
            model.toggleState.value =
                model.workplaceId.isNullOrEmpty()

            model.updateSubmitEnabled()
        }
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.error(message))
    }
}
