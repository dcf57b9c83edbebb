/*
 * Maps a code entry to a DayOffType, where isDefault is true only for the exact string "1" and
 * false for null or any other text.
 */
package app.mapper3

import me.obteno.data.network.model.code.CodeInfo
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType

fun convertDayOffType(info: CodeInfo): DayOffType {
    return DayOffType(
        typeId = info.dayOffTypeId,
        typeName = info.dayOffTypeName,
        isDefault = info.isDefault == "1"
    )
}
