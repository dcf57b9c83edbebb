/*
 * Converts the three kinds of category-target entities (user, position and group) into their
 * CategoryTarget model types through separate nested mapper classes. Each nested mapper parses the
 * entity's target type string into a TargetType enum and copies the isAll flag. It then maps the
 * optional info object with the matching feature mapper, leaving it null when absent. The nested
 * classes share no state and can be called in any order.
 */
package me.obteno.io.architecture.data.common.mapper

import app.model2.SpecificGroupEntity
import app.model2.SpecificPositionEntity
import app.model2.SpecificUserEntity
import me.obteno.io.architecture.data.common.category.CategoryTarget
import me.obteno.io.architecture.data.group.mapper.GroupMapper
import me.obteno.io.architecture.data.position.mapper.PositionMapper
import me.obteno.io.architecture.data.user.mapper.UserMapper
import me.obteno.io.data.G.BOARD.TargetType
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User

class CategoryTargetMapper {

    class SpecificUser constructor(){
        /**
         * TargetType.valueOf throws IllegalArgumentException if the stored string is not an exact
         * constant name.
         */
        fun toSpecificUserModel(entity: SpecificUserEntity): CategoryTarget.SpecificUserModel{
            return CategoryTarget.SpecificUserModel(
                    TargetType.valueOf(entity.targetType),
                    entity.isAll,
                    entity.userInfo?.let {
                        UserMapper().toUser(it)
                    })
        }

    }
    class SpecificPosition{
        fun toSpecificPositionModel(entity: SpecificPositionEntity): CategoryTarget.SpecificPositionModel{
            return CategoryTarget.SpecificPositionModel(
                    TargetType.valueOf(entity.targetType),
                    entity.isAll,
                    entity.positionInfo?.let {
                        PositionMapper().toPosition(it)
                    })
        }

    }

    class SpecificGroup{
        fun toSpecificGroupModel(entity: SpecificGroupEntity): CategoryTarget.SpecificGroupModel{
            return CategoryTarget.SpecificGroupModel(
                    TargetType.valueOf(entity.targetType),
                    entity.isAll,
                    entity.groupInfo?.let {
                        GroupMapper().toGroup(it)
                    })
        }

    }
}
