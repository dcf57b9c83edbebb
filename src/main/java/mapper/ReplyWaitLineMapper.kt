package mapper

import app.attendance.trace2.LocationCheckCall
import me.obteno.data.network.model.attendance.locationverification.LocationCheckCallResponse

object ReplyWaitLineMapper {

    /**
     * One waiting location check call, with its dates kept as the server's strings.
     */
    fun toItem(line: LocationCheckCallResponse.ReplyWaitList.Line): LocationCheckCall = LocationCheckCall(
        callId = line.callId,
        callDt = line.callDt,
        replyLimitMinutes = line.replyLimitMinutes,
        replyTakenLimitDt = line.replyTakenLimitDt,
        isUseFaceAuth = line.isUseFaceAuth
    )
}
