/*
 * Nests three serializable data classes, each pairing a TargetType and an isAll flag with a User,
 * Position or Group target.
 */
package me.obteno.io.architecture.data.common.category

import java.io.Serializable
import me.obteno.io.data.G.BOARD.TargetType
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User

class CategoryTarget : Serializable {
    /**
     * Only this model gives isAll a default, false, and makes it non-null; the other two require
     * it and accept null.
     */
    data class SpecificUserModel(var targetType: TargetType, var isAll: Boolean = false, var userInfo: User?) : Serializable

    data class SpecificPositionModel(var targetType: TargetType, var isAll: Boolean?, var positionInfo: Position?) : Serializable

    data class SpecificGroupModel(var targetType: TargetType, var isAll: Boolean?, var groupInfo: Group?) : Serializable
}
