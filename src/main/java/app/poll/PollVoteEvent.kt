/*
 * Wraps a poll vote payload, keeping the raw JSON object alongside the poll and message ids that
 * fromJson reads from its poll_id and message_id keys.
 */
package app.poll

import com.sendbird.android.internal.utils.C
import com.sendbird.android.shadow.com.google.gson.JsonObject

class PollVoteEvent(val pollId: Long, val messageId: Long, val rawJson: JsonObject) {

    override fun toString(): String {
        return "PollVoteEvent(pollId=$pollId, rawJson=$rawJson)"
    }

    companion object {
        fun fromJson(jsonObject: JsonObject): PollVoteEvent {
            return PollVoteEvent(
                jsonObject.C("poll_id", -1L),
                jsonObject.C("message_id", 0L),
                jsonObject,
            )
        }
    }
}
