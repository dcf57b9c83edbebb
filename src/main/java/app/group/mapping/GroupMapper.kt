/*
 * Converts a simple group DTO into a Group. Null string fields become empty strings, while depth
 * level and user count pass through as they are.
 */
package app.group.mapping

import me.obteno.data.network.model.group.GroupInfoDto
import me.obteno.io.shared.group.Group

fun GroupInfoDto.Simple.toGroup(): Group {
    return Group(
        groupId = groupId ?: "",
        groupName = groupName ?: "",
        groupDepth = groupDepth ?: "",
        groupFullName = groupFullName ?: "",
        groupDepthLevel = groupDepthLevel,
        groupUserCnt = groupUserCnt
    )
}
