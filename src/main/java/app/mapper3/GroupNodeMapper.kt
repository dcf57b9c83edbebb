/*
 * Builds each GroupNode by copying the entity's group fields into a new Group, then setting the
 * node's managed flag and parent link.
 */
package app.mapper3

import android.text.TextUtils
import app.model2.GroupEntity
import me.obteno.io.shared.GroupNode
import me.obteno.io.shared.group.Group

/**
 * Maps the group entities the group use cases read into tree nodes.
 */
object GroupNodeMapper {

    /**
     * parentId is assigned after construction inside apply, so a node refers to its parent only by
     * id and the parent need not be converted first.
     */
    fun convertGroupNode(entity: GroupEntity): GroupNode {
        return GroupNode(
            group = Group(
                groupId = entity.groupId,
                groupName = entity.groupName,
                groupDepth = entity.groupDepth,
                groupFullName = entity.groupFullName,
                groupDepthLevel = entity.groupDepthLevel,
                groupUserCnt = entity.groupUserCnt,
            )
        ).apply {
            // Null, empty or any text other than "1" leaves the group unmanaged.
            isManaged = !TextUtils.isEmpty(entity.isManaged) && entity.isManaged == "1"
            parentId = entity.parentGroupId
        }
    }
}
