/*
 * Converts an attendance abnormal response from the network into an AttTraceData record. Two
 * helpers turn the response's type strings into enums. toAttTraceData uses them while copying the
 * leader's modification details, the snapshot from before the edit and the requested time onto a
 * new AttTraceData.
 */
package app.attendance3

import me.obteno.data.network.model.attendance.AttendanceAbnormalResponse
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AbnormalReason
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AbnormalType
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AwayType
import me.obteno.domain.ext.me.obteno.io.shared.attendance.TraceServerType
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.shared.user.UserLegacy
import util2.parseDateTime

object AbnormalConverter {
  fun AttendanceAbnormalResponse.Abnormal.toAbnormalType(): AbnormalType {
    // valueOf throws IllegalArgumentException when the server string does not exactly match a
    // constant name, so an unknown type makes the whole conversion fail.
    return AbnormalType.valueOf(type)
  }

  fun AttendanceAbnormalResponse.LeaderModificationDetails.toTraceServerType(): TraceServerType {
    return TraceServerType.valueOf(type)
  }

  fun AttendanceAbnormalResponse.Abnormal.toAttTraceData(): AttTraceData {
    val abnormal = this
    val data = AttTraceData()

    // The when covers every TraceServerType plus null and has no else, so a new constant will not
    // compile until it is mapped here. Missing modification details fall back to 1, the punch-in
    // code.
    val inoutType: Int = when (abnormal.leaderModificationDetails?.toTraceServerType()) {
      TraceServerType.ATT_PUNCH_IN -> 1
      TraceServerType.ATT_PUNCH_OUT -> 2
      TraceServerType.AWAY_START,
      TraceServerType.MOVE_DEPARTURE -> 3
      TraceServerType.MOVE_ARRIVAL,
      TraceServerType.AWAY_BACK_TO_WORK -> 4
      null -> 1
    }
    data.INOUT_TYPE = inoutType
    // Time and workplace fields come from the state before the leader's edit, and they stay null
    // when the details or their before block are absent.
    data.mDate = abnormal.leaderModificationDetails?.before?.time?.parseDateTime()

    data.WORKPLACE_NAME = abnormal.leaderModificationDetails?.before?.workplaceName
    data.WORKPLACE_CODE = abnormal.leaderModificationDetails?.before?.workplaceCode
    data.WORKPLACE_ID = abnormal.leaderModificationDetails?.before?.workplaceId
    data.TEMP_WORKPLACE_NAME = abnormal.leaderModificationDetails?.before?.workplaceName
    // This stores the response recordId in its string form.
    data.recordId = abnormal.recordId.toString()
    data.awayType = when (abnormal.leaderModificationDetails?.toTraceServerType()) {
      // Only an away start carries its own subtype, which AwayType.valueOf maps by constant name
      // to a type number. Moves are fixed at "4" and a return to work at "1".
      TraceServerType.AWAY_START -> abnormal.leaderModificationDetails?.awayType?.let { AwayType.valueOf(it).typeNumber }
      TraceServerType.ATT_PUNCH_IN, TraceServerType.ATT_PUNCH_OUT -> null
      TraceServerType.MOVE_DEPARTURE,
      TraceServerType.MOVE_ARRIVAL -> "4"
      TraceServerType.AWAY_BACK_TO_WORK -> "1"
      else -> null
    }
    data.awayMemo = abnormal.leaderModificationDetails?.before?.awayEtcDetailReason

    data.abnormalMod = "1"
    // At most one of the eight positional slots gets the reason: the slot that matches the
    // abnormal type. For example, a LATE abnormal fills only the sixth slot.
    data.abnormalReason = AbnormalReason(
      if (abnormal.toAbnormalType() == AbnormalType.NO_SHOW) abnormal.reason else null,
      if (abnormal.toAbnormalType() == AbnormalType.EARLY) abnormal.reason else null,
      if (abnormal.toAbnormalType() == AbnormalType.NO_SCHEDULE_PUNCH_IN) abnormal.reason else null,
      if (abnormal.toAbnormalType() == AbnormalType.OTHER_WORKPLACE_PUNCH_IN) abnormal.reason else null,
      if (abnormal.toAbnormalType() == AbnormalType.AUTO_PUNCH_OUT) abnormal.reason else null,
      if (abnormal.toAbnormalType() == AbnormalType.LATE) abnormal.reason else null,
      if (abnormal.toAbnormalType() == AbnormalType.TEMP_WORKPLACE_PUNCH_IN) abnormal.reason else null,
      if (abnormal.toAbnormalType() == AbnormalType.TEMP_WORKPLACE_PUNCH_OUT) abnormal.reason else null
    )
    data.modifyMemo = abnormal.leaderModificationDetails?.reason
    data.modifyDt = abnormal.leaderModificationDetails?.time
    // The user object is always created, so when there are no modification details it holds only
    // nulls instead of being null itself.
    data.modifyUserInfo = UserLegacy().apply {
      UserId = abnormal.leaderModificationDetails?.userId
      Name = abnormal.leaderModificationDetails?.userName
      Group = abnormal.leaderModificationDetails?.userGroupName
      ProfileImage = abnormal.leaderModificationDetails?.userRegImgPath
      RoleType = abnormal.leaderModificationDetails?.userRoleType
    }

    data.requestQuittingTime = abnormal.requestApprovalDetails?.request?.time
    return data
  }
}
