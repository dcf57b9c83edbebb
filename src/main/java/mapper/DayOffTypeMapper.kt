/*
 * Converts a network DayoffTypeInfo into the domain DayOffType.
 */
package mapper

import app.mapper3.toUserFromSimple
import me.obteno.data.network.model.common.DayoffTypeInfo
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import util2.parseDateTime

fun DayoffTypeInfo.toDayOffType(): DayOffType {
    // Flags arrive as strings, and only an exact "1" becomes true, so "0", null or any other value
    // becomes false. A null date or null user info stays null.
    return DayOffType(
        typeId = dayoffTypeId,
        typeName = dayoffTypeName,
        isDefault = isDefault == "1",
        typeCode = dayoffTypeCode,
        memo = memo,
        isDisable = isDisable == "1",
        modDt = modDt?.parseDateTime(),
        modUserInfo = modUserInfo?.toUserFromSimple()
    )
}
