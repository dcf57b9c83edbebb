/*
 * Builds a new Group from a GroupEntity by copying id, name, depth and full name one to one,
 * without any checks or conversion.
 */
package me.obteno.io.architecture.data.group.mapper

import app.model2.GroupEntity
import me.obteno.io.shared.group.Group

class GroupMapper {

    fun toGroup(entity: GroupEntity): Group =
        Group(
            groupId = entity.groupId,
            groupName = entity.groupName,
            groupDepth = entity.groupDepth,
            groupFullName = entity.groupFullName
        )
}
