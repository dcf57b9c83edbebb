/*
 * Maps a GroupResponse.Info to a GroupEntity, copying each field unchanged.
 */
package app.model2

import me.obteno.data.network.model.GroupResponse

fun GroupResponse.Info.toGroupEntity(): GroupEntity {
    // The arguments are positional and must follow GroupEntity's parameter order;
    // parentGroupFullName lands in parentGroupFillName.
    return GroupEntity(
        this.groupId, this.groupName, this.groupDepth, this.groupFullName, this.parentGroupId,
        this.parentGroupName, this.parentGroupFullName, this.groupDepthLevel, this.groupUserCnt, this.isManaged
    )
}
