/*
 * Copies the simple grade, group and position network models, and a user attribute model, field by
 * field into new shared model objects without converting any value.
 */
package app.mapper3

import me.obteno.data.network.model.GroupInfoDto
import me.obteno.data.network.model.PositionInfoDto
import me.obteno.data.network.model.user.UserAttrInfo
import me.obteno.data.network.model.user.UserGradeInfoDto
import me.obteno.io.shared.attribute.UserAttr
import me.obteno.io.shared.grade.Grade
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position

fun UserGradeInfoDto.Simple.toGrade(): Grade = Grade().apply {
    userGradeId = this@toGrade.userGradeId
    userGradeName = this@toGrade.userGradeName
    userGradeIcon = this@toGrade.userGradeIcon
}

fun GroupInfoDto.Simple.toGroup(): Group = Group().apply {
    groupId = this@toGroup.groupId
    groupName = this@toGroup.groupName
    groupDepth = this@toGroup.groupDepth
    groupFullName = this@toGroup.groupFullName
}

fun PositionInfoDto.Simple.toPosition(): me.obteno.io.shared.position.Position = Position().apply {
    positionId = this@toPosition.positionId
    positionName = this@toPosition.positionName
    positionIdx = this@toPosition.positionIdx
}

fun UserAttrInfo.toUserAttr(): UserAttr = UserAttr().apply {
    ATTR_ID = this@toUserAttr.attrId
    ATTR_NAME = this@toUserAttr.attrName
    // The attribute value is always reset to null, so only the id and name come from the source.
    VALUE = null
}
